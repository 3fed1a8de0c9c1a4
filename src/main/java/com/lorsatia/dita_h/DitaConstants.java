/*
 * Builds a set of public string constants once, when the class initializes, by passing each
 * encoded literal through prepare and then decode, and joins some of them into composite values.
 * Java runs static initializers in source order, so every field read by a later initializer, such
 * as textB or textE, is already set when it is used. A few fields are plain literals, a char array
 * or int limits that need no decoding.
 */
package com.lorsatia.dita_h;

/**
 * Encoded string constants of this package, decoded once when the class is loaded.
 */
public class DitaConstants {


  static public  final String textA = decode(prepare("")); 
  static public  final String textB = decode(prepare("")); 
  static public  final String textC = decode(prepare("")); 
  static public  final String textD = decode(prepare("")); 
  static public  final String textE = decode(prepare("")); 
  static public  final String textF = decode(prepare("")); 
  static public  final String textG = decode(prepare("")); 
  static public  final String textH = decode(prepare("")); 
  static public  final String textI = decode(prepare("")); 
  static public  final String textJ = decode(prepare("")); 
  static public  final String textK = decode(prepare("")); 
  static public  final String textL = decode(prepare("")); 
  static public  final String textM = decode(prepare("")); 
  static public  final String textN = decode(prepare("")); 
  static public  final String textOu = decode(prepare("")); 
  static public  final String textP = decode(prepare("")); 
  static public  final String textQ = decode(prepare("")); 
  static public  final String textR = decode(prepare("")); 
  static public  final String textS = decode(prepare("")); 
  static public  final String textT = decode(prepare("")); 
  static public  final String textU = decode(prepare("")); 
  /**
   * Composite constant: when textB is empty the decoded prefix is skipped and the field equals
   * textE alone; otherwise the decoded prefix comes first and textE follows. The later composite
   * fields repeat this pattern, each pairing a prefix with one earlier single constant.
   */
  static public  final String textV = (textB.equals("") ? "" : decode(prepare(""))) + textE; 
  static public  final String textW = decode(prepare("")); 
  static public  final String textX = (textB.equals("") ? "" : decode(prepare(""))) + textF; 
  static public  final String textY = decode(prepare("")); 
  static public  final String textZ = (textB.equals("") ? "" : decode(prepare(""))) + textG;

  static public  final String textUpperA = decode(prepare("")); 
  static public  final String textUpperB = (textB.equals("") ? "" : decode(prepare(""))) + textH; 
  static public  final String textUpperC = decode(prepare("")); 
  static public  final String textUpperD = (textB.equals("") ? "" : decode(prepare(""))) + textI; 
  static public  final String textUpperE = decode(prepare("")); 
  static public  final String textUpperF = (textB.equals("") ? "" : decode(prepare(""))) + textJ; 
  static public  final String textUpperG = decode(prepare("")); 
  static public  final String textUpperH = (textB.equals("") ? "" : decode(prepare(""))) + textK; 
  static public  final String textUpperI = decode(prepare("")); 
  static public  final String textUpperJ = (textB.equals("") ? "" : decode(prepare(""))) + textL; 
  static public  final String textUpperK = decode(prepare("")); 
  static public  final String textUpperL = (textB.equals("") ? "" : decode(prepare(""))) + textM; 
  static public  final String textUpperM = decode(prepare("")); 
  static public  final String textUpperN = (textB.equals("") ? "" : decode(prepare(""))) + textN; 
  static public final String textO = decode(prepare("")); 
  static public  final String textUpperP = (textB.equals("") ? "" : decode(prepare(""))) + textOu; 
  static public  final String textUpperQ = decode(prepare("")); 
  static public   final String textUpperR = (textB.equals("") ? "" : decode(prepare(""))) + textQ; 
  static public  final String textUpperS = decode(prepare("")); 
  static public  final String textUpperT = (textB.equals("") ? "" : decode(prepare(""))) + textR; 
  static public  final String textUpperU = decode(prepare("")); 
  static public  final String textUpperV = (textB.equals("") ? "" : decode(prepare(""))) + textS; 
  static public final String textUpperW = decode(prepare("")); 
  static public  final String textUpperX = (textB.equals("") ? "" : decode(prepare(""))) + textT; 
  static public  final String textUpperY = decode(prepare("")); 
  /**
   * Unlike the composites above, this one tests textD rather than textB to decide whether the
   * decoded prefix goes before textP.
   */
  static public  final String textUpperZ = (textD.equals("") ? "" : decode(prepare(""))) + textP; 
  
  static public   final String textAb = decode(prepare("")); 
  static public   final String textBb = decode(prepare("")); 
  static public   final String textCb = decode(prepare("")); 
  static public   final String textDb = decode(prepare("")); 
  static public   final String textEb = decode(prepare("")); 
  static public   final String textFb = decode(prepare("")); 
  static public   final String textGb = decode(prepare("")); 
  static public   final String textHb = decode(prepare("")); 
  static public   final String textIb = decode(prepare("")); 
  static public   final String textJb = decode(prepare("")); 
  static public   final String textKb = decode(prepare("")); 
  static public   final String textLb = decode(prepare("")); 
  /**
   * These two are assigned directly as literals and do not pass through prepare and decode.
   */
  static public   final String textMb = "";
  static public   final String textNb = "";
  static public   final String textOb = decode(prepare("")); 
  static public   final String textPb = decode(prepare("")); 
  static public   final String textQb = decode(prepare("")); 
  static public   final String textRb = decode(prepare("")); 
  static public   final String textSb = decode(prepare(""));

  static  public  final char[] charsTb = new char[]{};
  
  static  public  final int limitUb = 100;
  static  public  final int limitVb = 16;
  
  static public final String textWb = decode(prepare(""));
  static public final String textXb = decode(prepare(""));
  

  /**
   * Turns the literal into a fresh char array that decode can change in place. Only a
   * one-character input is changed here, by XOR with 0x30, so its single char ends up XORed twice:
   * first with 0x30, then with the first key character in decode. Inputs of any other length pass
   * through unchanged.
   */
  static private char[] prepare(String s) {
    char[] z = s.toCharArray();
    if (z.length == 1)
      z[0] ^= 0x30;
    return z;
  }
  /**
   * Decodes in place by XORing each char with a five-character key, cycling with i % 5: index 0
   * uses key char 0, index 4 uses key char 4, and index 7 wraps to key char 2. XOR is its own
   * inverse, so applying the same key twice restores the input.
   */
  static private String decode(char[] z) {
    
    for (int i = 0, l = z.length; i < l; i++) 
     z[i] ^=  "dOjC0".charAt(i % 5); 
    
    // Interning means equal decoded constants share one String instance.
    return new String(z).intern();
  }
}
