package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the XMetaL tracked-changes table change parameter.
 */
public enum XmetalTrackChangesTableChangeMode implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default representation of table changes in XMetaL tracked changes.");
  
  private static final Map<String, XmetalTrackChangesTableChangeMode> LOOKUP = new HashMap<String, XmetalTrackChangesTableChangeMode>();
  static {
      for (final XmetalTrackChangesTableChangeMode value : EnumSet.allOf(XmetalTrackChangesTableChangeMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private XmetalTrackChangesTableChangeMode(String stringVal, String displayName, String displayDescription) {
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
  public static XmetalTrackChangesTableChangeMode getXmetalTrackChangesTableChangeMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static XmetalTrackChangesTableChangeMode parseValue(String name) throws IllegalArgumentException {
      XmetalTrackChangesTableChangeMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a XmetalTrackChangesTableChangeMode enumeration.");
      }
      return result;
  }
}
