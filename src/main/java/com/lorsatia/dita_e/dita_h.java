package com.lorsatia.dita_e;

/** A pipeline component could not be set up. */
public class dita_h extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_h(String message, Throwable cause) {
    super(message, cause);
  }
}
