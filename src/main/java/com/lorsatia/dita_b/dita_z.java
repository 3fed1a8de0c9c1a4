/*
 * Keeps the licence limit, the node count found and the input's system id in three fields, each
 * returned by its own getter; the message joins all three.
 */
package com.lorsatia.dita_b;

/**
 * An input has more nodes than the licence allows.
 */
public class dita_z extends DitaException {
  private static final long serialVersionUID = 1L;
  private final int dita_h;
  private final int dita_i;
  private final String dita_j;

  public dita_z(int limit, int count, String systemId) {
    super("Input " + systemId + " has " + count + " nodes, the licence allows " + limit);
    dita_h = limit;
    dita_i = count;
    dita_j = systemId;
  }

  public int dita_d() {
    return dita_h;
  }

  public int dita_e() {
    return dita_i;
  }

  public String dita_f() {
    return dita_j;
  }
}
