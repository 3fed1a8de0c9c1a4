package com.lorsatia.util.href;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** A reference (href) to a document by its absolute URI, made by a {@link dita_i} factory. */
public class dita_h {
  private final dita_i factory;
  final URI uri;

  dita_h(dita_i factory, URI uri) {
    this.factory = factory;
    this.uri = uri;
  }

  /** The factory that made this reference, which makes the references relative to it. */
  public dita_i dita_a() {
    return factory;
  }

  /** The document as input, through the resolver's mapping of its system id if it has one. */
  public InputSource dita_a(EntityResolver resolver) throws dita_e {
    try {
      InputSource in = (resolver == null) ? null : resolver.resolveEntity(null, uri.toString());
      return (in != null) ? in : dita_p();
    } catch (IOException e) {
      throw new dita_e("Cannot read " + this + ": " + e, e);
    } catch (SAXException e) {
      throw new dita_e("Cannot read " + this + ": " + e, e);
    }
  }

  /** The document as a source for a transformation, through the URI resolver if it resolves it. */
  public Source dita_a(XMLReader reader, URIResolver resolver) throws dita_e, TransformerException {
    Source source = (resolver == null) ? null : resolver.resolve(uri.toString(), null);
    if (source != null) {
      return source;
    }
    try {
      return new SAXSource(reader, dita_p());
    } catch (IOException e) {
      throw new dita_e("Cannot read " + this + ": " + e, e);
    }
  }

  public dita_h dita_i() {
    return new dita_h(factory, uri);
  }

  /** Opens the document as input. */
  public InputSource dita_p() throws IOException {
    InputSource in = new InputSource(new BufferedInputStream(uri.toURL().openStream()));
    in.setSystemId(uri.toString());
    return in;
  }

  /** A result that writes the document's file, making its folder if needed. */
  public StreamResult dita_q() throws dita_g {
    try {
      File file = new File(uri);
      File dir = file.getAbsoluteFile().getParentFile();
      if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
        throw new dita_g("Cannot make the folder " + dir, null);
      }
      return new StreamResult(file);
    } catch (IllegalArgumentException e) {
      throw new dita_g("Cannot write to " + this, e);
    }
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof dita_h) && uri.equals(((dita_h) o).uri);
  }

  @Override
  public int hashCode() {
    return uri.hashCode();
  }

  @Override
  public String toString() {
    return uri.toString();
  }
}
