/*
 * Declares a combined URI and entity resolver whose chained sub-resolvers can be swapped and
 * switched on or off by index.
 */
package com.lorsatia.util;

import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;

public interface ResolverSettings extends URIResolver, EntityResolver {

  /**
   * URI indexes double as search order: internal first, then user, then catalog.
   */
  public static final int URI_INTERNAL = 0;
  public static final int URI_USER = 1;
  public static final int URI_CATALOG = 2;

  /**
   * Entity indexes form a separate range: 0 means the user resolver here but the internal one for
   * URIs.
   */
  public static final int ENTITY_USER = 0;
  public static final int ENTITY_CATALOG = 1;

  public URIResolver getUriResolver();

  public EntityResolver getEntityResolver();

  public boolean isUriResolverEnabled(int idx);

  public boolean isEntityResolverEnabled(int idx);

  public void setUriResolver(URIResolver uriResolver);

  public void setEntityResolver(EntityResolver entityResolver);

  public void setUriResolverEnabled(int idx, boolean enable);

  public void setEntityResolverEnabled(int idx, boolean enable);

}
