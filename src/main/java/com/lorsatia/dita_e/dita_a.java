package com.lorsatia.dita_e;

/** Identifies the input (first or second) that a progress report is about. */
public enum dita_a {
  A, B
}
