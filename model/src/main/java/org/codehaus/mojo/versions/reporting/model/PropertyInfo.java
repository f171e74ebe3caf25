/*
 * Holds the update data for one property: its name, current and last version strings, a status,
 * four lists of version strings, and a list of PropertyAssociation entries. Unlike the dependency
 * and plugin entries, it carries no group, artifact, classifier, type or scope. All five lists are
 * created lazily by their getters, and every adder and remover goes through a getter, so none of
 * them ever works on a null list.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyInfo implements Serializable
{
    // fields -----------------------------------------------------------------

    private List<String> any;

    private String currentVersion;

    private List<String> incrementals;

    private String lastVersion;

    private List<String> majors;

    private List<String> minors;

    private String propertyName;

    private String status;

    /**
     * Null until getPropertyAssociations, addPropertyAssociation or removePropertyAssociation
     * first runs, or until setPropertyAssociations stores a list.
     */
    private List<PropertyAssociation> propertyAssociations;

    // public methods ----------------------------------------------------------

    public void addAny( String any )
    {
        getAny().add( any );
    }

    public void addIncremental( String incremental )
    {
        getIncrementals().add( incremental );
    }

    public void addMajor( String major )
    {
        getMajors().add( major );
    }

    public void addMinor( String minor )
    {
        getMinors().add( minor );
    }

    public void addPropertyAssociation( PropertyAssociation association )
    {
        // Appends through the getter, so the list is created on first use; nothing here stops the
        // same association from being added twice.
        getPropertyAssociations().add( association );
    }

    public List<String> getAny()
    {
        if ( any == null )
        {
            any = new ArrayList<>();
        }

        return any;
    }

    public String getCurrentVersion()
    {
        return currentVersion;
    }

    public List<String> getIncrementals()
    {
        if ( incrementals == null )
        {
            incrementals = new ArrayList<>();
        }

        return incrementals;
    }

    public String getLastVersion()
    {
        return lastVersion;
    }

    public List<String> getMajors()
    {
        if ( majors == null )
        {
            majors = new ArrayList<>();
        }

        return majors;
    }

    public List<String> getMinors()
    {
        if ( minors == null )
        {
            minors = new ArrayList<>();
        }

        return minors;
    }

    public List<PropertyAssociation> getPropertyAssociations()
    {
        // Rebuilt empty whenever the field is null, including after setPropertyAssociations(null),
        // so callers never receive null from this getter.
        if ( propertyAssociations == null )
        {
            propertyAssociations = new ArrayList<>();
        }

        return propertyAssociations;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public String getStatus()
    {
        return status;
    }

    public void removeAny( String any )
    {
        getAny().remove( any );
    }

    public void removeIncremental( String incremental )
    {
        getIncrementals().remove( incremental );
    }

    public void removeMajor( String major )
    {
        getMajors().remove( major );
    }

    public void removeMinor( String minor )
    {
        getMinors().remove( minor );
    }

    public void removePropertyAssociation( PropertyAssociation association )
    {
        // List.remove removes the first element equal to the association and returns quietly when
        // there is none, leaving the order of the rest intact.
        getPropertyAssociations().remove( association );
    }

    public void setAny( List<String> any )
    {
        this.any = any;
    }

    public void setCurrentVersion( String currentVersion )
    {
        this.currentVersion = currentVersion;
    }

    public void setIncrementals( List<String> incrementals )
    {
        this.incrementals = incrementals;
    }

    public void setLastVersion( String lastVersion )
    {
        this.lastVersion = lastVersion;
    }

    public void setMajors( List<String> majors )
    {
        this.majors = majors;
    }

    public void setMinors( List<String> minors )
    {
        this.minors = minors;
    }

    public void setPropertyAssociations( List<PropertyAssociation> propertyAssociations )
    {
        // The caller's list becomes the live list, so edits made through it or through this object
        // are visible to both.
        this.propertyAssociations = propertyAssociations;
    }

    public void setPropertyName( String propertyName )
    {
        this.propertyName = propertyName;
    }

    public void setStatus( String status )
    {
        this.status = status;
    }

}
