package com.lorsatia.pipe;

import java.util.EnumSet;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;

/**
 * A pipeline filter that also sees the DTD declarations and can mute kinds of events (see {@link dita_a}); the
 * kinds it passes can be saved and restored, for example around an entity.
 */
public class dita_h extends dita_f implements DeclHandler {
  protected static final String DECL_HANDLER = "http://xml.org/sax/properties/declaration-handler";
  /** Every kind of event. */
  protected static final EnumSet<dita_a> dita_f_2 = EnumSet.allOf(dita_a.class);
  private EnumSet<dita_a> passed = EnumSet.allOf(dita_a.class);
  private DeclHandler declHandler;

  /**
   * Configures the parser that feeds this filter: the filter becomes its lexical and declaration handler.
   *
   * @param reader the parser
   * @param isSource whether the reader reports the DTD declarations to its handler: a parser, or a plain filter that
   *     hands the property on to it (a pipe filter of this kind keeps them for itself)
   */
  protected void dita_a(XMLReader reader, boolean isSource) throws SAXNotRecognizedException, SAXNotSupportedException {
    reader.setProperty(LEXICAL_HANDLER, this);
    if (isSource) {
      reader.setProperty(DECL_HANDLER, this);
    }
  }

  /**
   * Puts this filter on the given reader, which feeds it; the filter first configures the reader.
   */
  public void attachTo(XMLReader reader) throws SAXNotRecognizedException, SAXNotSupportedException {
    dita_a(reader, !(reader instanceof dita_h));
    setParent(reader);
  }

  @Override
  public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
    if (DECL_HANDLER.equals(name)) {
      declHandler = (DeclHandler) value;
    } else {
      super.setProperty(name, value);
    }
  }

  @Override
  public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
    if (DECL_HANDLER.equals(name)) {
      return declHandler;
    }
    return super.getProperty(name);
  }

  /** @return a copy of the kinds of events now passed */
  protected EnumSet<dita_a> dita_a() {
    return EnumSet.copyOf(passed);
  }

  /** Restores the kinds of events passed. */
  protected void dita_a(EnumSet<dita_a> kinds) {
    passed = EnumSet.copyOf(kinds);
  }

  /** @return whether events of this kind are passed */
  protected boolean dita_a(dita_a kind) {
    return passed.contains(kind);
  }

  /** Passes or mutes the given kinds of events. */
  protected void dita_a(EnumSet<dita_a> kinds, boolean enabled) {
    if (enabled) {
      passed.addAll(kinds);
    } else {
      passed.removeAll(kinds);
    }
  }

  public void elementDecl(String name, String model) throws SAXException {
    if (declHandler != null) {
      declHandler.elementDecl(name, model);
    }
  }

  public void attributeDecl(String eName, String aName, String type, String mode, String value) throws SAXException {
    if (declHandler != null) {
      declHandler.attributeDecl(eName, aName, type, mode, value);
    }
  }

  public void internalEntityDecl(String name, String value) throws SAXException {
    if (declHandler != null) {
      declHandler.internalEntityDecl(name, value);
    }
  }

  public void externalEntityDecl(String name, String publicId, String systemId) throws SAXException {
    if (declHandler != null) {
      declHandler.externalEntityDecl(name, publicId, systemId);
    }
  }
}
