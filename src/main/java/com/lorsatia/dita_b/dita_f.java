package com.lorsatia.dita_b;

/**
 * An input is already a comparison result.
 */
public class dita_f extends DitaException {
  private static final long serialVersionUID = 1L;

  public dita_f(String rootName, String systemId) {
    super("Input " + systemId + " with root element " + rootName + " is already a comparison result");
  }
}
