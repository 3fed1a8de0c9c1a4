/*
 * Defines an exception with error code 116 in category B that holds two dita_w values. Its message
 * interleaves three static text pieces, made at class initialization by toChars and decode, with
 * each value's dita_y() text.
 */
package com.lorsatia.dita_b;

import com.lorsatia.dita_h.dita_w;

public class dita_l extends DitaException {

  private final static long                serialVersionUID = 1L;
  private final static int           dita_h                = 116;

  private final dita_w dita_i;
  private final dita_w dita_j;

  //strings
  private static final String[]      strings              = new String[] {
                                          decode(dita_l.toChars("")),
                                          decode(dita_l.toChars("")),
                                          decode(dita_l.toChars(""))};

  /**
   * The message order is strings[1], dita_j, strings[2], dita_i, strings[0]. Both values must be
   * non-null, because dita_y() is called on each before the fields are assigned.
   */
  public dita_l(dita_w dita_i, dita_w dita_j) {
    super(dita_l.strings[1] + dita_j.dita_y()
        + dita_l.strings[2] + dita_i.dita_y() + dita_l.strings[0], dita_h,
        Category.CATEGORY_B);
    this.dita_i = dita_i;
    this.dita_j = dita_j;
  }

  public dita_w dita_d() {
    return dita_i;
  }

  public dita_w dita_e() {
    return dita_j;
  }

  /**
   * A single-char literal is XORed with 37 first; other lengths are left untouched.
   */
  private static char[] toChars(String arg) {
  	char [] rc = arg.toCharArray();
  	if(rc.length == 1){
    	rc[0] = (char) (rc[0] ^ 37);
  	}
  	return rc;
  }

  /**
   * The XOR constant cycles every five positions; index 8 gives 8 % 5 = 3 and so uses 34. The
   * interned string is what fills the static array.
   */
  private static String decode(char [] array) {
  	int l = array.length;
  	for(int i=0;i<l;i++){
  		switch(i%5){
  			case 0 :
  				array[i] = (char) (array[i] ^ 61);
  				break;
  			case 1 :
  				array[i] = (char) (array[i] ^ 23);
  				break;
  			case 2 :
  				array[i] = (char) (array[i] ^ 53);
  				break;
  			case 3 :
  				array[i] = (char) (array[i] ^ 34);
  				break;
  			default :
  				array[i] = (char) (array[i] ^ 37);
  		}
  	}
  	return (new String(array)).intern();
  }
}
