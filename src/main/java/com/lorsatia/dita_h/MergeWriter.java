package com.lorsatia.dita_h;

import com.lorsatia.dita_b.DitaException;
import com.lorsatia.dita_b.DitaExceptionHandler;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the result of a comparison, inputs A and B merged into one XML document, and writes it to a JAXP Result.
 * <p>
 * The markup, in the namespace {@value #NS} (prefix m):
 * <ul>
 * <li>m:change on an element says where the element comes from: "same" (in A and B alike), "changed" (in A and B,
 * its content differs; its children carry their own marks), "removed" (in A only) or "added" (in B only). A mark
 * holds for the whole subtree of the element; the document element and the children of a changed element carry
 * one, nothing else.</li>
 * <li>Text and attributes of a changed element that are in one input only are wrapped:
 * &lt;m:text m:change="removed|added"&gt;text&lt;/m:text&gt; and
 * &lt;m:attribute m:change="removed|added" name="qname" namespace="uri"&gt;value&lt;/m:attribute&gt; (namespace
 * only for an attribute in a namespace). A changed text or attribute value is the removed A value followed by the
 * added B value. Shared text and attributes appear as they are.</li>
 * <li>The document element carries m:a and m:b, the system ids of inputs A and B where known.</li>
 * </ul>
 */
public class MergeWriter implements dita_cb {
  static final String NS = "urn:lorsatia:merge";
  static final String[] SIDES = { "removed", "added" };

  private final Loader[] inputs = new Loader[2];
  private Document document;
  private Node current;
  private boolean declaration;
  private boolean indent;

  /**
   * Clears the result before a comparison.
   */
  public void init() {
    document = null;
    current = null;
    inputs[0] = null;
    inputs[1] = null;
  }

  /**
   * Starts a new result document.
   */
  @Override
  public void dita_a() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      document = factory.newDocumentBuilder().newDocument();
      current = document;
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * @param v true to write an XML declaration
   */
  @Override
  public void dita_a(boolean v) {
    declaration = v;
  }

  /**
   * @param v true to indent the result
   */
  @Override
  public void dita_b(boolean v) {
    indent = v;
  }

  @Override
  public void dita_a(int i, Loader item) {
    inputs[i] = item;
  }

  /**
   * Opens an element of input i that is in both inputs with different content.
   */
  @Override
  public void dita_a(int i, dita_n node) {
    current = add(copy(node, false), "changed");
  }

  /**
   * Closes the element opened last.
   */
  @Override
  public void dita_b(int i, dita_n node) {
    current = current.getParentNode();
  }

  /**
   * Adds a node that both inputs share.
   */
  @Override
  public void dita_a(dita_w node, dita_w e) {
    dita_n n = (dita_n) node;
    if (n.kind == dita_n.ELEMENT) {
      add(copy(n, true), "same");
    } else if (n.kind == dita_n.TEXT) {
      dita_c(n.value);
    } else {
      ((Element) current).setAttributeNS(ns(n.uri), n.qName, n.value);
    }
  }

  /**
   * Adds a node of input i only: removed from A (i = 0) or added in B (i = 1).
   */
  @Override
  public void dita_a(int i, dita_w node) {
    dita_n n = (dita_n) node;
    if (n.kind == dita_n.ELEMENT) {
      add(copy(n, true), SIDES[i]);
      return;
    }
    Element wrap = add(document.createElementNS(NS, n.kind == dita_n.TEXT ? "m:text" : "m:attribute"), SIDES[i]);
    if (n.kind == dita_n.ATTRIBUTE) {
      wrap.setAttribute("name", n.qName);
      if (ns(n.uri) != null) {
        wrap.setAttribute("namespace", n.uri);
      }
    }
    wrap.appendChild(document.createTextNode(n.value));
  }

  @Override
  public void dita_a(dita_ab node) {
    dita_a(node, node);
  }

  @Override
  public void dita_a(dita_ab node, dita_ab parent) {
    dita_a((dita_w) node, parent);
  }

  /**
   * The result is the root of input i unchanged.
   */
  @Override
  public void dita_c(int i, dita_n node) {
    add(copy(node, true), "same");
  }

  /**
   * Adds a comment.
   */
  @Override
  public void dita_b(String s) {
    current.appendChild(document.createComment(s));
  }

  /**
   * Adds text.
   */
  @Override
  public void dita_c(String text) {
    current.appendChild(document.createTextNode(text));
  }

  @Override
  public void dita_a(String name, String value) {
    ((Element) current).setAttribute(name, value);
  }

  @Override
  public void dita_a(Result result, DitaExceptionHandler handler) throws DitaException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, declaration ? "no" : "yes");
      t.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
      t.transform(new DOMSource(document), result);
    } catch (TransformerException e) {
      DitaException error = new DitaException("Cannot write the comparison result", e);
      handler.onFatal(error);
      throw error;
    }
  }

  private Element add(Element e, String change) {
    current.appendChild(e);
    if (current == document) {
      for (int i = 0; i < 2; i++) {
        if (inputs[i] != null && inputs[i].getRoot().dita_x() != null) {
          e.setAttributeNS(NS, i == 0 ? "m:a" : "m:b", inputs[i].getRoot().dita_x());
        }
      }
    }
    e.setAttributeNS(NS, "m:change", change);
    return e;
  }

  private Element copy(dita_n n, boolean deep) {
    Element e = document.createElementNS(ns(n.uri), n.qName);
    for (int i = 0; deep && i < n.atts.size(); i++) {
      e.setAttributeNS(ns(n.atts.get(i).uri), n.atts.get(i).qName, n.atts.get(i).value);
    }
    for (int i = 0; deep && i < n.children.size(); i++) {
      dita_n c = n.children.get(i);
      e.appendChild(c.kind == dita_n.TEXT ? document.createTextNode(c.value) : copy(c, true));
    }
    return e;
  }

  private static String ns(String uri) {
    return uri == null || uri.length() == 0 ? null : uri;
  }
}
