package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the whitespace processing parameter.
 */
public enum WhitespaceProcessingMode implements DitaCompareDisplayable {
  AUTOMATIC("automatic",  "Automatic", "Chooses the processing of whitespace from the other parameter settings.");
  
  private static final Map<String, WhitespaceProcessingMode> LOOKUP = new HashMap<String, WhitespaceProcessingMode>();
  static {
      for (final WhitespaceProcessingMode value : EnumSet.allOf(WhitespaceProcessingMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, AUTOMATIC);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private WhitespaceProcessingMode(String stringVal, String displayName, String displayDescription) {
      this.stringVal = stringVal;
      this.displayName = displayName;
      this.displayDescription = displayDescription;
  }  
  
  public String getDisplayName() {
    return displayName;
  }
  
  public String getDisplayDescription() {
    return displayDescription;
  }
   
  public String toString() {
      return stringVal;
  }

  /**
   * Converts a String into a value of the enumeration, null if it matches none.
   */
  public static WhitespaceProcessingMode getWhitespaceProcessingMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static WhitespaceProcessingMode parseValue(String name) throws IllegalArgumentException {
      WhitespaceProcessingMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a WhitespaceProcessingMode enumeration.");
      }
      return result;
  }
}
