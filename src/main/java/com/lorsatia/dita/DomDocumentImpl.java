/*
 * Wraps a DITA file as an in-memory DOM Document tied to a file reference and a resolver. It can
 * create an empty document, parse the file, serialize the document, or replace it with the output
 * of an XSLT filter. Parsing goes through newBuilder, which installs the resolver as entity
 * resolver. Saving goes through saveAs and write, which run an identity transform into a
 * StreamResult. applyXslFilter swaps in the filter output and then reattaches the original
 * document type, and each failure is wrapped in one of the package's own checked exceptions.
 */
package com.lorsatia.dita;

import com.lorsatia.dita_d.dita_a;
import com.lorsatia.dita_e.dita_y;
import com.lorsatia.util.dita_a.dita_c;
import com.lorsatia.util.href.dita_g;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_i;
import com.lorsatia.util.href.dita_m;
import com.lorsatia.util.href.dita_n;
import com.lorsatia.util.href.dita_o;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Represents a document, held as an in memory dom.
 */
class DomDocumentImpl implements com.lorsatia.dita.dita_a.dita_e, dita_c<FilterProcessingException> {

  /**
   * Static initialisers run in textual order, so this logger and SOURCE_FACTORY decode their
   * constants directly instead of reading STRINGS, which is only assigned further down.
   */
  private static final Logger LOGGER = Logger.getLogger(decode(toChars("")));
  
  /**
   * Chosen once at class load. It is dita_m.dita_d when a decoded constant equals the value
   * dita_a.dita_a() returns for another decoded constant, otherwise dita_n.dita_d.
   * transformDocument builds the stylesheet Source from it.
   */
  private static final dita_i SOURCE_FACTORY =
    decode(toChars("")).equals(dita_a.dita_a().dita_a(
      decode(toChars("")))) ? dita_m.dita_d : dita_n.dita_d;

  /**
   * Target of load and save; saveAs can write elsewhere without changing it.
   */
  protected dita_h reference;
  /**
   * Null until create or load runs; every constructor calls one of them, and applyXslFilter
   * replaces it with the filter output.
   */
  protected Document document;
  protected final com.lorsatia.util.ResolverSettings resolver;
  
  /**
   * Starts with an empty document; nothing is read from the reference.
   */
  public DomDocumentImpl (com.lorsatia.util.ResolverSettings resolver, dita_h ditaFileReference) throws ParserException {
    this.resolver = resolver;
    this.reference = ditaFileReference;
    create();
  }

  /**
   * When load is true the referenced file is parsed at once, so parse and I/O failures surface
   * from the constructor.
   */
  public DomDocumentImpl (com.lorsatia.util.ResolverSettings resolver, dita_h ditaFileReference, boolean load) throws InputLoadException,
      InvalidInputException, ParserException {
    this.resolver = resolver;
    this.reference = ditaFileReference;
    if (load) {
      load();
    }
    else {
      create();
    }
  }
  
  @Override
  public void create() throws ParserException {
    document = newBuilder().newDocument();
  }

  @Override
  public void load() throws ParserException, InvalidInputException, InputLoadException {
    final DocumentBuilder builder = newBuilder();
    try {
      document = builder.parse(reference.dita_p());
      LOGGER.fine(STRINGS[14]+reference);
    }
    catch(SAXException e) {
      // A SAXException means the content could not be parsed and becomes InvalidInputException; an
      // IOException means it could not be read and becomes InputLoadException.
      throw new InvalidInputException(STRINGS[13]+reference+STRINGS[12],e);
    }
    catch (IOException e) {
      throw new InputLoadException(STRINGS[15]+reference+STRINGS[12],e);
    }
  }

  @Override
  public void save() throws SerializationException {
    saveAs(reference);
  }
  
  @Override
  public void saveAs(dita_h ditaFileReference) throws SerializationException {
    try {
      // dita_q supplies the StreamResult; failing to obtain it arrives as dita_g and is reported
      // as a serialization failure naming the target.
      write(ditaFileReference.dita_q());
    }
    catch (dita_g e) {
      throw new SerializationException(STRINGS[17]+ditaFileReference + "",e);
    }
  }

