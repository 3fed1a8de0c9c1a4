package com.lorsatia.dita_e;

/** A transformer factory for the pipeline could not be made. */
public class dita_p extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_p(String message, Throwable cause) {
    super(message, cause);
  }
}
