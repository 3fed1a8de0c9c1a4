/*
 * Loads the document behind a reference into a Saxon linked tree, lets XSL filters replace that
 * tree one after another, and writes the current tree out. The constructor first asks the resolver
 * for the reference as a source. If the resolver returns nothing, it parses the opened URI with
 * the given reader. Each filter call compiles its stylesheet, transforms the current tree into a
 * new linked tree and swaps it in, so filters chain in call order. The processor, resolver and
 * reader are shared by the document and every stylesheet.
 */
package com.lorsatia.saxon.tree.linked;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import net.sf.saxon.s9api.DocumentBuilder;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.om.TreeModel;
import net.sf.saxon.s9api.XdmDestination;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XsltCompiler;
import net.sf.saxon.s9api.XsltTransformer;
import net.sf.saxon.tree.linked.DocumentImpl;

import org.xml.sax.XMLReader;

import com.lorsatia.util.ResolverSettings;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

/**
 * A document held as a Saxon linked tree, to which XSL filters can be applied.
 *
 * @param <T> the exception type the filters report their failures with
 */
public class dita_b<T extends Exception> implements com.lorsatia.util.dita_a.dita_c<T> {
  private final Processor processor;
  private final ResolverSettings resolver;
  private final XMLReader reader;
  private final dita_h reference;
  /**
   * Replaced only after a filter's transform completes, so a failed filter leaves the previous
   * tree in place.
   */
  private DocumentImpl document;

  /**
   * Loads the document.
   *
   * @param errors not kept: every filter is applied with a collector of its own
   */
  public dita_b(Processor processor, ResolverSettings resolver, XMLReader reader, dita_h reference,
      com.lorsatia.util.dita_a.dita_a<T> errors) throws SaxonApiException, dita_a {
    this.processor = processor;
    this.resolver = resolver;
    this.reader = reader;
    this.reference = reference;
    // The resolver goes onto the shared reader, so DTDs and entities of the document, and of
    // stylesheets parsed later with this reader, resolve through it.
    reader.setEntityResolver(resolver);
    Source source;
    try {
      // The URI resolver is tried first; only when it returns null is a SAXSource built from the
      // reader and the opened stream.
      source = reference.dita_a(reader, resolver);
    } catch (com.lorsatia.util.href.dita_e e) {
      throw new dita_a("Cannot read " + reference, e);
    } catch (TransformerException e) {
      throw new dita_a("Cannot read " + reference, e);
    }
    DocumentBuilder builder = processor.newDocumentBuilder();
    // A linked tree is needed because the cast below, the DocumentImpl returned by dita_c and the
    // cast after each filter all depend on it.
    builder.setTreeModel(TreeModel.LINKED_TREE);
    document = (DocumentImpl) builder.build(source).getUnderlyingNode();
  }

  /** @return the linked-tree API of the processor's Saxon version */
  public LinkedTinyTreeSaxonVersionAPI dita_a() {
    return SaxonApiFactory.getApi(processor);
  }

  /** @return the document node */
  public DocumentImpl dita_c() {
    return document;
  }

  /** Writes the document to the reference. */
  public void dita_a(dita_h out) throws SaxonApiException, dita_a {
    Serializer serializer = processor.newSerializer();
    try {
      // dita_q creates the parent folder if needed and fails with dita_g for a URI that is not a
      // file URI; its StreamResult system id is turned back into a File here.
      serializer.setOutputFile(new File(URI.create(out.dita_q().getSystemId())));
    } catch (com.lorsatia.util.href.dita_g e) {
      throw new dita_a("Cannot write " + out, e);
    }
    // Writes whatever tree the last successful filter left.
    processor.writeXdmValue(new XdmNode(document), serializer);
  }

  public String getSystemId() {
    // The full URI text, used in the filter failure messages below.
    return dita_o.dita_c(reference);
  }

  public void applyXslFilter(String filterUri, Map<String, String> parameters,
      com.lorsatia.util.dita_a.dita_a<T> collector) throws T {
    // Collects the errors the compiler and transformer report, so a failure can carry the real
    // cause instead of Saxon's generic exception.
    com.lorsatia.cores9api.dita_a.CapturingErrorListener listener = new com.lorsatia.cores9api.dita_a.CapturingErrorListener();
    try {
      // The filter href is read with the default factory: text with a scheme of two or more
      // letters is a URI, and other text is a file path taken from the working folder.
      Source xsl = com.lorsatia.util.href.dita_o.dita_a().dita_a(filterUri, false).dita_a(reader, resolver);
      XsltCompiler compiler = processor.newXsltCompiler();
      compiler.setURIResolver(resolver);
      compiler.setErrorListener(listener);
      // The stylesheet is compiled again on every call; nothing is cached between filters.
      XsltTransformer transformer = compiler.compile(xsl).load();
      transformer.setErrorListener(listener);
      if (parameters != null) {
        for (Map.Entry<String, String> p : parameters.entrySet()) {
          LinkedTreeHelper.setParameter(transformer, p.getKey(), p.getValue());
        }
      }
      XdmDestination result = new XdmDestination();
      result.setTreeModel(TreeModel.LINKED_TREE);
      transformer.setInitialContextNode(new XdmNode(document));
      transformer.setDestination(result);
      transformer.transform();
      // The result was built as a linked tree, so this cast holds; the old tree is dropped here.
      document = (DocumentImpl) result.getXdmNode().getUnderlyingNode();
    } catch (SaxonApiException e) {
      // Compile and run failures both land here and are reported at WARNING level, preferring the
      // error the listener captured.
      throw collector.createException("Filter " + filterUri + " failed on " + getSystemId(),
          listener.getException() != null ? listener.getException() : e, Level.WARNING);
    } catch (TransformerException e) {
      // A stylesheet that cannot be found or read is SEVERE; the collector makes the exception
      // that is thrown.
      throw collector.createException("Filter " + filterUri + " cannot be read", e, Level.SEVERE);
    } catch (com.lorsatia.util.href.dita_e e) {
      throw collector.createException("Filter " + filterUri + " cannot be read", e, Level.SEVERE);
    } catch (com.lorsatia.util.href.dita_f e) {
      throw collector.createException("Filter " + filterUri + " cannot be read", e, Level.SEVERE);
    }
  }
}
