package com.lorsatia.cores9api;

/**
 * Thrown when a component is added under a name the registry already holds.
 */
public class DuplicateComponentException extends dita_c {
  private static final long serialVersionUID = 1L;

  public DuplicateComponentException(String message, String componentName) {
    super(message, null);
  }
}
