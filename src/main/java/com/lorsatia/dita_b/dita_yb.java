package com.lorsatia.dita_b;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.XMLReader;

/**
 * An XMLReader over the engine: parse() compares the two inputs set on it (each an InputSource, read with its
 * own XMLReader where one is set) and reports the result as SAX events to the ContentHandler. The InputSource
 * given to parse() is not read. The entity resolver set here is given to both readers; where none is set for an
 * input, one is made for it. Features and properties are those of the engine.
 */
class dita_yb implements dita_kc {
  private final dita_gc engine;
  private XMLReader reader1;
  private XMLReader reader2;
  private InputSource input1;
  private InputSource input2;
  private ContentHandler contentHandler;
  private DTDHandler dtdHandler;
  private EntityResolver entityResolver;
  private ErrorHandler errorHandler;

  dita_yb(dita_gc engine) {
    this.engine = engine;
  }

  public XMLReader dita_a() {
    return reader1;
  }

  public void dita_a(XMLReader reader1) {
    this.reader1 = reader1;
  }

  public InputSource dita_b() {
    return input1;
  }

  public void dita_a(InputSource inputSource1) {
    input1 = inputSource1;
  }

  public XMLReader dita_c() {
    return reader2;
  }

  public void dita_b(XMLReader reader2) {
    this.reader2 = reader2;
  }

  public InputSource dita_d() {
    return input2;
  }

  public void dita_b(InputSource inputSource2) {
    input2 = inputSource2;
  }

  public void dita_a(DitaExceptionHandler handler) {
    engine.dita_a(handler);
  }

  public boolean getFeature(String name) throws SAXNotRecognizedException {
    try {
      return engine.dita_a(name);
    } catch (dita_xb e) {
      throw new SAXNotRecognizedException(e.getMessage());
    }
  }

  public void setFeature(String name, boolean value) throws SAXNotRecognizedException {
    try {
      engine.dita_a(name, value);
    } catch (dita_xb e) {
      throw new SAXNotRecognizedException(e.getMessage());
    }
  }

  public Object getProperty(String name) throws SAXNotRecognizedException {
    try {
      return engine.dita_b(name);
    } catch (dita_xb e) {
      throw new SAXNotRecognizedException(e.getMessage());
    }
  }

  public void setProperty(String name, Object value) throws SAXNotRecognizedException {
    try {
      engine.dita_a(name, value);
    } catch (dita_xb e) {
      throw new SAXNotRecognizedException(e.getMessage());
    }
  }

  public void setEntityResolver(EntityResolver resolver) {
    entityResolver = resolver;
  }

  public EntityResolver getEntityResolver() {
    return entityResolver;
  }

  public void setDTDHandler(DTDHandler handler) {
    dtdHandler = handler;
  }

  public DTDHandler getDTDHandler() {
    return dtdHandler;
  }

  public void setContentHandler(ContentHandler handler) {
    contentHandler = handler;
  }

  public ContentHandler getContentHandler() {
    return contentHandler;
  }

  public void setErrorHandler(ErrorHandler handler) {
    errorHandler = handler;
  }

  public ErrorHandler getErrorHandler() {
    return errorHandler;
  }

  public void parse(InputSource input) throws IOException, SAXException {
    XMLReader[] readers = { reader1, reader2 };
    for (int i = 0; i < readers.length && entityResolver != null; i++) {
      if (readers[i] == null) {
        readers[i] = newReader();
      }
      readers[i].setEntityResolver(entityResolver);
    }
    try {
      engine.dita_a(new SAXSource(readers[0], input1), new SAXSource(readers[1], input2), new SAXResult(contentHandler));
    } catch (DitaException e) {
      throw new SAXException(e);
    }
  }

  // a namespace-aware parser, as the engine's loader makes for an input without one
  private static XMLReader newReader() throws SAXException {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    try {
      return factory.newSAXParser().getXMLReader();
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }

  public void parse(String systemId) throws IOException, SAXException {
    parse(new InputSource(systemId));
  }
}
