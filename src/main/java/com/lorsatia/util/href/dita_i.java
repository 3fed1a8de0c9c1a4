package com.lorsatia.util.href;

import java.net.URI;
import java.net.URISyntaxException;

/** Makes references from text: the factories differ in how they read text that is not a relative href. */
public abstract class dita_i {

  /** A reference from a path or URI; a directory reference ends in a slash, so hrefs resolve inside it. */
  public abstract dita_h dita_a(String text, boolean directory) throws dita_f;

  public dita_h dita_a(String text) throws dita_f {
    return dita_a(text, false);
  }

  /** The reference an href makes relative to a base reference (none: the href on its own). */
  public dita_h dita_a(String href, dita_h base) throws dita_f {
    if (base == null) {
      return dita_a(href);
    }
    try {
      return new dita_h(this, href.length() == 0 ? base.uri : base.uri.resolve(new URI(href)));
    } catch (URISyntaxException e) {
      throw new dita_f("Not a valid href: " + href, e);
    }
  }

  dita_h make(URI uri, boolean directory) {
    if (directory && uri.getPath() != null && !uri.getPath().endsWith("/")) {
      uri = URI.create(uri + "/");
    }
    return new dita_h(this, uri.normalize());
  }
}
