/*
 * Lists the three ways an invalid CALS table can be handled, each with a string form returned by
 * toString, a display name and a description. LOOKUP maps those string forms to their constants
 * and maps null to PROPAGATE_UP, so a caller passing no value gets that behaviour.
 */
package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum InvalidCalsTableBehaviour implements DitaCompareDisplayable {
  
  FAIL(
    "fail",
    "Fail",
    "Throw an exception."),
  PROPAGATE_UP(
    "propagateUp",
    "Propagate Up",
    "Propagate the changes to the table-level."),
  COMPARE_AS_XML(
    "compareAsXml",
    "Compare as XML",
    "Compare the table content as well-formed XML.");

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  
  private InvalidCalsTableBehaviour(String stringVal, String displayName,
      String displayDescription){
    this.stringVal=stringVal;
    this.displayName = displayName;
    this.displayDescription = displayDescription;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String getDisplayDescription() {
    return displayDescription;
  }
  
  @Override
  public String toString() {
    return stringVal;
  }
  
  private static final Map<String,InvalidCalsTableBehaviour> LOOKUP= new HashMap<String,InvalidCalsTableBehaviour>(); 

  static {
    for(InvalidCalsTableBehaviour e:EnumSet.allOf(InvalidCalsTableBehaviour.class)){
      LOOKUP.put(e.toString(), e);
    }
    // a null value is treated as PROPAGATE_UP
    LOOKUP.put(null, PROPAGATE_UP);
  }
  
  /**
   * Returns null for unlisted strings. Matching is case-sensitive, so "propagateup" finds nothing
   * while "propagateUp" gives PROPAGATE_UP.
   */
  public static InvalidCalsTableBehaviour getInvalidCalsTableBehaviour(String s){
    return LOOKUP.get(s);
  }

  /**
   * Throws IllegalArgumentException wherever getInvalidCalsTableBehaviour would return null.
   */
  public static InvalidCalsTableBehaviour parseValue(String s)
      throws IllegalArgumentException {
    InvalidCalsTableBehaviour behaviour=LOOKUP.get(s);
    if (behaviour==null)
      throw new IllegalArgumentException("The string "+s
          +" does not represent a InvalidCalsTableBehaviour enumeration.");
    return behaviour;
  }
}
