package com.lorsatia.dita_h;

/**
 * A node or item of the engine's tree.
 */
public interface dita_w {

  /**
   * @return a printable description of this node
   */
  public String dita_y();

  /**
   * @param other the node this one is set against
   * @return a printable description of this node next to the other one
   */
  public String dita_b(dita_w other);

  /**
   * @param other another node
   * @return true if the other node is of the same kind and name
   */
  public boolean dita_a(dita_w other);

  /**
   * @return true for an element
   */
  public boolean dita_v();
}
