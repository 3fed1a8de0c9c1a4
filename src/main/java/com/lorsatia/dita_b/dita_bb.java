/*
 * Engine exception keeping the running product version and the version the licence covers.
 */
package com.lorsatia.dita_b;

/**
 * The licence does not cover this version of the product.
 */
public class dita_bb extends DitaException {
  private static final long serialVersionUID = 1L;
  private final String dita_h;
  private final String dita_i;

  public dita_bb(String version, String licensedVersion) {
    super("Product version " + version + " is not covered by the licence for " + licensedVersion);
    // Fields follow constructor order, so dita_d() returns the running version and dita_e() the
    // licensed version.
    dita_h = version;
    dita_i = licensedVersion;
  }

  public String dita_d() {
    return dita_h;
  }

  public String dita_e() {
    return dita_i;
  }
}
