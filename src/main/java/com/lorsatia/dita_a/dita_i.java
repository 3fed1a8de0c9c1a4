package com.lorsatia.dita_a;

import java.io.File;

/**
 * The licence processor. No key to verify licence content exists, so whatever content is installed or given is
 * refused.
 */
public class dita_i {
  private final dita_l dita_a;

  public dita_i(dita_l product) {
    dita_a = product;
  }

  public dita_l dita_a() {
    return dita_a;
  }

  /** Takes redistribution licence content. */
  public void dita_a(long[] content) throws dita_f, dita_b, dita_d, dita_e, dita_c, dita_a {
    throw new dita_a("The redistribution licence content for " + dita_a.dita_a() + " cannot be verified");
  }

  /** Checks the installed licence and returns the licensed configuration. */
  public dita_m dita_d() throws dita_g, dita_f, dita_b, dita_d, dita_e, dita_a {
    final File file = dita_a.dita_b();
    if (!file.isFile()) {
      throw new dita_g("No licence installed for " + dita_a.dita_a() + " (looked for " + file + ")");
    }
    throw new dita_a("The licence in " + file + " cannot be verified");
  }

  /** The licence command: reports the licence state. */
  public void dita_b() throws dita_g, dita_a {
    final dita_m config = dita_d();
    System.out.println("Licensed: " + config.dita_g() + ", node limit " + config.dita_m());
  }
}
