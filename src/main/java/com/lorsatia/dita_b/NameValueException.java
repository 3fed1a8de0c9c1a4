/*
 * An error with code 49 in CATEGORY_B for a name and value pair. Both are kept for the getters,
 * and the message is built from three decoded fragments.
 */
package com.lorsatia.dita_b;

public class NameValueException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _49__ = 49;
	private final String name;
	private final String value;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public NameValueException( final String name, final String value ) {
		// The value comes before the name in the message, which is the reverse of the
		// constructor's argument order: STRINGS[1], value, STRINGS[0], name, STRINGS[2].
		super(STRINGS[1] + value + STRINGS[0] + name + STRINGS[2],_49__,Category.CATEGORY_B);
		this.name=name;
		this.value=value;
	}
	
	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=95; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?32:i%5==1?96:i%5==2?4:i%5==3?43:95)); }
		return new String(x).intern();
	}
}
