/*
 * Turns a dependency updates report model into an indented XML document using StAX. Each public
 * write overload does the same setup. It builds a fresh output factory, adjusts two
 * writer-specific properties when the factory supports them, and wraps the created stream writer
 * in an indenting writer. It then writes the declaration, hands the root to
 * writeDependencyUpdatesReport and ends the document. The root writer adds the namespace
 * declarations and schema location, then passes the same serializer to
 * writeDependencyReportSummary for the summary and to writeDependencyInfo for each entry. An
 * element is written only when its value is non-null, and a list wrapper only when its list has at
 * least one item.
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

import org.codehaus.mojo.versions.reporting.model.DependencyInfo;
import org.codehaus.mojo.versions.reporting.model.DependencyReportSummary;
import org.codehaus.mojo.versions.reporting.model.DependencyUpdatesReport;

/**
 * Each write call builds its own factory and serializer, and the private helpers receive that
 * serializer as a parameter, so one call's output never depends on another's.
 */
public class DependencyUpdatesReportStaxWriter
{
    private int curId;
    private Map idMap = new HashMap<>();
    
    /** 
     * Serializes the given report as XML to the given writer.
     *
     * @throws IOException if there is an underlying I/O problem
     */
    public void write(Writer writer, DependencyUpdatesReport dependencyUpdatesReport) throws IOException, XMLStreamException {
        // A new factory is made on every call, so the property changes below affect only this one
        // serialization.
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        // The carriage-return escaping property is set only when the factory reports support for
        // it. The flag records that it was set, and later decides whether the indenter's newline
        // is replaced.
        if (factory.isPropertySupported("com.ctc.wstx.outputEscapeCr")) {
        	factory.setProperty("com.ctc.wstx.outputEscapeCr", Boolean.FALSE);
        	supportWindowsLineEndings = true;
        }
        // With automatic empty elements turned off, an element with no text is written as a
        // separate start and end tag rather than being collapsed into a self-closing one.
        if (factory.isPropertySupported("org.codehaus.stax2.automaticEmptyElements"))
        {
        	factory.setProperty("org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE);
        }
        
        // The indenting wrapper adds line breaks and indentation between elements. The characters
        // produced go to the caller's writer, whose own encoding is independent of the encoding
        // named in the declaration below.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter(factory.createXMLStreamWriter(writer));
        // The indenter's newline is replaced with the value getLineSeparator returns only when the
        // carriage-return property was set above.
        if (supportWindowsLineEndings) {
        	serializer.setNewLine(serializer.getLineSeparator());
        }
        // The declaration names the report's model encoding. Because the encoding is read here,
        // the report must be non-null, even though the root writer checks for null again.
        serializer.writeStartDocument(dependencyUpdatesReport.getModelEncoding(), "1.0");
        // The root tag name is fixed here, while the helper itself takes the name as a parameter.
        writeDependencyUpdatesReport(dependencyUpdatesReport, "DependencyUpdatesReport", serializer);
        serializer.writeEndDocument();
    }
    
    /** 
     * Serializes the given report as XML to the given stream, using the
     * report's model encoding.
     * 
     * @throws IOException if there is an underlying I/O problem
     */
    public void write(OutputStream stream, DependencyUpdatesReport dependencyUpdatesReport) throws IOException, XMLStreamException {
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        if (factory.isPropertySupported("com.ctc.wstx.outputEscapeCr")) {
        	factory.setProperty("com.ctc.wstx.outputEscapeCr", Boolean.FALSE);
        	supportWindowsLineEndings = true;
        }
        if (factory.isPropertySupported("org.codehaus.stax2.automaticEmptyElements"))
        {
        	factory.setProperty("org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE);
        }        
        // Unlike the writer overload, the stream writer is created with the model encoding, so the
        // bytes produced use the same encoding the declaration names.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter(factory.createXMLStreamWriter(stream, dependencyUpdatesReport.getModelEncoding()));
        if (supportWindowsLineEndings) {
        	serializer.setNewLine(serializer.getLineSeparator());
        }
        serializer.writeStartDocument(dependencyUpdatesReport.getModelEncoding(), "1.0");
        writeDependencyUpdatesReport(dependencyUpdatesReport, "DependencyUpdatesReport", serializer);
        serializer.writeEndDocument();
        // Hands on what the serializer still buffers; the stream stays open for the caller.
        serializer.flush();
    }
    
    /**
     * Writes one dependency entry as an element named by tagName, so the same code serves both
     * dependencyManagement and dependency entries. A null entry writes nothing, not even the tag.
     * Children appear in a fixed order: the seven scalar fields, then the four version lists, then
     * status. Each child is skipped when its value is null.
     */
    private void writeDependencyInfo(DependencyInfo dependencyInfo,
                                     String tagName,
                                     XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( dependencyInfo != null )
        {
            serializer.writeStartElement(tagName);
            if (dependencyInfo.getGroupId() != null )
            {
                serializer.writeStartElement("groupId");
                serializer.writeCharacters(dependencyInfo.getGroupId());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getArtifactId() != null )
            {
                serializer.writeStartElement("artifactId");
                serializer.writeCharacters(dependencyInfo.getArtifactId());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getScope() != null )
            {
                serializer.writeStartElement("scope");
                serializer.writeCharacters(dependencyInfo.getScope());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getClassifier() != null )
            {
                serializer.writeStartElement("classifier");
                serializer.writeCharacters(dependencyInfo.getClassifier());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getType() != null )
            {
                serializer.writeStartElement("type");
                serializer.writeCharacters(dependencyInfo.getType());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getCurrentVersion() != null )
            {
                serializer.writeStartElement("currentVersion");
                serializer.writeCharacters(dependencyInfo.getCurrentVersion());
                serializer.writeEndElement();
            }
            if (dependencyInfo.getLastVersion() != null )
            {
                serializer.writeStartElement("lastVersion");
                serializer.writeCharacters(dependencyInfo.getLastVersion());
                serializer.writeEndElement();
            }
            // The any list nests elements of the same name. A list of two values writes one any
            // wrapper holding two any children, one per value in iteration order.
            if (dependencyInfo.getAny() != null && dependencyInfo.getAny().size() > 0 )
            {
                serializer.writeStartElement("any");
                Iterator<String> iter = dependencyInfo.getAny().iterator();
                while (iter.hasNext())
                {
                    String any = iter.next();
                    serializer.writeStartElement("any");
                    serializer.writeCharacters(any);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            // Each version list writes a plural wrapper with one singular child per value. For
            // example, incrementals holding two values gives an incrementals element with two
            // incremental children, while a null or empty list writes no wrapper.
            if (dependencyInfo.getIncrementals() != null && dependencyInfo.getIncrementals().size() > 0 )
            {
                serializer.writeStartElement("incrementals");
                Iterator<String> iter = dependencyInfo.getIncrementals().iterator();
                while (iter.hasNext())
                {
                    String incremental = iter.next();
                    serializer.writeStartElement("incremental");
                    serializer.writeCharacters(incremental);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if (dependencyInfo.getMinors() != null && dependencyInfo.getMinors().size() > 0 )
            {
                serializer.writeStartElement("minors");
                Iterator<String> iter = dependencyInfo.getMinors().iterator();
                while (iter.hasNext())
                {
                    String minor = iter.next();
                    serializer.writeStartElement("minor");
                    serializer.writeCharacters(minor);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if (dependencyInfo.getMajors() != null && dependencyInfo.getMajors().size() > 0 )
            {
                serializer.writeStartElement("majors");
                Iterator<String> iter = dependencyInfo.getMajors().iterator();
                while (iter.hasNext())
                {
                    String major = iter.next();
                    serializer.writeStartElement("major");
                    serializer.writeCharacters(major);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            // Status is checked after all the lists, so when present it is always the last child
            // of the entry.
            if (dependencyInfo.getStatus() != null )
            {
                serializer.writeStartElement("status");
                serializer.writeCharacters(dependencyInfo.getStatus());
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    } // writeDependencyInfo
    
    /**
     * Writes the summary under tagName. Each field is already a string in the model and is written
     * unchanged as element text, so counts are not formatted here. A null summary, or a null
     * field, leaves its element out.
     */
    private void writeDependencyReportSummary(DependencyReportSummary dependencyReportSummary,
                                              String tagName,
                                              XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( dependencyReportSummary != null )
        {
            serializer.writeStartElement(tagName);
            if (dependencyReportSummary.getUsingLastVersion() != null )
            {
                serializer.writeStartElement("usingLastVersion");
                serializer.writeCharacters(dependencyReportSummary.getUsingLastVersion());
                serializer.writeEndElement();
            }
            if (dependencyReportSummary.getNextVersionAvailable() != null )
            {
                serializer.writeStartElement("nextVersionAvailable");
                serializer.writeCharacters(dependencyReportSummary.getNextVersionAvailable());
                serializer.writeEndElement();
            }
            if (dependencyReportSummary.getNextIncrementalAvailable() != null )
            {
                serializer.writeStartElement("nextIncrementalAvailable");
                serializer.writeCharacters(dependencyReportSummary.getNextIncrementalAvailable());
                serializer.writeEndElement();
            }
            if (dependencyReportSummary.getNextMinorAvailable() != null )
            {
                serializer.writeStartElement("nextMinorAvailable");
                serializer.writeCharacters(dependencyReportSummary.getNextMinorAvailable());
                serializer.writeEndElement();
            }
            if (dependencyReportSummary.getNextMajorAvailable() != null )
            {
                serializer.writeStartElement("nextMajorAvailable");
                serializer.writeCharacters(dependencyReportSummary.getNextMajorAvailable());
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    } // writeDependencyReportSummary
    
    /**
     * Writes the root element and everything under it. A null report writes no root, so the
     * caller's document would hold only the declaration.
     */
    private void writeDependencyUpdatesReport(DependencyUpdatesReport dependencyUpdatesReport,
                                              String tagName,
                                              XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( dependencyUpdatesReport != null )
        {
            // Binding the default namespace before opening the root makes the root and every later
            // unprefixed child belong to the report namespace. The writeDefaultNamespace call
            // after the start tag is what puts the actual xmlns declaration on the root.
            serializer.setDefaultNamespace("https://www.mojohaus.org/VERSIONS/DEPENDENCY-UPDATES-REPORT/2.0.0");
            serializer.writeStartElement(tagName);
            serializer.writeDefaultNamespace("https://www.mojohaus.org/VERSIONS/DEPENDENCY-UPDATES-REPORT/2.0.0");
            // The xsi prefix is bound before its declaration is written. The namespace
            // declarations and the schema location attribute must come right after the root start
            // tag, because StAX accepts attributes only while a start tag is still open.
            serializer.setPrefix("xsi", "http://www.w3.org/2001/XMLSchema-instance");
            serializer.writeNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");                
            serializer.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", "https://www.mojohaus.org/VERSIONS/DEPENDENCY-UPDATES-REPORT/2.0.0 https://www.mojohaus.org/versions/versions-model-report/xsd/dependency-updates-report-2.0.0.xsd");
            if (dependencyUpdatesReport.getSummary() != null )
            {
                writeDependencyReportSummary(dependencyUpdatesReport.getSummary(), "summary", serializer);
            }
            // Entries are written in list iteration order. A null entry is skipped inside
            // writeDependencyInfo, so a list of a, null and b gives a dependencyManagements
            // wrapper with two children, and a list holding only null gives an empty wrapper.
            if (dependencyUpdatesReport.getDependencyManagements() != null && dependencyUpdatesReport.getDependencyManagements().size() > 0 )
            {
                serializer.writeStartElement("dependencyManagements");
                Iterator<DependencyInfo> iter = dependencyUpdatesReport.getDependencyManagements().iterator();
                while (iter.hasNext())
                {
                    DependencyInfo dependency = iter.next();
                    writeDependencyInfo(dependency, "dependencyManagement", serializer);
                }
                serializer.writeEndElement();
            }
            // Dependencies follow the dependency management entries, and both use the same entry
            // writer with a different tag name.
            if (dependencyUpdatesReport.getDependencies() != null && dependencyUpdatesReport.getDependencies().size() > 0 )
            {
                serializer.writeStartElement("dependencies");
                Iterator<DependencyInfo> iter = dependencyUpdatesReport.getDependencies().iterator();
                while (iter.hasNext())
                {
                    DependencyInfo dependency = iter.next();
                    writeDependencyInfo(dependency, "dependency", serializer);
                }
                serializer.writeEndElement();
            }
            // Closes the root. The caller then writes the end of the document.
            serializer.writeEndElement();
        }
    } // writeDependencyUpdatesReport
    
}
