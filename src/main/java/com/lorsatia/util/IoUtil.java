package com.lorsatia.util;

import com.lorsatia.dita_e.dita_u;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import net.sf.saxon.lib.AugmentedSource;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Utility methods for I/O, files, URLs, etc. */
public class IoUtil {

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------

  /**
  * Utility methods should be static, so no public constructor.
  */
  private IoUtil(){
    // do nothing
  }


  // -------------------------------------------------------------------------
  // API
  // -------------------------------------------------------------------------

  /** Returns a URL-style string for the specified file. */
  public static String fileUrl(File file){
    String url=null;
    try{
      url=file.toURI().toURL().toExternalForm();
    }
    catch (MalformedURLException e){
      url=file.getPath();
    }
    return url;
  }


  /** Creates an InputSource for a file. */
  public static InputSource fileInputSource(File file) throws FileNotFoundException {
    InputStream inStream=new BufferedInputStream(new FileInputStream(file));
    InputSource inSrc=new InputSource(inStream);
    inSrc.setSystemId(fileUrl(file));
    return inSrc;
  }


  /** Copies data from an input stream to an output stream, and then closes both streams. */
  public static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer=new byte[1024];
    try {
      for (int read=in.read(buffer,0,buffer.length);read >= 0;read=in.read(buffer,0,buffer.length)){
        out.write(buffer,0,read);
      }
    }
    finally {
      in.close();
      out.close();
    }
  }


  /** Copies data from an reader to an writer, and then closes both streams. */
  public static void copy(Reader in, Writer out) throws IOException {
    char[] buffer=new char[1024];
    try {
      for (int read=in.read(buffer,0,buffer.length);read >= 0;read=in.read(buffer,0,buffer.length)){
        out.write(buffer,0,read);
      }
    }
    finally {
      in.close();
      out.close();
    }
  }


  /**
  * Creates a temporary directory named by a random UUID.
  * <p><strong>Note:</strong> You should not rely on the contents of the directory name.</p>
  *
  * @return A file object for that name.
  * @throws IOException Thrown for all sort of failures ...
  */
  public static File createTempDir() throws IOException {
    File tempDir=new File(System.getProperty(strings[1]));
    for (int tries=0, limit=9;tries<limit;tries++){
      String uuid=UUID.randomUUID().toString();
      File candidate=new File(tempDir,uuid);
      if (!candidate.exists()){
        if (candidate.mkdirs()){
          return candidate;
        }
        throw new IOException(strings[0]+candidate.getAbsolutePath());
      }
    }
    throw new IOException(strings[2]);
  }


  /** Recursively deletes an entire directory. */
  public static boolean deleteRecursively(File file){
    if (file.isDirectory()){
      for (File child : file.listFiles()){
        if (!deleteRecursively(child)){
          return false;
        }
      }
    }
    return file.delete();
  }


  /** Obtains a URL for the specified resource. */
  public static URL findResource(String s, Object ref){
    String name=s;
    if (s.startsWith("")){
      name=s.substring(1);
    }

    URL url=null;
    try {
      url=Thread.currentThread().getContextClassLoader().getResource(name);
    }
    catch (Throwable withContextError){
      // do nothing
    }
    if (url == null){
      url=ref.getClass().getResource(s);
    }
    if (url == null){
      url=ref.getClass().getClassLoader().getResource(s);
    }
    return url;
  }


  /** Obtains a stream for the specified resource. */
  public static InputStream findResourceStream(String s, Object ref){
    InputStream stream=Thread.currentThread().getContextClassLoader().getResourceAsStream(s);
    if (stream == null){
      stream=ref.getClass().getClassLoader().getResourceAsStream(s);
    }
    return stream;
  }


  /** Loads a Source object using a resource
  * @param s resource name
  * @param ref the resource reference
  * @return Source load source
  * @throws dita_u if the XML reader cannot be obtained
  */
  public static Source loadSource(String s, Object ref) throws dita_u{
    Source source=null;
    InputStream stream=findResourceStream(s, ref);
    if (stream != null){
      String sysId=findResource(s, ref).toExternalForm();
      InputSource inSrc = new InputSource(stream);
      inSrc.setSystemId(sysId);
      source=toSource(inSrc);
    }
    return source;
  }


  /** Creates a Source from an InputSource. */
  public static Source toSource(InputSource inputSource) throws dita_u {
    XMLReader reader = com.lorsatia.dita_d.XmlImplementationLoader.create().newXmlReader();
    Source srcIn = new SAXSource(reader, inputSource);
    AugmentedSource augmented = AugmentedSource.makeAugmentedSource(srcIn);
    augmented.setXMLReader(reader);
    return augmented;
  }


  /** Loads a class using the current thread's context loader, falling back to the loader of the reference. */
  public static Class<?> loadClass(String className, Object ref) throws ClassNotFoundException {
    Class<?> clazz=null;
    try {
      ClassLoader loader=Thread.currentThread().getContextClassLoader();
      clazz=Class.forName(className,true,loader);
    }
    catch (Throwable t){
      if (ref instanceof Class){
        clazz=Class.forName(className, true, ((Class<?>)ref).getClassLoader());
      }
      else {
        clazz=Class.forName(className,true,ref.getClass().getClassLoader());
      }
    }
    return clazz;
  }


  // -------------------------------------------------------------------------
  // Static data
  // -------------------------------------------------------------------------

  public static int flag=0;

  private final static String[] strings;

  static
  {
    String result[] = 
    {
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
      cs[0]^=(byte)'\175';
    }
    return cs;
  }
  private static String decode(char[] cs) {
    for (int i=0, len=cs.length;i<len;i++){
      cs[i]^=(i%5==0? 122:
            (i%5==1? 113:
             (i%5==2? 112:
              (i%5==3? 103:
               0x7d))));
    }
    return new String(cs).intern();
  }
}
