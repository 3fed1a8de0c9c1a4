/*
 * Defines an exception with error code 50 in category B that wraps one String. Its message places
 * that String between two static text pieces, which are produced once at class initialization
 * through toChars and decode.
 */
package com.lorsatia.dita_b;

public class dita_lb extends DitaException {

  private final static long                    serialVersionUID       = 1L;
  private final static int           dita_h                      = 50;

  private final String               dita_i;

  //strings
  private static final String[]      strings                    = new String[] {
                                                decode(dita_lb.toChars("")),
                                                decode(dita_lb.toChars(""))};

  /**
   * String concatenation turns a null argument into "null", so a null value still builds a message
   * and is stored as null.
   */
  public dita_lb(String dita_i) {
    super(dita_lb.strings[1] + dita_i
        + dita_lb.strings[0], dita_h, Category.CATEGORY_B);
    this.dita_i = dita_i;
  }

  public String dita_d() {
    return dita_i;
  }

  /**
   * XORs the sole char with 113 only when the input has length one.
   */
  private static char[] toChars(String arg) {
  	char [] rc = arg.toCharArray();
  	if(rc.length == 1){
    	rc[0] = (char) (rc[0] ^ 113);
  	}
  	return rc;
  }

  /**
   * Index 5 gives 5 % 5 = 0 and so uses 84. Each position is rewritten in place before interning.
   */
  private static String decode(char [] array) {
  	int l = array.length;
  	for(int i=0;i<l;i++){
  		switch(i%5){
  			case 0 :
  				array[i] = (char) (array[i] ^ 84);
  				break;
  			case 1 :
  				array[i] = (char) (array[i] ^ 92);
  				break;
  			case 2 :
  				array[i] = (char) (array[i] ^ 124);
  				break;
  			case 3 :
  				array[i] = (char) (array[i] ^ 42);
  				break;
  			default :
  				array[i] = (char) (array[i] ^ 113);
  		}
  	}
  	return (new String(array)).intern();
  }
}
