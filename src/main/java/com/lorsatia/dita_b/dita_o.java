/*
 * Defines an exception in category B whose error code depends on a boolean flag. It keeps that
 * flag and a String. The message joins three static pieces, built at class initialization through
 * toChars and decode, with the String only.
 */
package com.lorsatia.dita_b;

public class dita_o extends DitaException {

  private final static long                    serialVersionUID      = 1L;
  private final static int           dita_h                    = 55;
  /**
   * Alternative code used when the flag passed to the constructor is true.
   */
  private final static int           dita_i                   = 68;
 
  private final boolean              dita_j;
  private final String               dita_k;
  
  //strings
  private static final String[]      strings                  = new String[] {
                                            decode(dita_o.toChars("")),
                                            decode(dita_o.toChars("")),
                                            decode(dita_o.toChars(""))};
  
  /**
   * true selects dita_i (68) and false selects dita_h (55). The flag does not appear in the
   * message, which is strings[1], dita_k, strings[2], strings[0].
   */
  public dita_o(boolean dita_j, String dita_k) {
    super(dita_o.strings[1] + dita_k
        + dita_o.strings[2] + dita_o.strings[0],
        dita_j ? dita_i : dita_h, Category.CATEGORY_B);
    this.dita_k = dita_k;
    this.dita_j = dita_j;
  }

  public boolean dita_d() {
    return dita_j;
  }

  public String dita_e() {
    return dita_k;
  }

  /**
   * XORs the lone char with 71 when the input has length one.
   */
  private static char[] toChars(String arg) {
    char[] rc = arg.toCharArray();
    if (rc.length == 1) {
      rc[0] = (char) (rc[0] ^ 71);
    }
    return rc;
  }

  /**
   * Index 4 gives 4 % 5 = 4 and so uses 71. The rewritten chars become an interned String.
   */
  private static String decode(char[] array) {
    int l = array.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
        case 0:
          array[i] = (char) (array[i] ^ 15);
          break;
        case 1:
          array[i] = (char) (array[i] ^ 120);
          break;
        case 2:
          array[i] = (char) (array[i] ^ 86);
          break;
        case 3:
          array[i] = (char) (array[i] ^ 123);
          break;
        default:
          array[i] = (char) (array[i] ^ 71);
      }
    }
    return (new String(array)).intern();
  }

}
