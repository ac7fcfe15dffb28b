/*
 * Holds one parsed XML element: its namespace URI, local and qualified names, trimmed text value,
 * and an array of its attributes copied from the SAX Attributes when it is constructed.
 */
package com.cj.xmlread;

import org.xml.sax.Attributes;

// XML node data
public class nodeData {

    String nameSpace = null;
    String localName = null;
    String qualifiedName = null;  
    String value = null;
    /**
     * Starts as an empty array, so getAttributes and getAttributeValue get a zero-length array
     * rather than null for elements with no attributes.
     */
    Attribute[] attributes = new Attribute[0];

  public nodeData(String namespaceURI, String sName, 
    String qName, Attributes attrs) {

        nameSpace = namespaceURI;
        localName = sName;
        qualifiedName = qName;

    if(attrs != null) {

      int attrsCount = attrs.getLength();
      if(attrsCount > 0) {
               attributes = new Attribute[attrsCount];

               for(int i = 0; i < attributes.length; i++) {
        attributes[i] = new Attribute( attrs.getQName(i), attrs.getValue(i));
         }
          }
    }
    }

    // value
    public void setValue(String temp) {
        value = temp;
    }

    public String getValue() { 
    return value;
    }

    public String getNameSpace() { 
    return nameSpace;
    }

    public String getLocalName() {
    return localName;
    }

    public String getQualifiedName() {
    return qualifiedName;
    }

    // attributes
    public Attribute[] getAttributes() {
        return attributes;
    }

    public String getAttributeValue(String name) {
    for(int i = 0; i < attributes.length; i++) {
      Attribute a = attributes[i];

      if(name.equals(a.getName())) 
      return a.getValue();
    }

    // A missing attribute and an attribute with an empty value both give an empty string; a null
    // name throws NullPointerException when the node has any attributes.
    return "";
    }
}
