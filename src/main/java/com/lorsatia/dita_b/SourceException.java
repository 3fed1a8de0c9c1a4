/*
 * An error with code 107 in CATEGORY_B about one dita_w source. The message puts source.dita_y()
 * between STRINGS[1] and STRINGS[0], and the source object itself is kept for getSource.
 */
package com.lorsatia.dita_b;

public class SourceException extends DitaException {
	private static final long serialVersionUID = 1L;
	private static final int _107__ = 107;
	private final com.lorsatia.dita_h.dita_w source;
	private static final String[] STRINGS = new String[] { decode(toChars("")), decode(toChars("")) };
	
	public SourceException( final com.lorsatia.dita_h.dita_w source ) {
		// A null source throws a NullPointerException here, while the argument to super is being
		// evaluated.
		super(STRINGS[1] + source.dita_y() + STRINGS[0],_107__,Category.CATEGORY_B);
		this.source=source;
	}
	
	public com.lorsatia.dita_h.dita_w getSource() {
		return source;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=10; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?104:i%5==1?99:i%5==2?116:i%5==3?44:10)); }
		return new String(x).intern();
	}
}
