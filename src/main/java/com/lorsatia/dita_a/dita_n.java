package com.lorsatia.dita_a;

/**
 * A hidden string held as long[]. Like every hidden string of this tree its text is blank: it decodes nothing.
 */
public class dita_n {

  public dita_n(long[] hidden) {
  }

  @Override
  public String toString() {
    return "";
  }
}
