<%@ taglib uri="http://cj.com/xmlread" prefix="cj" %><cj:XMLTextReader id="A"
 xmlData='<%= request.getParameter("data") %>' xmlString='<%= request.getParameter("string") %>'
 ignoreDTD='<%= request.getParameter("ignoreDTD") != null %>'>[<cj:attributes>(a)</cj:attributes>]</cj:XMLTextReader>A=<%= A %>
