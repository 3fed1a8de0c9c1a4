/*
 * Defines an exception with error code 15 in category B that wraps a String and passes a cause
 * Throwable to the superclass. Its message puts the String between two static pieces, which are
 * made at class initialization through toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_nb extends DitaException {

  private final static long          serialVersionUID     = 1L;
  private final static int dita_h                     = 15;

  private final static String      strings[]            = new String[] {
                                             decode(dita_nb.toChars("")),
                                             decode(dita_nb.toChars(""))};

  /**
   * The cause goes to the superclass unchanged. The field is assigned after super returns,
   * although it is declared further down.
   */
  public dita_nb(String dita_i, Throwable e) {
    super(dita_nb.strings[1] + dita_i + dita_nb.strings[0], e,
        dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  public String dita_d() {
    return dita_i;
  }

  // fields
  private final String dita_i;
  
  /**
   * Only a one-char input has its char XORed with 60.
   */
  private static char[] toChars(String arg) {
    char[] rc = arg.toCharArray();
    if (rc.length == 1) {
      rc[0] = (char) (rc[0] ^ 60);
    }
    return rc;
  }

  /**
   * Index 2 gives 2 % 5 = 2 and so uses 115; index 3 uses 1. Chars are rewritten in place before
   * interning.
   */
  private static String decode(char[] array) {
    int l = array.length;
    for (int i = 0; i < l; i++) {
      switch (i % 5) {
        case 0:
          array[i] = (char) (array[i] ^ 102);
          break;
        case 1:
          array[i] = (char) (array[i] ^ 16);
          break;
        case 2:
          array[i] = (char) (array[i] ^ 115);
          break;
        case 3:
          array[i] = (char) (array[i] ^ 1);
          break;
        default:
          array[i] = (char) (array[i] ^ 60);
      }
    }
    return (new String(array)).intern();
  }
  
}
