/*
 * Carries five summary values for a dependency report as plain strings, each set and read through
 * its own accessor pair with no checks or defaults.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;

/**
 * encapsulates a summary for a dependency report
 */
public class DependencyReportSummary implements Serializable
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
        return usingLastVersion;
    }

    public void setNextIncrementalAvailable( String nextIncrementalAvailable )
    {
        // Setters store the value as given, including null or empty strings; nothing here parses
        // the string or checks it against the other fields.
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
