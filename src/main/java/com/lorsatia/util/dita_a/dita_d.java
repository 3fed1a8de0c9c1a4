package com.lorsatia.util.dita_a;

import com.lorsatia.dita_d.XmlImplementationLoader;
import com.lorsatia.dita_e.dita_u;

import org.xml.sax.EntityResolver;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/** Configures the XML readers the documents are parsed with. */
public class dita_d {

  /** Reads the external DTD, and with it the default attribute values, or not. */
  static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

  /**
   * Returns a new namespace-aware reader of the configured XML implementation that resolves entities with the given
   * resolver and reports the DTD's default attributes if asked to.
   */
  public static XMLReader dita_a(EntityResolver entityResolver, boolean defaultAttributes)
      throws dita_u, SAXNotRecognizedException, SAXNotSupportedException {
    XMLReader reader = XmlImplementationLoader.create().newXmlReader();
    reader.setEntityResolver(entityResolver);
    reader.setFeature(LOAD_EXTERNAL_DTD, defaultAttributes);
    return reader;
  }
}
