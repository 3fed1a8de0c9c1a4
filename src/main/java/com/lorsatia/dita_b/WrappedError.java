/*
 * The unchecked Error counterpart of ChainedException: it stores its own cause, returned by
 * getCause and getThrowable, and uses the cause's message when the given one is null or empty.
 */
package com.lorsatia.dita_b;

public class WrappedError extends Error {
  private static final long serialVersionUID = 1L;
  private final Throwable cause;

  public WrappedError(String message) {
    super(message);
    this.cause = null;
  }

  public WrappedError(Throwable cause) {
    // cause must be non-null here, because its message is read for super.
    super(cause.getMessage());
    this.cause = cause;
  }

  public WrappedError(String message, Throwable cause) {
    super((message == null || message.length() == 0) ? cause.getMessage() : message);
    this.cause = cause;
  }

  public Throwable getThrowable() {
    return cause;
  }

  public Throwable getCause() {
    return cause;
  }
}
