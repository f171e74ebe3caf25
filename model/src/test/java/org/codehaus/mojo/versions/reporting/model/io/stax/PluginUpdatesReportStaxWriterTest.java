/*
 * Checks by exact text that PluginUpdatesReportStaxWriter writes the summary, then
 * pluginManagements, then plugins, leaving out unset fields and empty version lists. A helper
 * builds minimal entries that carry only their coordinates, and each entry then adds just the
 * lists it needs.
 */
package org.codehaus.mojo.versions.reporting.model.io.stax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.codehaus.mojo.versions.reporting.model.PluginInfo;
import org.codehaus.mojo.versions.reporting.model.PluginReportSummary;
import org.codehaus.mojo.versions.reporting.model.PluginUpdatesReport;
import org.junit.jupiter.api.Test;

class PluginUpdatesReportStaxWriterTest
{
    /**
     * Leaves lastVersion, status and every version list unset, so latest-plugin serializes to
     * three elements only.
     */
    private static PluginInfo plugin( String artifactId, String currentVersion )
    {
        PluginInfo info = new PluginInfo();
        info.setGroupId( "org.example" );
        info.setArtifactId( artifactId );
        info.setCurrentVersion( currentVersion );
        return info;
    }

    @Test
    void writesSummaryThenManagedThenBuildPlugins() throws Exception
    {
        PluginUpdatesReport report = new PluginUpdatesReport();
        PluginReportSummary summary = new PluginReportSummary();
        summary.setNextMajorAvailable( "1" );
        // Written after nextMajorAvailable and copied as given, like the other summary counts.
        summary.setDependencyUpdates( "2" );
        report.setSummary( summary );

        PluginInfo managed = plugin( "managed-plugin", "1.0" );
        // The any list serializes as an any wrapper holding any items, unlike the plural wrappers
        // of the other lists, and it comes before minors.
        managed.addAny( "1.1" );
        managed.addMinor( "1.1" );
        report.addPluginManagement( managed );
        PluginInfo direct = plugin( "build-plugin", "2.0" );
        // Set before the majors yet written between currentVersion and majors, with status last,
        // following the writer's fixed order.
        direct.setLastVersion( "3.0" );
        direct.addMajor( "3.0" );
        direct.setStatus( "major available" );
        report.addPlugin( direct );
        // An entry with no version lists still gets a plugin element; it is not skipped for having
        // no updates.
        report.addPlugin( plugin( "latest-plugin", "4.0" ) );

        StringWriter out = new StringWriter();
        // No model encoding is set, so the declaration reads UTF-8.
        new PluginUpdatesReportStaxWriter().write( out, report );

        // The plugin namespace and schema location differ from the dependency report's only in the
        // report name.
        assertEquals( String.join( "\n",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<PluginUpdatesReport xmlns=\"https://www.mojohaus.org/VERSIONS/PLUGIN-UPDATES-REPORT/2.0.0\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xsi:schemaLocation=\"https://www.mojohaus.org/VERSIONS/PLUGIN-UPDATES-REPORT/2.0.0"
                    + " https://www.mojohaus.org/versions/versions-model-report/xsd/plugin-updates-report-2.0.0.xsd\">",
                "  <summary>",
                "    <nextMajorAvailable>1</nextMajorAvailable>",
                "    <dependencyUpdates>2</dependencyUpdates>",
                "  </summary>",
                "  <pluginManagements>",
                "    <pluginManagement>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>managed-plugin</artifactId>",
                "      <currentVersion>1.0</currentVersion>",
                "      <any>",
                "        <any>1.1</any>",
                "      </any>",
                "      <minors>",
                "        <minor>1.1</minor>",
                "      </minors>",
                "    </pluginManagement>",
                "  </pluginManagements>",
                "  <plugins>",
                "    <plugin>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>build-plugin</artifactId>",
                "      <currentVersion>2.0</currentVersion>",
                "      <lastVersion>3.0</lastVersion>",
                "      <majors>",
                "        <major>3.0</major>",
                "      </majors>",
                "      <status>major available</status>",
                "    </plugin>",
                "    <plugin>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>latest-plugin</artifactId>",
                "      <currentVersion>4.0</currentVersion>",
                "    </plugin>",
                "  </plugins>",
                "</PluginUpdatesReport>",
                "" ), out.toString() );
    }
}
