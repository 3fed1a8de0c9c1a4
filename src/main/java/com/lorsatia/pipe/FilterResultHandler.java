/*
 * Puts a SAX filter between a source of events and a SAXResult: setResult wires the filter's
 * output to the result's handlers, and each event received afterwards is handed to the filter,
 * which passes on what it makes of it. Content events always reach the filter; lexical events
 * reach it only when the filter itself implements LexicalHandler, and are dropped otherwise.
 * setResult has to come before the first event, since until then the filter has no content handler
 * and XMLFilterImpl passes nothing on.
 */
package com.lorsatia.pipe;

import javax.xml.transform.Result;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Feeds the events it receives to a SAX filter and hands the filter's output on to the handler of a SAXResult.
 */
public class FilterResultHandler implements ResultHandler {
  private final XMLFilterImpl filter;
  /**
   * The filter seen as a lexical handler, or null when it is not one; fixed at construction and
   * checked by each lexical method.
   */
  private final LexicalHandler lexicalFilter;

  public FilterResultHandler(XMLFilterImpl filter) {
    this.filter = filter;
    this.lexicalFilter = filter instanceof LexicalHandler ? (LexicalHandler) filter : null;
  }

  public void setResult(Result result) {
    // Only a SAXResult is accepted; any other Result fails this cast with a ClassCastException.
    SAXResult sax = (SAXResult) result;
    filter.setContentHandler(sax.getHandler());
    LexicalHandler lexical = sax.getLexicalHandler();
    // A result without its own lexical handler falls back to its content handler when that one
    // also handles lexical events.
    if (lexical == null && sax.getHandler() instanceof LexicalHandler) {
      lexical = (LexicalHandler) sax.getHandler();
    }
    if (lexicalFilter != null) {
      try {
        // lexical may still be null here; a dita_f filter then keeps no lexical handler and drops
        // those events.
        filter.setProperty(dita_f.LEXICAL_HANDLER, lexical);
      } catch (SAXException e) {
        // the filter keeps no lexical handler
      }
    }
  }

  public void setDocumentLocator(Locator locator) {
    filter.setDocumentLocator(locator);
  }

  public void startDocument() throws SAXException {
    filter.startDocument();
  }

  public void endDocument() throws SAXException {
    filter.endDocument();
  }

  public void startPrefixMapping(String prefix, String uri) throws SAXException {
    filter.startPrefixMapping(prefix, uri);
  }

  public void endPrefixMapping(String prefix) throws SAXException {
    filter.endPrefixMapping(prefix);
  }

  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    filter.startElement(uri, localName, qName, atts);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException {
    filter.endElement(uri, localName, qName);
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
    filter.characters(ch, start, length);
  }

  public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    filter.ignorableWhitespace(ch, start, length);
  }

  public void processingInstruction(String target, String data) throws SAXException {
    filter.processingInstruction(target, data);
  }

  public void skippedEntity(String name) throws SAXException {
    filter.skippedEntity(name);
  }

  /**
   * With no lexical filter, this and the other lexical events are dropped.
   */
  public void startDTD(String name, String publicId, String systemId) throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.startDTD(name, publicId, systemId);
    }
  }

  public void endDTD() throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.endDTD();
    }
  }

  public void startEntity(String name) throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.startEntity(name);
    }
  }

  public void endEntity(String name) throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.endEntity(name);
    }
  }

  public void startCDATA() throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.startCDATA();
    }
  }

  public void endCDATA() throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.endCDATA();
    }
  }

  public void comment(char[] ch, int start, int length) throws SAXException {
    if (lexicalFilter != null) {
      lexicalFilter.comment(ch, start, length);
    }
  }
}
