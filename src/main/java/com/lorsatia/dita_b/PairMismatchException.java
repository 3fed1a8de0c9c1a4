/*
 * An error with code 357 in CATEGORY_B relating two dita_w objects. The message places
 * first.dita_y() and second.dita_y() among four decoded fragments, and the getters call dita_y()
 * again rather than returning stored text.
 */
package com.lorsatia.dita_b;

public class PairMismatchException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _357__ = 357;
	private final com.lorsatia.dita_h.dita_w first;
	private final com.lorsatia.dita_h.dita_w second;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public PairMismatchException( final com.lorsatia.dita_h.dita_w first, final com.lorsatia.dita_h.dita_w second ) {
		// The fragment order is STRINGS[3], first, STRINGS[2], STRINGS[0], second, STRINGS[1];
		// both arguments must be non-null, since dita_y() is called on each.
		super(STRINGS[3] + first.dita_y() + STRINGS[2] + STRINGS[0] + second.dita_y() + STRINGS[1],_357__,Category.CATEGORY_B);
		this.first=first;
		this.second=second;
	}
	
	/**
	 * The text is fetched from the stored object on every call, not saved at construction.
	 */
	public String getFirst() {
		return first.dita_y();
	}

	public String getSecond() {
		return second.dita_y();
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=117; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?6:i%5==1?92:i%5==2?48:i%5==3?88:117)); }
		return new String(x).intern();
	}
}
