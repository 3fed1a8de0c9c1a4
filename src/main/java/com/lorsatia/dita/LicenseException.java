package com.lorsatia.dita;

/**
 * Base of the licence failures of a compare.
 */
public class LicenseException extends LorsaTiaDitaException {
  private static final long serialVersionUID = 1L;

  protected LicenseException(String message) {
    super(message);
  }
}
