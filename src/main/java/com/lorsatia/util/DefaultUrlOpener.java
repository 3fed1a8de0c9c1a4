package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Opens URLs with the owner's opener if set, otherwise directly. */
class DefaultUrlOpener implements UrlOpener {

  final BaseUriResolver owner;

  DefaultUrlOpener(BaseUriResolver owner) {
    this.owner=owner;
  }

  public InputStream open(URL url) throws IOException {
    return ((owner.opener == null) ? url.openStream() : owner.opener.openStream(url));
  }

}
