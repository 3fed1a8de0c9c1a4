/*
 * Picks the Saxon compatibility wrapper for a Saxon version. A product version string, either
 * passed in or read once from a new Processor, is split by a regular expression into major, minor
 * and patch numbers. The resulting MsvVersion is matched against the supported intervals, each
 * mapped to a wrapper class name, and the first interval that contains it names the class that is
 * loaded reflectively. A version outside every interval raises IllegalArgumentException. Each
 * string constant is built during class initialisation by decode(toChars(...)).
 */
package com.lorsatia.cores9api.saxons;

import com.lorsatia.dita_b.WrappedError;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.saxon.s9api.Processor;

/**
 * MultipleSaxonVersions code to load the correct implementation of the SAXON
 * specific code.
 */
public final class MsvVersions {
  /**
   * Message fragments for exception texts; getSaxonVersion and loadVersion use them by fixed
   * index, so the order of assignment matters.
   */
  private static final String[] MESSAGES = new String[8];

  static {
    MESSAGES[0] = decode(toChars(""));
    MESSAGES[1] = decode(toChars(""));
    MESSAGES[2] = decode(toChars(""));
    MESSAGES[3] = decode(toChars("")); 
    MESSAGES[4] = decode(toChars("")); 
    MESSAGES[5] = decode(toChars(""));
    MESSAGES[6] = decode(toChars(""));
    MESSAGES[7] = decode(toChars(""));
  }

  /**
   * Saxon version 9.3
   */
  public static final MsvVersion SAXON_VERSION_9_3 = new MsvVersion(9, 3);
  /**
   * Saxon version 9.4
   */
  public static final MsvVersion SAXON_VERSION_9_4 = new MsvVersion(9, 4);
  /**
   * Saxon version 9.5
   */
  public static final MsvVersion SAXON_VERSION_9_5 = new MsvVersion(9, 5);
  /**
   * Saxon version 9.6
   */
  public static final MsvVersion SAXON_VERSION_9_6 = new MsvVersion(9, 6);

  /**
   * Package-private so each wrapper can return its own interval from getSupportedVersionInterval;
   * each interval is half-open, so 9.4.0 belongs only to the 9.4 interval.
   */
  static final MsvVersionInterval SAXON_9_3_MINOR_INTERVAL = new MsvVersionInterval(
      SAXON_VERSION_9_3, SAXON_VERSION_9_4);
  static final MsvVersionInterval SAXON_9_4_MINOR_INTERVAL = new MsvVersionInterval(
      SAXON_VERSION_9_4, SAXON_VERSION_9_5);
  static final MsvVersionInterval SAXON_9_5_MINOR_INTERVAL = new MsvVersionInterval(
      SAXON_VERSION_9_5, SAXON_VERSION_9_6);

  public static final String CLASS_PREFIX = decode(toChars(""));

  private static Map<String, MultipleSaxonVersionAPI> saxonVersions = new TreeMap<String, MultipleSaxonVersionAPI>();

  private static final Pattern SAXON_VERSION_PATTERN = Pattern
      .compile(decode(toChars("")));

  /**
   * Ordered by MsvVersionInterval.compareTo (lower bound, then upper bound), so lookups scan the
   * intervals from the oldest version upwards.
   */
  private static final Map<MsvVersionInterval, String> SUPPORTED_SAXON_VERSIONS = new TreeMap<MsvVersionInterval, String>();

  /**
   * Holds the product version once it has been read, so later no-argument calls reuse it instead
   * of creating another Processor.
   */
  private static String defaultVersionCache = null;

  public static boolean toggleEnabled;

  static {
    SUPPORTED_SAXON_VERSIONS.put(SAXON_9_3_MINOR_INTERVAL,
        decode(toChars("")));
    SUPPORTED_SAXON_VERSIONS.put(SAXON_9_4_MINOR_INTERVAL,
        decode(toChars("")));
    SUPPORTED_SAXON_VERSIONS.put(SAXON_9_5_MINOR_INTERVAL,
        decode(toChars("")));
  }

  private MsvVersions() {
  }

  /**
   * Find the current Saxon version on the class path.
   * 
   * @return the currently configured version of Saxon
   * @throws IllegalArgumentException
   *           unable to load the appropriate version of the SaxonVersionAPI
   *           wrapper for multiple different releases
   */
  public static MultipleSaxonVersionAPI getSaxonVersion()
      throws IllegalArgumentException {
    if (defaultVersionCache == null) {
      // The false argument asks for a Processor without licensed features; it is used here only to
      // read the version string.
      final Processor processor = new Processor(false);
      defaultVersionCache = processor.getSaxonProductVersion();
    }
    return getSaxonVersion(defaultVersionCache);
  }

