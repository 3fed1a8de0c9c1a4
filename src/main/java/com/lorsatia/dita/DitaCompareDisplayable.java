package com.lorsatia.dita;

public interface DitaCompareDisplayable {
  /**
   * Return the display name for this object
   * 
   * @return {@code display name} for this object
   */
  public String getDisplayName();

  /**
   * Return the display description for this object
   * 
   * @return {@code display description} for this object
   */
  public String getDisplayDescription();
}
