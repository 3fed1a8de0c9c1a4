package com.lorsatia.dita;

/**
 * Thrown when a parser or the compare pipeline cannot be configured or set up.
 */
public class ParserException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;

  protected ParserException(String message, Throwable cause) {
    super(message, cause);
  }
}
