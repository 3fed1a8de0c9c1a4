package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.xml.resolver.UrlResourceHandler;

/**
 * Opens catalog-mapped and resolved resources as they are; {@link ProtectedUrlOpener} deciphers protected ones on
 * top of this opener.
 */
public class dita_c implements dita_d, UrlResourceHandler {

  public InputStream openStream(URL url) throws IOException {
    return url.openStream();
  }
}
