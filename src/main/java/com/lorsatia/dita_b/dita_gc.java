package com.lorsatia.dita_b;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

/**
 * Represents a factory for transforming objects.
 *
 */
public abstract class dita_gc {
  public static final java.lang.String dita_a_2 = unmask(toChars(""));

  /**
   * Constructor for the class.
   */
  protected dita_gc() {
  }

  /**
   * Sets the value of a named feature. The method associates a Boolean value with the specified feature name.
   *
   * @param featureName the name of the feature to set
   * @param featureValue the boolean value to give to the feature
   * @throws dita_xb if a problem occurs during the processing
   */
  public abstract void dita_a(java.lang.String featureName, boolean featureValue) throws dita_xb;

  /**
   * Gets the value of a named feature. The method retrieves the Boolean value
   * associated with the specified feature name.
   *
   * @param featureName the name of the feature to get
   * @return the feature value
   * @throws dita_xb if a problem occurs during the processing
   */
  public abstract boolean dita_a(java.lang.String featureName) throws dita_xb;

  /**
   * Sets the value of a named option. The method associates an Object value with the
   * specified option name.
   *
   * @param optionName the name of the option to set
   * @param optionValue the value to give to the option
   * @throws dita_xb if a problem occurs during the processing
   */
  public abstract void dita_a(java.lang.String optionName, java.lang.Object optionValue) throws dita_xb;

  /**
   * Gets the value of a named option. The method retrieves the Object value
   * associated with the specified option name.
   *
   * @param optionName the name of the option to get
   * @return the value of the option
   * @throws dita_xb if a problem occurs during the processing
   */
  public abstract java.lang.Object dita_b(java.lang.String optionName) throws dita_xb;

  /**
   * Performs a transform.
   *
   * @param input1 the first document compared
   * @param input2 the second document compared
   * @param result the resulting stream
   * @throws DitaException if a problem occurs during the processing
   */
  public abstract void dita_a(Source input1, Source input2, Result result) throws DitaException;

  /**
   * Checks if a transform is valid with a given source. This method checks whether a transform would be able to
   * be run with a given source of configuration communications.
   *
   * @param input1 the first document compared
   * @param input2 the second document compared
   * @return true if valid or false if invalid
   * @throws DitaException if a problem occurs during the processing
   */
  public abstract boolean dita_a(Source input1, Source input2) throws DitaException;

  /**
   * Sets the transform configuration. The method associates a Configuration object with
   * the current configuration.
   *
   * @param handler the exception handler to store in the factory
   * @throws java.lang.IllegalArgumentException if the given configuration is not valid
   */
  public abstract void dita_a(DitaExceptionHandler handler) throws java.lang.IllegalArgumentException;

  /**
   * Gets the transform configuration. This method gets the Configuration object
   * associated with the current configuration.
   *
   * @return the current configuration
   */
  public abstract DitaExceptionHandler dita_a();

  /**
   * Sets the diff return values. This method sets an array of values that indicate how
   * different configuration change deltas are to be translated into return values from the <code>diff</code> method.
   *
   * @param returnValues an array of values that indicates how returned values are specified
   * @throws dita_v if a problem occurs during the processing
   * @throws dita_bb if a problem occurs during the processing
   * @throws dita_t if a problem occurs during the processing
   * @throws dita_y if a problem occurs during the processing
   * @throws dita_w if a problem occurs during the processing
   * @throws dita_x if a problem occurs during the processing
   * @throws dita_u if a problem occurs during the processing
   */
  public abstract void dita_a(long[] returnValues) throws dita_v, dita_bb, dita_t, dita_y, dita_w, dita_x, dita_u;

  /**
   * Checks the licence as a transform does before it reads its sources.
   *
   * @throws DitaException if the licence is refused
   */
  public abstract void dita_c() throws DitaException;

  /**
   * Sets the diff error handler. This Error Handler is passed to the transform processes executed by this Diff Invoker.
   *
   * @param handler the Error Handler to store in the factory
   */
  public abstract void dita_a(dita_bc handler);

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 064;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 0163;
          break;
        case 1:
          cs[ i] ^= 0162;
          break;
        case 2:
          cs[ i] ^= 0142;
          break;
        case 3:
          cs[ i] ^= 051;
          break;
        default:
          cs[ i] ^= 064;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
