package com.lorsatia.dita_e;

/** A pipeline component class could not be loaded or instantiated. */
public class dita_w extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_w(String message, Throwable cause) {
    super(message, cause);
  }
}
