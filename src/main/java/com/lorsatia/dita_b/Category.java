/*
 * Defines three fixed Category instances, each holding a label string built once at class load by
 * passing a literal through toChars and then decode; toString returns that label, and the private
 * constructor keeps these three the only instances.
 */
package com.lorsatia.dita_b;

public class Category {
	public static final Category CATEGORY_A = new Category(decode(toChars("")));
	public static final Category CATEGORY_B = new Category(decode(toChars("")));
	public static final Category CATEGORY_C = new Category(decode(toChars("")));
	private final String label;
	
	private Category( final String label ) {
		this.label=label;
	}
	
	public String toString() {
		return label;
	}
	
	private static char[] toChars(final String str){ final char[] x = str.toCharArray(); if (x.length==1) { x[0]^=67; }	return x; }

	private static String decode(final char[] x) {
		final int w = x.length;
		// Each char is XORed with one of five keys chosen by its index modulo 5, so index 6 takes
		// the second key, 25.
		for(int i=0;w>i;++i){ x[i]=(char)(x[i]^(i%5==0?10:i%5==1?25:i%5==2?46:i%5==3?28:67)); }
		return new String(x).intern();
	}
}
