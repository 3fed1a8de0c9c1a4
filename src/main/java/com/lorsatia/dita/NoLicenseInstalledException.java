package com.lorsatia.dita;

/**
 * Signals that no license was found for the required product.
 */
public class NoLicenseInstalledException extends LicenseException {

  private static final long serialVersionUID = 1L;

  private final String productName;
  
  protected NoLicenseInstalledException(String productName) {
    super(strings[1]+productName+strings[0]);
    this.productName = productName; 
  }
  
  /**
   * Gets the product name of the license required
   * @return a String describing the product that requires a license
   */
  public String getProductName(){
    return productName;
  }

  private static final String[] strings = new String[] {
    toText(toChars("")), toText(toChars(""))
  };
  private static String toText(char[] chars) {
    for (int i = 0, l = chars.length; i < l; i++) chars[i] ^= new int[] {
      0x58, 0x21, 0xc, 0x4a, 0x7f
    }[i%5];
    return new String(chars).intern();
  }
  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) cs[0] ^= 0x7f;
    return cs;
  }
}
