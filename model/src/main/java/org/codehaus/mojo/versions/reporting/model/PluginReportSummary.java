/*
 * Carries six summary strings for a plugin report, the five found in the dependency summary plus
 * one for dependency updates, each held and returned exactly as set.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;

/**
 * encapsulates a summary for a plugin report
 */
public class PluginReportSummary implements Serializable
{
    // fields -----------------------------------------------------------------

    private String dependencyUpdates;

    private String usingLastVersion;

    private String nextVersionAvailable;

    private String nextIncrementalAvailable;

    private String nextMinorAvailable;

    private String nextMajorAvailable;

    // public methods ----------------------------------------------------------

    public String getDependencyUpdates()
    {
        return dependencyUpdates;
    }

    public String getNextIncrementalAvailable()
    {
        return nextIncrementalAvailable;
    }

    public String getNextMajorAvailable()
    {
        return nextMajorAvailable;
    }

    public String getNextMinorAvailable()
    {
        return nextMinorAvailable;
    }

    public String getNextVersionAvailable()
    {
        return nextVersionAvailable;
    }

    public String getUsingLastVersion()
    {
        return usingLastVersion;
    }

    public void setDependencyUpdates( String dependencyUpdates )
    {
        // No format is enforced: whatever text the caller supplies, even empty or null, comes back
        // from the getter unchanged.
        this.dependencyUpdates = dependencyUpdates;
    }

    public void setNextIncrementalAvailable( String nextIncrementalAvailable )
    {
        // Each setter writes only its own field and nothing derives one value from another, so the
        // setters may be called in any order.
        this.nextIncrementalAvailable = nextIncrementalAvailable;
    }

    public void setNextMajorAvailable( String nextMajorAvailable )
    {
        this.nextMajorAvailable = nextMajorAvailable;
    }

    public void setNextMinorAvailable( String nextMinorAvailable )
    {
        this.nextMinorAvailable = nextMinorAvailable;
    }

    public void setNextVersionAvailable( String nextVersionAvailable )
    {
        this.nextVersionAvailable = nextVersionAvailable;
    }

    public void setUsingLastVersion( String usingLastVersion )
    {
        this.usingLastVersion = usingLastVersion;
    }

}
