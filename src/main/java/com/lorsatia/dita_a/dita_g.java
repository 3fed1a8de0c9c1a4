package com.lorsatia.dita_a;

/**
 * No licence is installed.
 */
public class dita_g extends dita_a {
  private static final long serialVersionUID = 1L;

  public dita_g(String message) {
    super(message);
  }
}
