// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework.parameters;

/** A string parameter. */
public class dita_f extends dita_c<String> {
  public dita_f(Class<?> backingClass, dita_a group, String name, String alternateName, String description,
      String hint, String defaultValue, String identifier, String selectionStatus) {
    super(backingClass, group, name, alternateName, description, hint, defaultValue, identifier, selectionStatus);
  }
}
