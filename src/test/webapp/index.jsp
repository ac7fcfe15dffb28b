<%@ taglib uri="http://cj.com/xmlread" prefix="cj" %>
<html><body>
<p>Elements of example.xml, a star for each attribute:</p>
<ol>
<cj:XMLTextReader xmlData='<%= application.getRealPath("/example.xml") %>'>
  <li>element <cj:attributes>*</cj:attributes></li>
</cj:XMLTextReader>
</ol>
</body></html>
