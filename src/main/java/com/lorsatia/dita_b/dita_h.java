package com.lorsatia.dita_b;

/**
 * The value of an option component does not specify a value that is a valid
 * enumerated value for that option.
 *
 */
public class dita_h extends DitaException {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies the error condition described by this class.
   */
  private static final int dita_h= 4;

  private final java.lang.String dita_i;
  private final java.lang.String dita_j;
  private final java.lang.String dita_k;
  private final java.lang.String dita_l;

  // Parts of the message text that are not determined by the parameters to
  // this class.
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars(""))
          };

  /**
   * Constructor for the class.
   *
   * @param elementName the name of the component
   * @param attributeName the name of the attribute with incorrect enumerated value
   * @param value the enumerated value
   * @param legalValues a string representation of a list of legal values for the option
   */
  public dita_h(java.lang.String elementName, java.lang.String attributeName,   java.lang.String value, java.lang.String legalValues) {
    super(strings[1] + value + strings[0] + legalValues + "", dita_h, Category.CATEGORY_B);
    dita_i = elementName;
    dita_j = attributeName;
    dita_k = value;
    dita_l = legalValues;
  }

  /**
   * Returns the component name.
   *
   * @return a name that identifies the component
   */
  public java.lang.String dita_d() {
    return dita_i;
  }

  /**
   * Returns the attribute name.
   *
   * @return a name that identifies the attribute
   */
  public java.lang.String dita_e() {
    return dita_j;
  }

  /**
   * Returns the string value of the attribute.
   *
   * @return the value of the attribute
   */
  public java.lang.String dita_f() {
    return dita_k;
  }

  /**
   * Returns a string representation of a list of legal values.
   *
   * @return a string value that contains a list of valid values
   */
  public java.lang.String dita_g() {
    return dita_l;
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0142;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0120;
          break;
        case 1:
          cs[ i] ^= 0111;
          break;
        case 2:
          cs[ i] ^= 026;
          break;
        case 3:
          cs[ i] ^= 0170;
          break;
        default:
          cs[ i] ^= 0142;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
