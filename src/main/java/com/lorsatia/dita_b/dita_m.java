/*
 * Defines an exception with error code 57 in category B that keeps two Strings. Its message
 * alternates three static text pieces with the two values, and the pieces are created once at
 * class initialization through toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_m extends DitaException {

  private final static long serialVersionUID = 1L;
  private final static int dita_h = 57;

  private final String     dita_i;
  private final String     dita_j;

  //strings
  private static final String[]      strings                    = new String[] {
                                                decode(dita_m.toChars("")),
                                                decode(dita_m.toChars("")),
                                                decode(dita_m.toChars(""))};

  /**
   * The message order is strings[1], dita_i, strings[2], dita_j, strings[0]. Null values appear as
   * "null" and are stored unchanged.
   */
  public dita_m(String dita_i, String dita_j) {
    super(dita_m.strings[1] + dita_i
        + dita_m.strings[2] + dita_j + dita_m.strings[0],
        dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
    this.dita_j = dita_j;
  }

  public String dita_d() {
    return dita_i;
  }

  public String dita_e() {
    return dita_j;
  }
  
  /**
   * Only one-char input is XORed with 113 before decode.
   */
  private static char[] toChars(String arg) {
  	char [] rc = arg.toCharArray();
  	if(rc.length == 1){
    	rc[0] = (char) (rc[0] ^ 113);
  	}
  	return rc;
  }
  
  /**
   * The constants repeat with period five; index 9 gives 9 % 5 = 4 and so uses 113. The result is
   * interned.
   */
  private static String decode(char [] array) {
  	int l = array.length;
  	for(int i=0;i<l;i++){
  		switch(i%5){
  			case 0 :
  				array[i] = (char) (array[i] ^ 77);
  				break;
  			case 1 :
  				array[i] = (char) (array[i] ^ 47);
  				break;
  			case 2 :
  				array[i] = (char) (array[i] ^ 15);
  				break;
  			case 3 :
  				array[i] = (char) (array[i] ^ 75);
  				break;
  			default :
  				array[i] = (char) (array[i] ^ 113);
  		}
  	}
  	return (new String(array)).intern();
  }
}
