/*
 * Tests the visitor dita_f and the copier dita_e on DOM trees parsed from strings. parse builds
 * namespace-aware documents. text serializes a node with the identity transformer so the expected
 * results can be written as literal markup. The first test records tag names in the environment
 * list during pre-visits and statuses in a second list during post-visits, then checks the changed
 * document and the visitor's error state. The second test checks deep and shallow copies into
 * another document.
 */
package com.lorsatia.dita_g.dita_a.dita_a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class VisitorTest {

  private static Document parse(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Needed so getAttributeNodeNS can find p:b by its URI in the copier test.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  private static String text(Node node) throws Exception {
    StringWriter out = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new StreamResult(out));
    // The identity transform puts an XML declaration first, and removing it leaves only the markup
    // to compare.
    return out.toString().replaceFirst("<\\?xml[^>]*\\?>", "");
  }

  /** Children are walked on NORMAL only, DELETE_ME removes the node, and nodes added after it are walked next. */
  @Test
  public void traversalFollowsTheResults() throws Exception {
    // The expected seen list has no x, no y and no "@a", so the walk visits neither the children
    // of skip and del nor the attribute of r.
    Document doc = parse("<r a='1'><skip><x/></skip><del><y/></del><add/><keep>t</keep></r>");
    final List<String> seen = new ArrayList<String>();
    final List<String> post = new ArrayList<String>();
    dita_f<List<String>> visitor = new dita_f<List<String>>() {
      @Override
      public dita_b dita_a(Element n, List<String> env) {
        env.add(n.getTagName());
        if (n.getTagName().equals("skip")) return dita_b.SKIP_CHILDREN;
        if (n.getTagName().equals("del")) return dita_b.DELETE_ME;
        if (n.getTagName().equals("add")) {
          // The new element goes right after add, and seen shows it visited next.
          n.getParentNode().insertBefore(n.getOwnerDocument().createElement("added"), n.getNextSibling());
        }
        return dita_b.NORMAL;
      }

      @Override
      public dita_b dita_a(Element n, List<String> env, dita_b status) {
        // Each post-visit gets the status its pre-visit returned; r comes last, after all of its
        // children.
        post.add(n.getTagName() + ":" + status);
        return status;
      }

      @Override
      public dita_b dita_a(Attr n, List<String> env) {
        env.add("@" + n.getName());
        return dita_b.NORMAL;
      }
    };
    // The cast selects the overload that takes a Node, so the walk starts at the document node.
    visitor.dita_a((Node) doc, seen);
    assertEquals("[r, skip, del, add, added, keep]", seen.toString());
    assertEquals("[skip:SKIP_CHILDREN, del:DELETE_ME, add:NORMAL, added:NORMAL, keep:NORMAL, r:NORMAL]",
        post.toString());
    assertEquals("<r a=\"1\"><skip><x/></skip><add/><added/><keep>t</keep></r>", text(doc));
    // No error is recorded yet. Passing an exception to dita_a records it and answers
    // SKIP_CHILDREN; after that dita_a() is true and dita_c() yields the exception.
    assertFalse(visitor.dita_a());
    assertEquals(dita_b.SKIP_CHILDREN, visitor.dita_a(new IllegalStateException("kept")));
    assertTrue(visitor.dita_a());
    assertEquals("kept", visitor.dita_c().iterator().next().getMessage());
  }

  /** The copier copies a node with its attributes into another document, deep or shallow. */
  @Test
  public void copierCopiesDeepOrShallow() throws Exception {
    Element source = parse("<r xmlns:p='urn:p' a='1' p:b='2'><c>t<!--n--><?pi d?></c></r>").getDocumentElement();
    Document target = parse("<other/>");
    // The deep copy belongs to target and keeps the namespace declaration, the text, the comment
    // and the processing instruction.
    Node deep = dita_e.dita_a(source, true, target);
    assertEquals(target, deep.getOwnerDocument());
    assertEquals("<r xmlns:p=\"urn:p\" a=\"1\" p:b=\"2\"><c>t<!--n--><?pi d?></c></r>", text(deep));
    assertEquals("urn:p", ((Element) deep).getAttributeNodeNS("urn:p", "b").getNamespaceURI());
    // The shallow copy keeps the attributes and the namespace declaration but no children.
    assertEquals("<r xmlns:p=\"urn:p\" a=\"1\" p:b=\"2\"/>", text(dita_e.dita_a(source, false, target)));
    // dita_b yields a node that holds the deep copy as its first child.
    assertEquals("<r xmlns:p=\"urn:p\" a=\"1\" p:b=\"2\"><c>t<!--n--><?pi d?></c></r>",
        text(dita_e.dita_b(source, true, target).getFirstChild()));
  }
}
