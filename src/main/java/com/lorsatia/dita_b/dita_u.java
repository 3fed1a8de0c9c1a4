package com.lorsatia.dita_b;

/**
 * The licence is of another type than the one expected.
 */
public class dita_u extends DitaException {
  private static final long serialVersionUID = 1L;
  private final String dita_h;
  private final String dita_i;

  public dita_u(String expected, String provided) {
    super("Licence type " + provided + " given where " + expected + " is expected");
    dita_h = expected;
    dita_i = provided;
  }

  public String dita_d() {
    return dita_h;
  }

  public String dita_e() {
    return dita_i;
  }
}
