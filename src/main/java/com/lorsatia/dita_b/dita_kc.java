/*
 * Extends the SAX XMLReader contract with getters and setters for two XMLReader and InputSource
 * pairs, plus a setter for a DitaExceptionHandler.
 */
package com.lorsatia.dita_b;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public interface dita_kc extends XMLReader {

  public XMLReader dita_a();

  public void dita_a(XMLReader reader1);

  public InputSource dita_b();

  public void dita_a(InputSource inputSource1);

  public XMLReader dita_c();

  public void dita_b(XMLReader reader2);

  public InputSource dita_d();

  public void dita_b(InputSource inputSource2);

  public void dita_a(DitaExceptionHandler handler);

}
