package com.lorsatia.dita_b;

/**
 * A feature or option is not recognised or not supported.
 */
public class dita_xb extends ChainedException {
  private static final long serialVersionUID = 1L;

  public dita_xb(String message) {
    super(message);
  }

  public dita_xb(Exception cause) {
    super(cause);
  }
}
