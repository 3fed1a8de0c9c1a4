// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework.parameters;

/** One choice of an enum parameter. */
public class dita_b<T> {
  public dita_b(String displayName, String displayDescription, T value) {
  }
}
