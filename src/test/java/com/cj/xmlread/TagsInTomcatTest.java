/*
 * Starts the launcher's Tomcat once for the class, then requests JSP pages over HTTP and compares
 * their trimmed bodies with the expected output of the XML reader tags, including error pages.
 */
package com.cj.xmlread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// requests pages of src/test/webapp from the launcher's Tomcat
public class TagsInTomcatTest {

  private static Tomcat tomcat;

  @BeforeClass
  public static void startTomcat() throws Exception {
    // Port 0 lets the operating system pick a free port, which get reads back through
    // getLocalPort.
    tomcat = Launcher.start(0);
  }

  @AfterClass
  public static void stopTomcat() throws Exception {
    tomcat.stop();
    tomcat.destroy();
  }

  private static String get(String page) throws Exception {
    URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    // HttpURLConnection throws on getInputStream for codes of 400 and above, so the error stream
    // is read instead, letting tests assert on exception text.
    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
        : connection.getErrorStream();
    // The \A delimiter makes the whole body one token; an empty body yields "".
    try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
      return s.hasNext() ? s.next().trim() : "";
    }
  }

  private static String read(String name, String value) throws Exception {
    // Encoding keeps characters such as <, ' and = of the XML intact inside the query string.
    return get("read.jsp?" + name + "=" + URLEncoder.encode(value, "UTF-8"));
  }

  @Test
  public void stringBodyRunsPerElementAndPerAttributeAndIdDeclaresAVariable() throws Exception {
    // Each bracket pair is one element in order r, c, d, holding one (a) per attribute: two, none,
    // one.
    assertEquals("[(a)(a)][][(a)]A=null", read("string", "<r x='1' y='2'><c/><d z='3'/></r>"));
  }

  @Test
  public void dataIsReadFromAPathAndFromAFileUrl() throws Exception {
    assertTrue(get("index.jsp").matches(
        "(?s).*<li>element \\*</li>\\s*<li>element \\*\\*</li>\\s*<li>element \\*</li>\\s*<li>element </li>.*"));
    // A file: URL built from the absolute path of the same example file.
    String url = new File("src/test/webapp/example.xml").toURI().toString();
    assertEquals("[(a)][(a)(a)][(a)][]A=null", read("data", url));
  }

  @Test
  public void ignoreDTDSkipsAMissingDTD() throws Exception {
    String xml = "<!DOCTYPE r SYSTEM 'missing.dtd'><r/>";
    // ignoreDTD is sent as a bare parameter with no value.
    assertEquals("[]A=null", get("read.jsp?ignoreDTD&string=" + URLEncoder.encode(xml, "UTF-8")));
    String failed = read("string", xml);
    // The page body is passed as the assertion message, so a failure shows what came back.
    assertTrue(failed, failed.contains("JspException") && failed.contains("missing.dtd"));
  }

  @Test
  public void readerWantsExactlyOneOfDataAndString() throws Exception {
    String message = "You must set xmlData or xmlString parameter";
    assertTrue(get("read.jsp").contains(message));
    // Giving both data and string is rejected with the same message as giving neither.
    assertTrue(get("read.jsp?data=x&string=%3Cr/%3E").contains(message));
  }

  @Test
  public void attributesNeedAnEnclosingReader() throws Exception {
    assertTrue(get("outside.jsp").contains("Could not find ancestor XMLTextReader"));
  }
}
