package com.lorsatia.dita_b;

/**
 * Base of the named faults of the engine.
 */
public class dita_s extends DitaException {
  private static final long serialVersionUID = 1L;

  public dita_s(String message, int code, Category category) {
    super(message, code, category);
  }
}
