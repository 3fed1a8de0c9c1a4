// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework;

import com.lorsatia.framework.parameters.dita_c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A pipeline: its parameters, its output mode and a factory for its runners. */
public abstract class dita_e {
  private final List<dita_c<?>> parameters;

  protected dita_e() {
    this(null, new ArrayList<dita_c<?>>(), null);
  }

  protected dita_e(String name, List<dita_c<?>> parameters, String description) {
    this.parameters = parameters;
  }

  public List<dita_c<?>> getParameters() {
    return parameters;
  }

  /** The output mode this pipeline declares; null when it declares none. */
  public dita_b getOutputMode() {
    return null;
  }

  /** A runner for the given parameter values; null when this pipeline runs nothing itself. */
  public dita_f newRunnerInstance(Map<dita_c<?>, Object> paramSettings) {
    return null;
  }
}
