package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the map result origin parameter.
 */
public enum MapResultOrigin implements DitaCompareDisplayable {
  B("B",  "Map B", "The result map is based on the second input map (B).");
  
  private static final Map<String, MapResultOrigin> LOOKUP = new HashMap<String, MapResultOrigin>();
  static {
      for (final MapResultOrigin value : EnumSet.allOf(MapResultOrigin.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, B);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private MapResultOrigin(String stringVal, String displayName, String displayDescription) {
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
  public static MapResultOrigin getMapResultOrigin(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static MapResultOrigin parseValue(String name) throws IllegalArgumentException {
      MapResultOrigin result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a MapResultOrigin enumeration.");
      }
      return result;
  }
}
