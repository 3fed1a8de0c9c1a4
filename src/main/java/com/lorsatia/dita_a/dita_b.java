/*
 * Licence exception keeping the CPU count and the licensed limit it reports.
 */
package com.lorsatia.dita_a;

/**
 * The machine has more CPUs than the licence allows.
 */
public class dita_b extends dita_a {
  private static final long serialVersionUID = 1L;
  private final int dita_a;
  private final int dita_b;

  public dita_b(int cpuCount, int cpuLimit) {
    super("CPU count " + cpuCount + " exceeds the licensed limit of " + cpuLimit);
    // The count is stored in dita_b and the limit in dita_a, so dita_b() returns the count.
    dita_b = cpuCount;
    dita_a = cpuLimit;
  }

  public int dita_a() {
    return dita_a;
  }

  public int dita_b() {
    return dita_b;
  }
}
