package com.lorsatia.core;

/**
 * Thrown when the implementation class of a component cannot be instantiated.
 */
public class ComponentCreationException extends Exception {
  private static final long serialVersionUID = 1L;

  public ComponentCreationException(String message, Throwable cause, Class<?> componentClass) {
    super(message, cause);
  }
}
