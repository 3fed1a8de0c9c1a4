package com.lorsatia.dita;

/** The command line's modes. */
enum dita_d {
  License, Compare, Describe
}
