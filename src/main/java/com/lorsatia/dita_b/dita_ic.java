package com.lorsatia.dita_b;

/**
 * Allows applications to obtain <code>dita_gc</code>s and
 * <code>dita_kc</code>s from a factory.
 *
 * <p>
 * A system property determines which <code>dita_ic</code> implementation
 * is used for the current runtime process. If that property is not set,
 * a default implementation is used.
 *
 * <p>
 * The chosen implementation is instantiated through its no-argument constructor.
 *
 */
public abstract class dita_ic {
  private final static java.lang.String dita_a = unmask(toChars(""));
  private final static java.lang.String dita_b = unmask(toChars(""));
  private final static java.lang.String securityMessage = unmask(toChars(""));

  /**
   * Constructor for subclasses to use.
   */
  protected dita_ic() {
  }

  /**
   * Obtains a new instance of a <code>dita_ic</code> by locating a plugged in class.
   * The implementation class is named by a system property; when that property is not set,
   * a default class is used.
   *
   * @return newly created <code>dita_ic</code>
   * @throws WrappedException if a configuration error occurs
   */
  public static dita_ic dita_a() throws WrappedException {
    java.lang.String className = null;

    try {
      className = java.lang.System.getProperty(dita_a);
    } catch (java.lang.SecurityException e) {
      throw new WrappedException(securityMessage, e);
    }
    if (className == null) {
      className = dita_b;
    }
    try {
      return (dita_ic) java.lang.Class.forName(className).newInstance();
    } catch (java.lang.ClassNotFoundException e) {
      throw new WrappedException(e);
    } catch (java.lang.IllegalAccessException e) {
      throw new WrappedException(e);
    } catch (java.lang.InstantiationException e) {
      throw new WrappedException(e);
    }
  }

  /**
   * Creates an instance of a <code>dita_gc</code>.
   *
   * @throws dita_xb if an error occurs
   * @return newly created <code>dita_gc</code>
   */
  public abstract dita_gc dita_b() throws dita_xb;

  /**
   * Creates an instance of a <code>dita_kc</code> inferred from the factory
   * properties.
   *
   * @throws dita_xb if an error occurs
   * @return newly created <code>dita_kc</code>
   */
  public abstract dita_kc dita_c() throws dita_xb;

  /**
   * Gets whether this implementation supports the given feature.
   *
   * @param featureName the name of the feature
   * @return true if the feature is supported, otherwise false
   */
  public abstract boolean dita_a(java.lang.String featureName);

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0160;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 03;
          break;
        case 1:
          cs[ i] ^= 0141;
          break;
        case 2:
          cs[ i] ^= 0171;
          break;
        case 3:
          cs[ i] ^= 015;
          break;
        default:
          cs[ i] ^= 0160;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
