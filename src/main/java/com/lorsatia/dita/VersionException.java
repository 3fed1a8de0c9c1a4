package com.lorsatia.dita;

/**
 * Signals that the licence does not cover this version of the product.
 */
public class VersionException extends LicenseException {
  private static final long serialVersionUID = 1L;

  protected VersionException(String version, String licensedVersion) {
    super("Product version " + version + " is not covered by the licence for " + licensedVersion);
  }
}
