/*
 * A callback with no arguments and no result, run through perform.
 */
package com.lorsatia.dita_b;

public interface Action {
	public void perform();		
}
