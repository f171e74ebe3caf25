/*
 * Checks by exact text how PropertyUpdatesReportStaxWriter writes properties: each property's name
 * first, then its artifact associations, then versions and status. One property carries two
 * associations and an incremental update, while the other has only a name and version, so both
 * full and minimal entries are covered.
 */
package org.codehaus.mojo.versions.reporting.model.io.stax;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringWriter;

import org.codehaus.mojo.versions.reporting.model.PropertyAssociation;
import org.codehaus.mojo.versions.reporting.model.PropertyInfo;
import org.codehaus.mojo.versions.reporting.model.PropertyReportSummary;
import org.codehaus.mojo.versions.reporting.model.PropertyUpdatesReport;
import org.junit.jupiter.api.Test;

class PropertyUpdatesReportStaxWriterTest
{
    @Test
    void writesEachPropertyWithItsAssociations() throws Exception
    {
        PropertyUpdatesReport report = new PropertyUpdatesReport();
        PropertyReportSummary summary = new PropertyReportSummary();
        summary.setNextIncrementalAvailable( "1" );
        // Only nextIncrementalAvailable is set, so the summary holds that single element.
        report.setSummary( summary );

        PropertyInfo linked = new PropertyInfo();
        linked.setPropertyName( "example.version" );
        PropertyAssociation library = new PropertyAssociation();
        library.setGroupId( "org.example" );
        library.setArtifactId( "library" );
        // Associations keep insertion order and nest under propertyAssociations directly after
        // propertyName.
        linked.addPropertyAssociation( library );
        PropertyAssociation group = new PropertyAssociation();
        group.setGroupId( "org.example.group" );
        // This association has no artifactId, so its element holds only groupId; a null field is
        // left out, not written empty.
        linked.addPropertyAssociation( group );
        linked.setCurrentVersion( "1.0" );
        // lastVersion comes out after currentVersion and before incrementals, with status closing
        // the property.
        linked.setLastVersion( "1.0.1" );
        linked.addIncremental( "1.0.1" );
        linked.setStatus( "incremental available" );
        report.addProperty( linked );
        PropertyInfo unlinked = new PropertyInfo();
        unlinked.setPropertyName( "other.version" );
        unlinked.setCurrentVersion( "2.0" );
        // With no associations added, the property gets no propertyAssociations element at all,
        // not an empty one.
        report.addProperty( unlinked );

        StringWriter out = new StringWriter();
        // Same Writer overload and default UTF-8 declaration as the other report writers.
        new PropertyUpdatesReportStaxWriter().write( out, report );

        // Associations nest one level deeper, so their fields sit at ten spaces of indentation.
        assertEquals( String.join( "\n",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<PropertyUpdatesReport xmlns=\"https://www.mojohaus.org/VERSIONS/PROPERTY-UPDATES-REPORT/2.0.0\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xsi:schemaLocation=\"https://www.mojohaus.org/VERSIONS/PROPERTY-UPDATES-REPORT/2.0.0"
                    + " https://www.mojohaus.org/versions/versions-model-report/xsd/property-updates-report-2.0.0.xsd\">",
                "  <summary>",
                "    <nextIncrementalAvailable>1</nextIncrementalAvailable>",
                "  </summary>",
                "  <properties>",
                "    <property>",
                "      <propertyName>example.version</propertyName>",
                "      <propertyAssociations>",
                "        <propertyAssociation>",
                "          <groupId>org.example</groupId>",
                "          <artifactId>library</artifactId>",
                "        </propertyAssociation>",
                "        <propertyAssociation>",
                "          <groupId>org.example.group</groupId>",
                "        </propertyAssociation>",
                "      </propertyAssociations>",
                "      <currentVersion>1.0</currentVersion>",
                "      <lastVersion>1.0.1</lastVersion>",
                "      <incrementals>",
                "        <incremental>1.0.1</incremental>",
                "      </incrementals>",
                "      <status>incremental available</status>",
                "    </property>",
                "    <property>",
                "      <propertyName>other.version</propertyName>",
                "      <currentVersion>2.0</currentVersion>",
                "    </property>",
                "  </properties>",
                "</PropertyUpdatesReport>",
                "" ), out.toString() );
    }
}
