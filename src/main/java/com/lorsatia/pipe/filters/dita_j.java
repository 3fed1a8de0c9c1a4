/*
 * Records an external entity declaration; a null public or system identifier yields no attribute.
 */
package com.lorsatia.pipe.filters;

/** An external entity declaration. */
class dita_j extends dita_f {
  dita_j(String name, String publicId, String systemId) {
    super("external-entity-decl", name, new String[] {"name", "publicId", "systemId"}, new String[] {name, publicId, systemId});
  }
}
