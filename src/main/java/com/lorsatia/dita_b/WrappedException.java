/*
 * Narrows WrappedError's constructors to take only Exception causes, while the result stays an
 * unchecked Error rather than a checked exception.
 */
package com.lorsatia.dita_b;

public class WrappedException extends com.lorsatia.dita_b.WrappedError {
  private static final long serialVersionUID = 1L;

  public WrappedException(String message) {
    super(message);
  }

  public WrappedException(Exception cause) {
    super(cause);
  }

  public WrappedException(String message, Exception cause) {
    super(message, cause);
  }
}
