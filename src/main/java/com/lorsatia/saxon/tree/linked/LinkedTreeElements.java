/*
 * Lets callers build linked-tree elements without handling the checked XPathException, and derives
 * an element configuration from a dita_b wrapper. The message prefix is computed once, at class
 * initialization, by prepare and decode.
 */
package com.lorsatia.saxon.tree.linked;

import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.linked.DocumentImpl;
import net.sf.saxon.tree.linked.ElementImpl;

public class LinkedTreeElements extends LinkedTreeHelper {
  private final static String errorPrefix = decode(prepare(""));
  
  /**
   * Any XPathException from buildElement is rethrown as an unchecked IllegalStateException whose
   * message ends with the element name and which keeps the original as its cause.
   */
  public static ElementImpl buildElementUnchecked(DocumentImpl doc, String name) {
    try {
      return buildElement(doc, name);
    } catch (XPathException e) {
      throw new IllegalStateException(errorPrefix + name, e);
    }
  }  

  public static ElementConfig makeConfig(dita_b<?> doc, String name) {
    return doc.dita_a().makeElementConfig(doc.dita_c().getNamePool(), name);
  }

  private static char[] prepare (String s) {
    char[] arr = s.toCharArray();
    // Only a one-character input is changed here; empty or longer arrays go to decode unchanged.
    if (arr.length == 1) arr[0] = (char) (arr[0] ^ 0x72);
    return arr;
  }

  // XORs each character with a repeating five-character key.
  private static String decode (char[] arr) {    
    for (int i = 0, len = arr.length; i < len; ++i)
      arr[i] =
          (char)((int) arr[i] ^ (int) "7>\"Sr".charAt(0 | i%5));
    return new String(arr).intern();
  }
}
