package com.lorsatia.dita_h;

/**
 * A positioned buffer of items.
 */
public interface Buffer {

  /**
   * Compares an item of one buffer with an item of another
   * @return true if the items are equal
   */
  public boolean equalsAt(Buffer a, int ai, Buffer b, int bi, dita_fb cmp);

  /**
   * @return an int length of items
   */
  public int length();

  /**
   * Gets current position
   * @return an int position
   */
  public int position(); 

  /**
   * Sets current position
   * @param np the new position
   */
  public void setPosition(int np); 

  /**
   * Sets upper limit
   * @param end limit of buffer
   */
  public void setLimit(int end);
  
  /**
   * @param i an index
   * @return an int value for the index
   */
  public int lookup(int i);
  
  /**
   * @return the mark
   */
  public int mark();

  /**
   * @return true if there are more items
   */
  public boolean hasNext();

  /**
   * @return the number of remaining items
   */
  public int remaining();

  /**
   * @return the capacity of the buffer
   */
  public int capacity();  
  
  
  /**
   * Returns the item at an index
   * @param i the index
   * @return the item
   */
  public dita_w get(int i);

  /**
   * @return a copy of this buffer
   */
  public Buffer copy();

}
