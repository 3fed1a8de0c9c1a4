package com.lorsatia.saxon.tree.linked;

/** Thrown when a document held as a linked tree cannot be read or written. */
public class dita_a extends Exception {
  private static final long serialVersionUID = 1L;

  public dita_a(String message, Throwable cause) {
    super(message, cause);
  }
}
