package com.lorsatia.dita_h;

import com.lorsatia.dita_b.dita_bc;

/**
 * Carries the caller's comparison handler to the algorithm. The handler type declares no events, so nothing
 * is passed on to it.
 */
public class dita_j {
  dita_bc handler;

  public void dita_a(dita_bc handler) {
    this.handler = handler;
  }
}
