/*
 * Opens a URL through the owning resolver's default opener and hands the raw stream to
 * CipherUtil.wrap, so protected resources are read through the wrapper. A security failure while
 * opening or wrapping becomes an IOException that names the URL.
 */
package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;

/** Opens protected resources by wrapping the stream from the owner's default opener. */
class ProtectedUrlOpener implements UrlOpener {

  final ProtectedUriResolver owner;

  ProtectedUrlOpener(ProtectedUriResolver owner) {
    this.owner=owner;
  }

  public InputStream open(URL url) throws IOException {
    try {
      // Going through owner.defaultOpener means the owner's dita_d opener, if one is set, still
      // supplies the raw bytes.
      InputStream baseStream = owner.defaultOpener.open(url);
      return CipherUtil.wrap(baseStream);
    }
    // convert any security exception to an IOException
    catch (GeneralSecurityException gse) {
      // BaseUriResolver.loadSource logs an IOException and returns null, which makes
      // ProtectedUriResolver.resolve fall back to the default opener.
      throw new IOException(strings[0]+url.toExternalForm()+strings[1]+gse);
    }
  }

  private final static String[] strings;

  static
  {
    String result[] = 
    {
      "",
      ""
    };
    // Each entry goes through the String decode first, then the char[] decode.
    for (int i=0;i<result.length;i++){result[i] = decode(decode(result[i]));}
    strings = result;
  
  }


  /* String table decoding routines. */
  private static char[] decode(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1){
      cs[0]^=(byte)'\001';
    }
    return cs;
  }
  private static String decode(char[] cs) {
    for (int i=0, len=cs.length;i<len;i++){
      cs[i]^=(i%5==0? 6:
            (i%5==1? 126:
             (i%5==2? 32:
              (i%5==3? 80:
               0x01))));
    }
    return new String(cs).intern();
  }
}
