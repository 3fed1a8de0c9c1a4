package com.lorsatia.cores9api.dita_a;

public class SystemClock implements PerformanceClock {

  /**
   * Returns the same value as <code>getNanoTime()</code>. 
   */
  @Override
  public long getTime() {
    return getNanoTime();
  }

  /**
   * This method measures "absolute time" as opposed to "CPU time". 
   * It makes no guarantees as to the epoch of the time value that it reports. 
   */
  @Override
  public long getNanoTime() {
    return System.nanoTime();
  }

  @Override
  public long getMemoryUsed() {
    return -1;
  }

  @Override
  public long getMemoryMax() {
    return -1;
  }
}
