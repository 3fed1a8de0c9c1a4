package com.lorsatia.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The resolver bundle ResolverFactory.create() makes, built behind XmlImplementationLoader (whose class names are
 * blank hidden strings). The internal URI slot opens every href through CipherUtil, whose key and suffix are blank
 * hidden data, so it is switched off here.
 */
public class ResolverSettingsTest {

  @Test
  public void slotsAreTriedInOrderWhileEnabled() throws Exception {
    ResolverSettings settings = new CatalogBasedResolver();
    final InputSource entity = new InputSource("mapped.dtd");
    final Source source = new StreamSource("mapped.xsl");
    EntityResolver userEntities = (p, s) -> "a.dtd".equals(s) ? entity : null;
    URIResolver userUris = (h, b) -> "a.xsl".equals(h) ? source : null;
    settings.setEntityResolver(userEntities);
    settings.setUriResolver(userUris);
    settings.setUriResolverEnabled(ResolverSettings.URI_INTERNAL, false);
    assertSame(userEntities, settings.getEntityResolver());
    assertSame(userUris, settings.getUriResolver());

    assertSame(entity, settings.resolveEntity(null, "a.dtd"));
    assertSame(source, settings.resolve("a.xsl", null));
    // not mapped by the user resolver: on to the catalog slot, which has no catalogs here
    assertNull(settings.resolveEntity(null, "b.dtd"));
    assertNull(settings.resolve("b.xsl", null));

    settings.setEntityResolverEnabled(ResolverSettings.ENTITY_USER, false);
    settings.setUriResolverEnabled(ResolverSettings.URI_USER, false);
    assertNull(settings.resolveEntity(null, "a.dtd"));
    assertNull(settings.resolve("a.xsl", null));
    settings.setEntityResolverEnabled(ResolverSettings.ENTITY_USER, true);
    assertSame(entity, settings.resolveEntity(null, "a.dtd"));
  }
}
