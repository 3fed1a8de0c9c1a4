package com.lorsatia.dita;

import com.lorsatia.util.ResolverFactory;
import com.lorsatia.util.ResolverSettings;

import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;

/**
 * Underlying API for all comparators - contains resolver settings.
 */
//abstract class that contains configuration methods & fields for top level outputs
abstract class DitaCompareBase extends DitaCompareParameters {
  private ResolverSettings builtIn ;
  private long[] redistributionLicense = null; 

  /**
   * Creates a comparator base using the default built-in resolver.
   * @throws ParserException if the parser configuration isn't supported
   */
  DitaCompareBase() throws ParserException{
    this(ResolverFactory.create());
  }
  
  DitaCompareBase(ResolverSettings builtIn) throws ParserException {
    super();
    this.builtIn=builtIn;
  }
  
  DitaCompareBase(DitaCompareBase other) throws ParserException {
    super(other.dita_a(),other.dita_b());
    this.builtIn = other.builtIn;
    this.redistributionLicense=other.redistributionLicense;
  }

  //--- Entity Resolver API 
  
  /**
   * Gets the current entity resolver. If an entity resolver has been set by a previous call to
   * {@link #setEntityResolver} then that value is provided including the fallbackToDefaultCatalogResolver setting. 
   * @return the EntityResolver installed for this instance.
   */
  public EntityResolver getEntityResolver() {
    return builtIn.getEntityResolver();
  }
  
  /**
   * Gets either the built-in entity resolver or the current entity resolver.
   * 
   * @param builtInResolver if set the built-in resolver is returned, otherwise the result of
   *  {@link #getEntityResolver()}
   * @return the selected EntityResolver for this instance.
   */
  public EntityResolver getEntityResolver(boolean builtInResolver) {
    return builtInResolver ? builtIn : getEntityResolver() ;
  }
  
  /**
   * Set the Entity Resolver for this instance.
   * @param resolver the entity resolver. 
   * @param fallbackToDefaultCatalogResolver if set then if the installed entity resolver is unable 
   * to resolve an entity the built-in DITA specific catalog resolver will be consulted.
   * Otherwise only the supplied resolver will be consulted.
   */
  public void setEntityResolver(EntityResolver resolver, boolean fallbackToDefaultCatalogResolver) {
    builtIn.setEntityResolver(resolver);
    builtIn.setEntityResolverEnabled(ResolverSettings.ENTITY_CATALOG,fallbackToDefaultCatalogResolver);
  }
  
  
  //--- URI Resolver API
  
  /**
   * Gets the current URI resolver. 
   * If a URI resolver has been set by a previous call to {@link #setURIResolver} 
   * then that value is provided including the fallbackToDefaultCatalogResolver setting. 
   * @return the URIResolver installed for this instance.
   * @see #setURIResolver
   */
  public URIResolver getURIResolver() {
    return builtIn.getUriResolver();
  }
  
  /**
   * Gets either the built-in URI resolver or the current URI resolver.
   * @param builtInResolver if set the built-in resolver is returned, otherwise the result of
   *  {@link #getURIResolver()}
   * @return the selected URIResolver for this instance.
   * @see #setURIResolver
   */
  public URIResolver getURIResolver(boolean builtInResolver) {
    return builtInResolver ? builtIn : getURIResolver() ;
  }
  
  /**
   * Set the URI Resolver for this instance.
   * @param resolver the URI resolver. 
   * @param fallbackToDefaultCatalogResolver if set then if the installed URI resolver is unable 
   * to resolve an
   * entity the built-in DITA specific catalog resolver will be consulted. Otherwise only the supplied
   * resolver will be consulted.
   * @see #setEntityResolver(EntityResolver, boolean)
   */
  public void setURIResolver(URIResolver resolver, boolean fallbackToDefaultCatalogResolver) {
    builtIn.setUriResolver(resolver);
    builtIn.setUriResolverEnabled(ResolverSettings.URI_CATALOG,fallbackToDefaultCatalogResolver);
  }

  /**
   * Set the license content to be used for redistribution of LorsaTia library.
   * 
   * @param license the licence content.
   */
  public void setRedistributionLicenseContent(long[] license) {
    redistributionLicense = license;
  }

  ResolverSettings getBuiltIn() {
    return builtIn;
  }
  
  final DitaTopicCompare createTopicCompare() throws ParserException{
    DitaTopicCompare topicCompare=new DitaTopicCompare(builtIn,dita_a(),dita_b());
    if (redistributionLicense!=null) {
      topicCompare.setRedistributionLicenseContent(redistributionLicense);
    }
    return topicCompare;
  }

}
