package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the map temporary-file cleaning parameter.
 */
public enum MapCleanTemp implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default handling of the temporary files of a map comparison.");
  
  private static final Map<String, MapCleanTemp> LOOKUP = new HashMap<String, MapCleanTemp>();
  static {
      for (final MapCleanTemp value : EnumSet.allOf(MapCleanTemp.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private MapCleanTemp(String stringVal, String displayName, String displayDescription) {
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
  public static MapCleanTemp getMapCleanTemp(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static MapCleanTemp parseValue(String name) throws IllegalArgumentException {
      MapCleanTemp result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a MapCleanTemp enumeration.");
      }
      return result;
  }
}
