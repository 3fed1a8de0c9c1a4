/*
 * Records a notation declaration; a null public or system identifier yields no attribute.
 */
package com.lorsatia.pipe.filters;

/** A notation declaration. */
class dita_n extends dita_f {
  dita_n(String name, String publicId, String systemId) {
    super("notation-decl", name, new String[] {"name", "publicId", "systemId"}, new String[] {name, publicId, systemId});
  }
}
