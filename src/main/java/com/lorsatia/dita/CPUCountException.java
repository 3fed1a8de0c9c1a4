package com.lorsatia.dita;

/**
 * The CPUCountException reports the current CPU count together with the CPU limit of the licence
 * in use.
 */
public class CPUCountException extends LicenseException {
  private static final long serialVersionUID = 1L;
  private final int cpuCount;
  private final int cpuLimit;

  protected CPUCountException(int currentCpuCount, int cpuLimit) {
    super(strings[1] + currentCpuCount + strings[0] + cpuLimit + "");
    this.cpuCount = currentCpuCount;
    this.cpuLimit = cpuLimit;
  }

  /**
   * Gets the number of cpus.
   * 
   * @return the current cpu count
   */
  public int getCurrentCpuCount() {
    return cpuCount;
  }

  /**
   * Gets the cpu limit.
   * 
   * @return the number of CPUs this licence is limited to using
   */
  public int getCpuLimit() {
    return cpuLimit;
  }
  
  private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")) };

  private static char[] toChars(String seed) {
    char[] chars = seed.toCharArray();
    if (chars.length == 1) chars[0] ^= 112;
    return chars;
  }

  private static String decode(char[] encoded) {
    char[] decoded = encoded;
    for (int i1 = 0, n1 = decoded.length; i1 < n1; ++i1) {
      decoded[i1] ^= "\034q7-p".charAt(i1 % 5);
    }
    return new String(decoded).intern();
  }
}
