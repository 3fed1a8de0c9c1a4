package com.lorsatia.dita;

/**
 * Thrown when a result document cannot be written.
 */
public class SerializationException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;

  protected SerializationException(String message, Throwable cause) {
    super(message, cause);
  }
}
