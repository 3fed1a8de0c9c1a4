package com.lorsatia.dita_e;

/** The XML parser could not be created or configured. */
public class dita_u extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_u(String message, Throwable cause) {
    super(message, cause);
  }
}
