package com.lorsatia.saxon.tree.linked;

import net.sf.saxon.event.Builder;
import net.sf.saxon.trans.XPathException;

/** An element to be made: {@link #build(Builder)} sends it, empty, to a tree builder. */
public interface ElementConfig {
  void build(Builder builder) throws XPathException;
}
