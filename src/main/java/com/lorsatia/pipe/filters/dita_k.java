/*
 * Records the document type declaration; a null public or system identifier yields no attribute.
 */
package com.lorsatia.pipe.filters;

/** The document type declaration. */
class dita_k extends dita_f {
  dita_k(String name, String publicId, String systemId) {
    super("doctype", name, new String[] {"name", "publicId", "systemId"}, new String[] {name, publicId, systemId});
  }
}
