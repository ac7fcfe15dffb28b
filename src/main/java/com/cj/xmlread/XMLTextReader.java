package com.cj.xmlread;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class XMLTextReader   extends BodyTagSupport {

  private Collection collection; // XML nodes
  private Iterator iterator;     // iterator through collection

  // tag attributes 
  private String xmlData = null;   // name of XML file
  private String xmlString = null; // string with xml text
  private boolean ignoreDTD = false;  // no DTD validation

  public void setXmlString(String temp) {
    xmlString = temp;
  }

  public String getXmlString() {
    return xmlString;
  }

  public void setXmlData(String temp) {
    xmlData = temp;
  }

  public String getXmlData() {
    return xmlData;
  }

    // nodeData name
    private String id = null;

  public String getId() {
    return id;
  }

  public void setIgnoreDTD(boolean temp) {
    ignoreDTD = temp;
  }

  public boolean getIgnoreDTD() {
    return ignoreDTD;
  }

  // get attribute of current node
  public String getAttributeValue(String attribute) {
    // Returns "" when no node is published, e.g. outside the tag body.
    nodeData node = (nodeData)pageContext.getAttribute(id, pageContext.PAGE_SCOPE);
    if(node == null)  return "";

    return node.getAttributeValue(attribute);
  }

  /**
   * Exactly one of xmlData and xmlString must be set.
   */
  public int doStartTag() throws JspException {

  // tag should have data or string
  if(xmlData == null && xmlString == null)
    throw new JspException("You must set xmlData or xmlString parameter");
  // tag should not have data and string
  if(xmlData != null && xmlString != null)
    throw new JspException("You must set xmlData or xmlString parameter");

  // read data
  try {
    SAXParserWrapper parser = new SAXParserWrapper(ignoreDTD);
    // parse XML locations

    if(xmlData != null)
      collection = parser.parseFile(xmlData);
    else
      collection = parser.parseString(xmlString);
  }
  catch(Exception err) {
      throw new JspException(err.toString());
  }
        
    // An empty result skips the body, so doInitBody never calls next() on an empty iterator.
    if(collection == null)
        return SKIP_BODY;

    if(collection.size() == 0)
  return SKIP_BODY;

   // nodeData name - string form of Collection
    id = "" + collection;  

    // id, the collection's string form, is the page-scope key child tags use to find the current
    // node.
    return EVAL_BODY_BUFFERED;
  }

  // init iterator
  public void doInitBody() throws JspException {
    iterator = collection.iterator();

    // The first node is published before the first body pass. Each doAfterBody swaps in the next
    // one, so the body runs once per node.
    pageContext.setAttribute(id, iterator.next(), pageContext.PAGE_SCOPE);
  }

  public int doAfterBody() throws JspException {

    if(iterator.hasNext()) {

      pageContext.setAttribute(id, iterator.next(), pageContext.PAGE_SCOPE);
      return EVAL_BODY_AGAIN;
    }
    else {
      // After the last node, the page attribute is removed and the buffered output of all passes
      // is written out once.
      try{
        // remove nodeData from the Page
        pageContext.removeAttribute(id, pageContext.PAGE_SCOPE);

        BodyContent body = getBodyContent();
        body.writeOut(getPreviousOut());

        // release Collection and Iterator
        collection = null;
        iterator = null;
      }
      catch(Exception err) {
        throw new JspException(err.toString());
      }

      return SKIP_BODY;
    }
  }

  public int doEndTag() throws JspException {
    dropData();
    return EVAL_PAGE;
  }

  public void release() {
    dropData();
  }

  // drop node data
  private void dropData() {
    // Tag attributes are reset too, so the next use starts unset and the check in doStartTag
    // applies again.
    collection = null;
    iterator = null;

    xmlData = null;
    xmlString = null;
    ignoreDTD = false;

    id = null;
  }
}
