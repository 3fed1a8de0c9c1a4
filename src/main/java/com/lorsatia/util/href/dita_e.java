package com.lorsatia.util.href;

/** The resource a reference points to cannot be found or read. */
public class dita_e extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_e(String message, Throwable cause) {
    super(message, cause);
  }
}
