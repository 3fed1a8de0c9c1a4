package com.lorsatia.dita_g.dita_a.dita_a;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Walks a DOM tree depth first, calling the visitor callbacks of each node: the pre-visit, then, on
 * {@link dita_b#NORMAL}, the children (an element's attributes are not children), then the post-visit with the
 * pre-visit's result. A node whose final result is {@link dita_b#DELETE_ME} is removed. Nodes inserted after the
 * current one while it is visited are visited in turn. Exceptions reported through {@link #dita_a(Throwable)} are kept.
 */
public abstract class dita_d<Env> implements dita_g<Env> {
  private final List<Exception> errors = new ArrayList<Exception>();

  public dita_b dita_a(Node node, Env env) {
    dita_b result;
    switch (node.getNodeType()) {
    case Node.ATTRIBUTE_NODE:
      result = dita_a((Attr) node, env, children(node, dita_a((Attr) node, env), env));
      break;
    case Node.CDATA_SECTION_NODE:
      result = dita_a((CDATASection) node, env);
      break;
    case Node.COMMENT_NODE:
      result = dita_a((Comment) node, env);
      break;
    case Node.DOCUMENT_NODE:
      result = dita_a((Document) node, env, children(node, dita_a((Document) node, env), env));
      break;
    case Node.DOCUMENT_FRAGMENT_NODE:
      result = dita_a((DocumentFragment) node, env, children(node, dita_a((DocumentFragment) node, env), env));
      break;
    case Node.DOCUMENT_TYPE_NODE:
      result = dita_a((DocumentType) node, env);
      break;
    case Node.ELEMENT_NODE:
      result = dita_a((Element) node, env, children(node, dita_a((Element) node, env), env));
      break;
    case Node.ENTITY_NODE:
      result = dita_a((Entity) node, env, children(node, dita_a((Entity) node, env), env));
      break;
    case Node.ENTITY_REFERENCE_NODE:
      result = dita_a((EntityReference) node, env, children(node, dita_a((EntityReference) node, env), env));
      break;
    case Node.NOTATION_NODE:
      result = dita_a((Notation) node, env);
      break;
    case Node.PROCESSING_INSTRUCTION_NODE:
      result = dita_a((ProcessingInstruction) node, env);
      break;
    case Node.TEXT_NODE:
      result = dita_a((Text) node, env);
      break;
    default:
      result = dita_b.NORMAL;
    }
    return result;
  }

  /* Visits the children if the pre-visit result allows it, and hands that result on. */
  private dita_b children(Node node, dita_b pre, Env env) {
    if (pre == dita_b.NORMAL) {
      Node child = node.getFirstChild();
      while (child != null) {
        dita_b result = dita_a(child, env);
        Node next = child.getNextSibling();
        if (result == dita_b.DELETE_ME && child.getParentNode() != null) {
          child.getParentNode().removeChild(child);
        }
        child = next;
      }
    }
    return pre;
  }

  /** True if exceptions were reported. */
  public boolean dita_a() {
    return !errors.isEmpty();
  }

  /** The exceptions reported so far. */
  public Iterable<? extends Exception> dita_c() {
    return errors;
  }

  /** Keeps the exception and tells the traversal to leave the node's children out. */
  public dita_b dita_a(Throwable t) {
    errors.add(t instanceof Exception ? (Exception) t : new Exception(t));
    return dita_b.SKIP_CHILDREN;
  }
}
