package com.lorsatia.dita_e;

/** The pipeline configuration is not valid. */
public class dita_o extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_o(String message, Throwable cause) {
    super(message, cause);
  }
}
