package com.lorsatia.dita_b;

/**
 * The handler used when the caller set none: warnings go to the error stream, errors are thrown.
 */
public class dita_cc implements DitaExceptionHandler {

  public void onError(DitaException e) throws DitaException {
    throw e;
  }

  public void onWarning(DitaException e) {
    System.err.println(e.getMessage());
  }

  public void onFatal(DitaException e) throws DitaException {
    throw e;
  }

  public boolean isEnabled() {
    return true;
  }
}
