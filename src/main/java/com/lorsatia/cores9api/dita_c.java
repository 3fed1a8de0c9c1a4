package com.lorsatia.cores9api;

/**
 * Thrown when a comparator cannot be built from the core configuration.
 */
public class dita_c extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_c(String message, Throwable cause) {
    super(message, cause);
  }
}
