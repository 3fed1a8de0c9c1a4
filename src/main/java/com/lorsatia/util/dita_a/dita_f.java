package com.lorsatia.util.dita_a;

import org.xml.sax.SAXException;

/** Thrown by a content handler to stop a parse once it has read what it needs. */
public class dita_f extends SAXException {
  private static final long serialVersionUID = 1L;

  public dita_f(String message) {
    super(message);
  }
}
