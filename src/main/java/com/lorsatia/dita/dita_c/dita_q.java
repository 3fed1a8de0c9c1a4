package com.lorsatia.dita.dita_c;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Reads the DITA class of a document's root element and stops the parse there.
 */
public class dita_q extends XMLFilterImpl {

  private TopicPath info;

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    String value = atts.getValue("class");
    info = TopicPath.of(value == null ? "" : value);
    throw new com.lorsatia.util.dita_a.dita_f("root element read");
  }

  /** @return the class of the root element, or null when none was read */
  public TopicPath dita_b() {
    return info;
  }
}
