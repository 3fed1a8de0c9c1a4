package com.lorsatia.dita_h;

import com.lorsatia.dita_b.DitaExceptionHandler;

import java.util.Map;

import javax.xml.transform.Source;

/**
 * A loader of DITA content.
 */
public interface Loader extends dita_x {

  /**
   * @return true if valid
   */
  public boolean isValid(); 
  
  /**
   * @return true if closed
   */
  public boolean isClosed();
  
  /**
   * Loads content from a source
   * @param input the source to load
   * @param handler the handler told of a fatal error
   * @param options a map of options
   * @throws com.lorsatia.dita_b.DitaException when loading fails
   */
  public void load(Source input , DitaExceptionHandler handler , Map<String, Object> options)  throws com.lorsatia.dita_b.DitaException ;
  
  /**
   * @param  enabled a boolean flag
   */
  public void setEnabled(boolean enabled);
  
  
  /**
   * @return the count
   */
  public int getCount();

  /**
   * @return the root element of the loaded input
   */
  public dita_n getRoot();
    
 
} // End Of Layered Interface
