package com.lorsatia.dita_b;

/**
 * The public identifier value of a component is invalid.
 *
 */
public class dita_i extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 401;

  private final com.lorsatia.dita_h.dita_w dita_i;
  private final com.lorsatia.dita_h.dita_w dita_j;

  // Parts of the message text that are not determined by the parameters to
  // this class.
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars(""))
          };

  /**
   * Constructor for the class.
   *
   * @param system system identifier of the component
   * @param publicId public identifier of the component
   */
  public dita_i(com.lorsatia.dita_h.dita_w system, com.lorsatia.dita_h.dita_w publicId) {
    super(strings[0] + system.dita_y() + strings[2] + publicId.dita_y() + strings[1], dita_h, Category.CATEGORY_C);
    dita_i = system;
    dita_j = publicId;
  }

  /**
   * Return the system identifier of the component.
   *
   * @return system identifier of the component
   */
  public java.lang.String dita_d() {
    return dita_i.dita_y();
  }

  /**
   * Return the public identifier of the component.
   *
   * @return public identifier of the component
   */
  public java.lang.String dita_e() {
    return dita_j.dita_y();
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0174;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0166;
          break;
        case 1:
          cs[ i] ^= 01;
          break;
        case 2:
          cs[ i] ^= 0145;
          break;
        case 3:
          cs[ i] ^= 0153;
          break;
        default:
          cs[ i] ^= 0174;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
