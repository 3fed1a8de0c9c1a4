package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Instances of this interface are used by {@link BaseUriResolver} to open URLs
 * using an appropriate opener.
 * 
 * @see BaseUriResolver
 */
public interface UrlOpener {

  /** Opens an input stream for the URL. */
  public InputStream open(URL url) throws IOException;

}
