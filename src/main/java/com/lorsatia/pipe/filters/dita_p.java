/*
 * Keeps a comment's text and the parser state where it appeared.
 */
package com.lorsatia.pipe.filters;

/** A comment. */
class dita_p extends dita_o {
  dita_p(dita_c state, String text) {
    super("comment", state, text);
  }
}
