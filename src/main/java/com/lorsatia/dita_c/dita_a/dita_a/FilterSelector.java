/*
 * Maps preset names to sets of dita_b constants and applies the chosen set to the inherited
 * DitaEntityFilter through setFeatures. The sets are built once in static blocks. Several begin as
 * copies of an earlier set and then gain members, so the order of the blocks matters: each copy
 * sees only what was added before it. setFilter looks up the name and falls back to FILTER_HB.
 */
package com.lorsatia.dita_c.dita_a.dita_a;

import com.lorsatia.pipe.filters.DitaEntityFilter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class FilterSelector extends DitaEntityFilter {

	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_DB = EnumSet
			.of(com.lorsatia.pipe.filters.dita_b.ENTITY_REPLACEMENT_TEXT,
					com.lorsatia.pipe.filters.dita_b.COMMENT,
					com.lorsatia.pipe.filters.dita_b.PROCESS_INST);
	/**
	 * copyOf makes a separate set, so adding ATTRIBUTES to it leaves FILTER_DB unchanged.
	 * FILTER_EB ends up as FILTER_DB's three members plus ATTRIBUTES.
	 */
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_EB = EnumSet
			.copyOf(FILTER_DB);
	static {
		FILTER_EB.add(com.lorsatia.pipe.filters.dita_b.ATTRIBUTES);
	}
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_FB = EnumSet
			.copyOf(FILTER_DB);
	static {
		FILTER_FB.add(com.lorsatia.pipe.filters.dita_b.DOCTYPE);
		FILTER_FB.add(com.lorsatia.pipe.filters.dita_b.XML_DECL);
	}
	/**
	 * Copied after FILTER_FB's static block has run, so it holds FILTER_DB's three members plus
	 * DOCTYPE, XML_DECL and ATTRIBUTES.
	 */
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_GB = EnumSet
			.copyOf(FILTER_FB);
	static {
		FILTER_GB.add(com.lorsatia.pipe.filters.dita_b.ATTRIBUTES);
	}
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_HB = EnumSet
			.of(com.lorsatia.pipe.filters.dita_b.DOCTYPE,
					com.lorsatia.pipe.filters.dita_b.XML_DECL,
					com.lorsatia.pipe.filters.dita_b.ENTITY_REF,
					com.lorsatia.pipe.filters.dita_b.ATTRIBUTES,
					com.lorsatia.pipe.filters.dita_b.CDATA,
					com.lorsatia.pipe.filters.dita_b.COMMENT,
					com.lorsatia.pipe.filters.dita_b.PROCESS_INST,
					com.lorsatia.pipe.filters.dita_b.IGNORABLE_WHITESPACE);
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_IB = EnumSet
			.copyOf(FILTER_HB);
	static {
		FILTER_IB.add(com.lorsatia.pipe.filters.dita_b.ENTITY_REPLACEMENT_TEXT);
	}
	/**
	 * Contains every constant of dita_b.
	 */
	public static final EnumSet<com.lorsatia.pipe.filters.dita_b> FILTER_JB = EnumSet
			.allOf(com.lorsatia.pipe.filters.dita_b.class);

	/**
	 * Keys come from decoding literals at class load. Two of the eight puts map to FILTER_EB, and
	 * if two keys were equal, only the later put would remain.
	 */
	private static final Map<String, EnumSet<com.lorsatia.pipe.filters.dita_b>> FILTER_SETS_BY_NAME = new HashMap<String, EnumSet<com.lorsatia.pipe.filters.dita_b>>();
	static {
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_DB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_EB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_EB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_FB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_GB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_HB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_IB);
		FILTER_SETS_BY_NAME.put(decode(decode("")), FILTER_JB);
	}

	/**
	 * Set the filter to the one with the given name. If the name is null or
	 * unknown, the FILTER_HB set is used.
	 * 
	 * 
	 * @param filterSetName
	 */
	public void setFilter(String filterSetName) {
		// A null name skips the lookup, and an unknown name makes get return null. Both leave
		// filters null and reach the FILTER_HB call.
		EnumSet<com.lorsatia.pipe.filters.dita_b> filters = null;

		if (filterSetName != null) {
			filters = FILTER_SETS_BY_NAME.get(filterSetName);
		}
		if (filters != null) {
			this.setFeatures(filters);
			if (!ElementContext.toggle) {
				return;
			}
		}
		this.setFeatures(FILTER_HB);
	}
	
	private static char[] decode(String arg) {
		   char[] buffer = arg.toCharArray();
		   if (buffer.length == 1) {
		      buffer[0] ^= 36;
		   }
		   return buffer;
		}
		/**
		 * XORs each char in place with a key that repeats every five positions, so position 7 uses
		 * slot 7 % 5 = 2. The one-argument overload runs first and changes only single-char input.
		 */
		private static String decode(char[] buffer){
		   int i,n;
		   n = buffer.length;
		   for(i=0; i<n; i++){
			   char k;
			   switch(i % 5){
			      case 0: k = 3; break;
			      case 1: k = 29; break;
			      case 2: k = 3; break;
			      case 3: k = 'e'; break;
			      default: k = '$'; break;
			   }
			   buffer[i] ^= k;
		   }
		   return new String(buffer).intern();
		}
}
