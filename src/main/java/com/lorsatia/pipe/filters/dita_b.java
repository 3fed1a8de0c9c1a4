package com.lorsatia.pipe.filters;

/** The features of {@link DitaEntityFilter}: what it makes visible as markup or passes on. */
public enum dita_b {
  XML_DECL, DOCTYPE, ENTITY_REF, INNER_ENTITY_REF, ENTITY_REPLACEMENT_TEXT, ATTRIBUTES, CDATA, COMMENT, PROCESS_INST,
  IGNORABLE_WHITESPACE
}
