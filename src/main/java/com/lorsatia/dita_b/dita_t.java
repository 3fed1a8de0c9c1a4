/*
 * Engine exception keeping the CPU count and the licensed limit it reports.
 */
package com.lorsatia.dita_b;

/**
 * The machine has more CPUs than the licence allows.
 */
public class dita_t extends DitaException {
  private static final long serialVersionUID = 1L;
  private final int dita_h;
  private final int dita_i;

  public dita_t(int cpuCount, int cpuLimit) {
    super("CPU count " + cpuCount + " exceeds the licensed limit of " + cpuLimit);
    // Fields follow constructor order, so dita_d() returns the count and dita_e() the limit.
    dita_h = cpuCount;
    dita_i = cpuLimit;
  }

  public int dita_d() {
    return dita_h;
  }

  public int dita_e() {
    return dita_i;
  }
}
