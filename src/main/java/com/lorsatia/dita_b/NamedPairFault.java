/*
 * A fault with code 10 in CATEGORY_B holding two strings. The message is STRINGS[1], first,
 * STRINGS[0], second, and it is passed with the code and category to dita_s.
 */
package com.lorsatia.dita_b;

public class NamedPairFault extends dita_s {
	private static final long serialVersionUID = 1L;
	private static final int _10__ = 10;
	private final String first;
	private final String second;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")) };
	
	public NamedPairFault( final String first, final String second ) {
		// String concatenation turns a null first or second into the text null instead of
		// throwing, so this constructor accepts nulls.
		super(STRINGS[1] + first + STRINGS[0] + second + "",_10__,Category.CATEGORY_B);
		this.first=first;
		this.second=second;
	}
	
	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=105; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?37:i%5==1?26:i%5==2?69:i%5==3?120:105)); }
		return new String(x).intern();
	}
}
