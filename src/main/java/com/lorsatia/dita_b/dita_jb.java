package com.lorsatia.dita_b;

/**
 * The cached value of a component differs from the value of the component.
 *
 */
public class dita_jb extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 104;

  private final com.lorsatia.dita_h.dita_w dita_i;
  private final com.lorsatia.dita_h.dita_w dita_j;

  // Parts of the message text that are not determined by the parameters to
  // this class.
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars(""))
          };

  /**
   * Constructor for the class.
   *
   * @param parsedRef the parsed reference value of the component
   * @param actualRef the actual value of the component
   */
  public dita_jb(com.lorsatia.dita_h.dita_w parsedRef, com.lorsatia.dita_h.dita_w actualRef) {
    super(strings[0] + actualRef.dita_y() + strings[3] + strings[1] + parsedRef.dita_y() + strings[4] + strings[2],
          dita_h, Category.CATEGORY_B);
    dita_i = actualRef;
    dita_j = parsedRef;
  }

  /**
   * Returns the actual value of the component.
   *
   * @return the actual value of the component
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return dita_i;
  }

  /**
   * Returns the parsed reference value of the component.
   *
   * @return the parsed reference value of the component
   */
  public com.lorsatia.dita_h.dita_w dita_e() {
    return dita_j;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0103;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0107;
          break;
        case 1:
          cs[ i] ^= 024;
          break;
        case 2:
          cs[ i] ^= 0116;
          break;
        case 3:
          cs[ i] ^= 0112;
          break;
        default:
          cs[ i] ^= 0103;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
