package com.lorsatia.cores9api;

/**
 * Thrown when the comparison itself fails; the cause tells why.
 */
public class dita_f extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_f(String message, Throwable cause) {
    super(message, cause);
  }
}
