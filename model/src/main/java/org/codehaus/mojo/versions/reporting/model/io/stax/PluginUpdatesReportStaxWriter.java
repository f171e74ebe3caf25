/*
 * Turns a plugin updates report model into an indented XML document through StAX. Both public
 * write overloads share one setup. They create a new output factory, switch off two
 * writer-specific properties where the factory supports them, and wrap the stream writer in an
 * indenting writer. They then write the declaration, delegate the root to writePluginUpdatesReport
 * and end the document. The root writer declares the namespaces and schema location, then passes
 * the shared serializer to writePluginReportSummary for the summary and to writePluginInfo for
 * each plugin entry. Null values and empty lists leave their elements out, so the output holds
 * only data that is present.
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

import org.codehaus.mojo.versions.reporting.model.PluginInfo;
import org.codehaus.mojo.versions.reporting.model.PluginReportSummary;
import org.codehaus.mojo.versions.reporting.model.PluginUpdatesReport;

/**
 * No serializer is kept between calls. Each write creates one and threads it through the private
 * helpers as a parameter.
 */
public class PluginUpdatesReportStaxWriter
{
    private int curId;
    private Map idMap = new HashMap<>();
    
    /** 
     * Serializes the given report as XML to the given writer.
     *
     * @throws IOException if there is an underlying I/O problem
     */
    public void write(Writer writer, PluginUpdatesReport pluginUpdatesReport) throws IOException, XMLStreamException {
        // Creating the factory per call keeps the property changes below local to this
        // serialization.
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        boolean supportWindowsLineEndings = false;
        // The carriage-return escaping property is changed only when the factory says it supports
        // it. The boolean remembers this and later controls whether the indenter's newline is
        // replaced.
        if (factory.isPropertySupported("com.ctc.wstx.outputEscapeCr")) {
        	factory.setProperty("com.ctc.wstx.outputEscapeCr", Boolean.FALSE);
        	supportWindowsLineEndings = true;
        }
        // Turning off automatic empty elements makes an element without text come out as a start
        // tag followed by an end tag, not as a single self-closing tag.
        if (factory.isPropertySupported("org.codehaus.stax2.automaticEmptyElements"))
        {
        	factory.setProperty("org.codehaus.stax2.automaticEmptyElements", Boolean.FALSE);
        }
        
        // Indentation is added by the wrapper. Characters go to the caller's writer, whose
        // encoding is independent of the one named in the declaration.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter(factory.createXMLStreamWriter(writer));
        // Only when the carriage-return property was set is the indenter's newline replaced with
        // what getLineSeparator returns.
        if (supportWindowsLineEndings) {
        	serializer.setNewLine(serializer.getLineSeparator());
        }
        // The model encoding is read here for the declaration, so a null report is not accepted,
        // even though the root writer tests for null itself.
        serializer.writeStartDocument(pluginUpdatesReport.getModelEncoding(), "1.0");
        // The root element name is fixed at this call, while the helper itself takes the name as a
        // parameter.
        writePluginUpdatesReport(pluginUpdatesReport, "PluginUpdatesReport", serializer);
        serializer.writeEndDocument();
    }
    
    /** 
     * Serializes the given report as XML to the given stream, using the
     * report's model encoding.
     * 
     * @throws IOException if there is an underlying I/O problem
     */
    public void write(OutputStream stream, PluginUpdatesReport pluginUpdatesReport) throws IOException, XMLStreamException {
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
        // The stream writer is given the model encoding here, so the bytes written use the
        // encoding the declaration names. The writer overload leaves the encoding to its caller.
        IndentingXMLStreamWriter serializer = new IndentingXMLStreamWriter(factory.createXMLStreamWriter(stream, pluginUpdatesReport.getModelEncoding()));
        if (supportWindowsLineEndings) {
        	serializer.setNewLine(serializer.getLineSeparator());
        }
        serializer.writeStartDocument(pluginUpdatesReport.getModelEncoding(), "1.0");
        writePluginUpdatesReport(pluginUpdatesReport, "PluginUpdatesReport", serializer);
        serializer.writeEndDocument();
        // Hands on what the serializer still buffers; the stream stays open for the caller.
        serializer.flush();
    }
    
