/*
 * Holds shared constants in public static fields, and the private constructor prevents instances.
 * Every string except dita_h is built at class initialization by passing a literal through prepare
 * and then decode. Each result is interned, so equal values share one String instance.
 */
package com.lorsatia.dita.dita_c;

public final class dita_d {
  
  public static final String dita_a = decode(prepare("")); //$NON-NLS-1$
  public static final String dita_b = decode(prepare("")); //$NON-NLS-1$
  public static final String dita_c = decode(prepare("")); //$NON-NLS-1$
  public static final String dita_d = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_e = decode(prepare(""));  //$NON-NLS-1$
  /**
   * dita_f and dita_g are compile-time constants. Code that uses them gets the values copied in
   * and does not trigger this class's initialization.
   */
  public static final int dita_f = 5;
  public static final int dita_g = 0;
  /**
   * Unlike its neighbours, this value is the literal itself and is not passed through decode.
   */
  public static final String dita_h = "";  //$NON-NLS-1$
  public static final String dita_i = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_j = decode(prepare("")); //$NON-NLS-1$
  public static final String dita_k = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_l = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_m = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_n = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_o = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_p = decode(prepare("")); //$NON-NLS-1$
  public static final String dita_q = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_r = decode(prepare(""));        //$NON-NLS-1$
  public static final String dita_s = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_t = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_u = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_v = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_w = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_x = decode(prepare(""));  //$NON-NLS-1$
  public static final String dita_y = decode(prepare(""));  //$NON-NLS-1$
  
  private dita_d() {
	//Do Nothing
  }

  /**
   * A one-character literal is first XORed with 79. decode then XORs character i with 46, 47, 48,
   * 70 or 79, picked by i mod 5, so index 3 uses 70.
   */
  private static char[] prepare(String s){char[] b=s.toCharArray();if(b.length==1){b[0] ^=79;}return b;}
  // Reverses the XOR obfuscation of the string constants.
  private static String decode(char[] b){int n=b.length, i=0;while (n>i){char c = b[i]; switch(i%5){case 0: c^=46;break;case 1: c^=47;break;case 2: c^=48;break;case 3: c^=70;break;default: c^=79;}b[i++]=c;}return new String(b).intern();}
}
