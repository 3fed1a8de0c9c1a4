package com.lorsatia.dita;

/**
 * Exceptions of this type are thrown if a document cannot be loaded, for example when reading it fails with an
 * IOException, which is wrapped.
 */
public class InputLoadException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;

  protected InputLoadException(String message, Throwable cause) {
    super(message, cause);
  }
}
