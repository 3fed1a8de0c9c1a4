package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ModifiedAttributeMode implements DitaCompareDisplayable {
  AUTOMATIC("automatic", "Default",   "The behaviour will depend on other parameter settings, primarily the output-format. If the output format is able to show attribute changes, modified attributes will not be processed differently, otherwise 'B' mode will be chosen."),
  DOCUMENT_B("",  "Document B", "Output the 'B' version of modified attributes and any added ('B') attributes. Note that deleted ('A') attributes will not be output."),
  DOCUMENT_B_THEN_A("",  "Document B then A", "Output the 'B' version of modified attributes. Output both inserted ('B') and deleted ('A') attributes."),
  DOCUMENT_A("",  "Document A", "Output the 'A' version of modified attributes and any deleted ('A') attributes. Note that added ('B') attributes will not be output."),
  DOCUMENT_A_THEN_B("",  "Document A then B", "Output the 'A' version of modified attributes. Output both inserted ('B') and deleted ('A') attributes."),
  ENCODE_AS_ATTRIBUTES("encode-as-attributes",  "Encode changes as attributes", "Output the 'B' version of modified attributes and any added ('B') attributes but additionally show the changes encoded as attributes in the attribute-change ('ac') namespace.");
  
  private static final Map<String, ModifiedAttributeMode> LOOKUP = new HashMap<String, ModifiedAttributeMode>();
  static {
      for (final ModifiedAttributeMode value : EnumSet.allOf(ModifiedAttributeMode.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, AUTOMATIC);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private ModifiedAttributeMode(String stringVal, String displayName, String displayDescription) {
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
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any ModifiedAttributeMode enumeration
   */
  public static ModifiedAttributeMode getModifiedAttributeMode(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a ModifiedAttributeMode permitted value
   * @throws IllegalArgumentException if the name argument does not match an ModifiedAttributeMode enumeration.
   * @return the ModifiedAttributeMode enumeration matching the supplied String representation
   */
  public static ModifiedAttributeMode parseValue(String name) throws IllegalArgumentException {
      ModifiedAttributeMode result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a ModifiedAttributeMode enumeration.");
      }
      return result;
  }
}
