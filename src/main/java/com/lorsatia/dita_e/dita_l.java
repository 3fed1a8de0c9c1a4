package com.lorsatia.dita_e;

/** A pipeline transformation could not be prepared. */
public class dita_l extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_l(String message, Throwable cause) {
    super(message, cause);
  }
}
