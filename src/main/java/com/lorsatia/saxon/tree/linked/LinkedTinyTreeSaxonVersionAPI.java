package com.lorsatia.saxon.tree.linked;

import net.sf.saxon.om.NamePool;

/**
 * Makes elements and attributes of Saxon's linked tree in a way that hides the differences between Saxon versions.
 * {@link SaxonApiFactory} loads the implementation that fits the Saxon version on the class path.
 */
public interface LinkedTinyTreeSaxonVersionAPI {
  /** @return a config that builds an element of the given name (no namespace) */
  ElementConfig makeElementConfig(NamePool pool, String name);

  /** @return a config that sets an attribute of the given name (no namespace) */
  AttributeConfig makeAttributeConfig(NamePool pool, String name, String value);

  /** @return a config that sets an attribute of the given local name, namespace URI and prefix */
  AttributeConfig makeAttributeConfig(NamePool pool, String name, String value, String uri, String prefix);
}
