package com.lorsatia.pipe.filters;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.EnumSet;

import org.apache.xerces.parsers.SAXParser;

import org.junit.Test;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.helpers.XMLFilterImpl;

import sun.misc.Unsafe;

/**
 * DitaEntityFilter on its pipe base, attached to its reader as the comparator attaches it. Its parser hook sets a
 * feature with a blank hidden name, which the parser here lets pass, as one knowing that feature would.
 */
public class DitaEntityFilterTest {

  private static String run(String xml, EnumSet<dita_b> features, boolean behindAPlainFilter) throws Exception {
    XMLReader reader = new SAXParser() {
      @Override
      public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException {
        if (name.length() > 0) {
          super.setFeature(name, value);
        }
      }
    };
    if (behindAPlainFilter) {
      XMLFilterImpl plain = new com.lorsatia.pipe.dita_f();
      plain.setParent(reader);
      reader = plain;
    }
    DitaEntityFilter filter = new DitaEntityFilter() {
    };
    filter.setFeatures(features);
    filter.attachTo(reader);
    final StringBuilder sb = new StringBuilder();
    DefaultHandler2 recorder = new DefaultHandler2() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes atts) {
        sb.append('<').append(qName);
        for (int i = 0; i < atts.getLength(); i++) {
          sb.append(' ').append(atts.getLocalName(i)).append('=').append(atts.getValue(i));
        }
        sb.append('>');
      }

      @Override
      public void endElement(String uri, String localName, String qName) {
        sb.append("</").append(qName).append('>');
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
        run(xml, EnumSet.of(dita_b.DOCTYPE, dita_b.COMMENT, dita_b.ENTITY_REF, dita_b.ENTITY_REPLACEMENT_TEXT), false));
    assertEquals("<t><!--c-->x</t>", run(xml, EnumSet.noneOf(dita_b.class), false));
  }

  /** A plain filter in front hands the declaration handler on to the parser, so the declarations still come. */
  @Test
  public void declarationsPassAPlainFilterInFront() throws Exception {
    assertEquals("<t>< name=t><internal-entity-decl name=v value=3.0></internal-entity-decl></></t>",
        run("<!DOCTYPE t [<!ENTITY v '3.0'>]><t/>", EnumSet.of(dita_b.DOCTYPE), true));
  }

  /**
   * Declarations and processing instructions are written under the prefixes the filter maps, so they keep their
   * namespaces when the result is serialized and read again. Those prefixes are blank hidden strings: the test gives
   * them values of its own for the call.
   */
  @Test
  public void itemsAreNamedWithThePrefixOfTheirNamespace() throws Exception {
    Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
    theUnsafe.setAccessible(true);
    Unsafe unsafe = (Unsafe) theUnsafe.get(null);
    Class.forName(DitaEntityFilter.class.getName());
    Field declarations = DitaEntityFilter.class.getDeclaredField("PREFIX_B");
    Field instructions = DitaEntityFilter.class.getDeclaredField("PREFIX_D");
    Object base = unsafe.staticFieldBase(declarations);
    unsafe.putObject(base, unsafe.staticFieldOffset(declarations), "b");
    unsafe.putObject(base, unsafe.staticFieldOffset(instructions), "d");
    try {
      String xml = "<!DOCTYPE t [<!ELEMENT t ANY>]><t/><?p x?>";
      assertEquals("<t>< name=t><b:element-decl name=t model=ANY></b:element-decl></>"
          + "< =AFTER_BODY =AFTER_BODY><d:p>x</d:p></></t>",
          run(xml, EnumSet.of(dita_b.DOCTYPE, dita_b.PROCESS_INST), false));
    } finally {
      unsafe.putObject(base, unsafe.staticFieldOffset(declarations), "");
      unsafe.putObject(base, unsafe.staticFieldOffset(instructions), "");
    }
  }

  /** The namespace filter ends an element it keeps in the namespace the element started in. */
  @Test
  public void keptElementsEndInTheirNamespace() throws Exception {
    final StringBuilder events = new StringBuilder();
    dita_t filter = new dita_t();
    filter.setParent(new SAXParser());
    filter.setContentHandler(new DefaultHandler2() {
      @Override
      public void startElement(String uri, String localName, String qName, Attributes atts) {
        events.append("<" + uri + ">");
      }

      @Override
      public void endElement(String uri, String localName, String qName) {
        events.append("</" + uri + ">");
      }
    });
    filter.parse(new InputSource(new StringReader("<x:a xmlns:x='urn:x'/>")));
    assertEquals("<urn:x></urn:x>", events.toString());
  }
}
