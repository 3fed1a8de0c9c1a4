/*
 * Lists the two indentation choices, each with a string form returned by toString, a display name
 * and a description. LOOKUP maps each string form to its constant, and null to NO.
 */
package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IndentOutput implements DitaCompareDisplayable {
  
  YES(
      "yes",
      "Yes",
      "The value representing the String value 'yes'. Output is indented."),
  NO(
      "no",
      "No",
      "The value representing the String value 'no'. Output is not indented.");

  private String stringVal;
  private String displayName;
  private String displayDescription;
  
  
  private IndentOutput(String stringVal, String displayName,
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
  
  private static final Map<String,IndentOutput> LOOKUP= new HashMap<String,IndentOutput>(); 

  static {
    for(IndentOutput e: EnumSet.allOf(IndentOutput.class)){
      LOOKUP.put(e.toString(), e);
    }
    // a null value is treated as 'no'
    LOOKUP.put(null, NO);
  }
  
  /**
   * Returns null for any unlisted string. Matching is exact, so "Yes" finds nothing, "yes" gives
   * YES and null gives NO.
   */
  public static IndentOutput getIndentOutput(String s){
    return LOOKUP.get(s);
  }

  /**
   * Same lookup as getIndentOutput, but throws IllegalArgumentException where that would return
   * null.
   */
  public static IndentOutput parseValue(String s)
      throws IllegalArgumentException {
    IndentOutput ioutput=LOOKUP.get(s);
    if (ioutput==null)
      throw new IllegalArgumentException("The string "+s
          +" does not represent a IndentOutput enumeration.");
    return ioutput;
  }
}
