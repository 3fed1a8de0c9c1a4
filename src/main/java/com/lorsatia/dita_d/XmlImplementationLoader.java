/*
 * Chooses and instantiates the XmlImplementation at runtime. When the package named names[3] is
 * known, create loads the class named names[2], otherwise the one named names[1]. The class also
 * holds the static swapped flag that JaxpXmlImplementation reads and toggles.
 */
package com.lorsatia.dita_d;

import com.lorsatia.util.IoUtil;

/**
 * Creates the {@link XmlImplementation}, choosing the implementation class
 * by whether a given package is present.
 */
public class XmlImplementationLoader {
  /** Toggled after each XML reader creation while com.lorsatia.dita_b.ChainedException.debug is set */
  public static boolean swapped = false;

  /**
   * Only static members are used, so no instances are made.
   */
  private XmlImplementationLoader() {}

  public static XmlImplementation create() 
  {
    // Package.getPackage returns null until a class of that package has been defined by a class
    // loader visible to this code, so the choice depends on what has already been loaded.
    final boolean packagePresent = Package.getPackage(names[3]) != null;
    try {
      final Class implementationClass = packagePresent ? 
        IoUtil.loadClass(names[2], XmlImplementationLoader.class) :
        IoUtil.loadClass(names[1], XmlImplementationLoader.class);

      // newInstance needs a public no-argument constructor, and each failure kind is wrapped in
      // WrappedError with its own entry of names.
      return (XmlImplementation) implementationClass.newInstance();
    } catch (ClassNotFoundException e) {
      throw new com.lorsatia.dita_b.WrappedError(names[4], e);
    } catch (IllegalAccessException e) {
      throw new com.lorsatia.dita_b.WrappedError(names[0], e);
    } catch (InstantiationException e) {
      throw new com.lorsatia.dita_b.WrappedError(names[5], e);
    }
  }

  /**
   * create() reads this array at fixed positions 0 to 5.
   */
  private static final  String[] names = new String[] {
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")), 
    decodeChars(encodeChars("")),
    decodeChars(encodeChars("")),
    decodeChars(encodeChars(""))
  };

  private static char[] encodeChars(final String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1) chars[0] ^= (char) 0x5f;
    return chars;
  }

  private static String decodeChars(char[] chars) 
  {
    for (int i = 0, cn = chars.length; cn > i; i++) 
    {
      chars[i] ^= (char) 
      (i % 5 == 0 ? 0x45 : 
       i % 5 == 1 ? 0x74 :
       i % 5 == 2 ? 0x3b : 
       i % 5 == 3 ? 0x56 : 0x5f);
    }
    return new String(chars).intern();
  }
}
