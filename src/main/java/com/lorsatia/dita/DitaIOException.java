package com.lorsatia.dita;

/**
 * DitaIOException is a subclass of {@link LorsaTiaDitaException}. It is thrown by the compare methods 
 * if there is some problem reading or writing resources for the compare methods.
 * 
 */
public class DitaIOException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;

  DitaIOException(String string) {
    super(string);
  }

  DitaIOException(String string, Throwable t) {
    super(string, t);
  }
}
