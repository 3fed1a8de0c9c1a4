/*
 * An error with code 52 in CATEGORY_B for one text value, which is kept for getText; the message
 * places the text between two decoded fragments.
 */
package com.lorsatia.dita_b;

public class TextException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _52__ = 52;
	private final String text;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")) };
	
	public TextException( final String text ) {
		super(STRINGS[1] + text + STRINGS[0],_52__,Category.CATEGORY_B);
		this.text=text;
	}
	
	public String getText() {
		return text;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=18; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		// Each char is XORed with a key picked by its index modulo 5, so index 7 takes the third
		// key, 66.
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?105:i%5==1?101:i%5==2?66:i%5==3?27:18)); }
		return new String(x).intern();
	}
}
