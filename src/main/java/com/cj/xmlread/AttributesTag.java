/*
 * Loops a JSP tag body once per attribute of the XML node that the enclosing XMLTextReader tag
 * currently exposes. doStartTag reads that node from page scope under the parent's id and keeps
 * its attribute array. getName and getValue read the entry at index current, which doAfterBody
 * advances after each pass, so body expressions see one attribute at a time. Output builds up in
 * the body buffer and is written to the enclosing writer once, after the last pass.
 */
package com.cj.xmlread;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

// current node attributes iterator
public class AttributesTag  extends BodyTagSupport {

    private Attribute[] attributes;       // shows current attributes
    private int current;

    public int doStartTag() throws JspException {

    // search parent <cj:XMLTextReader>
    XMLTextReader parentTag = (XMLTextReader)findAncestorWithClass(this, XMLTextReader.class);
    if (parentTag == null) {
        throw new JspException("Could not find ancestor XMLTextReader");
    }

    // get parents name
    String parentId = parentTag.getId();
    
        nodeData node = null;
    // current node
    try {
        node = (nodeData)pageContext.getAttribute(parentId, pageContext.PAGE_SCOPE);
        if(node == null)
            throw new JspException("Could not find current node");
    }
    catch(Exception err) {
        // Also catches the not-found JspException thrown just above and rewraps it with its
        // toString text as the message.
        throw new JspException(err.toString());
    }

        // get attributes for current node
        attributes = node.getAttributes();

        if(attributes == null)
        return SKIP_BODY;

        if(attributes.length == 0)   // attributes List is empty
        return SKIP_BODY;

        current = 0;

    // iterate through body
    return EVAL_BODY_BUFFERED;
    }

    public int doAfterBody() throws JspException {

        current++;   // increment current

        // With three attributes the body runs at current 0, 1 and 2; after the third pass current
        // becomes 3, so the buffer is written out and the loop ends.
        if(current < attributes.length)
        return EVAL_BODY_AGAIN;
        else {
        try {
            BodyContent body = getBodyContent();
            body.writeOut(getPreviousOut());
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

    // methods to get attributes

    // name
    public String getName() {
    return attributes[current].getName();
    }

    // value
    public String getValue() {
    return attributes[current].getValue();
    }

    public void release() {
    dropData();
    }

    private void dropData() {
    attributes = null;
    current = 0;
    }
}
