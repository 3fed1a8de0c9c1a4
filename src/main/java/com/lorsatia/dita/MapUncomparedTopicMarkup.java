package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the uncompared topic markup parameter.
 */
public enum MapUncomparedTopicMarkup implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default markup of topics present in only one of the maps.");
  
  private static final Map<String, MapUncomparedTopicMarkup> LOOKUP = new HashMap<String, MapUncomparedTopicMarkup>();
  static {
      for (final MapUncomparedTopicMarkup value : EnumSet.allOf(MapUncomparedTopicMarkup.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private MapUncomparedTopicMarkup(String stringVal, String displayName, String displayDescription) {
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
  public static MapUncomparedTopicMarkup getMapUncomparedTopicMarkup(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static MapUncomparedTopicMarkup parseValue(String name) throws IllegalArgumentException {
      MapUncomparedTopicMarkup result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a MapUncomparedTopicMarkup enumeration.");
      }
      return result;
  }
}
