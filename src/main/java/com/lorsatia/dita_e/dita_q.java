package com.lorsatia.dita_e;

/** A stylesheet filter could not be loaded or compiled. */
public class dita_q extends Exception {
  private static final long serialVersionUID = 1L;
  public dita_q(String message, Throwable cause, String systemId) {
    super(message, cause);
  }
}
