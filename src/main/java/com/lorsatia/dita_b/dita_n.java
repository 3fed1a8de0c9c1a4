/*
 * Defines an exception with error code 65 in category B that holds one String. Its message is
 * strings[0], then the value, then strings[1], and both pieces are derived once at class
 * initialization through toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_n extends DitaException {
  private final static long                    serialVersionUID = 1L;
  private final static int           dita_h               = 65;
  private final String               dita_i;
  
  //strings
  private static final String[]      strings                  = new String[] {
                                            decode(dita_n.toChars("")),
                                            decode(dita_n.toChars(""))};
  /**
   * Concatenation tolerates a null argument, which appears as "null" in the message and stays null
   * in the field.
   */
  public dita_n(String dita_i) {
    super(dita_n.strings[0] + dita_i
        + dita_n.strings[1], dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  public String dita_d() {
    return dita_i;
  }
  

  /**
   * A single-char literal is XORed with 55; other lengths are left alone.
   */
  private static char[] toChars(String arg) {
    char[] rc = arg.toCharArray();
    if (rc.length == 1) {
      rc[0] = (char) (rc[0] ^ 55);
    }
    return rc;
  }

  /**
   * Positions 0 and 1 both use 33; index 3 gives 3 % 5 = 3 and so uses 74. The output is interned.
   */
  private static String decode(char[] array) {
    int l = array.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
        case 0:
          array[i] = (char) (array[i] ^ 33);
          break;
        case 1:
          array[i] = (char) (array[i] ^ 33);
          break;
        case 2:
          array[i] = (char) (array[i] ^ 58);
          break;
        case 3:
          array[i] = (char) (array[i] ^ 74);
          break;
        default:
          array[i] = (char) (array[i] ^ 55);
      }
    }
    return (new String(array)).intern();
  }

}
