/*
 * Builds three update-report models in memory, each a summary plus one entry, and serializes them
 * in turn as XML onto standard output. It then wraps a parent entry in a DisplayParentUpdateReport
 * and prints one line read back through its getter. The dependency report goes through a Writer
 * built with the model's encoding, while the other two writers get the byte stream itself, so that
 * Writer has to be flushed before they add their bytes.
 */
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.codehaus.mojo.versions.report.DisplayParentUpdateReport;
import org.codehaus.mojo.versions.reporting.model.DependencyInfo;
import org.codehaus.mojo.versions.reporting.model.DependencyReportSummary;
import org.codehaus.mojo.versions.reporting.model.DependencyUpdatesReport;
import org.codehaus.mojo.versions.reporting.model.PluginInfo;
import org.codehaus.mojo.versions.reporting.model.PluginReportSummary;
import org.codehaus.mojo.versions.reporting.model.PluginUpdatesReport;
import org.codehaus.mojo.versions.reporting.model.PropertyAssociation;
import org.codehaus.mojo.versions.reporting.model.PropertyInfo;
import org.codehaus.mojo.versions.reporting.model.PropertyReportSummary;
import org.codehaus.mojo.versions.reporting.model.PropertyUpdatesReport;
import org.codehaus.mojo.versions.reporting.model.io.stax.DependencyUpdatesReportStaxWriter;
import org.codehaus.mojo.versions.reporting.model.io.stax.PluginUpdatesReportStaxWriter;
import org.codehaus.mojo.versions.reporting.model.io.stax.PropertyUpdatesReportStaxWriter;

/**
 * Builds a dependency, a plugin and a property updates report, writes each as XML to standard
 * output, then holds a parent update for display and prints it.
 */
public class Example
{
    /**
     * Nothing is caught, so any exception from building or writing a report ends main, and output
     * stops at the first failing writer.
     */
    public static void main( String[] args ) throws Exception
    {
        DependencyUpdatesReport dependencyReport = new DependencyUpdatesReport();
        DependencyReportSummary dependencySummary = new DependencyReportSummary();
        // Summary counts are strings that the writer copies as given rather than deriving from the
        // entries, so they have to be kept in step with the entries by hand.
        dependencySummary.setUsingLastVersion( "1" );
        dependencySummary.setNextMinorAvailable( "1" );
        dependencyReport.setSummary( dependencySummary );
        DependencyInfo dependency = new DependencyInfo();
        dependency.setGroupId( "org.example" );
        dependency.setArtifactId( "library" );
        dependency.setCurrentVersion( "1.0" );
        dependency.addMinor( "1.1" );
        dependencyReport.addDependency( dependency );

        PluginUpdatesReport pluginReport = new PluginUpdatesReport();
        PluginReportSummary pluginSummary = new PluginReportSummary();
        pluginSummary.setNextMajorAvailable( "1" );
        pluginReport.setSummary( pluginSummary );
        PluginInfo plugin = new PluginInfo();
        plugin.setGroupId( "org.example" );
        plugin.setArtifactId( "example-plugin" );
        plugin.setCurrentVersion( "2.0" );
        plugin.addMajor( "3.0" );
        pluginReport.addPlugin( plugin );

        PropertyUpdatesReport propertyReport = new PropertyUpdatesReport();
        PropertyReportSummary propertySummary = new PropertyReportSummary();
        propertySummary.setNextIncrementalAvailable( "1" );
        propertyReport.setSummary( propertySummary );
        PropertyInfo property = new PropertyInfo();
        property.setPropertyName( "library.version" );
        // Ties the property to the library artifact above; a property may carry several
        // associations or none.
        PropertyAssociation association = new PropertyAssociation();
        association.setGroupId( "org.example" );
        association.setArtifactId( "library" );
        property.addPropertyAssociation( association );
        property.setCurrentVersion( "1.0" );
        property.addIncremental( "1.0.1" );
        propertyReport.addProperty( property );

        // The model encoding sets this Writer's charset and, as the writer tests show, also the
        // encoding named in the XML declaration, so the two agree; left unset, the declaration
        // reads UTF-8.
        Writer out = new OutputStreamWriter( System.out, dependencyReport.getModelEncoding() );
        new DependencyUpdatesReportStaxWriter().write( out, dependencyReport );
        // OutputStreamWriter buffers encoded bytes; without this flush the dependency XML could
        // reach System.out after the plugin XML written directly below.
        out.flush();
        new PluginUpdatesReportStaxWriter().write( System.out, pluginReport );
        new PropertyUpdatesReportStaxWriter().write( System.out, propertyReport );

        DependencyInfo parent = new DependencyInfo();
        parent.setGroupId( "org.example" );
        parent.setArtifactId( "example-parent" );
        parent.setCurrentVersion( "1.0" );
        parent.addAny( "1.1" );
        parent.addAny( "2.0" );
        DisplayParentUpdateReport parentReport = new DisplayParentUpdateReport();
        // The report keeps this same instance, so getUpdate below returns it with every value set
        // here.
        parentReport.setUpdate( parent );

        DependencyInfo update = parentReport.getUpdate();
        // Prints org.example:example-parent:1.0 -> followed by the string form of the any list
        // holding 1.1 and 2.0.
        System.out.println( "Parent update: " + update.getGroupId() + ":" + update.getArtifactId() + ":"
                + update.getCurrentVersion() + " -> " + update.getAny() );
    }
}
