/*
 * A checked exception that stores its own cause and returns it from both getCause and
 * getThrowable; when no message is given, the cause's message is used instead.
 */
package com.lorsatia.dita_b;

public class ChainedException extends Exception {
  private static final long serialVersionUID = 1L;
  private final Throwable cause;
  public static boolean debug = false;

  public ChainedException(String message) {
    super(message);
    this.cause = null;
  }

  public ChainedException(Throwable cause) {
    super(cause.getMessage());
    this.cause = cause;
  }

  public ChainedException(String message, Throwable cause) {
    // A null or empty message falls back to cause.getMessage(), so cause must be non-null on that
    // path or a NullPointerException is thrown.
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
