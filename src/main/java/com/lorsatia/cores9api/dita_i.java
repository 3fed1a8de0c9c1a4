package com.lorsatia.cores9api;

/**
 * Thrown when the transform of a pipeline component fails. The system id and line of the failure are not kept.
 */
public class dita_i extends dita_g {
  private static final long serialVersionUID = 1L;
  private final String source;

  public dita_i(String message, Throwable cause, String systemId, int lineNumber, String source) {
    super(message, cause);
    this.source = source;
  }

  /** @return the source (stylesheet or filter class) of the failing component */
  public String dita_c() {
    return source;
  }
}
