package com.lorsatia.dita_h;

/**
 * An interface for matching one node against another node.
 *
 */
public interface dita_fb {
	
	/**
	 * Returns true if child1 matches child2 and false
	 * if it doesn't.
	 */
	public boolean dita_a(dita_w child1, dita_w child2);

}
