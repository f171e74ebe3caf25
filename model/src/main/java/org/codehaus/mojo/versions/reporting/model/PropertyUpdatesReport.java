/*
 * Gathers a property updates report: one lazily created list of PropertyInfo entries, a
 * PropertyReportSummary that stays null until set, and an encoding string that defaults to UTF-8.
 */
package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * encapsulates a property updates report.
 */
public class PropertyUpdatesReport implements Serializable
{
    // fields -----------------------------------------------------------------

    private List<PropertyInfo> properties;

    private String modelEncoding = "UTF-8";

    private PropertyReportSummary summary;

    // public methods ----------------------------------------------------------

    public void addProperty( PropertyInfo propertyInfo )
    {
        getProperties().add( propertyInfo );
    }

    public String getModelEncoding()
    {
        return modelEncoding;
    }

    public List<PropertyInfo> getProperties()
    {
        if ( properties == null )
        {
            // Created on first access, including after setProperties(null), and then returned as
            // the same mutable list each time.
            properties = new ArrayList<>();
        }
        return properties;
    }

    public PropertyReportSummary getSummary()
    {
        return summary;
    }

    public void removeProperty( PropertyInfo propertyInfo )
    {
        // Only the first element equal to the argument is removed; an absent entry leaves the list
        // unchanged.
        getProperties().remove( propertyInfo );
    }

    public void setModelEncoding( String modelEncoding )
    {
        this.modelEncoding = modelEncoding;
    }

    public void setProperties( List<PropertyInfo> properties )
    {
        this.properties = properties;
    }

    public void setSummary( PropertyReportSummary summary )
    {
        this.summary = summary;
    }

}
