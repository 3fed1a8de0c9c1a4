package com.lorsatia.util.href;

/** A reference cannot be made from the given text. */
public class dita_f extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_f(String message, Throwable cause) {
    super(message, cause);
  }
}
