package com.lorsatia.dita_e;

/** The engine configuration could not be read. */
public class dita_e extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_e(String message, Throwable cause) {
    super(message, cause);
  }
}
