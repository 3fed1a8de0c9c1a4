/*
 * Declares one DITA map or topic held in memory as a DOM. A document is built empty with create or
 * read from its reference with load, may be run through an XSL filter, and is written with save,
 * saveAs or write. Instances come from the dita_f factory returned below.
 */
package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.FilterProcessingException;
import com.lorsatia.dita.InputLoadException;
import com.lorsatia.dita.InvalidInputException;
import com.lorsatia.dita.ParserException;
import com.lorsatia.dita.SerializationException;
import com.lorsatia.util.ResolverSettings;
import com.lorsatia.util.href.dita_h;

import java.util.Map;

import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A DITA map (or topic) document held as a DOM: created or loaded from its reference, filtered, saved. */
public interface dita_e {

  void create() throws ParserException;

  void load() throws ParserException, InvalidInputException, InputLoadException;

  void save() throws SerializationException;

  void saveAs(dita_h reference) throws SerializationException;

  void write(StreamResult result) throws SerializationException;

  ResolverSettings getLorsaTiaResolver();

  void applyXslFilter(String filterUri, Map<String, String> parameters) throws FilterProcessingException;

  dita_h getReference();

  void setDocType(String publicId, String systemId);

  Document getUnderpinningDocument();

  Node getUnderpinningDocumentNode();

  /**
   * The factory is raw-typed because dita_f is generic in the document type it makes.
   */
  @SuppressWarnings("rawtypes")
  dita_f getDomDocumentFactory();
}
