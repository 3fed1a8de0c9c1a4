/*
 * Records an attribute declaration as an attribute-decl item; null fields are dropped when
 * written.
 */
package com.lorsatia.pipe.filters;

/** An attribute declaration. */
class dita_g extends dita_f {
  dita_g(String eName, String name, String type, String mode, String value) {
    super("attribute-decl", name, new String[] {"element", "name", "type", "mode", "value"}, new String[] {eName, name, type, mode, value});
  }
}
