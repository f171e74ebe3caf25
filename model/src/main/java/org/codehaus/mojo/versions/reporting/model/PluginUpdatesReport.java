/*
 * Gathers a plugin updates report: lists of PluginInfo for plugins and for plugin management
 * entries, a PluginReportSummary, and an encoding string with a UTF-8 default. Each list is built
 * empty the first time its getter, adder or remover runs, and setters swap in a caller's list
 * as-is.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * encapsulates a plugin updates report.
 */
public class PluginUpdatesReport implements Serializable
{
    // fields -----------------------------------------------------------------

    private List<PluginInfo> plugins;

    private List<PluginInfo> pluginManagements;

    /**
     * Only a default; setModelEncoding may replace it with any string, or with null, which
     * getModelEncoding then returns.
     */
    private String modelEncoding = "UTF-8";

    /**
     * No default instance exists, so getSummary returns null until setSummary is called.
     */
    private PluginReportSummary summary;

    // public methods ----------------------------------------------------------

    public void addPlugin( PluginInfo pluginInfo )
    {
        getPlugins().add( pluginInfo );
    }
    
    public void addPluginManagement( PluginInfo pluginManagementInfo )
    {
        getPluginManagements().add( pluginManagementInfo );
    }

    public String getModelEncoding()
    {
        return modelEncoding;
    }
    
    public List<PluginInfo> getPluginManagements()
    {
        if ( pluginManagements == null )
        {
            pluginManagements = new ArrayList<>();
        }
        
        return pluginManagements;
    }
    
    public List<PluginInfo> getPlugins()
    {
        if ( plugins == null )
        {
            plugins = new ArrayList<>();
        }
        return plugins;
    }

    public PluginReportSummary getSummary()
    {
        return summary;
    }
    
    public void removePlugin( PluginInfo pluginInfo )
    {
        getPlugins().remove( pluginInfo );
    }

    public void removePluginManagement( PluginInfo pluginManagementInfo )
    {
        // Uses List.remove, so only the first entry equal to the argument goes and an absent one
        // is ignored.
        getPluginManagements().remove( pluginManagementInfo );
    }

    public void setModelEncoding( String modelEncoding )
    {
        this.modelEncoding = modelEncoding;
    }
    
    public void setPluginManagements( List<PluginInfo> pluginManagements )
    {
        this.pluginManagements = pluginManagements;
    }
    
    public void setPlugins( List<PluginInfo> plugins )
    {
        this.plugins = plugins;
    }

    public void setSummary( PluginReportSummary summary )
    {
        this.summary = summary;
    }

}
