package com.lorsatia.dita;

import java.util.logging.Level;

/** The linked-tree counterpart of {@link DomDocumentImpl}: what the linked-tree documents of a compare share. */
class DitaMapTinyTreeImpl {

  private static final com.lorsatia.util.dita_a.dita_a<FilterProcessingException> FILTER_ERRORS =
      new com.lorsatia.util.dita_a.dita_a<FilterProcessingException>() {
        @Override
        public FilterProcessingException createException(String message, Throwable cause, Level level) {
          return new FilterProcessingException(message, cause, null);
        }
      };

  private DitaMapTinyTreeImpl() {}

  /** @return the maker of the exceptions that filters applied to a linked-tree document fail with */
  static com.lorsatia.util.dita_a.dita_a<FilterProcessingException> dita_b() {
    return FILTER_ERRORS;
  }
}
