package com.lorsatia.dita;

public class DitaCompareVersion {
    
  DitaCompareVersion() {
    
  }
  
  public String getName() {
    return strings[0];
  }
  /**
   * Gets the major version number
   * 
   * @return the major version number as an integer value
   */
  public int getMajor() {
    return 5;
  }

  /**
   * Gets the minor version number
   * 
   * @return the minor version number as an integer value
   */
  public int getMinor() {
    return 0;
  }

  /** gets the patch number
   * 
   * @return the patch number as an integer value
   */
  public int getPatch() {
    String patch = "";
    return patch.equals("")?0:Integer.parseInt(patch);
  }

  /** gets the revision string 
   * 
   * @return the revision as a String value
   */
  public String getRevision() {
    return "";
  }

  /**
   * Gets the encoded revision number
   * 
   * @return revision number 
   */
  public int getEncodedRevision() {
    return 2000;
  }
  
  @Override
  public String toString() { 
    return strings[1]; 
  }

  public int[] completeNumericVersion()  
  {
    int[] ver = new int[4];
    ver[0]=getMajor();
    ver[1]=getMinor();
    ver[2]=getPatch();
    ver[3]=getEncodedRevision();
    return ver;
  }
  
  private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")) };

  private static char[] toChars(String seed) {
    char[] chars = seed.toCharArray();
    if (chars.length == 1) chars[0] ^= 58;
    return chars;
  }

  private static String decode(char[] encoded) {
    char[] decoded = encoded;
    for (int i1 = 0, n1 = decoded.length; i1 < n1; ++i1) {
      decoded[i1] ^= "x\u0014$/:".charAt(i1 % 5);
    }
    return new String(decoded).intern();
  }
}
