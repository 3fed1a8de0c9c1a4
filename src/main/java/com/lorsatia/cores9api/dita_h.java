package com.lorsatia.cores9api;

/**
 * Thrown when a SAX filter step cannot configure the parser that feeds it.
 */
public class dita_h extends dita_g {
  private static final long serialVersionUID = 1L;
  private final String componentName;
  private final String className;

  public dita_h(String message, Throwable cause, String componentName, String className) {
    super(message, cause);
    this.componentName = componentName;
    this.className = className;
  }

  /** @return the name of the step */
  public String dita_c() {
    return componentName;
  }

  /** @return the filter class of the step */
  public String dita_d() {
    return className;
  }
}
