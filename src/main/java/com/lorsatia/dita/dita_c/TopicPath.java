/*
 * Wraps a path string, usually taken from an element attribute, and splits it into segments so
 * callers can test whether any segment equals a given name. Instances come from of, which trims
 * the text and returns a cached instance for it when one is present, or a new one otherwise.
 */
package com.lorsatia.dita.dita_c;

import java.util.WeakHashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public final class TopicPath {

  private static final WeakHashMap<String,TopicPath> CACHE = new WeakHashMap<String,TopicPath>();

  /**
   * A null path fails with a NullPointerException at trim.
   */
  public static TopicPath of(String path) {
    TopicPath tp = CACHE.get(path.trim());
    if (tp == null) {
      tp = new TopicPath(path.trim());
    }
    return tp;
  }

  private final String[] segments;
  private final String path;
  
  private TopicPath(String path) {
    this.path = path;
    // split treats the separator as a regular expression and drops trailing empty segments.
    this.segments = path.split(strings[2]);
  }

  public static TopicPath fromElement(Element elem) { 
    Attr attr = elem.getAttributeNode(strings[0]); 
    // An element without the attribute gets the path built from strings[1].
    return (attr == null) ? TopicPath.of(strings[1]) : TopicPath.of(attr.getValue());
  }
  
  /**
   * Returns true as soon as one segment equals one option. For example, segments a, b with options
   * x, b match at the second segment. No options, or no match, gives false.
   */
  public boolean matchesAny(String ... options) {
    boolean found = false; 
    for (int pos = 0; pos < segments.length && found == false; pos ++) {
      for(String option:options){
        found = found || (segments[pos].equals(option));
        if(found){
          return true;
        }
      }
    }
    return found; 
  }
  
  public boolean isSameInstance(Object o) { 
    return this == o;
  }
  
  @Override
  public int hashCode() {
    return path.hashCode();
  }
  
  @Override
  public String toString() {
    return path;
  }


  private static char[] prepare(String s){char[] b=s.toCharArray();if(b.length==1){b[0] ^=118;}return b;}
  private static final String[] strings = new String[]{decode(prepare("")), decode(prepare( "" )), decode(prepare( "" ))};  
  // Reverses the XOR obfuscation of the string constants.
  private static String decode(char[] b){int n=b.length, i=0;while (n>i){char c = b[i]; switch(i%5){case 0: c^=13;break;case 1: c^=117;break;case 2: c^=56;break;case 3: c^=92;break;default: c^=118;}b[i++]=c;}return new String(b).intern();}
}
