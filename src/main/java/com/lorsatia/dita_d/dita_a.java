package com.lorsatia.dita_d;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The dynamic properties container: its own key/value map with an optional parent that supplies the values this one
 * does not hold. The system instance is seeded from the system properties. Entries set as fixed keep their value.
 */
public class dita_a {
  private static final Pattern REFERENCE = Pattern.compile("\\$\\{([^}]*)\\}");
  private static dita_a system;

  private final dita_a parent;
  private final Map<String, String> values = new HashMap<String, String>();
  private final Set<String> fixed = new HashSet<String>();

  public dita_a(dita_a parent) {
    this.parent = parent;
  }

  /** The system-wide container, seeded from the system properties on first use. */
  public static synchronized dita_a dita_a() {
    if (system == null) {
      system = new dita_a(null);
      Properties props = System.getProperties();
      for (String key : props.stringPropertyNames()) {
        system.values.put(key, props.getProperty(key));
      }
    }
    return system;
  }

  /** Loads a properties file; false if it does not exist or cannot be read. Fixed entries keep their value. */
  public synchronized boolean dita_a(File file) {
    Properties props = new Properties();
    try {
      InputStream in = new FileInputStream(file);
      try {
        props.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      return false;
    }
    for (String key : props.stringPropertyNames()) {
      if (!fixed.contains(key)) {
        values.put(key, props.getProperty(key));
      }
    }
    return true;
  }

  public synchronized String dita_a(String key) {
    String value = values.get(key);
    return (value == null && parent != null) ? parent.dita_a(key) : value;
  }

  public String dita_a(String key, String defaultValue) {
    String value = dita_a(key);
    return value == null ? defaultValue : value;
  }

  public boolean dita_b(String key) {
    return dita_a(key, false);
  }

  public boolean dita_a(String key, boolean defaultValue) {
    String value = dita_a(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }

  /** Expands the ${name} references in this container's values; unknown names are left as written. */
  public synchronized void dita_b() {
    for (Map.Entry<String, String> e : values.entrySet()) {
      e.setValue(expand(e.getValue(), new HashSet<String>(Collections.singleton(e.getKey()))));
    }
  }

  private String expand(String value, Set<String> seen) {
    Matcher m = REFERENCE.matcher(value);
    StringBuffer out = new StringBuffer();
    while (m.find()) {
      String name = m.group(1);
      String ref = seen.contains(name) ? null : dita_a(name);
      if (ref != null) {
        Set<String> inner = new HashSet<String>(seen);
        inner.add(name);
        ref = expand(ref, inner);
      }
      m.appendReplacement(out, Matcher.quoteReplacement(ref != null ? ref : m.group()));
    }
    m.appendTail(out);
    return out.toString();
  }

  /** Sets a value unless the key is fixed; returns the previous value. */
  public synchronized String dita_a(String key, String value, boolean fix) {
    String old = dita_a(key);
    if (!fixed.contains(key)) {
      values.put(key, value);
      if (fix) {
        fixed.add(key);
      }
    }
    return old;
  }
}
