package com.lorsatia.cores9api;

/**
 * Thrown when an input document cannot be loaded.
 */
public class dita_m extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_m(String message, Throwable cause) {
    super(message, cause);
  }
}
