package com.lorsatia.dita;

/**
 * LorsaTia Dita parent exception class of all compare errors.
 * Sub class of {@link Exception}.
 */
public class LorsaTiaDitaException extends Exception {
  private static final long serialVersionUID = 1L;
  public static boolean enabled = false;

  protected LorsaTiaDitaException(String message) {
    super(message);
  }

  protected LorsaTiaDitaException(Throwable cause) {
    super(cause);
  }

  protected LorsaTiaDitaException(String message, Throwable cause) {
    super(message,cause);
  }
}
