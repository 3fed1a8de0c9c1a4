/*
 * Unchecked Error that carries an optional message and needs no throws clause.
 */
package com.lorsatia.dita_h;

public class dita_c extends Error{
	private static final long serialVersionUID = 1L;
	
	public dita_c(){
		super();
	}
	
	public dita_c( String err ){
		super(err);
	}

}
