package com.lorsatia.dita_e;

/** The comparator could not be built. */
public class dita_j extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_j(String message, Throwable cause) {
    super(message, cause);
  }
}
