/*
 * Creates parsers and transformer factories through JAXP, either by the default factory lookup or
 * by loading a configured class by name with IoUtil.loadClass. Reader creation reads the shared
 * static XmlImplementationLoader.swapped flag, and flips it in debug mode, so consecutive calls
 * can take different paths. Transformer factories of the configured class get extra set-up through
 * reflective calls whose names come from the messages array. Failures come back as dita_u for
 * readers or dita_y for transformers, with a message chosen by the step that failed.
 */
package com.lorsatia.dita_d;

import com.lorsatia.dita_e.dita_u;
import com.lorsatia.dita_e.dita_y;
import com.lorsatia.util.IoUtil;

import java.lang.reflect.InvocationTargetException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * System-provided XML implementation, whereby the back-end is not hard-coded.
 * <p>Whether the default JAXP factory lookup is used is read via
 * {@link dita_a}.
 */
public class JaxpXmlImplementation implements XmlImplementation {
  private static final String bypassFeature         = decodeChars(encodeChars(""));
  private static final String transformerFactoryClass = decodeChars(encodeChars(""));

  private static final String saxParserFactoryClass = decodeChars(encodeChars(""));
  private static final String transformerFeature    = decodeChars(encodeChars(""));
  /**
   * Indexed by fixed position: entries 0 to 3 serve reader creation, 4 to 6 name the reflective
   * calls, and 7 to 10 serve transformer creation, so reordering entries breaks those uses.
   */
  private static final String[] messages = new String[] {
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),

    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars(""))
  };

  public DocumentBuilderFactory newDocumentBuilderFactory() {
    return DocumentBuilderFactory.newInstance();
  }

  public XMLReader newXmlReader() 
    throws dita_u
  {
    return newXmlReader(hasBypassFeature());
  }

  public XMLReader newXmlReader(final boolean useDefaultFactory) 
    throws dita_u
  {
    // Read once into a local, so the path taken and the later toggle both use the value seen on
    // entry.
    final boolean swapped = XmlImplementationLoader.swapped;
    final XMLReader xmlReader;
    SAXParserFactory parserFactory = null;
    try {
      // Example: useDefaultFactory false uses only the configured class; true with swapped false
      // uses the default factory; true with swapped true creates the default factory and then
      // replaces it with the configured one.
      if (useDefaultFactory) {
        parserFactory = SAXParserFactory.newInstance();
      }
      // The configured factory class is loaded unless the default one is used
      // and no swap is pending
      if (!useDefaultFactory || swapped) {
        // A null result from loadClass and a ClassNotFoundException both report messages[1].
        String errorMessage = messages[1];
        Class factoryClass;
        try {
          if ((factoryClass = IoUtil.loadClass(saxParserFactoryClass,this)) == null)
            throw new dita_u(errorMessage,null);
        } catch (ClassNotFoundException e) {
          throw new dita_u(errorMessage,e);
        }

        try {
          errorMessage = messages[0];
          parserFactory = (SAXParserFactory) factoryClass.newInstance();
        } catch (InstantiationException e) {
          throw new dita_u(errorMessage,e);
        } catch (IllegalAccessException e) {
          throw new dita_u(errorMessage,e);
        } catch (SecurityException e) {
          throw new dita_u(errorMessage,e);
        }
      }
      // Namespace awareness is set on whichever factory was finally chosen.
      parserFactory.setNamespaceAware(true);
      xmlReader = parserFactory.newSAXParser().getXMLReader();
    } catch (SAXException e) {
      throw new dita_u(messages[3],e);
    } catch (ParserConfigurationException e) {
      throw new dita_u(messages[2],e);
    }
    // With debug on, a call that took the default path sets swapped to true, so the next such call
    // loads the configured class; a call that throws never reaches this toggle.
    if (com.lorsatia.dita_b.ChainedException.debug)
      XmlImplementationLoader.swapped = !swapped;

    return xmlReader;
  }

  //
  // Transformations
  //

  public TransformerFactory newTransformerFactory()
    throws dita_y
  {
    // The argument passed on is whatever the dita_a call returns for transformerFeature and true.
    return newTransformerFactory(dita_a.dita_a()
      .dita_a(transformerFeature, true)
    );
  }

  public TransformerFactory newTransformerFactory(final boolean useDefaultFactory)
    throws dita_y
  {
    final TransformerFactory factory;
    final Class factoryClass;
    String errorMessage = null;
    // On this path a lookup error reports messages[10], but a configured class that cannot be
    // found is not an error; the factory is then returned without configuration.
    if (useDefaultFactory) {
      try {
        factory = TransformerFactory.newInstance();
      } catch (TransformerFactoryConfigurationError e) {
        errorMessage = messages[10];
        throw new dita_y(errorMessage,e);
      }
      try {
        // isAssignableFrom holds when the looked-up factory is an instance of the loaded class or
        // of a subclass; any other factory is returned as found.
        factoryClass = IoUtil.loadClass(transformerFactoryClass,this);
        // Only factories of the known implementation class are configured
        if (factoryClass.isAssignableFrom(factory.getClass()))
          configureTransformerFactory(factory);
        return factory;
      } catch (ClassNotFoundException e) {
        return factory;
      }
    }
    try {
      // errorMessage is reassigned before each step, so a ClassNotFoundException reports
      // messages[9] and any instantiation failure reports messages[8].
      errorMessage = messages[9];
      factoryClass = IoUtil.loadClass(transformerFactoryClass,this);
      errorMessage = messages[8];
      factory = (TransformerFactory) factoryClass.newInstance();
    } catch (ClassNotFoundException e) {
      throw new dita_y(errorMessage,e);
    } catch (InstantiationException e) {
      throw new dita_y(errorMessage,e);
    } catch (IllegalAccessException e) {
      throw new dita_y(errorMessage,e);
    } catch (SecurityException e) {
      throw new dita_y(errorMessage,e);
    }
    // Factories made from the configured class are always configured, unlike on the default path,
    // where the class must match.
    configureTransformerFactory(factory);
    return factory;
  }

  /**
   * Calls the public no-argument method named messages[6] on the factory and passes its result to
   * the method named messages[4] of the class named messages[5]; each reflective failure becomes
   * dita_y with messages[7].
   */
  private void configureTransformerFactory(TransformerFactory factory)
    throws dita_y
  {
    final String errorMessage = messages[7];
    try {
      Object featureManager = factory
        .getClass()
        .getMethod(messages[6],(Class[]) null)
        .invoke(factory,(Object[]) null);
      
      // getMethod needs a parameter type equal to the runtime class of featureManager, and invoke
      // gets a null target, which works only for a static method.
      IoUtil.loadClass(messages[5],this).getMethod(messages[4],
        new Class[] { featureManager.getClass() }
      )
      .invoke(null,new Object[] { featureManager });
    } catch (SecurityException e) {
      throw new dita_y(errorMessage, e);
    } catch (NoSuchMethodException e) {
      throw new dita_y(errorMessage, e);
    } catch (IllegalArgumentException e) {
      throw new dita_y(errorMessage, e);
    } catch (IllegalAccessException e) {
      throw new dita_y(errorMessage, e);
    } catch (InvocationTargetException e) {
      throw new dita_y(errorMessage, e);
    } catch (ClassNotFoundException e) {
      throw new dita_y(errorMessage, e);
    }
  }

  //
  // Introspection 
  //

  public boolean isBundled() { return false; }
  public boolean isSystemProvided() { return true; }

  /**
   * Read anew on each call; newXmlReader() passes this result on as useDefaultFactory.
   */
  public boolean hasBypassFeature() {
    return dita_a.dita_a()
      .dita_a(bypassFeature,true);
  }

  private static char[] encodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1) chars[0] ^= (char) 0x58;
    return chars;
  }

  /**
   * XORs the array in place with a key that cycles by index mod 5, then interns the result.
   */
  private static String decodeChars(char[] chars) 
  {
    for (int i = 0, cn = chars.length; cn > i; i++) 
    {
      chars[i] ^= (char) 
      (i % 5 == 0 ? 0x14 : 
       i % 5 == 1 ? 0x49 :
       i % 5 == 2 ? 0x67 : 
       i % 5 == 3 ? 0x79 : 0x58);
    }
    return new String(chars).intern();
  }
}
