package com.lorsatia.dita.dita_c;

/** The type of an input document. */
public enum dita_a {
  DITA_TOPIC, DITA_MAP, OTHER
}
