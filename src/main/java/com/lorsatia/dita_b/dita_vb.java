package com.lorsatia.dita_b;

/**
 * The comparison met content it cannot process.
 */
public class dita_vb extends DitaException {
  private static final long serialVersionUID = 1L;

  public dita_vb(String message) {
    super(message);
  }
}
