package com.lorsatia.dita.dita_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

/**
 * Started behind DitaCompare's constructor (ResolverFactory stops at XmlImplementationLoader's blank class names): the
 * sniffer reads the root element's DITA class and stops the parse there. DitaCompare's topic and map tokens and
 * TopicPath's attribute name and separator are blank hidden strings, so the type decision itself can't be made.
 */
public class DocumentTypeSnifferTest {

  private static TopicPath sniff(String xml) throws Exception {
    dita_q sniffer = new dita_q();
    sniffer.setParent(SAXParserFactory.newInstance().newSAXParser().getXMLReader());
    try {
      sniffer.parse(new InputSource(new StringReader(xml)));
      fail("the parse went past the root element");
    } catch (com.lorsatia.util.dita_a.dita_f expected) {
    }
    return sniffer.dita_b();
  }

  @Test
  public void readsTheRootClassOfATopicAMapAndOther() throws Exception {
    // nothing after the root's start tag is read: the rest is not even well-formed
    assertEquals("- topic/topic", sniff("<topic class='- topic/topic '><p>").toString());
    assertEquals("- map/map", sniff("<map class='- map/map '><topicref").toString());
    assertEquals("", sniff("<html><body>").toString());
  }
}
