/*
 * Builds linked-tree names once and wraps them in configs: an element config sends a one-element
 * document to a builder, and an attribute config adds an untyped attribute to an existing element,
 * with a namespace binding when it has a URI.
 */
package com.lorsatia.saxon.tree.linked;

import com.lorsatia.cores9api.saxons.MultipleSaxonVersionAPI;

import net.sf.saxon.event.Builder;
import net.sf.saxon.om.FingerprintedQName;
import net.sf.saxon.om.NamePool;
import net.sf.saxon.om.NamespaceBinding;
import net.sf.saxon.om.NodeName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.linked.ElementImpl;
import net.sf.saxon.type.BuiltInAtomicType;
import net.sf.saxon.type.Untyped;

/**
 * The linked-tree API for Saxon 9.4 and 9.5, where names are NodeName objects.
 */
public class LinkedTreeSaxon94API implements LinkedTinyTreeSaxonVersionAPI {

  /**
   * The Saxon API object is not needed here and is ignored.
   */
  public LinkedTreeSaxon94API(MultipleSaxonVersionAPI saxon) {
  }

  private static NodeName name(NamePool pool, String prefix, String uri, String local) {
    FingerprintedQName name = new FingerprintedQName(prefix, uri, local);
    // The code is allocated in the pool when the config is made, so every later build or
    // setAttribute reuses the same name.
    name.allocateNameCode(pool);
    return name;
  }

  public ElementConfig makeElementConfig(NamePool pool, String name) {
    final NodeName elementName = name(pool, "", "", name);
    return new ElementConfig() {
      public void build(Builder builder) throws XPathException {
        // Each build is a whole open-to-close run, so the builder gets a separate document holding
        // one empty element.
        builder.open();
        builder.startElement(elementName, Untyped.getInstance(), 0, 0);
        builder.startContent();
        builder.endElement();
        builder.close();
      }
    };
  }

  public AttributeConfig makeAttributeConfig(NamePool pool, String name, String value) {
    return makeAttributeConfig(pool, name, value, "", "");
  }

  public AttributeConfig makeAttributeConfig(NamePool pool, String name, final String value, final String uri,
      final String prefix) {
    final NodeName attributeName = name(pool, prefix, uri, name);
    return new AttributeConfig() {
      public void setAttribute(ElementImpl element) {
        // The no-namespace overload passes an empty URI, so no binding is added for it.
        if (uri.length() > 0) {
          element.addNamespace(new NamespaceBinding(prefix, uri), false);
        }
        element.addAttribute(attributeName, BuiltInAtomicType.UNTYPED_ATOMIC, value, 0);
      }
    };
  }
}
