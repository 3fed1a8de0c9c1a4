package com.lorsatia.dita_b;

/**
 * The target document URI is not specified.
 *
 */
public class dita_hb extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 106;

  private final com.lorsatia.dita_h.dita_w source;

  // Parts of the message text that are not determined by the parameters to
  // this class.
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars("")),
          };

  /**
   * Constructor for the class.
   *
   * @param source the document location
   */
  public dita_hb(com.lorsatia.dita_h.dita_w source) {
    super(strings[ 0] + source.dita_y() + strings[ 1], dita_h, Category.CATEGORY_B);
    this.source = source;
  }

  /**
   * Returns the document location.
   *
   * @return the document location
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return source;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 013;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 026;
          break;
        case 1:
          cs[ i] ^= 0171;
          break;
        case 2:
          cs[ i] ^= 0160;
          break;
        case 3:
          cs[ i] ^= 036;
          break;
        default:
          cs[ i] ^= 013;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
