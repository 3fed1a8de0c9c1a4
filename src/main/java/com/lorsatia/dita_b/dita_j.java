package com.lorsatia.dita_b;

/**
 * This error is reported when the definition of the nodes at the path occurs more than
 * once in the same content for the same type. Specifically, this will occur if an xpath
 * entry uses the descendant axis (//) and matches multiple child nodes for a single parent
 * where this behaviour is not explicitly specified with sequenceNodes.
 *
 */
public class dita_j extends DitaException {
  /**
   * The error occurred on the first input stream.
   */
  public static final Level dita_h= Level.VALUE_A;

  /**
   * The error occurred on the second input stream.
   */
  public static final Level dita_i= Level.VALUE_B;

  /**
   * The side of the diff was not relevant.
   */
  public static final Level dita_j= Level.VALUE_C;

  private static final long serialVersionUID = 1L;

  private final com.lorsatia.dita_h.dita_w dita_k;
  private final com.lorsatia.dita_h.dita_w dita_l;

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
   * @param side whether the error occurred on the first or second input stream
   * @param startPath the path at which to begin the processing
   * @param endPath the path at which the processing should stop
   */
  public dita_j(Level side, com.lorsatia.dita_h.dita_w startPath, com.lorsatia.dita_h.dita_w endPath) {
    super(strings[2] + startPath.dita_b(startPath) + strings[0] + strings[2] + endPath.dita_b(endPath) + strings[1],
          side.getValue(), Category.CATEGORY_B);
    dita_k = startPath;
    dita_l = endPath;
  }

  /**
   * Returns the start path of the definition.
   *
   * @return the start path of the definition
   */
  public com.lorsatia.dita_h.dita_w dita_d() {
    return dita_k;
  }

  /**
   * Returns the end path of the definition.
   *
   * @return the end path of the definition
   */
  public com.lorsatia.dita_h.dita_w dita_e() {
    return dita_l;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0131;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0161;
          break;
        case 1:
          cs[ i] ^= 03;
          break;
        case 2:
          cs[ i] ^= 0122;
          break;
        case 3:
          cs[ i] ^= 0103;
          break;
        default:
          cs[ i] ^= 0131;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
