package com.lorsatia.dita;

/**
 * LorsaTia Dita parent exception class of all compare errors.
 * Sub class of {@link Error}.
 */
public class LorsaTiaDitaError extends Error {
  private static final long serialVersionUID = 1L;

  protected LorsaTiaDitaError(String message) {
    super(message);
  }

  protected LorsaTiaDitaError(Throwable cause) {
    super(cause);
  }

  protected LorsaTiaDitaError(String message, Throwable cause) {
    super(message,cause);
  }
}
