package com.lorsatia.dita;

/**
 * DifferentRootElementException is thrown when comparing documents with different top level
 * elements. It reports the the original element names and their namespaced equivalents. The
 * namespaced versions include namespace prefix to URI mapping in the same manner as Javadoc
 * {@code @see} element.
 */

public class DifferentRootElementException extends LorsaTiaDitaException {
  private static final long serialVersionUID = 1L;
  private final String qName1;
  private final String qName2;
  private final String namespacedName1;
  private final String namespacedName2;

  protected DifferentRootElementException(String qName1, String qName2
      , String namespacedName1, String namespacedName2) {
    super(strings[0] + namespacedName1 + strings[1] + namespacedName2 + "");
    this.qName1 = qName1;
    this.qName2 = qName2;
    this.namespacedName1 = namespacedName1;
    this.namespacedName2 = namespacedName2;
  }

  /**
   * Gets the QName of the root element for the first document.
   * 
   * @return {@code qName1}
   */
  public String getQName1() {
    return qName1;
  }

  /**
   * Gets the QName of the root element for the second document.
   * 
   * @return {@code qName2}
   */
  public String getQName2() {
    return qName2;
  }

  /**
   * Gets the QName of the root element - with expanded name for the first document.
   * 
   * @return qName1 with namespace eg "{@code {http://aaa.example}project}"
   */
  public String getNamespacedName1() {
    return namespacedName1;
  }

  /**
   * Gets the QName of the root element - with expanded name for the second document.
   * 
   * @return {@code qName2} with namespace eg "{@code {http://bbb.example}chapter}"
   */
  public String getNamespacedName2() {
    return namespacedName2;
  }

  private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")) };

  private static char[] toChars(String seed) {
    char[] chars = seed.toCharArray();
    if (chars.length == 1) chars[0] ^= 26;
    return chars;
  }

  private static String decode(char[] encoded) {
    char[] decoded = encoded;
    for (int i1 = 0, n1 = decoded.length; i1 < n1; ++i1) {
      decoded[i1] ^= "1`DD\032".charAt(i1 % 5);
    }
    return new String(decoded).intern();
  }
}
