package com.lorsatia.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Opens the URLs a {@link BaseUriResolver} resolves. */
public interface dita_d {

  InputStream openStream(URL url) throws IOException;
}
