package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the values of the XML version declaration parameter.
 */
public enum XmlVersionDeclaration implements DitaCompareDisplayable {
  DEFAULT("default",  "Default", "The default XML version declaration of the result.");
  
  private static final Map<String, XmlVersionDeclaration> LOOKUP = new HashMap<String, XmlVersionDeclaration>();
  static {
      for (final XmlVersionDeclaration value : EnumSet.allOf(XmlVersionDeclaration.class)){
          LOOKUP.put(value.toString(), value);
      }
      LOOKUP.put(null, DEFAULT);
  }

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  private XmlVersionDeclaration(String stringVal, String displayName, String displayDescription) {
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
  public static XmlVersionDeclaration getXmlVersionDeclaration(String name) {
      return LOOKUP.get(name);
  }

  /**
   * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
   */
  public static XmlVersionDeclaration parseValue(String name) throws IllegalArgumentException {
      XmlVersionDeclaration result = LOOKUP.get(name);
      if (result == null) {
          throw new IllegalArgumentException("The string "+name+" does not represent a XmlVersionDeclaration enumeration.");
      }
      return result;
  }
}
