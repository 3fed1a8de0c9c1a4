/*
 * Matches two nodes by first asking child1 whether it accepts child2. If child1.dita_v() is true,
 * the match also needs both nodes to return the decoded placeholder from dita_e(), or their pair
 * to be in the set given at construction. Otherwise the two nodes must be equal.
 */
package com.lorsatia.dita_h;

import java.util.Set;

/**
 * Implementation of the {@link dita_fb} matcher interface
 *
 */
public class dita_gb implements dita_fb {

	Set<dita_l> pairs;

	private static final String placeholder;

	static {
		placeholder = decode(toChars(""));
	}

	dita_gb(Set<dita_l> heads) {
		super();
		pairs = heads;
	}

	@Override
	public boolean dita_a(dita_w child1, dita_w child2) {
		if( child1.dita_a( child2 )) {		
			if( child1.dita_v() ) {
				// These casts assume both nodes are dita_n whenever child1.dita_v() is true; any
				// other type throws ClassCastException here.
				dita_n initialNode = (dita_n)child1;
				dita_n matchedNode = (dita_n)child2;
				if( initialNode.dita_e().equals( placeholder ) && matchedNode.dita_e().equals( placeholder ) )
					return true;
				dita_l pair = new dita_l(initialNode,matchedNode);
				return (pairs.contains(pair));
			}
			else return child1.equals(child2);
		}
		return false;
	}
	
	private static char[] toChars(String str) {
		char[] r = str.toCharArray();
		if( r.length == 1) {
			r[0] ^= 0x1e;
		}
		return r;
	}
	
	private static String decode(char[] r) {
		int i = 0;
		while(r.length > i) {
			int j;
			switch (i % 5) {
			case 0:
				j = 0x7a;
				break;
			case 1:
				j = 0x7b;
				break;
			case 2:
				j = 0x09;
				break;
			case 3:
				j = 0x28;
				break;
			default:
				j = 0x1e;
				break;
			}
			r[i] ^= j;
			i++;
		}
		return new String(r).intern();
	}

}
