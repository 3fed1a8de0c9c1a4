package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing different modes for step processing. 
 */
public enum StepsConflictResolution implements DitaCompareDisplayable {
  PREFER_A("preferA",  "Prefer A", "Use the element name from the 'A' document to contain the compared entries."),
  PREFER_B("preferB",  "Prefer B", "Use the element name from the 'B' document to contain the compared entries."),
  PREFER_STEPS("preferSteps",  "Prefer Steps", "Use a steps element to contain the compared entries."),
  PREFER_STEPS_UNORDERED("preferStepsUnordered",  "Prefer Steps Unordered", "Use a steps-unordered element to contain the compared entries.");

  private static final Map<String, StepsConflictResolution> LOOKUP = new HashMap<String, StepsConflictResolution>();
  static {
      for (final StepsConflictResolution value : EnumSet.allOf(StepsConflictResolution.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, PREFER_B);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private StepsConflictResolution(String stringVal, String displayName, String displayDescription) {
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
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any StepsConflictResolution enumeration
   */
  public static StepsConflictResolution getStepsConflictResolution(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a StepsConflictResolution permitted value
   * @throws IllegalArgumentException if the name argument does not match an StepsConflictResolution enumeration.
   * @return the StepsConflictResolution enumeration matching the supplied String representation
   */
  public static StepsConflictResolution parseValue(String name) throws IllegalArgumentException {
      StepsConflictResolution result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a StepsConflictResolution enumeration.");
      }
      return result;
  }
}
