package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the processing modes that influence the deleted space.
 */
 public enum OxygenTrackChangesDeletedSpaceMode implements DitaCompareDisplayable {
  AUTOMATIC("automatic", "Automatic", "Chooses the delete space processing mode based on the declared oxygen-tcs-version parameter."),
  NORMALIZE("normalize",  "Normalize the deleted space.", "Allows deleted text to be viewed correctly prior to oXygen 14 release."),
  KEEP("keep",  "Keep the deleted space.", "Keeps the original whitespace formating of the deleted region.");

  private static final Map<String, OxygenTrackChangesDeletedSpaceMode> LOOKUP = new HashMap<String, OxygenTrackChangesDeletedSpaceMode>();
  static {
      for (final OxygenTrackChangesDeletedSpaceMode value : EnumSet.allOf(OxygenTrackChangesDeletedSpaceMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, AUTOMATIC);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private OxygenTrackChangesDeletedSpaceMode(String stringVal, String displayName, String displayDescription) {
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
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any OxygenTrackChangesDeletedSpaceMode enumeration
   */
  public static OxygenTrackChangesDeletedSpaceMode getOxygenTrackChangesDeletedSpaceMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a OxygenTrackChangesDeletedSpaceMode permitted value
   * @throws IllegalArgumentException if the name argument does not match an OxygenTrackChangesDeletedSpaceMode enumeration.
   * @return the OxygenTrackChangesDeletedSpaceMode enumeration matching the supplied String representation
   */
  public static OxygenTrackChangesDeletedSpaceMode parseValue(String name) throws IllegalArgumentException {
      OxygenTrackChangesDeletedSpaceMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a OxygenTrackChangesDeletedSpaceMode enumeration.");
      }
      return result;
  }
}
