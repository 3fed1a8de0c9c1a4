/*
 * Creates a ResolverSettings by loading one of two implementation class names and instantiating it
 * through its no-arg constructor. The name is chosen by whether the XML implementation loader
 * reports a bundled implementation. Reflection failures are rethrown as WrappedError, which needs
 * no throws clause, so callers get an unchecked error rather than a null.
 */
package com.lorsatia.util;

import com.lorsatia.dita_b.WrappedError;

/**
 * Factory for retrieving org.xml.sax.EntityResolver and/or javax.xml.transform.URIResolver implementation that has
 * support for the xml catalog resolution mechanism.
 * 
 */

public class ResolverFactory {

  private static final String REFLECTION = decode(prepare(""));
  private static final String ACCESS = decode(prepare(""));
  private static final String INSTANCE = decode(prepare(""));
  private static final String RESTRICTED = decode(prepare(""));
  private static final String RESTRICTED_RESOLVER = decode(prepare(""));

  private static final String[] strings = { INSTANCE, ACCESS, REFLECTION, RESTRICTED, RESTRICTED_RESOLVER };

  /**
   * Creates the resolver implementation selected by the current configuration.
   * 
   * @return A URIResolver and EntityResolver that understands the xml catalog format.
   */
  public static ResolverSettings create() {
    ResolverSettings inst = null;
    try {
      // The bundled check picks which class name is loaded; both are loaded through IoUtil
      // relative to ResolverSettings.
      Class<?> c =
          com.lorsatia.dita_d.XmlImplementationLoader.create().isBundled() ? IoUtil.loadClass(strings[4], ResolverSettings.class)
                                                          : IoUtil.loadClass(strings[3], ResolverSettings.class);
      // A new instance on every call; nothing is cached, so each caller gets its own resolver
      // chain and enable flags.
      inst = (ResolverSettings) c.newInstance();
    } catch (ClassNotFoundException e) {
      throw new WrappedError(strings[2], e);
    } catch (IllegalAccessException e) {
      throw new WrappedError(strings[1], e);
    } catch (InstantiationException e) {
      throw new WrappedError(strings[0], e);
    }
    return inst;
  }

  /**
   * Only a one-character input is altered here; other lengths pass through unchanged.
   */
  private static char[] prepare(String string) {
    char[] chars = string.toCharArray();
    if (chars.length == 1) chars[0] ^= '!';
    return chars;
  }

  /**
   * XORs each char with one of five constants cycling by position, then interns the result.
   */
  private static String decode(char[] exts) {
    for (int i = 0, n = exts.length, k = 0; i < n; i++, k = k % 5) {
      switch (k) {
      case 0:
        exts[i] ^= 109;
        break;
      case 1:
        exts[i] ^= 58;
        break;
      case 2:
        exts[i] ^= 85;
        break;
      case 3:
        exts[i] ^= 27;
        break;
      case 4:
      default:
        exts[i] ^= 33;
        break;
      }
      k++;
    }
    return new String(exts).intern();
  }
}
