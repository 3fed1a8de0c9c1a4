package com.lorsatia.pipe.filters;

/** A processing instruction: its element is named after its target and holds its data. */
class dita_q extends dita_o {
  dita_q(dita_c state, String target, String data) {
    super(target, state, data);
  }

  /** @return the qualified name of its element, written in the processing instructions' namespace */
  @Override
  String dita_d() {
    return DitaEntityFilter.qualifiedName(dita_c(), true);
  }
}
