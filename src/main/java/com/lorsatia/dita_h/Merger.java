/*
 * Declares a named operation that combines two buffers into a Tally.
 */
package com.lorsatia.dita_h;

interface Merger {

  public String getName();
  
  public Tally combine(Buffer x, Buffer y);

}
