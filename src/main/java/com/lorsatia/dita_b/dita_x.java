/*
 * Engine exception keeping the start date, which dita_d() returns and the message prints through
 * Date.toString.
 */
package com.lorsatia.dita_b;

import java.util.Date;

/**
 * The licence is not valid yet.
 */
public class dita_x extends DitaException {
  private static final long serialVersionUID = 1L;
  private final Date dita_h;

  public dita_x(Date start) {
    super("Licence not valid before " + start);
    dita_h = start;
  }

  public Date dita_d() {
    return dita_h;
  }
}
