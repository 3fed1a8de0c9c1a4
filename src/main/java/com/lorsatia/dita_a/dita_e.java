/*
 * Licence exception keeping the start date, which dita_a() returns and the message prints through
 * Date.toString.
 */
package com.lorsatia.dita_a;

import java.util.Date;

/**
 * The licence is not valid yet.
 */
public class dita_e extends dita_a {
  private static final long serialVersionUID = 1L;
  private final Date dita_a;

  public dita_e(Date start) {
    super("Licence not valid before " + start);
    dita_a = start;
  }

  public Date dita_a() {
    return dita_a;
  }
}
