package com.lorsatia.dita_a;

import java.io.File;

/**
 * The product the licence is for and where its licence is installed.
 */
public class dita_l {
  private final String dita_a = "DITA compare";
  private final File dita_b = new File(System.getProperty("user.home"), ".dita-compare" + File.separator + "licence");

  public String dita_a() {
    return dita_a;
  }

  public File dita_b() {
    return dita_b;
  }
}
