package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the map result structure parameter.
 */
public enum MapResultStructure implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default structure of the result map.");
  
  private static final Map<String, MapResultStructure> LOOKUP = new HashMap<String, MapResultStructure>();
  static {
      for (final MapResultStructure value : EnumSet.allOf(MapResultStructure.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private MapResultStructure(String stringVal, String displayName, String displayDescription) {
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
  public static MapResultStructure getMapResultStructure(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static MapResultStructure parseValue(String name) throws IllegalArgumentException {
      MapResultStructure result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a MapResultStructure enumeration.");
      }
      return result;
  }
}
