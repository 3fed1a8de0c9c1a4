package com.lorsatia.dita;

/**
 * Signals that processing could not continue because the supplied license's maximum node capacity was exceeded.
 */

public class NodeCapacityExceededException extends LicenseException {

  private static final long serialVersionUID = 1L;
  private final int licensedCapacity;
  private final int requiredCapacity;
  private final String systemId;  
  
  protected NodeCapacityExceededException(int licensedCapacity, int requiredCapacity, String systemId) {
    super(strings[1]+systemId+strings[0]+requiredCapacity+strings[3]+licensedCapacity+strings[2]);
    this.licensedCapacity = licensedCapacity;
    this.requiredCapacity = requiredCapacity;
    this.systemId = systemId;
  }
  
  /**
   * Gets the maximum node capacity, for which a given license code authorizes the use of a LorsaTia product at a specific point in time
   * @return the number of nodes
   */
  public int getLicensedCapacity(){
    return licensedCapacity;
  }
  
  /**
   * Gets the node capacity required for processing the compared documents.
   * @return the number of nodes
   */
  public int getRequiredCapacity(){
    return requiredCapacity;
  }
  
  /**
   * Gets the systemId of the document that triggered the exception
   * @return a String containing the systemId of the document
   */
  public String getSystemId(){
    return systemId;
  }

  private static final String[] strings = new String[] {
    toText(toChars("")), toText(toChars("")),
    toText(toChars("")),
    toText(toChars(""))
  };
  private static String toText(char[] chars) {
    for (int i = 0, l = chars.length; i < l; i++) chars[i] ^= new int[] {
      0x30, 0x46, 0x25, 0x44, 0x31
    }[i%5];
    return new String(chars).intern();
  }
  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) cs[0] ^= 0x31;
    return cs;
  }
}
