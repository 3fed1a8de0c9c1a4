/*
 * Enum-valued parameter whose selectable values come from each enum constant's own display name
 * and description. The constructor rejects a default value that does not implement
 * DitaCompareDisplayable. loadValues walks the backing enum's constants in declaration order and
 * casts each one to that interface to build one dita_b entry per constant.
 */
package com.lorsatia.dita.framework;

import com.lorsatia.dita.DitaCompare;
import com.lorsatia.dita.DitaCompareDisplayable;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a special subclass to handle enum parameters with DITA Compare. It provides a 
 * way to supply user-preferable names and descriptions to enum values. It does this 
 * by requiring enum values to implement the {@link DitaCompareDisplayable} interface.
 */
public class DitaCompareEnumParameter<T extends Enum<?>> extends com.lorsatia.framework.parameters.dita_e<T> {
  
  private static final String ERROR_MESSAGE = decode(toChars(""));
  
  public DitaCompareEnumParameter(Class<DitaCompare> backingClass,
      com.lorsatia.framework.parameters.dita_a group, Class<T> backingEnumClass,
      String name, String alternateName, String description, String hint, T defaultValue,
      String identifier, String selectionStatus) {
    super(backingClass, group, backingEnumClass, name, alternateName, description, hint,
        defaultValue, identifier, selectionStatus);
	  
    // Only the default is checked. A constant cannot add an interface that its enum type lacks, so
    // a displayable default means every constant is displayable. A null default fails too, because
    // instanceof is false for null.
    if (!(defaultValue instanceof DitaCompareDisplayable)){
    	throw new Error(ERROR_MESSAGE);
    }
  }
  
  @Override
  public List<com.lorsatia.framework.parameters.dita_b<T>> loadValues() {
  final int ditaJk = dita_j.dita_k;
	final T[] obj = getBackingEnumClass().getEnumConstants();
    final List<com.lorsatia.framework.parameters.dita_b<T>> items = new ArrayList<com.lorsatia.framework.parameters.dita_b<T>>();
    for (int i = 0; i < obj.length; ++i) {
      // This cast depends on the constructor check above; without it, this line would throw
      // ClassCastException.
      final DitaCompareDisplayable dps = (DitaCompareDisplayable) obj[i];
    	if (ditaJk != 0) break;
    	items.add(new com.lorsatia.framework.parameters.dita_b<T>(dps.getDisplayName(), dps.getDisplayDescription(), obj[i]));
    }
    return items;  
  }

  

	  private static char[] toChars(String str) {
		  final char[] charArray = str.toCharArray();
		  if (charArray.length == 1) {
			  charArray[0] ^= '\'';
		  }
		  
		  return charArray;
	  }

	  /**
	   * XORs each char in place with one of five key chars chosen by index modulo 5, then returns
	   * the interned string. toChars first flips a one-char input with the last key char.
	   */
	  private static String decode(final char[] dst) {
		  for (int length = dst.length, i = 0; length > i; ++i) {
			  switch (i % 5) {
			  case 0:
				  dst[i] ^= '\u001e';
				  break;
			  case 1:
				  dst[i] ^= 'K';
				  break;
			  case 2:
				  dst[i] ^= 'w';
				  break;
			  case 3:
				  dst[i] ^= 'y';
				  break;
			  default:
				  dst[i] ^= '\'';
			  } 
		  }
		  
		  return new String(dst).intern();
	  }
}
