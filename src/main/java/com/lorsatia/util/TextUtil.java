package com.lorsatia.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for working with text, particularly where
 * the text may have multiple lines.
 */
public class TextUtil {

  // -------------------------------------------------------------------------
  // Text utility methods
  // -------------------------------------------------------------------------

  /**
   * Wraps a String into list of short strings no longer than width.
   * @param content the String to be wrapped.
   * @param width the line width.
   * @return List<String> A list of strings containing the wrapped content.
   */
  public static List<String> wrap(String content, int width){
    return wrap(content, width, ' ');
  }


  /**
   * Equivalent to:
   * <pre>
   * StringBuilder result = new StringBuilder();
   * String prefix = repeat(' ', indentCount);
   *
   * for(String line: wrap(content, width)) {
   *   result.append(prefix+line+'\n');
   * }
   * return result.toString();
   * </pre>
   */
  public static String indent(String content, int width, int indentCount) {
    StringBuilder result = new StringBuilder();
    String prefix = repeat(' ', indentCount);

    for(String line: wrap(content, width)) {
      result.append(prefix+line+'\n');
    }
    return result.toString();
  }


  /**
   * Wraps a String into list of short strings no longer than width.
   * @param content the String to be wrapped.
   * @param width the line width.
   * @param splitChar the character to be used to split the lines.
   * @return List<String> A list of strings containing the wrapped content.
   */
  public static List<String> wrap(String content, int width, Character splitChar){
    return new dita_r(content, new dita_s(width, splitChar, 0, 2)).dita_a();
  }

  /** Holds the compiled pattern used by the maxMatchLength method. */
  static final Pattern linePattern=Pattern.compile(decode(decode("")),Pattern.MULTILINE);


  /** Returns the length of the longest match of the line pattern in the specified text. */
  public static int maxMatchLength(String text) {
    int count=0;
    Matcher lineMatcher=linePattern.matcher(text);
    while (lineMatcher.find()){
      count=Math.max(count,lineMatcher.group().length());
    }
    return count;
  }


  /** Returns a string of the given character repeated count times. */
  public static String repeat(char ch, int count) {
    String result="";
    if (count > 0){
      StringBuilder buffer=new StringBuilder(count);
      for (int i=0;i<count;i++){
        buffer.append(ch);
      }
      result=buffer.toString();
    }
    return result;
  }


  private final static String marker;

  static
  {
    String[] result=
    {
      ""
    };
    for (int i=0;i<result.length;i++){result[i]=decode(decode(result[i]));}
    marker=result[0];
  
  }


  /* String table decoding routines. */
  private static char[] decode(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1){
      cs[0]^=(byte)'j';
    }
    return cs;
  }
  private static String decode(char[] cs) {
    for (int i=0, len=cs.length;i<len;i++){
      cs[i]^=(i%5==0? 84:
            (i%5==1? 86:
             (i%5==2? 107:
              (i%5==3? 97:
               0x6a))));
    }
    return new String(cs).intern();
  }
}
