/*
 * Static helpers that build and edit Saxon linked-tree nodes and pass stylesheet parameters to an
 * XsltTransformer. Element and attribute creation go through the API object from
 * SaxonApiFactory.getApi, whose config objects do the actual building. The public static stopFlag
 * is shared state: buildElement increments it when ChainedException.debug is set, and the
 * parameter methods read it to decide whether to stop early or fall through.
 */
package com.lorsatia.saxon.tree.linked;

import com.lorsatia.dita_e.dita_eb;

import java.util.Map;

import net.sf.saxon.event.Builder;
import net.sf.saxon.om.MutableNodeInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XsltTransformer;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.linked.DocumentImpl;
import net.sf.saxon.tree.linked.ElementImpl;

public class LinkedTreeHelper extends com.lorsatia.util.dita_a.dita_d {
  public static int stopFlag;

  static Builder createBuilder(MutableNodeInfo doc) {
    Builder builder = doc.newBuilder();
    // The builder gets a new pipeline configuration from the document's own Configuration before
    // any events are sent to it.
    builder.setPipelineConfiguration(doc.getConfiguration().makePipelineConfiguration());
    return builder;
  }

  /**
   * The config emits its events into a builder made for doc, and the builder's current root is
   * cast to ElementImpl, so the config must produce an element as the root.
   */
  public static ElementImpl buildElement(DocumentImpl doc, String name) throws XPathException {
    int stopFlag = com.lorsatia.saxon.tree.linked.LinkedTreeHelper.stopFlag;
    ElementConfig elemConfig = SaxonApiFactory.getApi().makeElementConfig(doc.getNamePool(), name);
    Builder builder = createBuilder(doc);
    try {
      elemConfig.build(builder);
    } catch (XPathException e) {
      throw e;
    }
    ElementImpl element = (ElementImpl) builder.getCurrentRoot();
    if (com.lorsatia.dita_b.ChainedException.debug) {
      // The counter is written back to the shared field only in debug mode; once it is nonzero,
      // the parameter loops stop after their first entry.
      ++stopFlag;
      com.lorsatia.saxon.tree.linked.LinkedTreeHelper.stopFlag = stopFlag;
    }
    return element;
  }

  public static void setAttribute(ElementImpl elem, String name, String value) {
    SaxonApiFactory.getApi().makeAttributeConfig(elem.getNamePool(), name, value).setAttribute(elem);
  }
  
  public static void setAttribute(ElementImpl elem, String name, String value, String uri, String prefix) {
    SaxonApiFactory.getApi().makeAttributeConfig(elem.getNamePool(), name, value, uri, prefix).setAttribute(elem);
  }

  public static void appendChild(MutableNodeInfo parent, NodeInfo child) {
    // In Saxon's insertChildren, atStart=false places the child after the existing children, and
    // inherit=true lets it take on the parent's in-scope namespaces.
    parent.insertChildren(new NodeInfo[] { child }, false, true);
  }

  public static void prependChild(MutableNodeInfo parent, NodeInfo child) {
    // Same as appendChild, except that atStart=true puts the child before the existing children.
    parent.insertChildren(new NodeInfo[] { child }, true, true);
  }

  public static void setParameters(XsltTransformer transformer, dita_eb<?>... params) throws com.lorsatia.util.href.dita_e,
      SaxonApiException {
    // A snapshot taken before the loop; it is checked after each parameter is set.
    int stopFlag = com.lorsatia.saxon.tree.linked.LinkedTreeHelper.stopFlag;
    for (dita_eb<?> param : params) {
      setParameter(transformer, param.dita_a(), param.dita_d());
      if (stopFlag != 0) {
        break;
      }
    }
  }

  /**
   * Entries are applied in the map's own iteration order.
   */
  public static void setParameters(XsltTransformer transformer, Map<String, Object> map)
      throws com.lorsatia.util.href.dita_e, SaxonApiException {
    int stopFlag = com.lorsatia.saxon.tree.linked.LinkedTreeHelper.stopFlag;
    for (Map.Entry<String, Object> param : map.entrySet()) {
      setParameter(transformer, param.getKey(), param.getValue());
      if (stopFlag != 0) {
        break;
      }
    }
  }

  /**
   * A Boolean becomes a typed xs:boolean and returns while stopFlag is zero; any other value, or a
   * Boolean when stopFlag is nonzero, is set as its toString text, e.g. Integer 5 becomes the
   * string "5". A null value fails the instanceof test and throws NullPointerException at
   * toString.
   */
  public static void setParameter(XsltTransformer transformer, String param, Object value) {
    do {
      if (!(value instanceof Boolean)) {
        break;
      }
      boolean bool = (Boolean) value;
      transformer.setParameter(new QName(param), new XdmAtomicValue(bool));
      if (stopFlag == 0) {
        return;
      }
    } while (false);

    transformer.setParameter(new QName(param), new XdmAtomicValue(value.toString()));
  }

  public static void setParameter(XsltTransformer transformer, String param, boolean value) {
    // Unlike the Object overload, a primitive boolean always becomes an xs:boolean.
    transformer.setParameter(new QName(param), new XdmAtomicValue(value));
  }
}
