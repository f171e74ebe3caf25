/*
 * Collects a dependency updates report: two lists of DependencyInfo entries, one for dependencies
 * and one for dependency management entries, together with a summary object and an encoding
 * string. The lists follow the same pattern as in DependencyInfo: null until a getter, adder or
 * remover first touches them, then the same mutable list every time.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * encapsulates a dependency updates report.
 */
public class DependencyUpdatesReport implements Serializable
{
    // fields -----------------------------------------------------------------

    private List<DependencyInfo> dependencies;

    private List<DependencyInfo> dependencyManagements;

    /**
     * Defaults to UTF-8 and is returned unchanged until setModelEncoding replaces it, possibly
     * with null.
     */
    private String modelEncoding = "UTF-8";

    /**
     * Null until setSummary is called; unlike the two lists, getSummary does not create one on
     * demand.
     */
    private DependencyReportSummary summary;

    // public methods ----------------------------------------------------------

    public void addDependency( DependencyInfo dependency )
    {
        getDependencies().add( dependency );
    }
    
    public void addDependencyManagement( DependencyInfo dependencyManagement )
    {
        getDependencyManagements().add( dependencyManagement );
    }
    
    public List<DependencyInfo> getDependencies()
    {
        if ( dependencies == null )
        {
            dependencies = new ArrayList<>();
        }
        return dependencies;
    }
    
    public List<DependencyInfo> getDependencyManagements()
    {
        if ( dependencyManagements == null )
        {
            dependencyManagements = new ArrayList<>();
        }
        
        return dependencyManagements;
    }
    
    public String getModelEncoding()
    {
        return modelEncoding;
    }
    
    public DependencyReportSummary getSummary()
    {
        return summary;
    }
    
    public void removeDependency( DependencyInfo dependency )
    {
        // Removal relies on DependencyInfo equality through List.remove, dropping only the first
        // match and ignoring an absent entry.
        getDependencies().remove( dependency );
    }
    
    public void removeDependencyManagement( DependencyInfo dependencyManagement )
    {
        getDependencyManagements().remove( dependencyManagement );
    }
    
    public void setDependencies( List<DependencyInfo> dependencies )
    {
        this.dependencies = dependencies;
    }
    
    public void setDependencyManagements( List<DependencyInfo> dependencyManagements )
    {
        this.dependencyManagements = dependencyManagements;
    }
    
    public void setModelEncoding( String modelEncoding )
    {
        this.modelEncoding = modelEncoding;
    }
    
    public void setSummary( DependencyReportSummary summary )
    {
        this.summary = summary;
    }

}
