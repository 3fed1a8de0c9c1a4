package com.lorsatia.util;

/** Settings of the line wrapper {@link dita_r}: line width, split character, first-line and hanging indents. */
class dita_s {
  final int width;
  final char splitChar;
  final int firstIndent;
  final int hangingIndent;

  dita_s(int width, Character splitChar, int firstIndent, int hangingIndent) {
    this.width = width;
    this.splitChar = splitChar;
    this.firstIndent = firstIndent;
    this.hangingIndent = hangingIndent;
  }
}
