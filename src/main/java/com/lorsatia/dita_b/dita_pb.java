/*
 * Defines an exception with error code 123 in category B that keeps a dita_w value and a String.
 * Its message mixes three static pieces, created at class initialization by toChars and decode,
 * with the String and the value's dita_y() text.
 */
package com.lorsatia.dita_b;

import com.lorsatia.dita_h.dita_w;

public class dita_pb extends DitaException {
  private final static long serialVersionUID = 1L;
  private final static int dita_h = 123;

  private final dita_w dita_i;
  private final String     dita_j;
  
  //strings
  private static final String[]      strings                  = new String[]{
    decode(dita_pb.toChars("")),
    decode(dita_pb.toChars("")),
    decode(dita_pb.toChars(""))};

  /**
   * The message order is strings[2], dita_j, strings[0], dita_i.dita_y(), strings[1]. A null
   * dita_i throws NullPointerException, while a null dita_j becomes "null".
   */
  public dita_pb(dita_w dita_i, String dita_j) {
    super(dita_pb.strings[2] + dita_j
        + dita_pb.strings[0] + dita_i.dita_y() + dita_pb.strings[1], dita_h,
        Category.CATEGORY_B);
    this.dita_i = dita_i;
    this.dita_j = dita_j;
  }

  public dita_w dita_d() {
    return dita_i;
  }

  public String dita_e() {
    return dita_j;
  }
  

  /**
   * Only one-char input is XORed with 23 here.
   */
  private static char[] toChars(String arg) {
  	char [] rc = arg.toCharArray();
  	if(rc.length == 1){
    	rc[0] = (char) (rc[0] ^ 23);
  	}
  	return rc;
  }
  
  /**
   * Index 7 gives 7 % 5 = 2 and so uses 126; index 3 uses 111. Each char is replaced in place, and
   * the interned String is returned.
   */
  private static String decode(char [] array) {
  	int l = array.length;
  	for(int i=0;i<l;i++){
  		switch(i%5){
  			case 0 :
  				array[i] = (char) (array[i] ^ 17);
  				break;
  			case 1 :
  				array[i] = (char) (array[i] ^ 124);
  				break;
  			case 2 :
  				array[i] = (char) (array[i] ^ 126);
  				break;
  			case 3 :
  				array[i] = (char) (array[i] ^ 111);
  				break;
  			default :
  				array[i] = (char) (array[i] ^ 23);
  		}
  	}
  	return (new String(array)).intern();
  }
}
