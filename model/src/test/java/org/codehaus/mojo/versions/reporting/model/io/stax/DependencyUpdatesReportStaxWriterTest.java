/*
 * Pins the exact XML text that DependencyUpdatesReportStaxWriter produces, both for a fully
 * populated report written to a Writer and for the byte-stream overload under a non-default model
 * encoding. A shared helper builds entries with only their coordinates, and each test adds just
 * the optional fields it needs, so any unset field or empty list has to be absent from the output.
 */
package org.codehaus.mojo.versions.reporting.model.io.stax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.codehaus.mojo.versions.reporting.model.DependencyInfo;
import org.codehaus.mojo.versions.reporting.model.DependencyReportSummary;
import org.codehaus.mojo.versions.reporting.model.DependencyUpdatesReport;
import org.junit.jupiter.api.Test;

class DependencyUpdatesReportStaxWriterTest
{
    /**
     * With nothing else added, the entry serializes to just these three elements, as the latest
     * entry shows.
     */
    private static DependencyInfo dependency( String artifactId, String currentVersion )
    {
        DependencyInfo info = new DependencyInfo();
        info.setGroupId( "org.example" );
        info.setArtifactId( artifactId );
        info.setCurrentVersion( currentVersion );
        return info;
    }

    @Test
    void writesSummaryThenManagedThenDirectDependencies() throws Exception
    {
        DependencyUpdatesReport report = new DependencyUpdatesReport();
        DependencyReportSummary summary = new DependencyReportSummary();
        summary.setUsingLastVersion( "1" );
        // These counts need not match the entries; the expected text repeats them verbatim, which
        // shows the writer copies the summary rather than counting.
        summary.setNextMinorAvailable( "2" );
        report.setSummary( summary );

        DependencyInfo managed = dependency( "managed", "1.0" );
        managed.setLastVersion( "1.0.2" );
        managed.addIncremental( "1.0.1" );
        managed.addIncremental( "1.0.2" );
        // lastVersion and status are set after the incrementals, yet the output places lastVersion
        // before them and status after, so element order comes from the writer, not from call
        // order.
        managed.setStatus( "incremental available" );
        report.addDependencyManagement( managed );
        DependencyInfo direct = dependency( "direct", "2.0" );
        // scope and type appear between artifactId and currentVersion; entries that leave them
        // unset get no such elements.
        direct.setScope( "test" );
        direct.setType( "jar" );
        direct.addMinor( "2.1" );
        direct.addMajor( "3.0" );
        report.addDependency( direct );
        report.addDependency( dependency( "latest", "4.0" ) );

        StringWriter out = new StringWriter();
        new DependencyUpdatesReportStaxWriter().write( out, report );

        // Exact comparison also fixes two-space indentation, newline line ends, the namespace and
        // schema location on the root, and the trailing newline produced by the final empty
        // string.
        assertEquals( String.join( "\n",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
                "<DependencyUpdatesReport xmlns=\"https://www.mojohaus.org/VERSIONS/DEPENDENCY-UPDATES-REPORT/2.0.0\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xsi:schemaLocation=\"https://www.mojohaus.org/VERSIONS/DEPENDENCY-UPDATES-REPORT/2.0.0"
                    + " https://www.mojohaus.org/versions/versions-model-report/xsd/dependency-updates-report-2.0.0.xsd\">",
                "  <summary>",
                "    <usingLastVersion>1</usingLastVersion>",
                "    <nextMinorAvailable>2</nextMinorAvailable>",
                "  </summary>",
                "  <dependencyManagements>",
                "    <dependencyManagement>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>managed</artifactId>",
                "      <currentVersion>1.0</currentVersion>",
                "      <lastVersion>1.0.2</lastVersion>",
                "      <incrementals>",
                "        <incremental>1.0.1</incremental>",
                "        <incremental>1.0.2</incremental>",
                "      </incrementals>",
                "      <status>incremental available</status>",
                "    </dependencyManagement>",
                "  </dependencyManagements>",
                "  <dependencies>",
                "    <dependency>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>direct</artifactId>",
                "      <scope>test</scope>",
                "      <type>jar</type>",
                "      <currentVersion>2.0</currentVersion>",
                "      <minors>",
                "        <minor>2.1</minor>",
                "      </minors>",
                "      <majors>",
                "        <major>3.0</major>",
                "      </majors>",
                "    </dependency>",
                "    <dependency>",
                "      <groupId>org.example</groupId>",
                "      <artifactId>latest</artifactId>",
                "      <currentVersion>4.0</currentVersion>",
                "    </dependency>",
                "  </dependencies>",
                "</DependencyUpdatesReport>",
                "" ), out.toString() );
    }

    /**
     * The stream overload has to encode the same document in the encoding named in its
     * declaration.
     */
    @Test
    void streamHoldsTheWholeDocumentInTheModelEncoding() throws Exception
    {
        DependencyUpdatesReport report = new DependencyUpdatesReport();
        report.setModelEncoding( "ISO-8859-1" );
        // é takes one byte in ISO-8859-1 but two in UTF-8, so it reveals which charset the bytes
        // were written in.
        report.addDependency( dependency( "caf\u00e9", "1.0" ) );
        DependencyUpdatesReportStaxWriter writer = new DependencyUpdatesReportStaxWriter();

        StringWriter text = new StringWriter();
        writer.write( text, report );
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writer.write( bytes, report );

        assertTrue( text.toString().startsWith( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" ) );
        // Decoding the bytes as ISO-8859-1 has to give back the Writer text exactly, declaration
        // included.
        assertEquals( text.toString(), new String( bytes.toByteArray(), StandardCharsets.ISO_8859_1 ) );
        // In a single-byte charset the character index equals the byte index, so the byte at é's
        // position must be 0xE9, the ISO-8859-1 code for U+00E9; UTF-8 would put 0xC3 there.
        assertEquals( (byte) 0xE9, bytes.toByteArray()[text.toString().indexOf( '\u00e9' )] );
    }
}
