package com.lorsatia.dita_a;

/**
 * The licensed configuration: the kind of licence and its node limit (-1 for none).
 */
public class dita_m {
  private final String dita_a;
  private final int dita_b;

  public dita_m(String kind, int nodeLimit) {
    dita_a = kind;
    dita_b = nodeLimit;
  }

  public String dita_g() {
    return dita_a;
  }

  public int dita_m() {
    return dita_b;
  }
}
