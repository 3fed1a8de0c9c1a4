package com.lorsatia.util;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/**
 * A URI resolver that, for hrefs with particular suffixes, first tries
 * a protected version of the file opened through the protected opener,
 * and otherwise falls back to the behaviour of {@link BaseUriResolver}.
 *
 * @see BaseUriResolver
 * @see dita_d
 */
public class ProtectedUriResolver extends BaseUriResolver {

  // -------------------------------------------------------------------------
  // Instance members
  // -------------------------------------------------------------------------

  /** The opener for protected resources. */
  protected final UrlOpener protectedOpener = new ProtectedUrlOpener(this);


  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  /** Creates a URI resolver that does not use any dita_d. */
  public ProtectedUriResolver() {
    // do nothing
  }


  /** Creates a URI resolver that uses the specified dita_d to open files. */
  public ProtectedUriResolver(dita_d opener) {
    super(opener);
  }


  // -------------------------------------------------------------------------
  // API
  // -------------------------------------------------------------------------

  /** Obtains the Source object.
  *
  * @param href the href of the element to which to resolve URI
  * @param base the base URI to which to resolve
  * @return the resolved source object
  * @throws TransformerException when an error occurs during transformation
  */
  public Source resolve(String href, String base) throws TransformerException {
    Source source=null;
    if (href.endsWith(strings[1]) || href.endsWith(strings[0])){
      String s=(href.endsWith(strings[0]) ? href : href + strings[0]);
      source=super.resolveSource(s, base, protectedOpener, true);
    }
    if (source == null){
      source=super.resolveSource(href, base, defaultOpener, false);
    }
    return source;
  }


  // -------------------------------------------------------------------------
  // Static initializers
  // -------------------------------------------------------------------------

  private final static String[] strings;

  static
  {
    String result[] = 
    {
      "",
      ""
    };
    for (int i=0;i<result.length;i++){result[i] = decode(decode(result[i]));}
    strings = result;
  
  }


  /* String table decoding routines. */
  private static char[] decode(String str) {
    char[] cs = str.toCharArray();
    if (cs.length == 1){
      cs[0]^=(byte)'!';
    }
    return cs;
  }
  private static String decode(char[] cs) {
    for (int i=0, len=cs.length;i<len;i++){
      cs[i]^=(i%5==0? 68:
            (i%5==1? 93:
             (i%5==2? 39:
              (i%5==3? 106:
               0x21))));
    }
    return new String(cs).intern();
  }
}
