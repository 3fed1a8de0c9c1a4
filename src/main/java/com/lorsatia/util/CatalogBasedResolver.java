/*
 * Supplies a catalog resolver whose manager uses a new dita_c as URL resource handler, also
 * registering it as the shared opener.
 */
package com.lorsatia.util;

import org.apache.xml.resolver.CatalogManager;
import org.apache.xml.resolver.tools.CatalogResolver;

class CatalogBasedResolver extends BaseResolver {

  @Override
  protected Object createDelegate() {
    CatalogManager cm = new CatalogManager();
    dita_c opener = new dita_c();
    cm.setUrlResourceHandler(opener);
    setOpener(opener);
    return new CatalogResolver(cm);
  }
}
