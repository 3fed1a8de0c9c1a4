package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the warning report parameter.
 */
public enum WarningReportMode implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default reporting of warnings.");
  
  private static final Map<String, WarningReportMode> LOOKUP = new HashMap<String, WarningReportMode>();
  static {
      for (final WarningReportMode value : EnumSet.allOf(WarningReportMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private WarningReportMode(String stringVal, String displayName, String displayDescription) {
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
  public static WarningReportMode getWarningReportMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static WarningReportMode parseValue(String name) throws IllegalArgumentException {
      WarningReportMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a WarningReportMode enumeration.");
      }
      return result;
  }
}
