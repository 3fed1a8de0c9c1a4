package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the map copy scope parameter.
 */
public enum MapCopyScope implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default scope of the input files copied by a map comparison.");
  
  private static final Map<String, MapCopyScope> LOOKUP = new HashMap<String, MapCopyScope>();
  static {
      for (final MapCopyScope value : EnumSet.allOf(MapCopyScope.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private MapCopyScope(String stringVal, String displayName, String displayDescription) {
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
  public static MapCopyScope getMapCopyScope(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static MapCopyScope parseValue(String name) throws IllegalArgumentException {
      MapCopyScope result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a MapCopyScope enumeration.");
      }
      return result;
  }
}
