/*
 * Checked base of this package's licence exceptions, holding only a message.
 */
package com.lorsatia.dita_a;

/**
 * A licence failure.
 */
public class dita_a extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_a(String message) {
    super(message);
  }
}
