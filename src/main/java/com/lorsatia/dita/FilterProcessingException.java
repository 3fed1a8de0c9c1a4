package com.lorsatia.dita;

/**
 * This {@link LorsaTiaDitaException} is thrown if an attempt to apply the filter to the input has failed.
 */
public class FilterProcessingException extends LorsaTiaDitaException {
  private static final long serialVersionUID = 1L;
  private final String filterSource;
  
  protected FilterProcessingException(String message, Throwable cause, String filterSource) {
    super(message, cause);
    this.filterSource = filterSource;
  }
  
  public String getFilterSource() {
    return filterSource;
  }
}
