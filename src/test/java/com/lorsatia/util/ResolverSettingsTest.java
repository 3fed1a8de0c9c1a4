package com.lorsatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorsatia.dita.TopicCompareFixture;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The resolver bundle ResolverFactory.create() makes, built behind XmlImplementationLoader (whose class names are
 * blank hidden strings). The internal URI slot opens every href through CipherUtil, whose key and suffix are blank
 * hidden data, so it is switched off here.
 */
public class ResolverSettingsTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private File write(String name, String text) throws Exception {
    File file = dir.newFile(name);
    try (Writer w = new FileWriter(file)) {
      w.write(text);
    }
    return file;
  }

  @Test
  public void slotsAreTriedInOrderWhileEnabled() throws Exception {
    File dtd = write("b.dtd", "<!ELEMENT b EMPTY>");
    File catalog = write("catalog.xml", "<catalog xmlns='urn:oasis:names:tc:entity:xmlns:xml:catalog'>"
        + "<system systemId='http://x.org/b.dtd' uri='" + dtd.toURI() + "'/></catalog>");
    String files = System.getProperty("xml.catalog.files");
    System.setProperty("xml.catalog.files", catalog.getPath());
    ResolverSettings settings;
    try {
      settings = new CatalogBasedResolver();
    } finally {
      if (files == null) System.clearProperty("xml.catalog.files");
      else System.setProperty("xml.catalog.files", files);
    }
    final InputSource entity = new InputSource("mapped.dtd");
    final Source source = new StreamSource("mapped.xsl");
    EntityResolver userEntities = (p, s) -> "a.dtd".equals(s) ? entity : null;
    URIResolver userUris = (h, b) -> "a.xsl".equals(h) ? source : null;
    settings.setEntityResolver(userEntities);
    settings.setUriResolver(userUris);
    settings.setUriResolverEnabled(ResolverSettings.URI_INTERNAL, false);

    assertSame(entity, settings.resolveEntity(null, "a.dtd"));
    assertSame(source, settings.resolve("a.xsl", null));
    // not mapped by the user resolver: on to the catalog slot, which opens what its catalog maps
    InputSource mapped = settings.resolveEntity(null, "http://x.org/b.dtd");
    assertEquals(dtd.toURI().toString(), mapped.getSystemId());
    assertEquals('<', mapped.getByteStream().read());
    mapped.getByteStream().close();
    assertNull(settings.resolve("b.xsl", null));

    settings.setEntityResolverEnabled(ResolverSettings.ENTITY_USER, false);
    settings.setUriResolverEnabled(ResolverSettings.URI_USER, false);
    assertNull(settings.resolveEntity(null, "a.dtd"));
    assertNull(settings.resolve("a.xsl", null));
    settings.setEntityResolverEnabled(ResolverSettings.ENTITY_USER, true);
    assertSame(entity, settings.resolveEntity(null, "a.dtd"));
  }

  /** A resource of the class path is loaded with its address as system id; behind the loader's blank class names. */
  @Test
  public void aResourceIsLoadedWithItsAddress() throws Exception {
    String name = "com/lorsatia/dita/topic-compare.xml";
    String[] blank = TopicCompareFixture.loaderNames();
    try {
      assertEquals(getClass().getClassLoader().getResource(name).toString(), IoUtil.loadSource(name, this).getSystemId());
    } finally {
      TopicCompareFixture.restoreLoaderNames(blank);
    }
  }
}
