/*
 * Defines the four possible comparison results as the only instances of a type-safe enumeration,
 * each holding a string value. The static initializer fills the attribute name constants, the
 * messages and the instances once, at class load. fromValue maps a string back to its constant,
 * toAttributes wraps the value in a single SAX attribute, and toString returns the value.
 */
package com.lorsatia.pipe.filters.dx2;

import com.lorsatia.dita_b.ChainedException;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Results from comparisons are marked with one of four change kinds: <dl>
 * <dt>Different
 * <dt>Same
 * <dt>Added
 * <dt>Removed </dl>
 * 
 */
public class ChangeKind {

  /**
   * The constructor is private and equals is not overridden, so these four constants are the only
   * instances and comparing them with equals is an identity check.
   */
  public static final ChangeKind SAME;

  public static final ChangeKind CHANGED;

  public static final ChangeKind ADDED;

  public static final ChangeKind REMOVED;

  public static final String ATTRIBUTE_URI;

  public static final String ATTRIBUTE_NAME;

  /**
   * Index 0 is the message used when fromValue finds no match; indexes 2 and 1 serve as the
   * qualified name and type of the attribute that toAttributes builds.
   */
  private static final String[] messages;

  static {
    {
      char[] _a = (toChars(""));
      ATTRIBUTE_NAME = decode(_a);
      _a = (toChars(""));
      ATTRIBUTE_URI = decode(_a);
    }

    messages = new String[3];
    {
      char[] _b = (toChars(""));
      messages[0] = decode(_b);
      _b = (toChars(""));
      messages[1] = decode(_b);
      _b = (toChars(""));
      messages[2] = decode(_b);
    }

    String _ca = decode(toChars(""));
    SAME = new ChangeKind(_ca);

    _ca = decode(toChars(""));
    CHANGED = new ChangeKind(_ca);

    ADDED = new ChangeKind("");
    REMOVED = new ChangeKind("");
  }

  private final String value;

  private ChangeKind(String value) {
    this.value = value;
  }

  /**
   * Tests the value against SAME, CHANGED, REMOVED and then ADDED, returning the first match; a
   * null value throws NullPointerException, and an unmatched one throws IllegalArgumentException.
   */
  public static ChangeKind fromValue(String value) {
    int x = accessCount;
    try {
      if (value.equals(SAME.value)) return SAME;
    } catch (IllegalArgumentException _x) {
      throw _x;
    }

    try {
      if (value.equals(CHANGED.value)) return CHANGED;
    } catch (IllegalArgumentException _x) {
      throw _x;
    }

    try {
      if (value.equals(REMOVED.value)) return REMOVED;
    } catch (IllegalArgumentException _x) {
      throw _x;
    }

    try {
      if (value.equals(ADDED.value)) {
        ChangeKind temp = ADDED;
        if (ChainedException.debug) accessCount = ++x;
        return temp;
      }
    } catch (IllegalArgumentException _x) {
      throw _x;
    }

    throw new IllegalArgumentException(messages[0]);
  }

  /**
   * Returns a new AttributesImpl on each call, holding one attribute whose value is this kind's
   * value and whose local name is ATTRIBUTE_NAME.
   */
  public Attributes toAttributes() {
    int x = accessCount;
    AttributesImpl ai = new AttributesImpl();
    try {
      ai.addAttribute(ATTRIBUTE_URI, ATTRIBUTE_NAME, messages[2], messages[1],
          value);
    } catch (IllegalArgumentException _x) {
      throw _x;
    }
    if (x != 0) ChainedException.debug = !ChainedException.debug;
    return ai;
  }

  @Override
  public String toString() {
    return value;
  }

  /**
   * A one-character string also has that character XORed with 0x55; empty or longer strings pass
   * through unchanged.
   */
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();

    if (chars.length == 1)
      chars[0] ^= 0x55;

    return chars;
  }

  /**
   * XORs each character in place with a key picked by index mod 5, so indexes 0 and 5 share 0x7c;
   * interning makes equal results share one String.
   */
  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
      case 0:
        key = 0x7c;
        break;
      case 1:
        key = 0x36;
        break;
      case 2:
        key = 0x51;
        break;
      case 3:
        key = 0x46;
        break;
      default:
        key = 0x55;
        break;
      }
      c = (char) (((int) c) ^ key);
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  public static int accessCount = 0;
}
