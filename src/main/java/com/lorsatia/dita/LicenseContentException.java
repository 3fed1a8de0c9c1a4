/*
 * Licence exception carrying only a message supplied by the caller.
 */
package com.lorsatia.dita;

public class LicenseContentException extends LicenseException {

  private static final long serialVersionUID = 1L;

  protected LicenseContentException(String message) {
    super(message);
  }
}
