package com.lorsatia.cores9api;

/**
 * Thrown when the result cannot be written.
 */
public class dita_n extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_n(String message, Throwable cause) {
    super(message, cause);
  }
}
