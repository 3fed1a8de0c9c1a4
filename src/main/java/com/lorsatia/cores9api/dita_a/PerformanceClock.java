package com.lorsatia.cores9api.dita_a;

/**
 * A PerformanceClock provides high resolution timings for performance monitoring. 
 */
public interface PerformanceClock {

  /**
   * The current time in nanoseconds used for subtraction and unit independent comparison 
   * of performance
   * 
   * @return nanoseconds as a long
   */
  public long getTime();
  
  /**
   * The current time in nanoseconds 
   * <p><b>Note:</b> This method measures "absolute time" 
   * as opposed to "CPU time", and makes no guarantees as to the epoch of the time value that 
   * it reports. For performance comparisons one should use the method <code>getTime()</code>.</p>
   * 
   * @return nanoseconds as a long
   */  
  public long getNanoTime();

  /**
   * The memory in use.
   * If memory is not being reported a -1 will be returned.
   * 
   * @return current memory in use in bytes
   * 
   */
  public long getMemoryUsed();
  
  /**
   * The maximum memory configured for the JVM.
   * If memory is not being reported a -1 will be returned.
   * 
   * @return maximum memory in bytes
   * 
   */
  public long getMemoryMax();
  
}
