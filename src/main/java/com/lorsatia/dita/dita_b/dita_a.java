package com.lorsatia.dita.dita_b;

/** The state of a topic job: it is being configured, or it is ready to be queued. */
public enum dita_a {
  BEING_CONFIGURED, IS_CONFIGURED
}
