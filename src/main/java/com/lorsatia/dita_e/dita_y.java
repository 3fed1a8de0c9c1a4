package com.lorsatia.dita_e;

/** The transformer factory could not be created or configured. */
public class dita_y extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_y(String message, Throwable cause) {
    super(message, cause);
  }
}
