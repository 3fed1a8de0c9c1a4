/*
 * Groups string constants, one private and the rest public. Each is built at class initialization
 * by running a literal through prepare and then decode, and the private constructor prevents
 * instances.
 */
package com.lorsatia.dita.dita_c;

public final class dita_e {
  
  private static final String dita_a = decode(prepare(""));
  public static final String dita_b = decode(prepare(""));
  public static final String dita_c = decode(prepare(""));
  public static final String dita_d = decode(prepare(""));
  public static final String dita_e = decode(prepare(""));
  public static final String dita_f = decode(prepare(""));
  public static final String dita_g = decode(prepare(""));
  public static final String dita_h = decode(prepare(""));
  public static final String dita_i = decode(prepare(""));
  public static final String dita_j = decode(prepare(""));

  
  private dita_e(){
    
  }
  
  /**
   * Single-character literals are first XORed with 122. decode then applies 90, 78, 65, 111 or 122
   * by position mod 5 and interns the result.
   */
  private static char[] prepare(String s){char[] b=s.toCharArray();if(b.length==1){b[0] ^=122;}return b;}
  // Reverses the XOR obfuscation of the string constants.
  private static String decode(char[] b){int n=b.length, i=0;while (n>i){char c = b[i]; switch(i%5){case 0: c^=90;break;case 1: c^=78;break;case 2: c^=65;break;case 3: c^=111;break;default: c^=122;}b[i++]=c;}return new String(b).intern();}
}
