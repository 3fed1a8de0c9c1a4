/*
 * Defines an exception with error code 53 in category B that carries one String. Its message is
 * strings[0], then the value, then strings[1], and the pieces are produced once at class
 * initialization by toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_ob extends DitaException {

  private final static long                    serialVersionUID = 1L;
  private final static int           dita_h               = 53;

  private final String               dita_i;
  
  //strings
  private static final String[]      strings              = new String[] {
                                            decode(dita_ob.toChars("")),
                                            decode(dita_ob.toChars(""))};
  /**
   * A null argument is rendered as "null" in the message and stored as null.
   */
  public dita_ob(String dita_i) {
    super(dita_ob.strings[0] + dita_i
        + dita_ob.strings[1], dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  public String dita_d() {
    return dita_i;
  }

  /**
   * Only input of exactly one char is XORed with 60 before decode.
   */
  private static char[] toChars(String arg) {
    char[] rc = arg.toCharArray();
    if (rc.length == 1) {
      rc[0] = (char) (rc[0] ^ 60);
    }
    return rc;
  }

  /**
   * Index 1 gives 1 % 5 = 1 and so uses 37; index 3 uses 80. The result is interned.
   */
  private static String decode(char[] array) {
    int l = array.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
        case 0:
          array[i] = (char) (array[i] ^ 119);
          break;
        case 1:
          array[i] = (char) (array[i] ^ 37);
          break;
        case 2:
          array[i] = (char) (array[i] ^ 82);
          break;
        case 3:
          array[i] = (char) (array[i] ^ 80);
          break;
        default:
          array[i] = (char) (array[i] ^ 60);
      }
    }
    return (new String(array)).intern();
  }

}
