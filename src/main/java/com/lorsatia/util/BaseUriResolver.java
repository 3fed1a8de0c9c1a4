package com.lorsatia.util;

import com.lorsatia.dita_e.dita_u;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A URI resolver that opens resolved URLs through an opener
 * and parses them with a configured XML reader.
 * Use getOpener, setOpener to access the dita_d used by this
 * URI resolver.
 *
 * @see dita_d
 */
public class BaseUriResolver implements URIResolver {

  // -------------------------------------------------------------------------
  // Static members
  // -------------------------------------------------------------------------

  /** Logger used by all instances of this class. */
  private final static Logger logger;


  // -------------------------------------------------------------------------
  // Instance members
  // -------------------------------------------------------------------------
  
  private EntityResolver entityResolver;
  
  public void setEntityResolver(EntityResolver entityResolver){
	  this.entityResolver = entityResolver;
  }
  
  public EntityResolver getEntityResolver(){ return entityResolver; }
  
  /**
  * The dita_d to use when opening files.
  * If this value is <tt>null</tt>, normal URL opening behaviour is used.
  * It is used by this URIResolver. 
  * Note that this may also be used by classes
  * that extend of this URIResolver.
  *
  * @see dita_d
  */
  dita_d opener;


  /** Opens URLs with the opener if one is set, otherwise via the URL's openStream method. */
  protected final UrlOpener defaultOpener = new DefaultUrlOpener(this);


  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  /** Creates a URI resolver that does not use any dita_d. */
  public BaseUriResolver(){
    // do nothing
  }


  /** Creates a URI resolver that uses the specified dita_d to open files. */
  public BaseUriResolver(dita_d opener){
    this.opener=opener;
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
    return resolveSource(href, base, defaultOpener, false);
  }


  /** Obtains the Source object.
  * Nothing is resolved unless <code>datRefs</code> is true or an opener is set.
  * This method may be used by classes that extend this URIResolver.
  *
  * @param s the href to resolve
  * @param base the base URI to which we resolve
  * @param opener the UrlOpener which we are using to open URLs
  * @param datRefs true if this method is used by {@link ProtectedUriResolver#resolve}
  * @return the resolved source object
  * @throws TransformerException when an error occurs during transformation
  */
  protected Source resolveSource(String s, String base, UrlOpener opener, boolean datRefs)
                                 throws TransformerException {
    Source source=null;

    if (datRefs || (this.opener != null)){
      s = withPrefix(s);
      URL url = buildUrl(withPrefix(base), s);
      if (url != null){
        source = loadSource(url, opener);
      }
    }
    return source;
  }


  private String withPrefix(String s){
    if ((s != null) && s.startsWith("")){
      s = strings[8] + s;
    }
    return s;
  }


  /** 
  * Sets the opener.
  * @param opener the new opener
  * @see #getOpener()
  */
  void setOpener(dita_d opener){
    this.opener=opener;
  }


  /** 
  * Gets the opener.
  * @return the current opener
  * @see #setOpener(dita_d)
  */
  dita_d getOpener(){
    return opener;
  }


  /** Creates a URL. */
  protected URL buildUrl(String base, String s) {
    URL url = null;
    try {
      URL baseUrl=null;
      if ((base != null) && !base.equals("")){
        try {
          baseUrl=new URL(base);
        }
        catch (MalformedURLException mue){
          logger.finest(strings[6] + base + strings[5] + s + strings[3] + mue);
        }
      }
      url = new URL(baseUrl, s);
    }
    catch (IOException ioe){
      logger.finer(strings[4] + s + strings[7] + base + strings[1] + ioe);
    }
    return url;
  }


  /**
  * Loads the Source object.
  */
  protected Source loadSource(URL url, UrlOpener opener){
    Source source=null;
    try {
      InputStream inStr = opener.open(url);
      InputSource inSrc = new InputSource(inStr);
      inSrc.setSystemId(url.toExternalForm());

      XMLReader reader = com.lorsatia.dita_d.XmlImplementationLoader.create().newXmlReader();
	  reader.setEntityResolver(entityResolver);
      source = new SAXSource(reader, inSrc);
    }
    catch (IOException ioe){
      logger.finer(strings[2] + url + strings[1] + ioe);
    }
    // a failure to obtain the XML reader is logged
    catch (dita_u ce){
      logger.finer(strings[0] + url + strings[1] + ce);
    }

    return source;
  }


  // -------------------------------------------------------------------------
  // Static initializers
  // -------------------------------------------------------------------------

  static
  {
    logger=Logger.getLogger(decode(decode("")));
  }


  private final static String[] strings;


  static
  {
    String result[] = 
    {
      "",
      "",
      "",
      "",
      "",
      "",
      "",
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
      cs[0]^=(byte)'\017';
    }
    return cs;
  }
  private static String decode(char[] cs) {
    for (int i=0, len=cs.length;i<len;i++){
      cs[i]^=(i%5==0? 63:
            (i%5==1? 117:
             (i%5==2? 59:
              (i%5==3? 47:
               0x0f))));
    }
    return new String(cs).intern();
  }
}
