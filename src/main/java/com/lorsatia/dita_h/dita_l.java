/*
 * Keys a matched pair by the nodes' deep equality; order counts, since first is compared with
 * first and second with second.
 */
package com.lorsatia.dita_h;

/**
 * A pair of matched elements, one of each input.
 */
public class dita_l {
  private final dita_n first;
  private final dita_n second;

  public dita_l(dita_n first, dita_n second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof dita_l && ((dita_l) o).first.equals(first) && ((dita_l) o).second.equals(second);
  }

  @Override
  public int hashCode() {
    // Both nodes must be non-null, since their own hashCode and equals are called.
    return first.hashCode() * 31 + second.hashCode();
  }
}
