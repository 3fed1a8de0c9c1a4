/*
 * Callbacks for DitaExceptions at three severities, each able to rethrow, plus an isEnabled query.
 */
package com.lorsatia.dita_b;

public interface DitaExceptionHandler {
  void onError(DitaException e) throws DitaException;

  void onWarning(DitaException e) throws DitaException;

  void onFatal(DitaException e) throws DitaException;

  boolean isEnabled();
}
