package com.lorsatia.dita_h;

/**
 * Text mode of a comparison: dita_b keeps all text as it is; dita_c (the default) drops text that is only
 * whitespace and compares other text with its whitespace runs collapsed to one space.
 */
public enum dita_y {
  dita_b, dita_c
}
