// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework.parameters;

import java.util.List;

/** An enum parameter; its subclass lists the choices. */
public abstract class dita_e<T extends Enum<?>> extends dita_c<T> {
  private final Class<T> backingEnumClass;

  public dita_e(Class<?> backingClass, dita_a group, Class<T> backingEnumClass, String name, String alternateName,
      String description, String hint, T defaultValue, String identifier, String selectionStatus) {
    super(backingClass, group, name, alternateName, description, hint, defaultValue, identifier, selectionStatus);
    this.backingEnumClass = backingEnumClass;
  }

  public Class<T> getBackingEnumClass() {
    return backingEnumClass;
  }

  public abstract List<dita_b<T>> loadValues();
}
