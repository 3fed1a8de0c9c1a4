package com.lorsatia.core;

/**
 * Thrown when a property of a component is unknown or its value is refused.
 */
public class PropertyException extends Exception {
  private static final long serialVersionUID = 1L;

  public PropertyException(String message, String property) {
    super(message);
  }

  public PropertyException(String message, Throwable cause, String property) {
    super(message, cause);
  }
}
