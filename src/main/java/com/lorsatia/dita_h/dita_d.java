/*
 * Checked exception with an optional message, so callers must catch it or declare it.
 */
package com.lorsatia.dita_h;

public class dita_d extends Exception {
	private static final long serialVersionUID = 1L;
	
	public dita_d(){
		super();
	}
	
	public dita_d( String err ){
		super(err);
	}

}
