package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the options applying to the output XML declaration's standalone attribute.
 */
public enum StandaloneDeclaration implements DitaCompareDisplayable {
  YES("yes",  "Yes", "Ensure the standalone attribute is set to 'yes' in the output XML declaration."),
  NO("",  "", "Ensure the standalone attribute is set to 'no' in the output XML declaration."),
  OMIT("omit",  "Omit", "Ensure there is no standalone attribute in the output XML declaration."),
  SYSTEM("system",  "System", "Deprecated: has the same affect as the omit value."); 
  
  private static final Map<String, StandaloneDeclaration> LOOKUP = new HashMap<String, StandaloneDeclaration>();
  static {
      for (final StandaloneDeclaration value : EnumSet.allOf(StandaloneDeclaration.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, OMIT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private StandaloneDeclaration(String stringVal, String displayName, String displayDescription) {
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
   * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any StandaloneDeclaration enumeration
   */
  public static StandaloneDeclaration getStandaloneDeclaration(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   * @param name a String representing a StandaloneDeclaration permitted value
   * @throws IllegalArgumentException if the name argument does not match an StandaloneDeclaration enumeration.
   * @return the StandaloneDeclaration enumeration matching the supplied String representation
   */
  public static StandaloneDeclaration parseValue(String name) throws IllegalArgumentException {
      StandaloneDeclaration result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a StandaloneDeclaration enumeration.");
      }
      return result;
  }
}
