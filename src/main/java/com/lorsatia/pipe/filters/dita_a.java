package com.lorsatia.pipe.filters;

/** Which boundary of an entity a marker stands for. */
enum dita_a {
  START, END, EMPTY
}
