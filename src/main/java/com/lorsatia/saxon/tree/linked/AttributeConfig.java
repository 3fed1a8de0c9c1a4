package com.lorsatia.saxon.tree.linked;

import net.sf.saxon.tree.linked.ElementImpl;

/** An attribute to be set on elements of the linked tree. */
public interface AttributeConfig {
  void setAttribute(ElementImpl element);
}
