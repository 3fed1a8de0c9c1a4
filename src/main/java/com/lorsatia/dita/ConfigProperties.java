package com.lorsatia.dita;

import com.lorsatia.dita_d.dita_a;

import java.io.File;

/**
 * A class to group configuration properties.
 * 
 */
public final class ConfigProperties {
  
  private static ConfigProperties systemConfig;

  /**
   * The dynamic properties container.
   */
  private final dita_a props;

  private ConfigProperties(final dita_a props) {
    this.props = props;
  }

  /**
   * Gets the system configuration, creating it on first use.
   * 
   * @return the system configuration.
   */
  public static synchronized ConfigProperties getSystemConfig() {
    if (systemConfig == null) {
      systemConfig = new ConfigProperties(dita_a.dita_a());
    }
    return systemConfig;
  }

  /**
   * Load a configuration properties file.
   * 
   * @param propsFile the name of the configuration properties file.
   * @return true if file was successful loaded. False if file doesn't exist or there was some other error loading the
   *         file.
   */
  public synchronized boolean loadPropsFile(final File propsFile) {
    return props.dita_a(propsFile);
  }

  /**
   * Get the value for a property or null if not found.
   * 
   * @param key the property key
   * @return the property value or null
   */
  public synchronized String getProperty(final String key) {
    return props.dita_a(key);
  }
  
  /**
   * Get the value for a property or the default if the supplied key has no associated property entry.
   * 
   * @param key the property key
   * @param defaultValue the value to return if there is no property present.
   * @return the value or the default supplied
   * @see #getProperty(String)
   */
  public synchronized String getProperty(final String key, final String defaultValue) {
    return props.dita_a(key,defaultValue);
  }

  /**
   * Get a boolean property value
   * 
   * @param key the property key
   * @return true or false (no value defaults to false)
   */
  public synchronized boolean getBoolean(final String key) {
    return props.dita_b(key);
  }

  /**
   * Get a boolean property value
   * 
   * @param key the property key
   * @param defaultValue the value to return if there is no property present
   * @return true or false if the key is set. If not set then it defaults to the supplied default.
   * @see #getBoolean(String)
   */
  public synchronized boolean getBoolean(final String key, final boolean defaultValue) {
    return props.dita_a(key,defaultValue);
  }
  
  /**
   * A convenience method to resolve any remaining expanded system property in the values of these
   * properties (for example ${xxx} in any of the values).
   */
  public synchronized void resolveProperties() {
    props.dita_b();
  }

  /**
   * Set a system wide property.
   * 
   * @param key the key
   * @param value the value to set
   * @param fixed whether the property is fixed
   * @return the value returned by the properties container
   */
  public synchronized String setProperty(final String key, final String value, final boolean fixed) {
    return props.dita_a(key, value, fixed);
  }
}
