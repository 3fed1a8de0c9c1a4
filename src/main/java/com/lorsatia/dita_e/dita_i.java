package com.lorsatia.dita_e;

/** A pipeline resource could not be read. */
public class dita_i extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_i(String message, Throwable cause) {
    super(message, cause);
  }
}
