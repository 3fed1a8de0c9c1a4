/*
 * Records an unparsed entity declaration, writing its notation name as the notation attribute;
 * null fields are omitted.
 */
package com.lorsatia.pipe.filters;

/** An unparsed entity declaration. */
class dita_l extends dita_f {
  dita_l(String name, String publicId, String systemId, String notationName) {
    super("unparsed-entity-decl", name, new String[] {"name", "publicId", "systemId", "notation"}, new String[] {name, publicId, systemId, notationName});
  }
}
