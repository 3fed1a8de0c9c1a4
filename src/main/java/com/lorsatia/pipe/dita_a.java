package com.lorsatia.pipe;

/**
 * The kinds of events that a {@link dita_h} filter passes on or mutes.
 */
public enum dita_a {
  ENTITY, ELEMENT_DECL, ATTRIBUTE_DECL, INT_PAR_ENTITY_DECL, EXT_PAR_ENTITY_DECL, UNPAR_ENTITY_DECL,
  NOTATION_DECL, COMMENT, CDATA
}
