package com.lorsatia.util.href;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/** The strict reference factory: all text is a URI, a relative one taken from the working folder. */
public class dita_m extends dita_i {
  public static final dita_i dita_d = new dita_m();

  @Override
  public dita_h dita_a(String text, boolean directory) throws dita_f {
    try {
      return make(new File("").getAbsoluteFile().toURI().resolve(new URI(text)), directory);
    } catch (URISyntaxException e) {
      throw new dita_f("Not a valid URI: " + text, e);
    }
  }
}
