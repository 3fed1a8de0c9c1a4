/*
 * Records an internal entity declaration with its name and replacement value.
 */
package com.lorsatia.pipe.filters;

/** An internal entity declaration. */
class dita_m extends dita_f {
  dita_m(String name, String value) {
    super("internal-entity-decl", name, new String[] {"name", "value"}, new String[] {name, value});
  }
}
