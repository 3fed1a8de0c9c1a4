/*
 * Chooses and caches a version-specific LinkedTinyTreeSaxonVersionAPI for the Saxon product in
 * use. The no-argument getApi reads the version once from a new Processor and stores it in
 * productVersion. The String overload checks apiCache; on a miss it chooses a class-name suffix
 * from the supported version interval, loads that class reflectively through createApi and caches
 * the instance under the version string.
 */
package com.lorsatia.saxon.tree.linked;

import com.lorsatia.cores9api.saxons.MsvVersionInterval;
import com.lorsatia.cores9api.saxons.MsvVersions;
import com.lorsatia.cores9api.saxons.MultipleSaxonVersionAPI;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.TreeMap;

import net.sf.saxon.s9api.Processor;

public class SaxonApiFactory {
  private SaxonApiFactory () {
  }
  
  private static String productVersion = null;
  
  static LinkedTinyTreeSaxonVersionAPI getApi () {
    if (productVersion == null) {
      // Processor(false) asks for an unlicensed configuration; the product version it reports is
      // reused by every later call.
      productVersion = new Processor(false).getSaxonProductVersion();
    }
    return getApi(productVersion);
  }
  
  static LinkedTinyTreeSaxonVersionAPI getApi (Processor processor) {
    return getApi(processor.getSaxonProductVersion());
  }
  
  static LinkedTinyTreeSaxonVersionAPI getApi (String saxonVersion) {
    int stopFlag = com.lorsatia.saxon.tree.linked.LinkedTreeHelper.stopFlag;
    // This runs before the cache lookup, so the version is resolved again on every call, even when
    // a cached API is returned.
    MultipleSaxonVersionAPI msa = MsvVersions.getSaxonVersion(saxonVersion);
    LinkedTinyTreeSaxonVersionAPI api = apiCache.get(saxonVersion);
    if(api != null) return api;
    
    MsvVersionInterval versions = msa.getSupportedVersionInterval();
    do {
      // The 9.3 test runs first, so an interval that contains both 9.3 and 9.4 or 9.5 gets the 9.3
      // suffix. When stopFlag is nonzero a match does not break, and control falls through to the
      // next test or the throw.
      if (versions.contains(MsvVersions.SAXON_VERSION_9_3)) {
        api = createApi(msa, strings[13]);
        if (stopFlag == 0) {
          break;
        }
      }
      
      if ( versions.contains(MsvVersions.SAXON_VERSION_9_4) ||
           versions.contains(MsvVersions.SAXON_VERSION_9_5)
      ) {
        api = createApi(msa, strings[11]);
        if (stopFlag == 0) {
          break;
        }
      }
      // Reached when no supported release matches; nothing is cached in that case.
      throw new IllegalStateException(strings[12]);
    } while (false);
    // Keys are the exact version strings, so two different strings for the same release get
    // separate entries.
    apiCache.put(saxonVersion, api);
    return api;
  }
  
  // Loads the version-specific implementation class reflectively from the Saxon API's class loader.
  private static LinkedTinyTreeSaxonVersionAPI createApi (MultipleSaxonVersionAPI msa, String suffix) {
    // The class name is prefix + suffix + ending. The class must be visible to msa's class loader
    // and have a public constructor that takes a MultipleSaxonVersionAPI.
    String className = strings[9] + suffix + strings[4];
    ClassLoader loader = msa.getClass().getClassLoader();

    try {
      Class<?> apiClass = loader.loadClass(className);
      return (LinkedTinyTreeSaxonVersionAPI)
          apiClass.getConstructor(MultipleSaxonVersionAPI.class).newInstance(msa);
    } catch (ClassNotFoundException e) {
      // Each reflective failure becomes a WrappedError naming the class; because createApi
      // declares no checked exceptions, that error type is unchecked.
      throw new com.lorsatia.dita_b.WrappedError(strings[8] + className, e);
    } catch (InstantiationException e) {
      throw new com.lorsatia.dita_b.WrappedError(strings[0] + className, e);
    } catch (IllegalAccessException e) {
      throw new com.lorsatia.dita_b.WrappedError(strings[1] + className, e);
    } catch (ClassCastException e) {
      // Thrown when the loaded class does not implement LinkedTinyTreeSaxonVersionAPI.
      throw new com.lorsatia.dita_b.WrappedError(strings[10] + className + strings[6], e);
    } catch (NoSuchMethodException e) {
      throw new com.lorsatia.dita_b.WrappedError(strings[10] + className + strings[7], e);
    } catch (SecurityException e) {
      throw new com.lorsatia.dita_b.WrappedError(strings[10] + className + strings[3], e);
    } catch (IllegalArgumentException e) {
      throw new com.lorsatia.dita_b.WrappedError(strings[10] + className + strings[2], e);
    } catch (InvocationTargetException e) {
      // Wraps an exception thrown by the constructor itself; the original is kept as the cause.
      throw new com.lorsatia.dita_b.WrappedError(strings[10] + className + strings[5], e);
    }
  }

  private static Map<String, LinkedTinyTreeSaxonVersionAPI> apiCache = new TreeMap<String, LinkedTinyTreeSaxonVersionAPI>();
  private final static String[] strings = new String[] {
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
  };
  
  private static char[] prepare (String s) {
    char[] arr = s.toCharArray();
    // Only a one-character input is changed; empty or longer arrays go to decode unchanged.
    if (arr.length == 1) arr[0] = (char) (arr[0] ^ 9);
    return arr;
  }

  // XORs each character with a repeating five-character key.
  private static String decode (char[] arr) {    
    for (int i = 0, len = arr.length; i < len; ++i)
      arr[i] =
          (char)((int) arr[i] ^ (int) "bTe\n\t".charAt(0 | i%5));
    return new String(arr).intern();
  }
}
