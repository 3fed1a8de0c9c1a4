package com.lorsatia.cores9api.dita_a;

import com.lorsatia.dita_d.XmlImplementationLoader;

/**
 * <code>ClockFactory</code> allows the user to create the ManagedClock or
 * SystemClock objects from the base PerformanceClock interface. These clock
 * objects are used to record performance during operations. The clock
 * records either the System time or the management time from the Java management beans.
 * 
 */
public class ClockFactory {

  private static final String KEY = decode(toChars(""));

  /**
   * Create a clock: a ManagedClock if the feature check for the key succeeds,
   * otherwise a SystemClock.
   *  
   * @return Timer for measuring split times in nanoseconds. 
   */
  public static PerformanceClock create() {
    if (com.lorsatia.dita_d.dita_a.dita_a().dita_a(KEY, XmlImplementationLoader.create().isSystemProvided())) {
      return new ManagedClock();
    } else {
      return new SystemClock();
    }
  }
  
  private static char[] toChars(String s) { 
    char[] c = s.toCharArray(); 
    if (c.length == 1) { 
      c[0] ^= 'Z';
    }
    return c;
  }
  
  private static String decode(char[] c) {
    for (int i = 0, len = c.length; i < len; i++) {
      switch (i % 5) {
        case 0 : c[i] ^= (int) 'V'; break;
        case 1 : c[i] ^= (int) 6; break;  
        case 2 : c[i] ^= (int) ':'; break;       
        case 3 : c[i] ^= (int) 'i'; break;
        default : c[i] ^= (int) 'Z';
      }
    }
    return new String(c).intern();
  }
  
}
