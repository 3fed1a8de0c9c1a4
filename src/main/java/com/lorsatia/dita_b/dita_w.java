/*
 * Engine exception keeping the expiry date, which dita_d() returns and the message prints through
 * Date.toString.
 */
package com.lorsatia.dita_b;

import java.util.Date;

/**
 * The licence has expired.
 */
public class dita_w extends DitaException {
  private static final long serialVersionUID = 1L;
  private final Date dita_h;

  public dita_w(Date expiry) {
    super("Licence expired on " + expiry);
    dita_h = expiry;
  }

  public Date dita_d() {
    return dita_h;
  }
}
