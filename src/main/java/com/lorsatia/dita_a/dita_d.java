/*
 * Licence exception keeping the expiry date, which dita_a() returns and the message prints through
 * Date.toString.
 */
package com.lorsatia.dita_a;

import java.util.Date;

/**
 * The licence has expired.
 */
public class dita_d extends dita_a {
  private static final long serialVersionUID = 1L;
  private final Date dita_a;

  public dita_d(Date expiry) {
    super("Licence expired on " + expiry);
    dita_a = expiry;
  }

  public Date dita_a() {
    return dita_a;
  }
}
