/*
 * Three fixed Level instances with the values 100, 101 and 102; the private constructor allows no
 * others.
 */
package com.lorsatia.dita_b;

public final class Level {
	public static final Level VALUE_A = new Level(100);
	public static final Level VALUE_B = new Level(101);
	public static final Level VALUE_C = new Level(102);
	private int value;	
	
	private Level(int n) {
		this.value=n;
	}
	
	public int getValue(){
		return value;
	}
	
}
