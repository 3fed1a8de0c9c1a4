/*
 * A fault with code 8 in CATEGORY_B for one name. The message wraps the name between STRINGS[1]
 * and STRINGS[0] and is handed, with the code and category, to the dita_s constructor.
 */
package com.lorsatia.dita_b;

public class NamedFault extends dita_s {
	private static final long serialVersionUID = 1L;
	private static final int _8__ = 8;
	private final String name;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")) };
	
	public NamedFault( final String name ) {
		super(STRINGS[1] + name + STRINGS[0],_8__,Category.CATEGORY_B);
		this.name=name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Only a one-char string is XORed here, with 103, before decode applies its own per-index key.
	 */
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=103; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?105:i%5==1?110:i%5==2?91:i%5==3?46:103)); }
		return new String(x).intern();
	}
}
