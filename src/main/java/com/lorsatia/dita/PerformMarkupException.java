/*
 * Wraps a failure raised while marking up a document, keeping its cause and building the message
 * from a fixed prefix followed by the string that dita_o.dita_a returns for the href.
 */
package com.lorsatia.dita;

import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

/**
 * Signals that markup could not be performed on a document.
 */
public class PerformMarkupException extends LorsaTiaDitaException {

  private static final long serialVersionUID = 1L;
  private static final String prefix = toText(toChars(""));
  PerformMarkupException(dita_h href, Throwable cause) {
    super(prefix+dita_o.dita_a(href), cause);
  }
  
  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    // A one-char input gets an extra XOR with 0x3c, the same value as the last key entry, before
    // toText applies the key.
    if (cs.length == 1) cs[0] ^= 0x3c;
    return cs;
  }
  private static String toText(char[] chars) {
    for (int i = 0, l = chars.length; i < l; i++) chars[i] ^= new int[] {
      0x46, 0x50, 0x65, 0x7a, 0x3c
    }[i%5];
    return new String(chars).intern();
  }
}
