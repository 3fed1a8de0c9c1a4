/*
 * Stand-in for org.apache.xml.resolver.CatalogManager of the modified xml-resolver the product was built against,
 * with the members the project calls only. The catalog files are read from the system property xml.catalog.files
 * (a ';'-separated list of paths or URIs), as xml-resolver does; the catalogs are read by javax.xml.catalog.
 */
package org.apache.xml.resolver;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CatalogManager {

  private final List<URI> catalogs = new ArrayList<URI>();
  private UrlResourceHandler handler;

  public CatalogManager() {
    String files = System.getProperty("xml.catalog.files");
    if (files != null) {
      for (String file : files.split(";")) {
        file = file.trim();
        if (file.length() == 0) {
          continue;
        }
        catalogs.add(file.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? URI.create(file) : new File(file).toURI());
      }
    }
  }

  /** Sets the opener of the resources the catalogs resolve to; null opens them directly. */
  public void setUrlResourceHandler(UrlResourceHandler handler) {
    this.handler = handler;
  }

  public UrlResourceHandler getUrlResourceHandler() {
    return handler;
  }

  public List<URI> getCatalogFiles() {
    return catalogs;
  }
}
