/*
 * Carries five summary strings for a property report, the same set as the dependency summary, each
 * stored and returned exactly as given.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;

/**
 * encapsulates a summary for a property report
 */
public class PropertyReportSummary implements Serializable
{
    // fields -----------------------------------------------------------------

    private String usingLastVersion;

    private String nextVersionAvailable;

    private String nextIncrementalAvailable;

    private String nextMinorAvailable;

    private String nextMajorAvailable;

    // public methods ----------------------------------------------------------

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
        // Returns null if setUsingLastVersion was never called, since nothing here fills in a
        // value.
        return usingLastVersion;
    }

    public void setNextIncrementalAvailable( String nextIncrementalAvailable )
    {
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
        // Each setter writes only its own field and nothing derives one value from another, so
        // they may be called in any order and any subset may be left unset.
        this.usingLastVersion = usingLastVersion;
    }

}
