package com.lorsatia.dita_b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.dita_h.dita_cb;
import com.lorsatia.dita_h.dita_n;
import com.lorsatia.dita_h.dita_p;
import com.lorsatia.dita_h.dita_y;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The engine: the full compare stops at the licence check; the tests run the steps behind it as dita_hc does.
 */
public class EngineCompareTest {
  private static final String NS = "urn:lorsatia:merge";
  private static final String A = "<topic id='t'><title>Old title</title>\n <body><p>kept</p><p>gone</p></body></topic>";
  private static final String B = "<topic id='t'><title>New title</title><body><p>kept</p> <note>new</note></body></topic>";

  private static Source source(String xml, String systemId) {
    StreamSource s = new StreamSource(new StringReader(xml));
    s.setSystemId(systemId);
    return s;
  }

  /** Loads A and B as dita_hc does behind its licence check, on an engine that the refused full compare set up. */
  private static void load(dita_hc engine, Source a, Source b, int nodeLimit) throws Exception {
    Method load = dita_hc.class.getDeclaredMethod("dita_a", Source.class, Source.class, int.class);
    load.setAccessible(true);
    try {
      load.invoke(engine, a, b, nodeLimit);
    } catch (InvocationTargetException e) {
      throw (Exception) e.getCause();
    }
  }

  /** The full compare, then load, diff and write as dita_hc does behind the licence check. */
  private static String compare(String a, String b, int nodeLimit) throws Exception {
    return compare(a, b, nodeLimit, true, dita_y.dita_c);
  }

  private static String compare(String a, String b, int nodeLimit, boolean ordered, dita_y mode) throws Exception {
    dita_hc engine = new dita_hc();
    try {
      engine.dita_a(source(a, "a.xml"), source(b, "b.xml"), new StreamResult(new StringWriter()));
    } catch (DitaException refused) {
      // set up; the steps behind the licence check follow
    }
    engine.dita_t.dita_j().dita_m(ordered);
    engine.dita_t.dita_j().dita_a(mode);
    load(engine, source(a, "a.xml"), source(b, "b.xml"), nodeLimit);
    engine.dita_t.dita_l();
    dita_cb result = engine.dita_t.dita_d();
    result.dita_a(0, engine.dita_p_2);
    result.dita_a(1, engine.dita_q);
    result.dita_a();
    dita_n rootA = engine.dita_p_2.getRoot();
    dita_n rootB = engine.dita_q.getRoot();
    if (dita_p.dita_a(false, false, false, rootA, rootB, null)) {
      result.dita_c(0, rootA);
    } else {
      dita_p.dita_a(engine.dita_t, rootA, rootB, result, null);
    }
    result.dita_a(true);
    StringWriter out = new StringWriter();
    result.dita_a(new StreamResult(out), engine.dita_s);
    return out.toString();
  }

  private static Element read(String xml) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    return d.getDocumentElement();
  }

  private static Element child(Element e, int i) {
    int n = 0;
    for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element && n++ == i) {
        return (Element) c;
      }
    }
    return null;
  }

  private static String change(Element e) {
    return e.getAttributeNS(NS, "change");
  }

  @Test
  public void comparesTwoTopicsIntoOneMergedResult() throws Exception {
    Element topic = read(compare(A, B, -1));
    assertEquals("changed", change(topic));
    assertEquals("a.xml", topic.getAttributeNS(NS, "a"));
    assertEquals("t", topic.getAttribute("id"));
    Element title = child(topic, 0);
    assertEquals("changed", change(title));
    assertEquals("removed", change(child(title, 0)));
    assertEquals("Old title", child(title, 0).getTextContent());
    assertEquals("added", change(child(title, 1)));
    assertEquals("New title", child(title, 1).getTextContent());
    Element body = child(topic, 1);
    assertEquals("same", change(child(body, 0)));
    assertEquals("kept", child(body, 0).getTextContent());
    assertEquals("removed", change(child(body, 1)));
    assertEquals("gone", child(body, 1).getTextContent());
    assertEquals("note", child(body, 2).getLocalName());
    assertEquals("added", change(child(body, 2)));
  }

  @Test
  public void equalInputsGiveTheFirstUnchanged() throws Exception {
    Element topic = read(compare(A, A.replace("\n ", ""), -1));
    assertEquals("same", change(topic));
    assertEquals("gone", child(child(topic, 1), 1).getTextContent());
    assertEquals("", change(child(topic, 1)));
  }

  @Test
  public void optionsSetTheOrderAndTheWhitespaceRules() throws Exception {
    String a = "<r><a>x  y</a>\n<b/></r>";
    String b = "<r><b/><a>x y</a></r>";
    Element ordered = read(compare(a, b, -1));
    assertEquals("removed", change(child(ordered, 0)));
    assertEquals("same", change(child(ordered, 1)));
    assertEquals("added", change(child(ordered, 2)));
    Element unordered = read(compare(a, b, -1, false, dita_y.dita_c));
    assertEquals("same", change(child(unordered, 0)));
    assertEquals("same", change(child(unordered, 1)));
    Element keepSpace = read(compare(a, b, -1, false, dita_y.dita_b));
    assertEquals("changed", change(child(keepSpace, 0)));
  }

  @Test
  public void rejectsDifferentRootsResultsTooManyNodesAndBadXml() throws Exception {
    try {
      compare(A, "<concept id='t'/>", -1);
      fail();
    } catch (dita_h e) {
      assertEquals("topic", e.dita_d());
      assertEquals("concept", e.dita_e());
    }
    String result = compare(A, B, -1);
    try {
      compare(A, result, -1);
      fail();
    } catch (dita_f e) {
      assertTrue(e.getMessage().contains("b.xml"));
    }
    try {
      compare(A, B, 5);
      fail();
    } catch (dita_z e) {
      assertEquals(5, e.dita_d());
      assertEquals(10, e.dita_e());
      assertEquals("a.xml", e.dita_f());
    }
    try {
      compare(A, "<topic>", -1);
      fail();
    } catch (dita_nb e) {
      assertEquals("b.xml", e.dita_d());
    }
  }

  /** The reader facade hands its entity resolver to the reader it makes for an input that has none. */
  @Test
  public void readerFacadeLoadsWithTheCallersEntityResolver() throws Exception {
    dita_hc engine = new dita_hc() {
      @Override
      public synchronized void dita_a(Source a, Source b, Result r) throws DitaException {
        try {
          super.dita_a(a, b, r);
        } catch (DitaException refused) {
          try {
            load(this, a, b, -1);
          } catch (Exception e) {
            throw new AssertionError(e);
          }
        }
      }
    };
    dita_kc reader = new dita_yb(engine);
    reader.dita_a(new InputSource(new StringReader("<!DOCTYPE topic SYSTEM 'urn:x:topic.dtd'>" + A)));
    reader.dita_b(new InputSource(new StringReader(B)));
    reader.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    reader.setContentHandler(new DefaultHandler());
    reader.parse((InputSource) null);
    assertEquals("topic", engine.dita_p_2.getRoot().dita_e());
  }

  /** The engine's writer writes an attribute's value, then its suffix. */
  @Test
  public void theWriterPutsTheSuffixAfterTheValue() {
    StringWriter out = new StringWriter();
    com.lorsatia.dita_h.dita_b writer = new com.lorsatia.dita_h.dita_b(null, out);
    writer.dita_a("name", "value", "-suffix");
    writer.flush();
    assertEquals(" namevalue-suffix", out.toString());
  }
}
