/*
 * Serializes a PropertyUpdatesReport object tree to XML through StAX. Both public write methods
 * set up a fresh XMLOutputFactory, wrap its stream writer in an indenting writer and pass the
 * report to writePropertyUpdatesReport. That method opens the root element with its namespaces and
 * schema location, then hands the summary and each property to their own writers, which in turn
 * write each association. Each private writer writes nothing for a null object, leaves out the
 * element of a null field, and drops a list's wrapper element when the list is null or empty.
 * Child elements appear in the order of the statements in each method.
 */
package org.codehaus.mojo.versions.reporting.model.io.stax;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import javanet.staxutils.IndentingXMLStreamWriter;

import org.codehaus.mojo.versions.reporting.model.PropertyAssociation;
import org.codehaus.mojo.versions.reporting.model.PropertyInfo;
import org.codehaus.mojo.versions.reporting.model.PropertyReportSummary;
import org.codehaus.mojo.versions.reporting.model.PropertyUpdatesReport;

/**
 * Each write call builds its own factory and serializer, so separate calls share no serializer
 * between them.
 */
public class PropertyUpdatesReportStaxWriter
{
    private int curId;

    private Map idMap = new HashMap();

    /**
     * The model's encoding only goes into the XML declaration here; the characters themselves are
     * encoded by the given Writer, not by the serializer.
     */
    public void write( Writer writer, PropertyUpdatesReport propertyUpdatesReport )
            throws IOException, XMLStreamException
    {

        // Turn off CR escaping and automatic empty elements where the factory supports them

        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        // Records whether CR escaping could be switched off; only then is the indenter's newline
        // replaced further down.
        boolean supportWindowsLineEndings = false;
        if ( factory.isPropertySupported( "com.ctc.wstx.outputEscapeCr" ) )
        {
            // With this off, a carriage return in the output is written as is rather than as a
            // character reference.
            factory.setProperty( "com.ctc.wstx.outputEscapeCr", Boolean.FALSE );
            supportWindowsLineEndings = true;
        }
        if ( factory.isPropertySupported( "org.codehaus.stax2.automaticEmptyElements" ) )
        {
            // With automatic empty elements off, a start tag followed by an end tag stays as a
            // pair, so writeCharacters("") gives <groupId></groupId> instead of a self-closing
            // tag.
            factory.setProperty( "org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE );
        }

        // The indenting wrapper adds the line breaks and indentation between elements; the
        // factory's own writer still does the escaping and encoding.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter( factory.createXMLStreamWriter( writer ) );

        if ( supportWindowsLineEndings )
        {
            // Uses the separator the indenter reports as its newline; this is done only after CR
            // escaping was turned off, so a CR inside that newline reaches the output raw.
            serializer.setNewLine( serializer.getLineSeparator() );
        }

        serializer.writeStartDocument( propertyUpdatesReport.getModelEncoding(), "1.0" );
        writePropertyUpdatesReport( propertyUpdatesReport, "PropertyUpdatesReport", serializer );
        // Ending the document closes any element still open.
        serializer.writeEndDocument();
    }

    /**
     * Same setup as the Writer variant, except that the StAX writer is created with the model's
     * encoding, so the bytes written match the encoding named in the declaration.
     */
    public void write( OutputStream stream, PropertyUpdatesReport propertyUpdatesReport )
            throws IOException, XMLStreamException
    {

        // Turn off CR escaping and automatic empty elements where the factory supports them

        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        if ( factory.isPropertySupported( "com.ctc.wstx.outputEscapeCr" ) )
        {
            factory.setProperty( "com.ctc.wstx.outputEscapeCr", Boolean.FALSE );
            supportWindowsLineEndings = true;
        }
        if ( factory.isPropertySupported( "org.codehaus.stax2.automaticEmptyElements" ) )
        {
            factory.setProperty( "org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE );
        }

        IndentingXMLStreamWriter serializer =
                new IndentingXMLStreamWriter( factory.createXMLStreamWriter( stream,
                        propertyUpdatesReport.getModelEncoding() ) );

        if ( supportWindowsLineEndings )
        {
            serializer.setNewLine( serializer.getLineSeparator() );
        }

        serializer.writeStartDocument( propertyUpdatesReport.getModelEncoding(), "1.0" );
        writePropertyUpdatesReport( propertyUpdatesReport, "PropertyUpdatesReport", serializer );
        serializer.writeEndDocument();
        // Hands on what the serializer still buffers; the stream stays open for the caller.
        serializer.flush();
    }

    private void writePropertyAssociation( PropertyAssociation propertyAssociation, String tagName,
                                           XMLStreamWriter serializer )
            throws IOException, XMLStreamException
    {
        // A null association writes nothing at all, not even an empty tagName element.
        if ( propertyAssociation != null )
        {
            serializer.writeStartElement( tagName );

            // A null groupId or artifactId is left out, while an empty string still produces the
            // element with no text.
            if ( propertyAssociation.getGroupId() != null )
            {
                serializer.writeStartElement( "groupId" );
                serializer.writeCharacters( propertyAssociation.getGroupId() );
                serializer.writeEndElement();
            }
            if ( propertyAssociation.getArtifactId() != null )
            {
                serializer.writeStartElement( "artifactId" );
                serializer.writeCharacters( propertyAssociation.getArtifactId() );
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    }

    /**
     * Writes one property in a fixed child order: propertyName, associations, currentVersion,
     * lastVersion, the any list, incrementals, minors, majors and then status.
     */
    private void writePropertyInfo( PropertyInfo propertyInfo, String tagName, XMLStreamWriter serializer )
            throws IOException, XMLStreamException
    {
        if ( propertyInfo != null )
        {
            serializer.writeStartElement( tagName );

            if ( propertyInfo.getPropertyName() != null )
            {
                serializer.writeStartElement( "propertyName" );
                serializer.writeCharacters( propertyInfo.getPropertyName() );
                serializer.writeEndElement();
            }

            // The wrapper is written only for a non-empty list, so an empty list gives no
            // propertyAssociations element at all.
            if ( propertyInfo.getPropertyAssociations() != null && propertyInfo.getPropertyAssociations().size() > 0 )
            {
                serializer.writeStartElement( "propertyAssociations" );

                Iterator<PropertyAssociation> iter = propertyInfo.getPropertyAssociations().iterator();
                while ( iter.hasNext() )
                {
                    PropertyAssociation association = iter.next();

                    // A null entry is skipped by writePropertyAssociation, so a list holding only
                    // [null] still yields an empty propertyAssociations wrapper.
                    writePropertyAssociation( association, "propertyAssociation", serializer );
                }

                serializer.writeEndElement();
            }

            if ( propertyInfo.getCurrentVersion() != null )
            {
                serializer.writeStartElement( "currentVersion" );
                serializer.writeCharacters( propertyInfo.getCurrentVersion() );
                serializer.writeEndElement();
            }
            if ( propertyInfo.getLastVersion() != null )
            {
                serializer.writeStartElement( "lastVersion" );
                serializer.writeCharacters( propertyInfo.getLastVersion() );
                serializer.writeEndElement();
            }

            if ( propertyInfo.getAny() != null && propertyInfo.getAny().size() > 0 )
            {
                // The wrapper and its entries share the name "any": a list ["a", "b"] becomes an
                // any element holding two any children with those texts.
                serializer.writeStartElement( "any" );

                Iterator<String> iter = propertyInfo.getAny().iterator();
                while ( iter.hasNext() )
                {
                    String any = iter.next();
                    serializer.writeStartElement( "any" );
                    // writeCharacters escapes markup characters, so an entry is written as text
                    // and never inserted as raw XML.
                    serializer.writeCharacters( any );
                    serializer.writeEndElement();
                }

                serializer.writeEndElement();
            }

            // Same pattern as the lists above: wrapper "incrementals", one "incremental" element
            // per string, skipped when null or empty.
            if ( propertyInfo.getIncrementals() != null && propertyInfo.getIncrementals().size() > 0 )
            {
                serializer.writeStartElement( "incrementals" );

                Iterator<String> iter = propertyInfo.getIncrementals().iterator();
                while ( iter.hasNext() )
                {
                    String incremental = iter.next();
                    serializer.writeStartElement( "incremental" );
                    serializer.writeCharacters( incremental );
                    serializer.writeEndElement();
                }

                serializer.writeEndElement();
            }

            // Minor versions, written as "minors" holding one "minor" element per string.
            if ( propertyInfo.getMinors() != null && propertyInfo.getMinors().size() > 0 )
            {
                serializer.writeStartElement( "minors" );

                Iterator<String> iter = propertyInfo.getMinors().iterator();
                while ( iter.hasNext() )
                {
                    String minor = iter.next();
                    serializer.writeStartElement( "minor" );
                    serializer.writeCharacters( minor );
                    serializer.writeEndElement();
                }

                serializer.writeEndElement();
            }

            // Major versions, written as "majors" holding one "major" element per string.
            if ( propertyInfo.getMajors() != null && propertyInfo.getMajors().size() > 0 )
            {
                serializer.writeStartElement( "majors" );

                Iterator<String> iter = propertyInfo.getMajors().iterator();
                while ( iter.hasNext() )
                {
                    String major = iter.next();
                    serializer.writeStartElement( "major" );
                    serializer.writeCharacters( major );
                    serializer.writeEndElement();
                }

                serializer.writeEndElement();
            }

            // The status comes last, after all version lists.
            if ( propertyInfo.getStatus() != null )
            {
                serializer.writeStartElement( "status" );
                serializer.writeCharacters( propertyInfo.getStatus() );
                serializer.writeEndElement();
            }

            // Closes the element opened under tagName.
            serializer.writeEndElement();
        }
    }

    private void writePropertyReportSummary( PropertyReportSummary propertyReportSummary, String tagName,
                                             XMLStreamWriter serializer )
            throws IOException, XMLStreamException
    {
        // Each summary field is written as text in the order usingLastVersion,
        // nextVersionAvailable, nextIncrementalAvailable, nextMinorAvailable, nextMajorAvailable,
        // and any null field is left out.
        if ( propertyReportSummary != null )
        {
            serializer.writeStartElement( tagName );

            if ( propertyReportSummary.getUsingLastVersion() != null )
            {
                serializer.writeStartElement( "usingLastVersion" );
                serializer.writeCharacters( propertyReportSummary.getUsingLastVersion() );
                serializer.writeEndElement();
            }
            if ( propertyReportSummary.getNextVersionAvailable() != null )
            {
                serializer.writeStartElement( "nextVersionAvailable" );
                serializer.writeCharacters( propertyReportSummary.getNextVersionAvailable() );
                serializer.writeEndElement();
            }
            if ( propertyReportSummary.getNextIncrementalAvailable() != null )
            {
                serializer.writeStartElement( "nextIncrementalAvailable" );
                serializer.writeCharacters( propertyReportSummary.getNextIncrementalAvailable() );
                serializer.writeEndElement();
            }
            if ( propertyReportSummary.getNextMinorAvailable() != null )
            {
                serializer.writeStartElement( "nextMinorAvailable" );
                serializer.writeCharacters( propertyReportSummary.getNextMinorAvailable() );
                serializer.writeEndElement();
            }
            if ( propertyReportSummary.getNextMajorAvailable() != null )
            {
                serializer.writeStartElement( "nextMajorAvailable" );
                serializer.writeCharacters( propertyReportSummary.getNextMajorAvailable() );
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    }

    private void writePropertyUpdatesReport( PropertyUpdatesReport propertyUpdatesReport, String tagName,
                                             XMLStreamWriter serializer )
            throws IOException, XMLStreamException
    {
        if ( propertyUpdatesReport != null )
        {
            // Binding the default namespace before the start element puts the root and every
            // unprefixed child written later into the report namespace.
            serializer.setDefaultNamespace( "https://www.mojohaus.org/VERSIONS/PROPERTY-UPDATES-REPORT/2.0.0" );

            serializer.writeStartElement( tagName );

            // The xmlns declaration has to be written right after the start element, before any
            // child or text, while attributes can still be added.
            serializer.writeDefaultNamespace( "https://www.mojohaus.org/VERSIONS/PROPERTY-UPDATES-REPORT/2.0.0" );

            // Binding the prefix first makes the schemaLocation attribute below come out as
            // xsi:schemaLocation; writeNamespace then writes the matching declaration.
            serializer.setPrefix( "xsi", "http://www.w3.org/2001/XMLSchema-instance" );

            serializer.writeNamespace( "xsi", "http://www.w3.org/2001/XMLSchema-instance" );

            // The value pairs the report namespace with its schema file, separated by a single
            // space, as xsi:schemaLocation expects.
            serializer.writeAttribute( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation",
                                       "https://www.mojohaus.org/VERSIONS/PROPERTY-UPDATES-REPORT/2.0.0 https://www.mojohaus.org/versions/versions-model-report/xsd/property-updates-report-2.0.0.xsd" );

            // The summary is written before the property list.
            if ( propertyUpdatesReport.getSummary() != null )
            {
                writePropertyReportSummary( propertyUpdatesReport.getSummary(), "summary", serializer );
            }

            // As with the nested lists, a null or empty property list leaves out the properties
            // wrapper entirely.
            if ( propertyUpdatesReport.getProperties() != null && propertyUpdatesReport.getProperties().size() > 0 )
            {
                serializer.writeStartElement( "properties" );

                Iterator<PropertyInfo> iter = propertyUpdatesReport.getProperties().iterator();
                while ( iter.hasNext() )
                {
                    PropertyInfo info = iter.next();
                    // Every entry is written under the fixed name "property"; a null entry is
                    // skipped by writePropertyInfo.
                    writePropertyInfo( info, "property", serializer );
                }

                serializer.writeEndElement();
            }
            // Closes the root element; writeEndDocument in the caller follows.
            serializer.writeEndElement();
        }
    }

}
