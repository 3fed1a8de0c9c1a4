/*
 * Stand-in for org.apache.xml.resolver.tools.CatalogResolver of the modified xml-resolver the product was built
 * against, with the members the project calls only. It looks public ids, system ids and URIs up in the manager's
 * catalogs (and the catalogs they chain to) through javax.xml.catalog, and opens what they map to with the manager's
 * UrlResourceHandler. Anything the catalogs do not map is left to the caller (null).
 */
package org.apache.xml.resolver.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.function.Function;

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

  public CatalogResolver(org.apache.xml.resolver.CatalogManager manager) {
    this.manager = manager;
  }

  private synchronized String match(Function<Catalog, String> lookup) {
    if (manager.getCatalogFiles().isEmpty()) return null;
    if (catalog == null) {
      CatalogFeatures features = CatalogFeatures.builder().with(CatalogFeatures.Feature.RESOLVE, "continue").build();
      catalog = CatalogManager.catalog(features, manager.getCatalogFiles().toArray(new URI[0]));
    }
    String found = lookup.apply(catalog);
    for (Iterator<Catalog> next = catalog.catalogs().iterator(); found == null && next.hasNext();) {
      found = lookup.apply(next.next());
    }
    return found;
  }

  public InputSource resolveEntity(final String publicId, final String systemId) throws IOException {
    String found = match(c -> {
      String s = (systemId == null) ? null : c.matchSystem(systemId);
      return (s != null || publicId == null) ? s : c.matchPublic(publicId);
    });
    if (found == null) return null;
    InputSource in = new InputSource(open(found));
    in.setSystemId(found);
    in.setPublicId(publicId);
    return in;
  }

  public Source resolve(final String href, final String base) throws TransformerException {
    try {
      String found = match(c -> {
        String s = c.matchURI(href);
        return (s != null || base == null) ? s : c.matchURI(URI.create(base).resolve(href).toString());
      });
      if (found == null) return null;
      InputSource in = new InputSource(open(found));
      in.setSystemId(found);
      return new SAXSource(in);
    } catch (IOException | IllegalArgumentException e) {
      throw new TransformerException(e);
    }
  }

  private InputStream open(String systemId) throws IOException {
    URL url = new URL(systemId);
    UrlResourceHandler handler = manager.getUrlResourceHandler();
    return (handler == null) ? url.openStream() : handler.openStream(url);
  }
}
