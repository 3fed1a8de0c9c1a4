/*
 * Checked exception with a fixed message, which is built once at class load by
 * decode(toChars(...)) and passed to Exception by the no-argument constructor.
 */
package com.lorsatia.pipe.filters.dx2.wbw;

public class OrphanedWordException extends Exception {

  private static final long serialVersionUID = 1L;
  
  private static final String message = decode(toChars(""));

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();

    if (chars.length == 1)
      chars[0] ^= 0x66;

    return chars;
  }

  /**
   * Each character is XORed with a key that repeats every five positions, and the result is
   * interned.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
      case 0:
        key = 0x75;
        break;
      case 1:
        key = 0x4B;
        break;
      case 2:
        key = 0x11;
        break;
      case 3:
        key = 0x65;
        break;
      default:
        key = 0x66;
        break;
      }
      c = (char) (((int) c) ^ key);
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  public OrphanedWordException() {
    super(message);
  }

}
