/*
 * Licence exception holding just a caller-supplied message, nothing more.
 */
package com.lorsatia.dita;

public class LicenseSecurityException extends  LicenseException {

  private static final long serialVersionUID = 1L;

  protected LicenseSecurityException(String message) {
    super(message);
  }
}
