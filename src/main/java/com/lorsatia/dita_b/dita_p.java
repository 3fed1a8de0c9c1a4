/*
 * Defines an exception with error code 60 in category B that holds one String. Its message wraps
 * the value between strings[1] and strings[0], which are built once at class initialization
 * through toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_p extends DitaException {
  private final static long serialVersionUID = 1L;
  private final static int dita_h = 60;

  // fields
  private final String     dita_i;
  
  //strings
  private static final String[]      strings                  = new String[]{
                                            decode(dita_p.toChars("")),
                                            decode(dita_p.toChars(""))};
  
  /**
   * A null value still yields a message, because concatenation writes "null".
   */
  public dita_p(String dita_i) {
    super(dita_p.strings[1] + dita_i
        + dita_p.strings[0], dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  public String dita_d() {
    return dita_i;
  }

  /**
   * XORs the single char with 68; empty or longer literals pass through unchanged.
   */
  private static char[] toChars(String arg) {
    char[] rc = arg.toCharArray();
    if (rc.length == 1) {
      rc[0] = (char) (rc[0] ^ 68);
    }
    return rc;
  }

  /**
   * Index 0 gives 0 % 5 = 0 and so uses 107; index 2 uses 117. Chars are changed in place, then
   * the String is interned.
   */
  private static String decode(char[] array) {
    int l = array.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
        case 0:
          array[i] = (char) (array[i] ^ 107);
          break;
        case 1:
          array[i] = (char) (array[i] ^ 26);
          break;
        case 2:
          array[i] = (char) (array[i] ^ 117);
          break;
        case 3:
          array[i] = (char) (array[i] ^ 7);
          break;
        default:
          array[i] = (char) (array[i] ^ 68);
      }
    }
    return (new String(array)).intern();
  }

}
