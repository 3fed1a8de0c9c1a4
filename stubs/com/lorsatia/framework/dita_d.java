// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework;

/** Product information a plug-in gives the host. */
public interface dita_d {
  int getMajor();
  int getMinor();
}
