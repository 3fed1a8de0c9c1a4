package com.lorsatia.dita_h;

/**
 * An interface representing an element with a name,
 * and a method of obtaining that name.
 *
 */
public interface dita_ab extends dita_w {
	
	/**
	 * Returns the name of the element.
	 *
	 */
	public String dita_a();

}
