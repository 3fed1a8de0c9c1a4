package com.lorsatia.pipe.filters;

/** The boundary of an entity met in the internal DTD subset. */
class dita_r extends dita_f {
  private final dita_a kind;

  dita_r(String name, dita_a kind) {
    super("entity", name, new String[] {"name"}, new String[] {name});
    this.kind = kind;
  }

  dita_a dita_e() {
    return kind;
  }
}
