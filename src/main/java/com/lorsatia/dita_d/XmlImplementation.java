package com.lorsatia.dita_d;

import com.lorsatia.dita_e.dita_u;
import com.lorsatia.dita_e.dita_y;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import org.xml.sax.XMLReader;

/**
 * Factory for the XML processing objects; the implementation in use is
 * created by {@link XmlImplementationLoader}.
 */
public interface XmlImplementation {
  /** Creates a DocumentBuilderFactory instance.
   *  @see javax.xml.parsers.DocumentBuilderFactory#newInstance()
   */
  DocumentBuilderFactory newDocumentBuilderFactory();

  /** Creates a new SAX XMLReader instance.
    * @see javax.xml.parsers.SAXParserFactory#newInstance()
    * @see javax.xml.parsers.SAXParserFactory#setNamespaceAware(boolean)
    * @see javax.xml.parsers.SAXParserFactory#newSAXParser()
    * @see javax.xml.parsers.SAXParser#getXMLReader()
    */
  XMLReader newXmlReader()
    throws dita_u;

  /** Creates a new SAX XMLReader instance, optionally through the default
   *  JAXP factory lookup.
   * @see #newXmlReader()
   */
  XMLReader newXmlReader(boolean useDefaultFactory)
    throws dita_u;

  

  //
  // Transformations
  //

  /** Creates a TransformerFactory instance.
   *  @see javax.xml.transform.TransformerFactory#newInstance()
   */
  public TransformerFactory newTransformerFactory()
    throws dita_y;

  /**
   *  Provided for parity with {@link #newXmlReader(boolean)}
   *  @see #newTransformerFactory()
   */
  public TransformerFactory newTransformerFactory(boolean useDefaultFactory)
    throws dita_y;

  //
  // Introspection 
  //

  /** 
   * Tells whether the given implementation is the bundled one.
   * @return true for the bundled implementation, such as the BundledXmlImplementation class
   */
  boolean isBundled();

  boolean isSystemProvided();

  /**
   * Tells whether {@link #newXmlReader()} uses the default JAXP factory lookup.
   */
  boolean hasBypassFeature();
}
