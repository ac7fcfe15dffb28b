package com.cj.xmlread;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

// starts an embedded Tomcat 9 on localhost with the pages of src/test/webapp
public class Launcher {

  /**
   * A port of 0 takes a free port; read the real one from the connector's getLocalPort.
   */
  public static Tomcat start(int port) throws Exception {
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
    tomcat.setPort(port);
    // Binds to localhost only, so the pages are not served to other hosts.
    tomcat.getConnector().setProperty("address", "localhost");

    Context context = tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
    // find the TLD in target/classes/META-INF, and Jasper in this class loader
    StandardJarScanner scanner = new StandardJarScanner();
    scanner.setScanAllDirectories(true);
    context.setJarScanner(scanner);
    context.setParentClassLoader(Launcher.class.getClassLoader());

    tomcat.start();
    return tomcat;
  }

  public static void main(String[] args) throws Exception {
    // Blocks until the server is told to shut down. Without an argument the port is 8080.
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getServer().await();
  }
}