  @Override
  public void write(StreamResult result) throws SerializationException {

    // newTransformer() without a stylesheet is an identity transform, so the DOM is written out
    // unchanged.
    DOMSource source = new DOMSource(document);
    final TransformerFactory tf = TransformerFactory.newInstance();
    LOGGER.finest(tf.getClass().getName());
    Transformer transformer;
    try {
      transformer = tf.newTransformer();
      transformer.setOutputProperty(STRINGS[8], STRINGS[6]);
      transformer.setOutputProperty(STRINGS[5], STRINGS[9]);
      DocumentType docType = document.getDoctype();
      // The document type's public and system identifiers are handed to the serializer as output
      // properties; a document without a doctype skips this.
      if (docType != null) {
        transformer.setOutputProperty(STRINGS[7], docType.getPublicId());
        transformer.setOutputProperty(STRINGS[4], docType.getSystemId());
      }
      transformer.transform(source, result);
    }
    catch (TransformerConfigurationException e) {
      throw new SerializationException(STRINGS[11],e);
    }
    catch (TransformerException e) {
      throw new SerializationException(STRINGS[10],e);
    }
  }
  
  @Override
  public com.lorsatia.util.ResolverSettings getLorsaTiaResolver() {
    return resolver;
  }
  
  @Override
  public String getSystemId() {
    return dita_o.dita_c(reference);
  }

  /**
   * Behaves like the two-argument form; errors are always thrown, never passed to the collector.
   */
  @Override
  public void applyXslFilter(String ditavalFileUri, 
      Map<String, String> filterParameters,
      com.lorsatia.util.dita_a.dita_a<FilterProcessingException> collector) throws FilterProcessingException {
    // the collector is ignored here
    applyXslFilter(ditavalFileUri, filterParameters);
  }
  
  @Override
  public void applyXslFilter(String ditavalFileUri, Map<String, String> filterParameters) throws FilterProcessingException{
    // The identifiers are read before the field is reassigned, because afterwards document refers
    // to the filter output instead of this document.
    DocumentType docType = document.getDoctype();
    String publicId = docType == null ? null : docType.getPublicId();
    String systemId = docType == null ? null : docType.getSystemId();
    document = transformDocument(ditavalFileUri, filterParameters);
    if (docType != null) {
      setDocType(publicId, systemId);
    }
  }

  /**
   * Compiles the ditaval-derived stylesheet with the resolver as URI resolver, sets the filter
   * parameters, and transforms the current document into a fresh DOMResult.
   */
  private Document transformDocument(String ditavalFileUri, Map<String, String> filterParameters) throws FilterProcessingException {
    try {
      final Source transformSource = SOURCE_FACTORY.dita_a(ditavalFileUri, false).dita_a(DitaUtil.getConfiguredReader(resolver), resolver);
      final TransformerFactory transFactory = com.lorsatia.dita_d.XmlImplementationLoader.create().newTransformerFactory(false);
      transFactory.setURIResolver(resolver);
      final Transformer transformer = transFactory.newTransformer(transformSource);
      // A null parameter map is allowed and sets no parameters.
      if (filterParameters != null) {
        for (Map.Entry<String, String> e : filterParameters.entrySet()) {
          transformer.setParameter(e.getKey(), e.getValue());       
        }   
      }
      DOMResult result = new DOMResult();
      // add a listener to collect errors
      com.lorsatia.cores9api.dita_a.CapturingErrorListener listener = new com.lorsatia.cores9api.dita_a.CapturingErrorListener();
      try {
        // Errors the listener recorded without stopping the transform are rethrown afterwards, so
        // the filter still fails.
        transformer.setErrorListener(listener);
        transformer.transform(new DOMSource(document), result);
        if (listener.getException() != null) {
          throw listener.getException();
        }
      } catch (TransformerException e) {
        throw e;
      }
      // With no node given to the DOMResult, the transformer creates a new Document to hold the
      // output.
      return (Document)result.getNode();
    }
    catch (TransformerException e) {   
      // Transform errors are logged at WARNING; the resolver, loader and parser failures below are
      // logged at SEVERE, and all are wrapped the same way.
      throw filterError(STRINGS[0]+ditavalFileUri+STRINGS[1], e, ditavalFileUri, Level.WARNING);
    }
    catch (com.lorsatia.util.href.dita_e e) {
      throw filterError(STRINGS[0]+ditavalFileUri+STRINGS[1], e, ditavalFileUri, Level.SEVERE);
    }
    catch (com.lorsatia.util.href.dita_f e) {
      throw filterError(STRINGS[0]+ditavalFileUri+STRINGS[1], e, ditavalFileUri, Level.SEVERE);
    }
    catch (dita_y e) {
      throw filterError(STRINGS[0]+ditavalFileUri+STRINGS[1], e, ditavalFileUri, Level.SEVERE);
    } 
    catch (ParserException e) {
      throw filterError(STRINGS[0]+ditavalFileUri+STRINGS[1], e, ditavalFileUri, Level.SEVERE);
    }
  }
  
