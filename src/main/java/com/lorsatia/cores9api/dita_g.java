package com.lorsatia.cores9api;

/**
 * Thrown when an input or output step of the pipeline fails.
 */
public class dita_g extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_g(String message, Throwable cause) {
    super(message, cause);
  }
}
