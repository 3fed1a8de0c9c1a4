package com.lorsatia.dita_b;

/**
 * The specified URI cannot be processed.
 *
 */
public class dita_k extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 122;

  private final com.lorsatia.dita_h.dita_w dita_i;
  private final java.lang.String dita_j;

  // Parts of the message text that are not determined by the parameters to
  // this class.
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars("")),
          };

  /**
   * Constructor for the class.
   *
   * @param uri the URI that cannot be processed
   * @param details further information about the problem
   */
  public dita_k(com.lorsatia.dita_h.dita_w uri, java.lang.String details) {
    super(strings[1] + details + strings[2] + uri.dita_y() + strings[0], dita_h, Category.CATEGORY_B);
    dita_i = uri;
    dita_j = details;
  }

  /**
   * Returns the URI of the referenced document.
   *
   * @return the URI of the referenced document
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return dita_i;
  }

  /**
   * Returns further information about the problem.
   *
   * @return information detailing the cause of the problem
   */
  public java.lang.String dita_e() {
    return dita_j;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 066;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0117;
          break;
        case 1:
          cs[ i] ^= 021;
          break;
        case 2:
          cs[ i] ^= 017;
          break;
        case 3:
          cs[ i] ^= 0165;
          break;
        default:
          cs[ i] ^= 066;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