    /**
     * Writes one plugin entry under tagName, which lets pluginManagement and plugin entries share
     * this code. A null entry produces no output. Children follow a fixed order: the seven scalar
     * fields, then the four version lists, then status. Each child is written only when its value
     * is non-null.
     */
    private void writePluginInfo(PluginInfo pluginInfo,
                                 String tagName,
                                 XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( pluginInfo != null )
        {
            serializer.writeStartElement(tagName);
            if (pluginInfo.getGroupId() != null )
            {
                serializer.writeStartElement("groupId");
                serializer.writeCharacters(pluginInfo.getGroupId());
                serializer.writeEndElement();
            }
            if (pluginInfo.getArtifactId() != null )
            {
                serializer.writeStartElement("artifactId");
                serializer.writeCharacters(pluginInfo.getArtifactId());
                serializer.writeEndElement();
            }
            if (pluginInfo.getScope() != null )
            {
                serializer.writeStartElement("scope");
                serializer.writeCharacters(pluginInfo.getScope());
                serializer.writeEndElement();
            }
            if (pluginInfo.getClassifier() != null )
            {
                serializer.writeStartElement("classifier");
                serializer.writeCharacters(pluginInfo.getClassifier());
                serializer.writeEndElement();
            }
            if (pluginInfo.getType() != null )
            {
                serializer.writeStartElement("type");
                serializer.writeCharacters(pluginInfo.getType());
                serializer.writeEndElement();
            }
            if (pluginInfo.getCurrentVersion() != null )
            {
                serializer.writeStartElement("currentVersion");
                serializer.writeCharacters(pluginInfo.getCurrentVersion());
                serializer.writeEndElement();
            }
            if (pluginInfo.getLastVersion() != null )
            {
                serializer.writeStartElement("lastVersion");
                serializer.writeCharacters(pluginInfo.getLastVersion());
                serializer.writeEndElement();
            }
            // An empty list writes the same output as a null one, which is no wrapper at all.
            if (pluginInfo.getAny() != null && pluginInfo.getAny().size() > 0 )
            {
                // The wrapper and its children share the name any. For instance, three values give
                // one any element containing three any elements, in iteration order.
                serializer.writeStartElement("any");
                Iterator<String> iter = pluginInfo.getAny().iterator();
                while (iter.hasNext())
                {
                    String any = iter.next();
                    serializer.writeStartElement("any");
                    serializer.writeCharacters(any);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            // Each version list follows one pattern: a plural wrapper with a singular child per
            // value. For example, a minors list of two values yields a minors element with two
            // minor children, and a null or empty list yields nothing.
            if (pluginInfo.getIncrementals() != null && pluginInfo.getIncrementals().size() > 0 )
            {
                serializer.writeStartElement("incrementals");
                Iterator<String> iter = pluginInfo.getIncrementals().iterator();
                while (iter.hasNext())
                {
                    String incremental = iter.next();
                    serializer.writeStartElement("incremental");
                    serializer.writeCharacters(incremental);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if (pluginInfo.getMinors() != null && pluginInfo.getMinors().size() > 0 )
            {
                serializer.writeStartElement("minors");
                Iterator<String> iter = pluginInfo.getMinors().iterator();
                while (iter.hasNext())
                {
                    String minor = iter.next();
                    serializer.writeStartElement("minor");
                    serializer.writeCharacters(minor);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            if (pluginInfo.getMajors() != null && pluginInfo.getMajors().size() > 0 )
            {
                serializer.writeStartElement("majors");
                Iterator<String> iter = pluginInfo.getMajors().iterator();
                while (iter.hasNext())
                {
                    String major = iter.next();
                    serializer.writeStartElement("major");
                    serializer.writeCharacters(major);
                    serializer.writeEndElement();
                }
                serializer.writeEndElement();
            }
            // Status is written after every list, so when present it closes out the entry's
            // children.
            if (pluginInfo.getStatus() != null )
            {
                serializer.writeStartElement("status");
                serializer.writeCharacters(pluginInfo.getStatus());
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    } // writePluginInfo
    
    /**
     * Writes the summary under tagName. The fields are strings in the model and go out unchanged
     * as element text. Besides the fields it shares with the dependency report, it adds
     * dependencyUpdates as the last child. A null summary or a null field is left out.
     */
    private void writePluginReportSummary(PluginReportSummary pluginReportSummary,
                                          String tagName,
                                          XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( pluginReportSummary != null )
        {
            serializer.writeStartElement(tagName);
            if (pluginReportSummary.getUsingLastVersion() != null )
            {
                serializer.writeStartElement("usingLastVersion");
                serializer.writeCharacters(pluginReportSummary.getUsingLastVersion());
                serializer.writeEndElement();
            }
            if (pluginReportSummary.getNextVersionAvailable() != null )
            {
                serializer.writeStartElement("nextVersionAvailable");
                serializer.writeCharacters(pluginReportSummary.getNextVersionAvailable());
                serializer.writeEndElement();
            }
            if (pluginReportSummary.getNextIncrementalAvailable() != null )
            {
                serializer.writeStartElement("nextIncrementalAvailable");
                serializer.writeCharacters(pluginReportSummary.getNextIncrementalAvailable());
                serializer.writeEndElement();
            }
            if (pluginReportSummary.getNextMinorAvailable() != null )
            {
                serializer.writeStartElement("nextMinorAvailable");
                serializer.writeCharacters(pluginReportSummary.getNextMinorAvailable());
                serializer.writeEndElement();
            }
            if (pluginReportSummary.getNextMajorAvailable() != null )
            {
                serializer.writeStartElement("nextMajorAvailable");
                serializer.writeCharacters(pluginReportSummary.getNextMajorAvailable());
                serializer.writeEndElement();
            }
            if (pluginReportSummary.getDependencyUpdates() != null )
            {
                serializer.writeStartElement("dependencyUpdates");
                serializer.writeCharacters(pluginReportSummary.getDependencyUpdates());
                serializer.writeEndElement();
            }
            serializer.writeEndElement();
        }
    } // writePluginReportSummary
    
    /**
     * Writes the root and its contents. For a null report no root is written, leaving the caller's
     * document with only its declaration.
     */
    private void writePluginUpdatesReport(PluginUpdatesReport pluginUpdatesReport,
                                          String tagName,
                                          XMLStreamWriter serializer)
        throws IOException, XMLStreamException
    {
        if ( pluginUpdatesReport != null )
        {
            // Setting the default namespace before the root start tag puts the root and all later
            // unprefixed elements in the report namespace. The following writeDefaultNamespace
            // call emits the xmlns declaration itself on the root.
            serializer.setDefaultNamespace("https://www.mojohaus.org/VERSIONS/PLUGIN-UPDATES-REPORT/2.0.0");
            serializer.writeStartElement(tagName);
            serializer.writeDefaultNamespace("https://www.mojohaus.org/VERSIONS/PLUGIN-UPDATES-REPORT/2.0.0");
            // The xsi prefix is bound and declared before the schema location attribute that uses
            // it. All three must come right after the root start tag, since StAX accepts
            // attributes only while a start tag is open.
            serializer.setPrefix("xsi", "http://www.w3.org/2001/XMLSchema-instance");
            serializer.writeNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");                
            serializer.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", "https://www.mojohaus.org/VERSIONS/PLUGIN-UPDATES-REPORT/2.0.0 https://www.mojohaus.org/versions/versions-model-report/xsd/plugin-updates-report-2.0.0.xsd");
            if (pluginUpdatesReport.getSummary() != null )
            {
                writePluginReportSummary(pluginUpdatesReport.getSummary(), "summary", serializer);
            }
            // Entries go out in list iteration order. Because writePluginInfo skips null entries,
            // a list of a, null and b yields a pluginManagements wrapper with two children, and a
            // list holding only null yields an empty wrapper.
            if (pluginUpdatesReport.getPluginManagements() != null && pluginUpdatesReport.getPluginManagements().size() > 0 )
            {
                serializer.writeStartElement("pluginManagements");
                Iterator<PluginInfo> iter = pluginUpdatesReport.getPluginManagements().iterator();
                while (iter.hasNext())
                {
                    PluginInfo plugin = iter.next();
                    writePluginInfo(plugin, "pluginManagement", serializer);
                }
                serializer.writeEndElement();
            }
            // Plugins follow the plugin management entries, and both use the same entry writer
            // with a different tag name.
            if (pluginUpdatesReport.getPlugins() != null && pluginUpdatesReport.getPlugins().size() > 0 )
            {
                serializer.writeStartElement("plugins");
                Iterator<PluginInfo> iter = pluginUpdatesReport.getPlugins().iterator();
                while (iter.hasNext())
                {
                    PluginInfo plugin = iter.next();
                    writePluginInfo(plugin, "plugin", serializer);
                }
                serializer.writeEndElement();
            }
            // Ends the root element. Ending the document is left to the calling write method.
            serializer.writeEndElement();
        }
    } // writePluginUpdatesReport
    
}
