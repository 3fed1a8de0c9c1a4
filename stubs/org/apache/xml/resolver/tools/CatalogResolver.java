/*
 * Stand-in for org.apache.xml.resolver.tools.CatalogResolver of the modified xml-resolver the product was built
 * against, with the members the project calls only. It looks public ids, system ids and URIs up in the manager's
 * catalogs (and the catalogs they chain to, at every depth) through javax.xml.catalog, and opens what they map to
 * with the manager's UrlResourceHandler. Anything the catalogs do not map is left to the caller (null).
 */
package org.apache.xml.resolver.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import javax.xml.catalog.Catalog;
import javax.xml.catalog.CatalogFeatures;
import javax.xml.catalog.CatalogManager;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import org.apache.xml.resolver.UrlResourceHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class CatalogResolver implements EntityResolver, URIResolver {

  private final org.apache.xml.resolver.CatalogManager manager;
  private Catalog catalog;

  public CatalogResolver() {
    this(new org.apache.xml.resolver.CatalogManager());
  }

  public CatalogResolver(org.apache.xml.resolver.CatalogManager manager) {
    this.manager = manager;
  }

  // the match of a system id or public id (href null), or of an href, in the catalogs
  private synchronized String match(String publicId, String systemId, String href, String base) {
    if (manager.getCatalogFiles().isEmpty()) {
      return null;
    }
    if (catalog == null) {
      CatalogFeatures features = CatalogFeatures.builder().with(CatalogFeatures.Feature.RESOLVE, "continue").build();
      catalog = CatalogManager.catalog(features, manager.getCatalogFiles().toArray(new URI[0]));
    }
    return match(catalog, publicId, systemId, href, base);
  }

  private static String match(Catalog c, String publicId, String systemId, String href, String base) {
    String found;
    if (href != null) {
      found = c.matchURI(href);
      if (found == null && base != null) {
        found = c.matchURI(URI.create(base).resolve(href).toString());
      }
    } else {
      found = (systemId == null) ? null : c.matchSystem(systemId);
      if (found == null && publicId != null) {
        found = c.matchPublic(publicId);
      }
    }
    for (Iterator<Catalog> next = c.catalogs().iterator(); found == null && next.hasNext();) {
      found = match(next.next(), publicId, systemId, href, base);
    }
    return found;
  }

  public InputSource resolveEntity(String publicId, String systemId) throws IOException {
    String found = match(publicId, systemId, null, null);
    if (found == null) {
      return null;
    }
    InputSource in = new InputSource(open(found));
    in.setSystemId(found);
    in.setPublicId(publicId);
    return in;
  }

  public Source resolve(String href, String base) throws TransformerException {
    try {
      String found = match(null, null, href, base);
      if (found == null) {
        return null;
      }
      InputSource in = new InputSource(open(found));
      in.setSystemId(found);
      return new SAXSource(in);
    } catch (IOException e) {
      throw new TransformerException(e);
    } catch (IllegalArgumentException e) {
      throw new TransformerException(e);
    }
  }

  private InputStream open(String systemId) throws IOException {
    URL url = new URL(systemId);
    UrlResourceHandler handler = manager.getUrlResourceHandler();
    return (handler == null) ? url.openStream() : handler.openStream(url);
  }
}
