/*
 * An error with code 121 in CATEGORY_B about one dita_w source and a detail string. The
 * constructor builds the message from three decoded fragments placed around the detail and the
 * text from source.dita_y(), and keeps both arguments for the getters.
 */
package com.lorsatia.dita_b;

public class DetailedSourceException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _121__ = 121;
	private final com.lorsatia.dita_h.dita_w source;
	private final String detail;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	
	public DetailedSourceException( final com.lorsatia.dita_h.dita_w source, final String detail ) {
		// The message order is STRINGS[1], detail, a space, STRINGS[2], source.dita_y(),
		// STRINGS[0]; source must be non-null because dita_y() is called on it before super runs.
		super(STRINGS[1] + detail + " " + STRINGS[2] + source.dita_y() + STRINGS[0],_121__,Category.CATEGORY_B);
		this.source=source;
		this.detail=detail;
	}
	
	public com.lorsatia.dita_h.dita_w getSource() {
		return source;
	}

	public String getDetail() {
		return detail;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=97; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?94:i%5==1?10:i%5==2?105:i%5==3?37:97)); }
		return new String(x).intern();
	}
}
