package com.lorsatia.dita_e;

/** A named parameter or feature is not recognized. */
public class dita_m extends Exception {
  private static final long serialVersionUID = 1L;
  private final String name;

  public dita_m(String message, Throwable cause, String name) {
    super(message, cause);
    this.name = name;
  }

  /** The name that is not recognized. */
  public String dita_b() {
    return name;
  }
}
