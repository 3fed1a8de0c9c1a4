// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework.parameters;

/** A pipeline parameter: its name and default value. Equal only to itself, as it keys the settings map. */
public abstract class dita_c<T> {
  private final String name;
  private final T defaultValue;

  protected dita_c(Class<?> backingClass, dita_a group, String name, String alternateName, String description,
      String hint, T defaultValue, String identifier, String selectionStatus) {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public String getName() {
    return name;
  }

  public T getDefaultValue() {
    return defaultValue;
  }

  public void setMarkedUpDescription(String markedUpDescription) {
  }
}
