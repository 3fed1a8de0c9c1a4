/*
 * An error with code 111 in CATEGORY_B about two dita_w sources. It builds the message from their
 * dita_y() text and four decoded fragments, and the getters return the objects themselves rather
 * than strings.
 */
package com.lorsatia.dita_b;

public class TwoSourcesException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _111__ = 111;
	private final com.lorsatia.dita_h.dita_w first;
	private final com.lorsatia.dita_h.dita_w second;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public TwoSourcesException( final com.lorsatia.dita_h.dita_w first, final com.lorsatia.dita_h.dita_w second ) {
		// second.dita_y() appears before first.dita_y() in the message, the reverse of the
		// argument order; both arguments must be non-null.
		super(STRINGS[1] + second.dita_y() + STRINGS[3] + STRINGS[0] + first.dita_y() + STRINGS[2],_111__,Category.CATEGORY_B);
		this.first=first;
		this.second=second;
	}
	
	public com.lorsatia.dita_h.dita_w getFirst() {
		return first;
	}

	public com.lorsatia.dita_h.dita_w getSecond() {
		return second;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=29; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?101:i%5==1?23:i%5==2?74:i%5==3?39:29)); }
		return new String(x).intern();
	}
}
