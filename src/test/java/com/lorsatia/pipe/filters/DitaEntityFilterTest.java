package com.lorsatia.pipe.filters;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.EnumSet;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

/**
 * DitaEntityFilter on its pipe base. Its parser hook stops at the blank feature name, so the test configures the
 * parser as the hook would and resets the filter, then parses through it.
 */
public class DitaEntityFilterTest {

  private static String run(String xml, EnumSet<dita_b> features) throws Exception {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    XMLReader reader = factory.newSAXParser().getXMLReader();
    DitaEntityFilter filter = new DitaEntityFilter() {
    };
    filter.setFeatures(features);
    reader.setProperty("http://xml.org/sax/properties/declaration-handler", filter);
    filter.setParent(reader);
    filter.resetState();
    final StringBuilder sb = new StringBuilder();
    DefaultHandler2 recorder = new DefaultHandler2() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes atts) {
        sb.append('<').append(localName);
        for (int i = 0; i < atts.getLength(); i++) {
          sb.append(' ').append(atts.getLocalName(i)).append('=').append(atts.getValue(i));
        }
        sb.append('>');
      }

      @Override
      public void endElement(String uri, String localName, String qName) {
        sb.append("</").append(localName).append('>');
      }

      @Override
      public void characters(char[] ch, int start, int length) {
        sb.append(ch, start, length);
      }

      @Override
      public void comment(char[] ch, int start, int length) {
        sb.append("<!--").append(ch, start, length).append("-->");
      }
    };
    filter.setContentHandler(recorder);
    filter.setProperty("http://xml.org/sax/properties/lexical-handler", recorder);
    filter.parse(new InputSource(new StringReader(xml)));
    return sb.toString();
  }

  @Test
  public void declarationsEntitiesAndCommentsBecomeMarkup() throws Exception {
    String xml = "<!DOCTYPE t [<!ELEMENT t ANY><!ENTITY e 'x'><!--d-->]><t><!--c-->&e;</t>";
    assertEquals("<t>< name=t><element-decl name=t model=ANY></element-decl><internal-entity-decl name=e value=x>"
        + "</internal-entity-decl><comment>d</comment></><comment>c</comment><e>x</e></t>",
        run(xml, EnumSet.of(dita_b.DOCTYPE, dita_b.COMMENT, dita_b.ENTITY_REF, dita_b.ENTITY_REPLACEMENT_TEXT)));
    assertEquals("<t><!--c-->x</t>", run(xml, EnumSet.noneOf(dita_b.class)));
  }
}
