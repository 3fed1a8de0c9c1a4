package com.lorsatia.dita;

import java.util.Map;

/**
 * The parameters of a topic compare, handed to the core when its comparator is built.
 */
public class DitaTopicCompareParameters {
  private final Map<String, Boolean> booleanParams;
  private final Map<String, String> stringParams;
  private String mapContextHref;

  DitaTopicCompareParameters(Map<String, Boolean> booleanParams, Map<String, String> stringParams) {
    this.booleanParams = booleanParams;
    this.stringParams = stringParams;
  }

  Map<String, Boolean> dita_e() {
    return booleanParams;
  }

  Map<String, String> dita_f() {
    return stringParams;
  }

  /** Sets a parameter: "true" and "false" set a boolean one, other values a string one. */
  public void dita_a(String name, String value) {
    put(booleanParams, stringParams, name, value);
  }

  public String getMapContextHref() {
    return mapContextHref;
  }

  public void setMapContextHref(String href) {
    mapContextHref = href;
  }

  static void put(Map<String, Boolean> booleanParams, Map<String, String> stringParams, String name, String value) {
    if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
      stringParams.remove(name);
      booleanParams.put(name, Boolean.valueOf(value));
    } else {
      booleanParams.remove(name);
      stringParams.put(name, value);
    }
  }
}