  /**
   * Find the Saxon API implementation for the provided saxon product
   * version string.
   * 
   * @param saxonProductVersion
   *          the specific version used to select compatibility code
   * @return a Saxon API implementation for the requested version, or null if
   *         the version string is not recognised.
   * @throws IllegalArgumentException
   *           the version is not supported or cannot be parsed
   */
  public static MultipleSaxonVersionAPI getSaxonVersion(
      String saxonProductVersion) throws IllegalArgumentException {
    MultipleSaxonVersionAPI msvapi = saxonVersions.get(saxonProductVersion);
    if (msvapi == null) {
      final Matcher matcher = SAXON_VERSION_PATTERN.matcher(saxonProductVersion);
      if (matcher.matches()) {
        // A NumberFormatException from parseInt is a subclass of IllegalArgumentException, so it
        // reaches the caller as the declared exception.
        final int majorVersion = Integer.parseInt(matcher.group(1));
        final int minorVersion = Integer.parseInt(matcher.group(2));
        int tmp;
        try {
          // groupCount depends on the pattern, not on the input, so the patch number defaults to 0
          // only when the pattern defines no third group.
          if (matcher.groupCount() >= 3) {
            tmp = Integer.parseInt(matcher.group(3));
          } else {
            tmp = 0;
          }
        } catch (final IllegalArgumentException iae) {
          throw iae;
        }
        final int patchVersion = tmp;

        final MsvVersion saxonVersion = new MsvVersion(majorVersion,
            minorVersion, patchVersion);
        msvapi = getSaxonVersion(saxonVersion);
      }
    }
    return msvapi;
  }

  private static MultipleSaxonVersionAPI getSaxonVersion(
      final MsvVersion saxonVersion) throws IllegalArgumentException {
    boolean status = toggleEnabled;
    MultipleSaxonVersionAPI wrapper = null;
    // Example: 9.4.2 is not inside [9.3.0,9.4.0) because it is not below 9.4.0, but it lies inside
    // [9.4.0,9.5.0), so the class name mapped to the 9.4 interval is loaded.
    for (final Map.Entry<MsvVersionInterval, String> inter : SUPPORTED_SAXON_VERSIONS
        .entrySet()) {
      if (inter.getKey().contains(saxonVersion)) {
        wrapper = loadVersion(inter.getKey(), inter.getValue());
        break;
      }
    }
    if (wrapper == null) {
      // The message starts with MESSAGES[2], the requested version and MESSAGES[1], followed by
      // the supported intervals in map order.
      final StringBuilder builder = new StringBuilder();
      builder.append(MESSAGES[2]);
      builder.append(saxonVersion).append(MESSAGES[1]);
      boolean first = true;
      for (final MsvVersionInterval inter : SUPPORTED_SAXON_VERSIONS.keySet()) {
        if (first) {
          first = false;
          if (status) {
            builder.append(MESSAGES[0]);
          }
        } else {
          builder.append(MESSAGES[0]);
        }
        builder.append(inter);
        if (status) {
          break;
        }
      }

      throw new IllegalArgumentException(builder.toString());
    }
    return wrapper;
  }

  private static MultipleSaxonVersionAPI loadVersion(
      final MsvVersionInterval sv, final String className) {
    // The class is resolved in the interval's package through the class loader of
    // MsvVersionInterval, so the wrapper must be visible to that loader.
    final String packageName = sv.getClass().getPackage().getName();
    final String fullClassname = packageName + "" + className;
    final ClassLoader cl = sv.getClass().getClassLoader();
    // Each reflective failure is rethrown as a WrappedError that carries the full class name and
    // the cause; a loaded class that does not implement MultipleSaxonVersionAPI ends in the
    // ClassCastException branch.
    try {
      return (MultipleSaxonVersionAPI) cl.loadClass(fullClassname)
          .newInstance();
    } catch (ClassNotFoundException e) {
      throw new WrappedError(MESSAGES[5] + fullClassname, e);
    } catch (InstantiationException e) {
      throw new WrappedError(MESSAGES[6] + fullClassname, e);
    } catch (IllegalAccessException e) {
      throw new WrappedError(MESSAGES[3] + fullClassname, e);
    } catch (ClassCastException e) {
      throw new WrappedError(MESSAGES[7] + fullClassname + MESSAGES[4], e);
    }

  }

  private static char[] toChars(String s) { 
    char[] c = s.toCharArray(); 
    if (c.length == 1) { 
      c[0] ^= 'A';
    }
    return c;
  }
  
  /**
   * XORs each character with one of five fixed characters chosen by its position modulo 5, then
   * interns the result so that equal constants share one String instance; toChars first XORs a
   * lone character of a one-character input.
   */
  private static String decode(char[] c) {
    for (int i = 0, len = c.length; i < len; i++) {
      switch (i % 5) {
        case 0 : c[i] ^= (int) '*'; break;
        case 1 : c[i] ^= (int) 'B'; break;  
        case 2 : c[i] ^= (int) 't'; break;       
        case 3 : c[i] ^= (int) 'G'; break;
        default : c[i] ^= (int) 'A';
      }
    }
    return new String(c).intern();
  }
  
}
