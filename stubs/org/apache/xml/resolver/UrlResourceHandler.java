/*
 * Stand-in for a class of the modified xml-resolver the product was built against (not served by any registry).
 * Written from its callers (com.lorsatia.util.dita_c, CatalogBasedResolver): the opener a CatalogManager is given
 * for the resources its catalogs resolve to.
 */
package org.apache.xml.resolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public interface UrlResourceHandler {

  InputStream openStream(URL url) throws IOException;
}
