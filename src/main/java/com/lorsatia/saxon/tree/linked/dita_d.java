package com.lorsatia.saxon.tree.linked;

import net.sf.saxon.tree.linked.ElementImpl;

/** Sets attributes on elements of the linked tree. */
public class dita_d {
  private dita_d() {
  }

  /** Sets the attribute of the given local name, prefix and namespace URI to the value. */
  public static void dita_a(ElementImpl element, String name, String prefix, String uri, String value) {
    LinkedTreeHelper.setAttribute(element, name, value, uri, prefix);
  }
}
