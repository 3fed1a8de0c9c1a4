package com.lorsatia.dita_b;

/**
 * A security failure while the licence was checked.
 */
public class dita_y extends DitaException {
  private static final long serialVersionUID = 1L;

  public dita_y(SecurityException cause) {
    super(cause);
  }
}
