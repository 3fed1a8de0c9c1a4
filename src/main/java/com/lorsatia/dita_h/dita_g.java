/*
 * Holds four int counters, all zero unless given to the constructor. They have getters and
 * setters, two adders, two pairwise sums and a printer that writes all four on one line separated
 * by spaces.
 */
package com.lorsatia.dita_h;

import java.io.PrintStream;

public class dita_g {

	private int first,second,third,fourth;

	public static final int dita_a = 1;
	public static final int dita_b = 2;
	public static final int dita_c = 3;
	public static final int dita_d = 4;

	public static final int dita_e = 2;
	public static final int dita_f = 3;

	public dita_g(){
		first = 0;
		second = 0;	
		third = 0;
		fourth = 0;
	}

	public dita_g(int aF, int aS, int aT, int aFo){
		first = aF;
		second = aS;
		third = aT;
		fourth = aFo;
	}

	public int dita_a(){
		return first;
	}

	public int dita_b(){
		return second;
	}

	public int dita_c(){
		return third;
	}

	public int dita_d(){
		return fourth;
	}

	/**
	 * Sum of the second and fourth counters. With counters 5, 2, 3, 4 this gives 6, while dita_f()
	 * gives 3 + 4 = 7.
	 */
	public int dita_e(){
		return second + fourth;
	}

	public int dita_f(){
		return third + fourth;
	}

	/**
	 * Adds to the first counter; dita_b(int) adds to the fourth. There is no overflow check, so
	 * the sums follow Java int wraparound.
	 */
	public void dita_a(int add){
		first += add;
	}

	public void dita_b(int add){
		fourth += add;
	}

	public void dita_a(PrintStream pS ){
		// The leading empty string makes the whole + chain string concatenation, so the counters
		// are joined rather than added: 5, 2, 3, 4 prints "5 2 3 4".
		pS.println( "" + first + " " + second + " " + third + " " + fourth );
	}

	public void dita_c(int aFirst){
		first = aFirst;
	}

	public void dita_d(int aFourth){
		fourth = aFourth;
	}

	public void dita_e(int aSecond){
		second = aSecond;
	}
	
	public void dita_f(int aThird){
		third = aThird;
	}
}
