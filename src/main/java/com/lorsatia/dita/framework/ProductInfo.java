/*
 * Supplies fixed product identity: version 5.0 with an empty patch string. The name, the filename
 * and the toString text come from a string table built once when the class loads.
 */
package com.lorsatia.dita.framework;

class ProductInfo implements com.lorsatia.framework.dita_d {
  private static final String[] STRINGS = { decode(toChars("")), decode(toChars("")), decode(toChars(""))};
  final DitaComparePipelineFactory factory;

  ProductInfo(DitaComparePipelineFactory factory) {
    this.factory=factory;
  }  
  
  public int getMajor() {
    return 5;
  }  

  public int getMinor() {
    return 0;
  }

  public String getPatch() {
    return "";
  }

  public String getName() {
    return STRINGS[1];
  }

  public String getFilename() {
    return STRINGS[0];
  }
  
  public String toString() {
    return STRINGS[2];
  }

  private static char[] toChars(String str) {
	  final char[] charArray = str.toCharArray();
	  if (charArray.length == 1) {
		  charArray[0] ^= '\u001d';
	  }
	  
	  return charArray;
  }

  /**
   * XORs each char in place with the key char at index i modulo 5, so the key repeats every five
   * chars.
   */
  private static String decode(final char[] dst) {
	  for (int length = dst.length, i = 0; length > i; ++i) {
		  dst[i] ^= ("\u0013tf^\u001d".charAt(i % 5));
	  }
	  
	  return new String(dst).intern();
  }
}
