/*
 * Records an element declaration as an element-decl item with name and model.
 */
package com.lorsatia.pipe.filters;

/** An element declaration. */
class dita_h extends dita_f {
  dita_h(String name, String model) {
    super("element-decl", name, new String[] {"name", "model"}, new String[] {name, model});
  }
}
