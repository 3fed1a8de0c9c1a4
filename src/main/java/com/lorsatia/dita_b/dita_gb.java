package com.lorsatia.dita_b;

/**
 * The target schema location is not specified.
 *
 */
public class dita_gb extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 105;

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
   * @param source the schema location
   */
  public dita_gb(com.lorsatia.dita_h.dita_w source) {
    super(strings[ 0] + source.dita_y() + strings[ 1], dita_h, Category.CATEGORY_B);
    this.source = source;
  }

  /**
   * Returns the schema location.
   *
   * @return the schema location
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return source;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0101;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0142;
          break;
        case 1:
          cs[ i] ^= 050;
          break;
        case 2:
          cs[ i] ^= 0142;
          break;
        case 3:
          cs[ i] ^= 024;
          break;
        default:
          cs[ i] ^= 0101;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
