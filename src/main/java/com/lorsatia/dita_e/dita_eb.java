/*
 * Holds a name and a typed value, both set once at construction and read back through two getters.
 */
package com.lorsatia.dita_e;

/** A named parameter value. */
public class dita_eb<T> {
  private final String name;
  private final T value;

  public dita_eb(String name, T value) {
    this.name = name;
    this.value = value;
  }

  public String dita_a() {
    return name;
  }

  public T dita_d() {
    return value;
  }
}
