package com.lorsatia.dita_b;

/**
 * The document location has already been cached as a different entity.
 *
 */
public class dita_ib extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 103;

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
   * @param entityByte the entity's byte stream
   * @param entityText the entity's character stream
   */
  public dita_ib(com.lorsatia.dita_h.dita_w entityByte, com.lorsatia.dita_h.dita_w entityText) {
    super(strings[1] + entityText.dita_y() + strings[2] + entityByte.dita_y() + strings[0], dita_h, Category.CATEGORY_B);
    dita_i = entityText;
    dita_j = entityByte;
  }

  /**
   * Returns the entity's character stream.
   *
   * @return the entity's character stream
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return dita_i;
  }

  /**
   * Returns the entity's byte stream.
   *
   * @return the entity's byte stream
   */
  public com.lorsatia.dita_h.dita_w dita_e() {
    return dita_j;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 025;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 07;
          break;
        case 1:
          cs[ i] ^= 0145;
          break;
        case 2:
          cs[ i] ^= 026;
          break;
        case 3:
          cs[ i] ^= 0117;
          break;
        default:
          cs[ i] ^= 025;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
