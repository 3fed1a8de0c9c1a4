package com.lorsatia.cores9api;

/**
 * Thrown when the comparison engine refuses its licence; the cause is the licence exception.
 */
public class dita_j extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_j(String message, Throwable cause) {
    super(message, cause);
  }
}
