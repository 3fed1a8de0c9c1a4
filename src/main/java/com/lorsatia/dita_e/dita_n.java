package com.lorsatia.dita_e;

/** A value is not supported for a named parameter or feature. */
public class dita_n extends Exception {
  private static final long serialVersionUID = 1L;
  private final String name;
  private final String value;

  public dita_n(String message, Throwable cause, String name, String value) {
    super(message, cause);
    this.name = name;
    this.value = value;
  }

  public String dita_b() {
    return name;
  }

  public String dita_c() {
    return value;
  }
}
