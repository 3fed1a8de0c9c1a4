package com.lorsatia.dita_b;

/**
 * The flow of the comparison was broken.
 */
public class dita_ub extends DitaException {
  private static final long serialVersionUID = 1L;

  public dita_ub(String message) {
    super(message);
  }
}
