package com.lorsatia.pipe.filters;

/** A comment or processing instruction, kept with the place where it was met. */
abstract class dita_o extends dita_f {
  private final dita_c state;
  private final String text;

  dita_o(String kind, dita_c state, String text) {
    super(kind, kind, new String[0], new String[0]);
    this.state = state;
    this.text = text;
  }

  static dita_c stateOf(dita_o o) {
    return o.state;
  }

  static String textOf(dita_o o) {
    return o.text;
  }
}
