package com.lorsatia.dita_a;

/**
 * The licence is of another type than the one expected.
 */
public class dita_c extends dita_a {
  private static final long serialVersionUID = 1L;
  private final String dita_a;
  private final String dita_b;

  public dita_c(String expected, String provided) {
    super("Licence type " + provided + " given where " + expected + " is expected");
    dita_a = expected;
    dita_b = provided;
  }

  public String dita_a() {
    return dita_a;
  }

  public String dita_b() {
    return dita_b;
  }
}
