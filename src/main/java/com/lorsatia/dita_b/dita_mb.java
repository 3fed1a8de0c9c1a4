/*
 * Defines an exception with error code 340 in category B that wraps one dita_w value. Its message
 * sets that value's dita_y() text between two static pieces, which are built at class
 * initialization by toChars and decode.
 */
package com.lorsatia.dita_b;

import com.lorsatia.dita_h.dita_w;

public class dita_mb extends DitaException {

  private final static long                     serialVersionUID         = 1L;
  private final static int            dita_h                          = 340;

  private final dita_w  dita_i;

  //strings
  private static final String[]       strings                        = new String[] {
                                                 decode(dita_mb.toChars("")),
                                                 decode(dita_mb.toChars(""))};

  /**
   * dita_y() is called on the argument, so a null argument throws NullPointerException before the
   * field is set.
   */
  public dita_mb(dita_w dita_i) {
    super(dita_mb.strings[1] + dita_i.dita_y()
        + dita_mb.strings[0],
        dita_h,
        Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  /**
   * Returns the dita_y() text, computed again on every call, rather than the stored dita_w itself.
   */
  public String dita_d() {
    return dita_i.dita_y();
  }
  
  /**
   * XORs the character with 98 only when the literal has exactly one char.
   */
  private static char[] toChars(String arg) {
  	char [] rc = arg.toCharArray();
  	if(rc.length == 1){
    	rc[0] = (char) (rc[0] ^ 98);
  	}
  	return rc;
  }
  
  /**
   * Index 6 gives 6 % 5 = 1 and so uses 65. Each char is changed in place, and the new String is
   * interned.
   */
  private static String decode(char [] array) {
  	int l = array.length;
  	for(int i=0;i<l;i++){
  		switch(i%5){
  			case 0 :
  				array[i] = (char) (array[i] ^ 67);
  				break;
  			case 1 :
  				array[i] = (char) (array[i] ^ 65);
  				break;
  			case 2 :
  				array[i] = (char) (array[i] ^ 84);
  				break;
  			case 3 :
  				array[i] = (char) (array[i] ^ 45);
  				break;
  			default :
  				array[i] = (char) (array[i] ^ 98);
  		}
  	}
  	return (new String(array)).intern();
  }
}
