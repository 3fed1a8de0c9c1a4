package com.lorsatia.dita_d;

import com.lorsatia.util.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * EntityResolver that resolves system ids ending with a fixed suffix to a
 * resource located through {@link IoUtil#findResource(String,Object)}.  All other
 * input is handled by returning <code>null</code> for the {@link InputSource}.
 *
 * @see #resolveEntity(String, String)
 *
 */
final class ResourceEntityResolver implements EntityResolver {
  /**
   * Name of the resource the matching system ids are resolved to.
   */
  public static final String resourceName = decodeChars(encodeChars(""));
  private static final String suffix = decodeChars(encodeChars(""));

  /**
   * Resolves <var>systemId</var> arguments ending with <code>suffix</code>
   * to the <code>resourceName</code> resource
   * (see {@link IoUtil#findResource(String,Object)}).
   * All other systemId's are not resolved here.  Public ids are ignored.
   *
   * @see EntityResolver#resolveEntity(String,String)
   */
  public InputSource resolveEntity(String publicId,String systemId)
    throws SAXException, IOException
  {
    InputSource inputSource = null;
    if (systemId.endsWith(suffix)) {
      URL url = IoUtil.findResource(resourceName, this);
      if (url != null) {
        InputStream inStream = url.openStream();
        if (inStream != null)
          inputSource = new InputSource(inStream);
      }
    }
    return inputSource;
  }

  private static char[] encodeChars(final String s) 
  {
    char[] chars = s.toCharArray();
    if (chars.length == 1) chars[0] ^= (char) 0x70;
    return chars;
  }

  private static String decodeChars(char[] chars) 
  {
    for (int i = 0, cn = chars.length; cn > i; i++) 
    {
      chars[i] ^= (char) 
      (i % 5 == 0 ? 0x3c : 
       i % 5 == 1 ? 0x49 :
       i % 5 == 2 ? 0x42 : 
       i % 5 == 3 ? 0x41 : 0x70);
    }
    return new String(chars).intern();
  }
}
