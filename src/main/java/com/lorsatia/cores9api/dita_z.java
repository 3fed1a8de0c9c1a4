/*
 * Holds one stylesheet parameter: its declared item type, occurrence, value class and current
 * value. dita_u creates one per parameter and updates its value in setProperty.
 */
package com.lorsatia.cores9api;

import net.sf.saxon.s9api.ItemType;
import net.sf.saxon.s9api.OccurrenceIndicator;

//holder for a parameter value
class dita_z {

	final Component owner;
	private Class<?> valueClass;
	private ItemType itemType;
	private Object value;
	private OccurrenceIndicator occurrence;

	/**
	 * No ItemType is stored here, so dita_c returns null for holders built this way.
	 */
	dita_z(final Component owner, final Class<?> cls) {
		this.owner = owner;
		this.value = null;
		this.occurrence = OccurrenceIndicator.ONE;
		this.valueClass = cls;
	}

	dita_z(final Component owner, final ItemType pIT, final OccurrenceIndicator pCardD) {
		this.owner = owner;
		this.value = null;
		this.occurrence = OccurrenceIndicator.ONE;
		// The value class is the class of Saxon's underlying item type object, not the class of
		// any value stored.
		this.valueClass = pIT.getUnderlyingItemType().getClass();
		this.itemType = pIT;
		this.occurrence = pCardD;
	}

	/**
	 * Stores the value as given, without checking it against itemType or occurrence.
	 */
	void dita_a(final Object obj) {
		this.value = obj;
	}

	Object dita_a() {
		return this.value;
	}

	Class<?> dita_b() {
		return this.valueClass;
	}

	ItemType dita_c() {
		return this.itemType;
	}
}
