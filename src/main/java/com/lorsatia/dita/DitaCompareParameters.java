package com.lorsatia.dita;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of a DITA compare, kept by name in a map of boolean and a map of string values.
 * The topic comparators a compare creates share these maps.
 */
public class DitaCompareParameters {
  private final Map<String, Boolean> booleanParams;
  private final Map<String, String> stringParams;

  DitaCompareParameters() {
    this(new HashMap<String, Boolean>(), new HashMap<String, String>());
  }

  DitaCompareParameters(Map<String, Boolean> booleanParams, Map<String, String> stringParams) {
    this.booleanParams = booleanParams;
    this.stringParams = stringParams;
  }

  Map<String, Boolean> dita_a() {
    return booleanParams;
  }

  Map<String, String> dita_b() {
    return stringParams;
  }

  /** Sets a parameter: "true" and "false" set a boolean one, other values a string one. */
  public void dita_a(String name, String value) {
    DitaTopicCompareParameters.put(booleanParams, stringParams, name, value);
  }

  /** @return the value of a parameter as text, or null if it is not set */
  public String dita_a(String name) {
    if (stringParams.containsKey(name)) {
      return stringParams.get(name);
    }
    Boolean b = booleanParams.get(name);
    return b == null ? null : b.toString();
  }

  public String getRemoveRevAttributeRegex() {
    return dita_a("remove-rev-attribute-regex");
  }
}
