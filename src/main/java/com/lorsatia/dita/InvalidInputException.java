package com.lorsatia.dita;

/**
 * Exceptions of this type are thrown if an invalid XML input is encountered, as indicated by a SAXException.
 */
public class InvalidInputException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;

  protected InvalidInputException(String message, Throwable cause) {
    super(message, cause);
  }
}
