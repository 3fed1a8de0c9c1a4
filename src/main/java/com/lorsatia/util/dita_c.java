package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;

import org.apache.xml.resolver.UrlResourceHandler;

/** Opens catalog and resolved resources through {@link CipherUtil#open(URL)}, so protected ones are read too. */
public class dita_c implements dita_d, UrlResourceHandler {

  public InputStream openStream(URL url) throws IOException {
    try {
      return CipherUtil.open(url);
    } catch (GeneralSecurityException e) {
      throw new IOException("Cannot open " + url.toExternalForm() + ": " + e, e);
    }
  }
}
