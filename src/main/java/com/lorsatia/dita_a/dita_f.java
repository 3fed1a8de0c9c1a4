/*
 * Licence exception keeping both the running product version and the version the licence covers.
 */
package com.lorsatia.dita_a;

/**
 * The licence does not cover this version of the product.
 */
public class dita_f extends dita_a {
  private static final long serialVersionUID = 1L;
  private final String dita_a;
  private final String dita_b;

  public dita_f(String version, String licensedVersion) {
    super("Product version " + version + " is not covered by the licence for " + licensedVersion);
    // The running version goes to dita_b and the licensed one to dita_a, so dita_a() returns the
    // licensed version.
    dita_b = version;
    dita_a = licensedVersion;
  }

  public String dita_a() {
    return dita_a;
  }

  public String dita_b() {
    return dita_b;
  }
}
