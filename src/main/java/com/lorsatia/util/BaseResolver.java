/*
 * Chains up to three URI resolvers and two entity resolvers behind one ResolverSettings object,
 * asking each enabled slot in index order until one returns a result. The constructor fills the
 * catalog slots from the subclass hook createDelegate and the internal URI slot from a
 * ProtectedUriResolver. That ProtectedUriResolver uses this object as its entity resolver and gets
 * the static opener. User slots stay empty until the setters fill them, and per-slot flags switch
 * each resolver on or off. Log messages come from the positional strings table.
 */
package com.lorsatia.util;

import com.lorsatia.dita_d.dita_a;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

abstract class BaseResolver implements ResolverSettings {
  /**
   * Static, so every instance shares it; a subclass's createDelegate may replace it through
   * setOpener, and the constructor passes the current value to its ProtectedUriResolver.
   */
  private static dita_d opener;

  /**
   * Slots indexed by URI_INTERNAL, URI_USER and URI_CATALOG; resolve tries them in index order, so
   * the internal resolver is asked before the user and catalog ones.
   */
  private final URIResolver[] uriResolvers;
  private final EntityResolver[] entityResolvers;
  /**
   * Parallel to the resolver arrays: uriEnabled[i] gates uriResolvers[i], and both are sized from
   * the same length so the indexes line up.
   */
  private final boolean[] uriEnabled;
  private final boolean[] entityEnabled;

  private static final Logger LOGGER = Logger.getLogger(decode(prepare("")));

  private static final String ENTITY_RESOLVE_ENTRY = decode(prepare(""));
  private static final String URI_RESOLVE_ENTRY = decode(prepare(""));
  private static final String UNAVAILABLE = decode(prepare(""));
  private static final String ENTITY_RESOLVE_EXIT = decode(prepare(""));
  private static final String URI_RESOLVE_STATE = decode(prepare(""));
  private static final String URI_RESOLVE_EXIT = decode(prepare(""));
  private static final String ENTITY_RESOLVE_STATE = decode(prepare(""));
  private static final String CLASS_NAME = decode(prepare(""));
  /**
   * Log text is looked up by position in this array, so reordering it changes which message each
   * logging call prints.
   */
  private static final String[] strings =
      { ENTITY_RESOLVE_ENTRY, UNAVAILABLE, ENTITY_RESOLVE_STATE, ENTITY_RESOLVE_EXIT, CLASS_NAME,
          URI_RESOLVE_ENTRY, URI_RESOLVE_EXIT, URI_RESOLVE_STATE };

  public BaseResolver() {
    uriResolvers = new URIResolver[3];
    entityResolvers = new EntityResolver[2];
    uriEnabled = new boolean[uriResolvers.length];
    entityEnabled = new boolean[entityResolvers.length];
    dita_a.dita_a().dita_b();
    // createDelegate runs inside this constructor, before any subclass field initializers, so
    // implementations must not rely on their own instance fields. A non-null result must implement
    // both URIResolver and EntityResolver or a cast throws ClassCastException; null leaves both
    // catalog slots empty.
    URIResolver delegate = (URIResolver) this.createDelegate();
    if (delegate != null) {
      uriResolvers[URI_CATALOG] = delegate;
      entityResolvers[ENTITY_CATALOG] = (EntityResolver) delegate;
    }
    // Built after createDelegate so that the opener set there is the one handed over; this
    // instance becomes its entity resolver.
    ProtectedUriResolver built = new ProtectedUriResolver();
    built.setEntityResolver(this);
    built.setOpener(opener);
    uriResolvers[URI_INTERNAL] = built;
    // Every slot starts enabled, including the user slots, which stay null and are skipped until a
    // setter fills them.
    for (int i = 0; i < uriEnabled.length; i++) {
      uriEnabled[i] = true;
    }
    for (int i = 0; i < entityEnabled.length; i++) {
      entityEnabled[i] = true;
    }
  }

  @Override
  public URIResolver getUriResolver() {
    return uriResolvers[URI_USER];
  }

  @Override
  public EntityResolver getEntityResolver() {
    return entityResolvers[ENTITY_USER];
  }

  /**
   * idx must be 0 to 2 for URI slots or 0 to 1 for entity slots, otherwise
   * ArrayIndexOutOfBoundsException is thrown.
   */
  @Override
  public boolean isUriResolverEnabled(int idx) {
    return uriEnabled[idx];
  }

