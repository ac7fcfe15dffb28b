/*
 * Parses inline XML strings with a non-validating SAXParserWrapper and checks the returned Vector
 * of nodeData: one entry per start tag in document order, with element text and attribute lookups.
 */
package com.cj.xmlread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;

public class SAXParserWrapperTest {

  @Test
  public void stringGivesNodesInStartTagOrderWithTextAndAttributes() throws Exception {
    Vector nodes = new SAXParserWrapper(false).parseString(
        "<a k='1' p:q='2' xmlns:p='urn:p'>x<p:b> y </p:b>z<c/></a>");

    assertEquals(3, nodes.size());
    nodeData a = (nodeData)nodes.get(0), b = (nodeData)nodes.get(1), c = (nodeData)nodes.get(2);
    assertEquals("a", a.getQualifiedName());
    assertEquals("p:b", b.getQualifiedName());
    assertEquals("c", c.getQualifiedName());

    assertNull(a.getValue());
    // The surrounding spaces of " y " are dropped, while a, which holds child elements beside x
    // and z, has null text.
    assertEquals("y", b.getValue());
    assertEquals("", c.getValue());

    assertEquals("2", a.getAttributeValue("p:q"));
    assertEquals("1", a.getAttributeValue("k"));
    // Attributes are found by qualified name, prefix included; an unknown name gives an empty
    // string, not null.
    assertEquals("", a.getAttributeValue("absent"));
  }

  @Test
  public void stringKeepsNonAsciiTextWhateverEncodingItDeclares() throws Exception {
    // The string is already decoded, so the declared encoding must not alter the é.
    Vector nodes = new SAXParserWrapper(false).parseString(
        "<?xml version='1.0' encoding='ISO-8859-1'?><a>\u00e9</a>");

    assertEquals("\u00e9", ((nodeData)nodes.get(0)).getValue());
  }
}
