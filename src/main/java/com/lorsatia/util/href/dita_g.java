package com.lorsatia.util.href;

/** No output can be written to the resource a reference points to. */
public class dita_g extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_g(String message, Throwable cause) {
    super(message, cause);
  }
}
