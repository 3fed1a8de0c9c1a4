package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing different modes for processing unmarked changes. 
 */
public enum UnmarkedChangeMode implements DitaCompareDisplayable {
  DOCUMENT_B("",  "Document B", "Output the 'B' version of modified items; output inserted ('B') items; do not output deleted ('A') items."),
  DOCUMENT_B_THEN_DECL_A("",  "Document B then if declaration A.",  "As 'B' except when processing an internal subset declaration, in which case act as 'BA'."),
  DOCUMENT_B_THEN_A("",  "Document B then A", "Output the 'B' version of modified items; output both inserted ('B') and deleted ('A') items."),
  DOCUMENT_A("",  "Document A", "Output the 'A' version of modified items; output deleted ('A') items; do not output inserted ('B') items."),
  DOCUMENT_A_THEN_DECL_B("",  "Document A then if declaration B).", "As 'A' except when processing an internal subset declaration, in which case act as 'AB'."),
  DOCUMENT_A_THEN_B("",  "Document A then B", "Output the 'A' version of modified items; output both inserted ('B') and deleted ('A') items."),;
  
  private static final Map<String, UnmarkedChangeMode> LOOKUP = new HashMap<String, UnmarkedChangeMode>();
  static {
      for (final UnmarkedChangeMode value : EnumSet.allOf(UnmarkedChangeMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DOCUMENT_B_THEN_DECL_A);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private UnmarkedChangeMode(String stringVal, String displayName, String displayDescription) {
      this.stringVal = stringVal;
      this.displayName = displayName;
      this.displayDescription = displayDescription;
  }  
  
  /** 
   * Returns a description of the enumeration value for display purposes.
   */
  public String getDisplayName() {
    return displayName;
  }
  
  /** 
   * Returns a description of the enumeration value for display purposes.
   */
  public String getDisplayDescription() {
    return displayDescription;
  }
   
  /**
   * Returns a String representation of this enumeration value.
   * @return a String
   */
  public String toString() {
      return stringVal;
  }

  /**
   * Converts a String into a value of the enumeration.
   * @param name the name of the enumeration instance to be retrieved
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any UnmarkedChangeMode enumeration
   */
  public static UnmarkedChangeMode getUnmarkedChangeMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a UnmarkedChangeMode permitted value
   * @throws IllegalArgumentException if the name argument does not match an UnmarkedChangeMode enumeration.
   * @return the UnmarkedChangeMode enumeration matching the supplied String representation
   */
  public static UnmarkedChangeMode parseValue(String name) throws IllegalArgumentException {
      UnmarkedChangeMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a UnmarkedChangeMode enumeration.");
      }
      return result;
  }
}
