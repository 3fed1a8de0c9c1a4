package com.lorsatia.cores9api;

import java.io.PrintStream;

import com.lorsatia.dita_e.dita_a;

/**
 * The built-in progress reporter: prints each finished stage with its times to the standard error stream.
 */
public class dita_ib implements dita_hb {
  private final boolean timings;
  private final PrintStream out = System.err;

  /**
   * @param timings whether the elapsed and CPU times are printed with each finished stage
   * @param starts unused: stage starts are not printed
   */
  public dita_ib(boolean timings, boolean starts) {
    this.timings = timings;
  }

  private void finish(String stage, long elapsedTimeNS, long threadCPUTimeNS) {
    if (timings) {
      out.println(stage + " finished: " + elapsedTimeNS / 1000000 + " ms elapsed, " + threadCPUTimeNS / 1000000 + " ms CPU");
    } else {
      out.println(stage + " finished");
    }
  }

  public void reportLoadStart(dita_a id) {
  }

  public void reportLoadFinish(dita_a id, long elapsedTimeNS, long threadCPUTimeNS) {
    finish("load " + id, elapsedTimeNS, threadCPUTimeNS);
  }

  public void reportFilterStart(dita_a id, int position, String desc) {
  }

  public void reportFilterFinish(dita_a id, int position, String desc, long elapsedTimeNS, long threadCPUTimeNS) {
    finish("step " + position + " (" + desc + ") on " + id, elapsedTimeNS, threadCPUTimeNS);
  }

  public void reportCompareStart() {
  }

  public void reportCompareHeartbeat() {
  }

  public void reportCompareFinish(long elapsedTimeNS, long threadCPUTimeNS) {
    finish("compare", elapsedTimeNS, threadCPUTimeNS);
  }

  public void reportSaveStart() {
  }

  public void reportSaveFinish(long elapsedTimeNS, long threadCPUTimeNS) {
    finish("save", elapsedTimeNS, threadCPUTimeNS);
  }
}
