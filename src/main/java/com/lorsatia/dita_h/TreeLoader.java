/*
 * Runs the input through an identity transform whose SAX result is this handler, so the parse
 * drives startElement, characters and endElement. A stack keeps the open elements; character data
 * is buffered and flushed as one text node whenever a tag starts or ends. Every node goes through
 * add, which counts it, flags the merge namespace and makes the first parentless node the root.
 */
package com.lorsatia.dita_h;

import com.lorsatia.dita_b.DitaException;
import com.lorsatia.dita_b.DitaExceptionHandler;
import com.lorsatia.dita_b.dita_nb;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loads one input into the engine's tree: elements, attributes (sorted by name) and text; comments and
 * processing instructions are left out. It counts the nodes and notes result markup in the input.
 * Enabled means a validating parse; the options given to load are set on the parser as SAX features
 * (Boolean values) or properties.
 */
class TreeLoader extends DefaultHandler implements Loader {
  // attributes are kept in the order of their names
  private static final Comparator<dita_n> BY_NAME = new Comparator<dita_n>() {
    // Compares expanded names: a name without a namespace, such as id, sorts before {urn:x}a,
    // since '{' comes after every ASCII letter and digit.
    public int compare(dita_n x, dita_n y) {
      return x.dita_e().compareTo(y.dita_e());
    }
  };
  /**
   * Open elements, innermost on top; peek gives the parent of the next node.
   */
  private final ArrayDeque<dita_n> open = new ArrayDeque<dita_n>();
  private final StringBuilder text = new StringBuilder();
  private dita_n root;
  private String systemId;
  private int count;
  private boolean marked;
  private boolean validating;

  public boolean isValid() {
    return root != null;
  }

  /**
   * @return true if the input already holds the markup of a comparison result
   */
  public boolean isClosed() {
    return marked;
  }

  public void setEnabled(boolean enabled) {
    validating = enabled;
  }

  public int getCount() {
    return count;
  }

  public dita_n getRoot() {
    return root;
  }

  public void load(Source input, DitaExceptionHandler handler, Map<String, Object> options) throws DitaException {
    systemId = input.getSystemId();
    try {
      Source source = input;
      // This is null for a source other than a SAX or stream source, which is then transformed as
      // given, without the options or validation.
      InputSource in = SAXSource.sourceToInputSource(input);
      if (in != null) {
        // A reader that comes with the SAXSource is used as is, so the validating flag only
        // affects readers made here.
        XMLReader reader = input instanceof SAXSource ? ((SAXSource) input).getXMLReader() : null;
        if (reader == null) {
          SAXParserFactory factory = SAXParserFactory.newInstance();
          factory.setNamespaceAware(true);
          factory.setValidating(validating);
          reader = factory.newSAXParser().getXMLReader();
        }
        // An unknown name throws a SAXException, which is reported as fatal.
        for (Map.Entry<String, Object> option : options.entrySet()) {
          if (option.getValue() instanceof Boolean) {
            reader.setFeature(option.getKey(), (Boolean) option.getValue());
          } else {
            reader.setProperty(option.getKey(), option.getValue());
          }
        }
        source = new SAXSource(reader, in);
      }
      TransformerFactory.newInstance().newTransformer().transform(source, new SAXResult(this));
    } catch (TransformerException e) {
      throw fatal(e, handler);
    } catch (SAXException e) {
      throw fatal(e, handler);
    } catch (ParserConfigurationException e) {
      throw fatal(e, handler);
    }
  }

  /**
   * Reports to the handler, then returns the error for the caller to throw.
   */
  private dita_nb fatal(Exception e, DitaExceptionHandler handler) throws DitaException {
    dita_nb error = new dita_nb(systemId, e);
    handler.onFatal(error);
    return error;
  }

  @Override
  public void dita_a(String name, String value) {
    // Must be called while an element is open; the new attribute is not sorted in.
    add(open.peek().atts, new dita_n(dita_n.ATTRIBUTE, "", name, name, value, systemId));
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes atts) {
    flush();
    dita_n e = new dita_n(dita_n.ELEMENT, uri, localName.length() == 0 ? qName : localName, qName, null, systemId);
    // An empty stack means this is the document element, which add keeps as the root.
    add(open.isEmpty() ? null : open.peek().children, e);
    open.push(e);
    for (int i = 0; i < atts.getLength(); i++) {
      String name = atts.getQName(i);
      // Namespace declarations are neither counted nor compared.
      if (!name.equals("xmlns") && !name.startsWith("xmlns:")) {
        add(e.atts, new dita_n(dita_n.ATTRIBUTE, atts.getURI(i), atts.getLocalName(i).length() == 0 ? name
            : atts.getLocalName(i), name, atts.getValue(i), systemId));
      }
    }
    e.atts.sort(BY_NAME);
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    // Text is flushed first so it joins this element, not its parent.
    flush();
    open.pop();
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // A parser may split one run of text over several calls.
    text.append(ch, start, length);
  }

  private void flush() {
    // Text outside the document element is dropped; the buffer is cleared either way.
    if (text.length() > 0 && !open.isEmpty()) {
      add(open.peek().children, new dita_n(dita_n.TEXT, null, null, null, text.toString(), systemId));
    }
    text.setLength(0);
  }

  private void add(java.util.List<dita_n> to, dita_n node) {
    count++;
    marked |= MergeWriter.NS.equals(node.uri);
    if (to == null) {
      root = node;
    } else {
      to.add(node);
    }
  }
}
