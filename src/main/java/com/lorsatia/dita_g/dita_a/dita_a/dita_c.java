package com.lorsatia.dita_g.dita_a.dita_a;

/** The DOM implementations whose documents the copier {@link dita_e} can create document types, notations and entities in. */
public enum dita_c {
  APACHE_XERCES, BUILT_IN_XERCES, XERCES_API
}
