package com.cj.xmlread;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

// external class for defined scripting variables

// this class defines script variable for tag <cj:XMLTextReader>
public class strVariable extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) {

  // current scripting variable has id=<tag ID> and String type
  String id = data.getAttributeString("id");
  
  // Without an id attribute, no variable is declared.
  if(id == null) return null;

  // This declares a String variable named by the id, visible after the tag closes.
  VariableInfo vi = new VariableInfo(id, "java.lang.String",
      true, VariableInfo.AT_END);

  return new VariableInfo[] {vi};
    }
}
