<%@ taglib uri="http://cj.com/xmlread" prefix="cj" %><cj:attributes>(a)</cj:attributes>
