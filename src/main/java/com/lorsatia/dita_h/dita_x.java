package com.lorsatia.dita_h;

/**
 * A sink that builds a tree: it takes named pieces of content for the current element.
 */
public interface dita_x {

  /**
   * Gives the current element an attribute (no namespace).
   * @param name the attribute name
   * @param value the attribute value
   */
  public void dita_a(String name, String value);
}