  @Override
  public boolean isEntityResolverEnabled(int idx) {
    return entityEnabled[idx];
  }

  @Override
  public void setUriResolver(URIResolver resolver) {
    uriResolvers[URI_USER] = resolver;
  }

  @Override
  public void setEntityResolver(EntityResolver resolver) {
    entityResolvers[ENTITY_USER] = resolver;
  }

  @Override
  public void setUriResolverEnabled(int idx, boolean enable) {
    uriEnabled[idx] = enable;
  }

  @Override
  public void setEntityResolverEnabled(int idx, boolean enable) {
    entityEnabled[idx] = enable;
  }

  /* Tries each enabled resolver in order until one returns a result. */
  @Override
  public Source resolve(String href, String base) throws TransformerException {
    Source out = null;
    LOGGER.entering(strings[4], strings[5], new Object[] { href, base });
    // The loop stops at the first non-null Source. For example, if the internal resolver returns
    // null and the user slot is empty, the catalog resolver at index 2 is asked. A
    // TransformerException from any resolver propagates and ends the search.
    for (int i = 0; out == null && i < uriResolvers.length; i++) {
      URIResolver resolver = uriResolvers[i];
      // The isLoggable check avoids building the String.format arguments when FINER is off.
      if (LOGGER.isLoggable(Level.FINER))
        LOGGER.logp(Level.FINER, strings[4], strings[0], String.format(strings[7],
            new Object[] { i, i, resolver != null ? resolver.toString() : strings[1], i, uriEnabled[i] }));
      if (uriEnabled[i] && resolver != null) {
        out = resolver.resolve(href, base);
        if (LOGGER.isLoggable(Level.FINER))
          LOGGER.logp(Level.FINER, strings[4], strings[0], String.format(strings[6],
              new Object[] { i, i, out != null ? out.toString() : strings[1] }));
      }
    }
    // null when no enabled resolver produced a Source, which under JAXP lets the processor fall
    // back to its default resolution.
    return out;
  }

  /* Tries each enabled resolver in order until one returns a result. */
  @Override
  public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
    InputSource out = null;
    LOGGER.entering(strings[4], strings[0], new Object[] { publicId, systemId });
    // Only two entity slots, user then catalog; the internal ProtectedUriResolver takes part in
    // URI resolution only.
    for (int i = 0; out == null && i < entityResolvers.length; i++) {
      EntityResolver resolver = entityResolvers[i];
      if (LOGGER.isLoggable(Level.FINER)) {
        LOGGER.logp(Level.FINER, strings[4], strings[0], String.format(strings[2],
            new Object[] { i, i, resolver != null ? resolver.toString() : strings[1], i, entityEnabled[i] }));
      }
      if (entityEnabled[i] && resolver != null) {
        out = resolver.resolveEntity(publicId, systemId);
        if (LOGGER.isLoggable(Level.FINER))
          LOGGER.logp(Level.FINER, strings[4], strings[0], String.format(strings[3],
              new Object[] { i, i, out != null ? out.toString() : strings[1] }));
      }
    }
    return out;
  }

  /**
   * Writes the static field, so it affects instances constructed afterwards, not resolvers already
   * built.
   */
  protected void setOpener(dita_d opener) {
    BaseResolver.opener = opener;
  }

  /**
   * Hook called once from the BaseResolver constructor; see the rules noted there.
   */
  protected abstract Object createDelegate();

  /**
   * Only a one-character input has its character XORed here; empty and longer strings pass through
   * unchanged.
   */
  private static char[] prepare(String string) {
    char[] chars = string.toCharArray();
    if (chars.length == 1) chars[0] ^= 30;
    return chars;
  }

  /**
   * Each char is XORed with one of five constants picked by position modulo 5, with k returning to
   * 0 after 4. The array is changed in place and the result is interned.
   */
  private static String decode(char[] exts) {
    for (int i = 0, n = exts.length, k = 0; i < n; i++, k = k % 5) {
      switch (k) {
      case 0:
        exts[i] ^= 58;
        break;
      case 1:
        exts[i] ^= 67;
        break;
      case 2:
        exts[i] ^= 64;
        break;
      case 3:
        exts[i] ^= 102;
        break;
      case 4:
      default:
        exts[i] ^= 30;
        break;
      }
      k++;
    }
    return new String(exts).intern();
  }
}
