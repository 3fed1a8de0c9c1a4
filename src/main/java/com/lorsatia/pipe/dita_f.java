package com.lorsatia.pipe;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Base of the pipeline's SAX filters: an XMLFilterImpl that also passes on the lexical events
 * (comments, CDATA sections, DTD and entity boundaries) to the lexical handler set on it.
 */
public class dita_f extends XMLFilterImpl implements PipeFilter {
  protected static final String LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";
  private LexicalHandler lexicalHandler;

  @Override
  public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
    if (LEXICAL_HANDLER.equals(name)) {
      lexicalHandler = (LexicalHandler) value;
    } else {
      super.setProperty(name, value);
    }
  }

  @Override
  public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
    if (LEXICAL_HANDLER.equals(name)) {
      return lexicalHandler;
    }
    return super.getProperty(name);
  }

  @Override
  public void parse(InputSource input) throws SAXException, IOException {
    if (getParent() != null) {
      listenTo(getParent());
    }
    super.parse(input);
  }

  /** Makes this filter the handler of the reader's extra events; a reader without them is left as it is. */
  protected void listenTo(XMLReader reader) {
    try {
      reader.setProperty(LEXICAL_HANDLER, this);
    } catch (SAXException e) {
      // the reader reports no lexical events
    }
  }

  public void startDTD(String name, String publicId, String systemId) throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.startDTD(name, publicId, systemId);
    }
  }

  public void endDTD() throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.endDTD();
    }
  }

  public void startEntity(String name) throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.startEntity(name);
    }
  }

  public void endEntity(String name) throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.endEntity(name);
    }
  }

  public void startCDATA() throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.startCDATA();
    }
  }

  public void endCDATA() throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.endCDATA();
    }
  }

  public void comment(char[] ch, int start, int length) throws SAXException {
    if (lexicalHandler != null) {
      lexicalHandler.comment(ch, start, length);
    }
  }
}
