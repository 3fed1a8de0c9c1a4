/*
 * Replaces SystemClock's readings with JMX values: getTime reports the CPU time of the calling
 * thread, and the memory figures come from current heap usage, while getNanoTime still gives
 * SystemClock's wall-clock time.
 */
package com.lorsatia.cores9api.dita_a;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.ThreadMXBean;

/**
 * This timer makes use of thread based CPU timers and heap memory usage.
 */
public class ManagedClock extends SystemClock {

  ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
  MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
  
  @Override
  public long getTime() {
     return threadBean.getCurrentThreadCpuTime();
  }

  @Override
  public long getMemoryUsed() {
    return memoryBean.getHeapMemoryUsage().getUsed();
  }

  @Override
  public long getMemoryMax() {
    return memoryBean.getHeapMemoryUsage().getMax();
  }
  
}
