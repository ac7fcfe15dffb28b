/*
 * Parses XML from a file, URL or string with SAX into a flat Vector of nodeData, one per element
 * in document order. Each parse method sets up a reader with this object as content handler.
 * startElement creates and appends a node, characters collects text into nodeText, and endElement
 * stores the trimmed text as that node's value. Nodes collect in one instance field, so a second
 * parse on the same object appends to the Vector the first parse returned.
 */
package com.cj.xmlread;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

// SAX parser for jspXML application
public class SAXParserWrapper  extends DefaultHandler implements EntityResolver {

  private Vector vector = new Vector();          // for result nodes
  private nodeData currentNode = null;      // current node
  private String nodeText;
  private boolean ignoreDTD;          // no doctype validation

    public SAXParserWrapper(boolean _ignoreDTD) {
    ignoreDTD = _ignoreDTD;
    }

  // parse XML file, return Vector of nodeData 
  public Vector parseFile(String filename) 
    throws SAXException, ParserConfigurationException, IOException {

      SAXParserFactory spf = SAXParserFactory.newInstance();
  if(ignoreDTD)
    spf.setValidating(false);
  // no external entities
  spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
  spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      // create parser
      SAXParser sp = spf.newSAXParser();
  XMLReader reader = sp.getXMLReader();

  reader.setContentHandler(this);

  // The resolver replaces every external entity, including the DTD, with an empty document holding
  // only an XML declaration, so no DTD content is read.
  if(ignoreDTD)
    reader.setEntityResolver(this);   // no doctype

  // Strings with one of these schemes are passed on unchanged as system IDs; anything else is
  // treated as a local path and turned into a file URL.
  if(filename.startsWith("http://") ||
    filename.startsWith("https://") ||
    filename.startsWith("file:") 
    ) 
     reader.parse(filename);
  else 
     reader.parse(new File(filename).toURL().toString());

      return vector;
    }

  // parse XML string, return Vector of nodeData objects
  public Vector parseString(String buffer) 
    throws SAXException, ParserConfigurationException, IOException {

    SAXParserFactory spf = SAXParserFactory.newInstance();
  if(ignoreDTD)
    spf.setValidating(false);
  // no external entities
  spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
  spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      // create parser
      SAXParser sp = spf.newSAXParser();
  XMLReader reader = sp.getXMLReader();

  reader.setContentHandler(this);

  if(ignoreDTD)
    reader.setEntityResolver(this);

  reader.parse(new InputSource(
      new StringReader(buffer) ) );
    
      return vector;
  }

  // to prevent doctype validation
  public InputSource resolveEntity(String publicId, String systemId) {
    return new InputSource(new ByteArrayInputStream(
    "<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
  }

  // handler for SAX events
    public void startElement(String namespaceURI, String sName, String qName,
        Attributes attrs) {

      currentNode = new nodeData(namespaceURI, sName, qName, attrs);      
        vector.addElement(currentNode);
  // Resetting the text here drops any parent text that comes before a child element. endElement
  // then clears currentNode, so a parent that contains elements keeps a null value, and text after
  // its children is ignored.
  nodeText = "";
    }

      public void characters(char buf [], int offset, int len) {
    if(currentNode != null && nodeText != null)
           nodeText += new String(buf, offset, len);
      }

      public void endElement(String namespaceURI, String sName, String qName) {

    if(currentNode != null && nodeText != null)
    currentNode.setValue(nodeText.trim());

  currentNode = null;
    }
}
