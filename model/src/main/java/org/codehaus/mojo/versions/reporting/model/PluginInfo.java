/*
 * Holds one plugin's coordinates, classifier, type, scope, current and last version strings and a
 * status, plus four version-string lists, field for field the same shape as DependencyInfo. Each
 * list is null until its getter first runs. The adders and removers always reach the list through
 * that getter, so they never fail on a null field. Once created, a getter keeps returning the same
 * mutable list, so changes made through it show up in every later read.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PluginInfo implements Serializable
{
    // fields -----------------------------------------------------------------

    private List<String> any;

    private String artifactId;

    private String classifier;

    private String currentVersion;

    private String groupId;

    private List<String> incrementals;

    private String lastVersion;

    private List<String> majors;

    private List<String> minors;

    private String scope;

    private String status;

    private String type;

    // public methods ----------------------------------------------------------

    public void addAny( String any )
    {
        // Appends through getAny, so adding to an untouched instance first creates the list; with
        // the default ArrayList, an equal string already present is added a second time.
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

    public List<String> getAny()
    {
        // Checked on every call so that a list cleared with setAny(null) is rebuilt empty instead
        // of being returned as null.
        if ( any == null )
        {
            any = new ArrayList<>();
        }

        return any;
    }

    public String getArtifactId()
    {
        return artifactId;
    }

    public String getClassifier()
    {
        return classifier;
    }

    public String getCurrentVersion()
    {
        return currentVersion;
    }

    public String getGroupId()
    {
        return groupId;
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

    public String getScope()
    {
        return scope;
    }

    public String getStatus()
    {
        return status;
    }

    public String getType()
    {
        return type;
    }
    
    public void removeAny( String any )
    {
        // Only the first equal element goes; a missing string leaves the list as it was.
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

    public void setAny( List<String> any )
    {
        this.any = any;
    }

    public void setArtifactId( String artifactId )
    {
        this.artifactId = artifactId;
    }

    public void setClassifier( String classifier )
    {
        this.classifier = classifier;
    }

    public void setCurrentVersion( String currentVersion )
    {
        this.currentVersion = currentVersion;
    }

    public void setGroupId( String groupId )
    {
        this.groupId = groupId;
    }

    public void setIncrementals( List<String> incrementals )
    {
        // Stores the given list by reference, so the caller and this object share one list
        // afterwards.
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
        // As with the other list setters, a null here is undone by the next getMinors call, which
        // puts back an empty list.
        this.minors = minors;
    }

    public void setScope( String scope )
    {
        this.scope = scope;
    }

    public void setStatus( String status )
    {
        this.status = status;
    }

    public void setType( String type )
    {
        this.type = type;
    }
}