  /**
   * Logs the failure and returns the exception instead of throwing it, so callers write throw
   * filterError(...) and each catch clause visibly ends.
   */
  private FilterProcessingException filterError(final String messageFragment1, Throwable t, String filter, Level l) {
    String message = messageFragment1 + STRINGS[3] + reference + "";
    LOGGER.log(l, message + STRINGS[2] + t);
    return new FilterProcessingException(message, t, filter);
  }

  public Document getUnderpinningDocumentNode() {
    return document;
  }

  @Override
  public dita_h getReference() {
    return reference;
  }  

  private DocumentBuilder newBuilder() throws ParserException {
    DocumentBuilder builder;
    try {
      builder = createDocumentBuilder();
    }
    catch (ParserConfigurationException e) {
      throw new ParserException(STRINGS[16]+reference+STRINGS[12],e );
    }
    // Every builder resolves external entities and DTDs through the resolver.
    builder.setEntityResolver(resolver);
    return builder;
  }
  
  static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
    final DocumentBuilderFactory builderFactory = com.lorsatia.dita_d.XmlImplementationLoader.create().newDocumentBuilderFactory();
    return builderFactory.newDocumentBuilder();
  }
  
  @Override
  public void setDocType(String publicId, String systemId) {
    // Expects a root element, since getNodeName on a missing one throws NullPointerException. The
    // new doctype takes the root element's name and goes directly before it.
    Element docElement = document.getDocumentElement();
    DocumentType dt = document.getImplementation().createDocumentType(docElement.getNodeName(), publicId, systemId);
    document.insertBefore(dt, docElement);
  }
  
  @Override
  public Document getUnderpinningDocument() {
    return document;
  }
  
  /**
   * Created on first request and then reused; the null check is not synchronized.
   */
  private DomDocumentFactoryImpl domDocumentFactory;
  public com.lorsatia.dita.dita_a.dita_f getDomDocumentFactory() {
    if (domDocumentFactory==null) { 
      domDocumentFactory= new DomDocumentFactoryImpl(resolver);
    }
    return domDocumentFactory;
  }
  
  static class DomDocumentFactoryImpl extends com.lorsatia.dita.dita_a.dita_f {
 
    public DomDocumentFactoryImpl(com.lorsatia.util.ResolverSettings dResolver) {
      super(dResolver);
    }
      
    
    @Override
    public com.lorsatia.dita.dita_a.dita_e open(dita_h ditaFileReference)
        throws InputLoadException, InvalidInputException, ParserException {
      // dita_a is the resolver handed to the superclass, so opened documents share it; open parses
      // the file while create leaves it empty.
      return new DomDocumentImpl(dita_a, ditaFileReference, true);
    }

    @Override
    public com.lorsatia.dita.dita_a.dita_e create(dita_h ditaFileReference)
        throws ParserException {
      return new DomDocumentImpl(dita_a, ditaFileReference);
    } 
  }

    /**
     * Message fragments and serializer output settings, decoded once at class load and used by
     * index in this class.
     */
    private static final String[] STRINGS = new String[] { decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
      decode(toChars("")),
     decode(toChars("")),
     decode(toChars("")),
      decode(toChars("")),
     decode(toChars("")),
      decode(toChars("")),
      decode(toChars(""))};
    
    /**
     * toCharArray gives a new array, which decode then changes in place. A one-character string is
     * first XORed with '/'.
     */
    private static char[] toChars(String s)
    {
            char[] theChars = s.toCharArray();
            if (theChars.length == 1) theChars[0] ^= '/';
            return theChars;
    }
    
    private static String decode(char[] theChars)
    {  
            for(int i=0, length=theChars.length; i<length; i++)
            {
                    // The key repeats every five positions: index 7 gives 7%5=2 and uses 'u',
                    // index 10 gives 0 and uses 'a'. Interning makes equal results share one
                    // String instance.
                    theChars[i] ^= (i%5==0 ? 'a' : (i%5==1 ? '9' : (i%5==2 ? 'u' : (i%5==3 ? '1' : '/'))));
            }
            return new String(theChars).intern();
    }
}
