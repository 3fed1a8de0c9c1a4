/*
 * Engine exception for a missing licence; keeps the product name, which dita_d() returns and the
 * message includes.
 */
package com.lorsatia.dita_b;

/**
 * No licence is installed.
 */
public class dita_ab extends DitaException {
  private static final long serialVersionUID = 1L;
  private final String dita_h;

  public dita_ab(String productName) {
    super("No licence installed for " + productName);
    dita_h = productName;
  }

  public String dita_d() {
    return dita_h;
  }
}
