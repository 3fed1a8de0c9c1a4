package com.lorsatia.pipe.filters;

/** Where in the document the parser is. */
enum dita_c {
  BEFORE_DTD, IN_INT_SUBSET, IN_EXT_DTD, AFTER_DTD, IN_BODY, AFTER_BODY
}
