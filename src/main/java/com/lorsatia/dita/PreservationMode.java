package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing preservation modes relevant to the 'preservation' parameter. 
 */
public enum PreservationMode implements DitaCompareDisplayable {
  AUTOMATIC("automatic",  "Automatic", "Chooses the most appropriate setting based on the output format. If tracked changes are being produced, this will be 'roundTrip', otherwise 'docAndAttrib' will be used."),
  DOCUMENT("document",  "Document", "Preserve document typing information."),
  DOC_AND_ATTRIB("docAndAttrib",  "Document and Attributes", "Preserve document typing and original attribute information."),
  ROUND_TRIP("roundTrip",  "Round Trip", "Preserve document type, entity usage, and attribute usage data."),
  ENTITY_REF("entityRef",  "Round Trip with Entity-Ref Analysis", "Enhance round-trip processing by analysing entity contents."),
  NESTED_ENTITY_REF("nestedEntityRef",  "Round Trip with Nested Entity-Ref Analysis", "Enhance round-trip processing by analysing both entity and nested entity contents."); 
  
  private static final Map<String, PreservationMode> LOOKUP = new HashMap<String, PreservationMode>();
  static {
      for (final PreservationMode value : EnumSet.allOf(PreservationMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, AUTOMATIC);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private PreservationMode(String stringVal, String displayName, String displayDescription) {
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
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any PreservationMode enumeration
   */
  public static PreservationMode getPreservationMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a PreservationMode permitted value
   * @throws IllegalArgumentException if the name argument does not match an PreservationMode enumeration.
   * @return the PreservationMode enumeration matching the supplied String representation
   */
  public static PreservationMode parseValue(String name) throws IllegalArgumentException {
      PreservationMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a PreservationMode enumeration.");
      }
      return result;
  }
}
