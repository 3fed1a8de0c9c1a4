package com.lorsatia.util.href;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/** The default reference factory: text with a URI scheme is a URI, any other text a file path. */
public class dita_n extends dita_i {
  public static final dita_i dita_d = new dita_n();

  @Override
  public dita_h dita_a(String text, boolean directory) throws dita_f {
    URI uri = null;
    try {
      uri = new URI(text);
    } catch (URISyntaxException e) {
      // not a URI: a file path
    }
    if (uri == null || uri.getScheme() == null || uri.getScheme().length() < 2) {
      uri = new File(text).getAbsoluteFile().toURI();
    }
    return make(uri, directory);
  }
}
