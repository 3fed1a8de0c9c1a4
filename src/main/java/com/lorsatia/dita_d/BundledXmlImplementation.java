/*
 * Supplies XML parsers and transformer factories by constructing Xerces and Saxon classes
 * directly, with no JAXP factory lookup. Each call returns a new instance, and the boolean
 * overloads accept only false.
 */
package com.lorsatia.dita_d;

import com.lorsatia.dita_e.dita_u;
import com.lorsatia.dita_e.dita_y;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import net.sf.saxon.TransformerFactoryImpl;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xml.resolver.helpers.Platform;
import org.xml.sax.XMLReader;

/**
 * Bundled XML implementation, backed by Xerces and Saxon.
 */
public class BundledXmlImplementation implements XmlImplementation {
  /**
   * Built once at class load by passing a literal through encodeChars and then decodeChars.
   */
  private static final String unsupportedMessage = decodeChars(encodeChars(""));

  /**
   * setBypassJAXP is called on the Platform class, so creating this object changes that setting
   * for every user of Platform, not only this instance.
   */
  public BundledXmlImplementation() {
    Platform.setBypassJAXP(true);
  }

  public DocumentBuilderFactory newDocumentBuilderFactory() {
    return new DocumentBuilderFactoryImpl();
  }

  public XMLReader newXmlReader() 
    throws dita_u
  {
    return new SAXParser();
  }

  /**
   * A true argument is refused with an unchecked IllegalArgumentException, not dita_u, so callers
   * that catch only dita_u will not handle it.
   */
  public XMLReader newXmlReader(boolean useDefaultFactory) 
    throws dita_u
  {
    // The default JAXP factory lookup is not supported here
    if (useDefaultFactory)
      throw new IllegalArgumentException(unsupportedMessage);
    return new SAXParser();
  }


  //
  // Introspection 
  //

  public boolean isBundled() { return true; }

  public boolean isSystemProvided() { return false; }

  public boolean hasBypassFeature() { return false; }

  //
  // Transformations
  //

  /** 
   *  Uses bundled Saxon processor transformer factory implementation.
   *  @see javax.xml.transform.TransformerFactory#newInstance()
   *  @see net.sf.saxon.TransformerFactoryImpl#TransformerFactoryImpl() 
   */
  public TransformerFactory newTransformerFactory()
    throws dita_y
  {
    return new TransformerFactoryImpl();
  }

  public TransformerFactory newTransformerFactory(boolean useDefaultFactory)
    throws dita_y, IllegalArgumentException
  {
    if (useDefaultFactory)
      throw new IllegalArgumentException(unsupportedMessage);
    return new TransformerFactoryImpl();
  }

  /**
   * Changes a char only when the input has exactly one char; longer and empty inputs come back
   * unchanged.
   */
  private static char[] encodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1) chars[0] ^= (char) 0x2c;
    return chars;
  }

  /**
   * XORs the array in place with a key chosen by index mod 5, then interns the result so equal
   * constants share one instance.
   */
  private static String decodeChars(char[] chars) 
  {
    for (int i = 0, cn = chars.length; cn > i; i++) 
    {
      chars[i] ^= (char) 
      (i % 5 == 0 ? 0x6d : 
       i % 5 == 1 ? 0x0a :
       i % 5 == 2 ? 0x39 : 
       i % 5 == 3 ? 0x2c : 0x2c);
    }
    return new String(chars).intern();
  }
}
