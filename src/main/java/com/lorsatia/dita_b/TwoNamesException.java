/*
 * An error with code 362 in CATEGORY_B naming two dita_w objects. The message puts each one's
 * dita_y() text among four decoded fragments, and the getters call dita_y() again on the stored
 * objects.
 */
package com.lorsatia.dita_b;

public class TwoNamesException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _362__ = 362;
	private final com.lorsatia.dita_h.dita_w first;
	private final com.lorsatia.dita_h.dita_w second;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public TwoNamesException( final com.lorsatia.dita_h.dita_w first, final com.lorsatia.dita_h.dita_w second ) {
		// The fragment order is STRINGS[3], first, STRINGS[0], STRINGS[1], second, STRINGS[2];
		// both arguments must be non-null, because dita_y() is called on each before super runs.
		super(STRINGS[3] + first.dita_y() + STRINGS[0] + STRINGS[1] + second.dita_y() + STRINGS[2],_362__,Category.CATEGORY_B);
		this.first=first;
		this.second=second;
	}
	
	/**
	 * The text is read through dita_y() on each call rather than kept from construction.
	 */
	public String getFirst() {
		return first.dita_y();
	}

	public String getSecond() {
		return second.dita_y();
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=85; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?100:i%5==1?57:i%5==2?25:i%5==3?47:85)); }
		return new String(x).intern();
	}
}
