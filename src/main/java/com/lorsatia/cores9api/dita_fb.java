package com.lorsatia.cores9api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.Serializer;
import net.sf.saxon.s9api.XdmNode;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLFilter;
import org.xml.sax.XMLReader;

import com.lorsatia.cores9api.dita_a.ClockFactory;
import com.lorsatia.cores9api.dita_a.PerformanceClock;
import com.lorsatia.dita_b.DitaException;
import com.lorsatia.dita_b.dita_gc;
import com.lorsatia.dita_b.dita_xb;
import com.lorsatia.dita_d.XmlImplementationLoader;
import com.lorsatia.dita_e.dita_a;

/**
 * A comparator built from the core configuration ({@link dita_p}): it loads the two documents, runs the input steps
 * on each, compares them with the comparison engine, runs the output steps on the result and writes it out,
 * reporting each stage to its progress listeners.
 */
public class dita_fb implements EntityResolver, URIResolver {
  private static final String VALIDATION = "http://xml.org/sax/features/validation";
  private static final long HEARTBEAT_MS = 1000;

  private final Processor processor;
  final ComponentRegistry inputs;
  final ComponentRegistry outputs;
  private final dita_gc engine;
  private final List<dita_hb> listeners = new ArrayList<dita_hb>();
  private EntityResolver entityResolver;
  private boolean entityFallback = true;
  private URIResolver uriResolver;
  private boolean uriFallback = true;
  private boolean validating;
  private String name = "";

  dita_fb(Processor processor, ComponentRegistry inputs, ComponentRegistry outputs, dita_gc engine) {
    this.processor = processor;
    this.inputs = inputs;
    this.outputs = outputs;
    this.engine = engine;
    for (int i = 0; i < inputs.size(); i++) {
      inputs.get(i).resolver = this;
    }
    for (int i = 0; i < outputs.size(); i++) {
      outputs.get(i).resolver = this;
    }
  }

  /** @return the number of stages reported to the progress listeners */
  public int dita_l() {
    return 2 * (1 + inputs.size() - onParser()) + 1 + outputs.size() + 1;
  }

  /**
   * Sets the entity resolver of the inputs; without fallback an entity it does not resolve is read as empty.
   */
  public void dita_a(EntityResolver resolver, boolean fallbackToBuiltIn) {
    entityResolver = resolver;
    entityFallback = fallbackToBuiltIn;
  }

  /**
   * Sets the URI resolver of the stylesheet steps; without fallback a URI it does not resolve is an error.
   */
  public void dita_a(URIResolver resolver, boolean fallbackToBuiltIn) {
    uriResolver = resolver;
    uriFallback = fallbackToBuiltIn;
  }

  /** Sets whether the inputs are parsed with DTD validation. */
  public void dita_a(boolean validate) {
    validating = validate;
  }

  /** Sets the name of this comparator, used in its error messages. */
  public void dita_f(String name) {
    this.name = name;
  }

  public void dita_a(dita_hb listener) {
    listeners.add(listener);
  }

  /** Sets a feature of the comparison engine. */
  public void dita_a(String feature, boolean value) throws com.lorsatia.dita_e.dita_m, com.lorsatia.dita_e.dita_n {
    try {
      engine.dita_a(feature, value);
    } catch (dita_xb e) {
      if (e.getCause() instanceof SAXNotSupportedException) {
        throw new com.lorsatia.dita_e.dita_n(name + ": engine feature " + feature + " can't be " + value, e, feature, String.valueOf(value));
      }
      throw new com.lorsatia.dita_e.dita_m(name + ": unknown engine feature " + feature, e, feature);
    }
  }

  /** Hands the redistribution licence data to the comparison engine. */
  public void dita_a(long[] licence) throws dita_j {
    try {
      engine.dita_a(licence);
    } catch (DitaException e) {
      throw new dita_j(name + ": the licence was refused", e);
    }
  }

  /** Makes the comparison engine's licence check on its own, as a compare makes it before it compares. */
  public void dita_k() throws dita_j {
    try {
      engine.dita_c();
    } catch (DitaException e) {
      throw new dita_j(name + ": the licence was refused", e);
    }
  }

  /**
   * Compares A and B and writes the result.
   */
  public void dita_a(InputSource a, InputSource b, StreamResult result) throws dita_n, dita_m, dita_g, dita_f, dita_j {
    PerformanceClock clock = ClockFactory.create();
    XdmNode docA = dita_a(dita_a.A, a, newReader(), clock);
    XdmNode docB = dita_a(dita_a.B, b, newReader(), clock);
    dita_a(compare(docA, docB, clock), result, clock);
  }

  private XMLReader newReader() throws dita_m {
    try {
      return XmlImplementationLoader.create().newXmlReader();
    } catch (com.lorsatia.dita_e.dita_u e) {
      throw new dita_m(name + ": no XML parser: " + e.getMessage(), e);
    }
  }

  /** The leading input steps that are SAX filters see the parser's events: they run while the document is parsed. */
  private int onParser() {
    int n = 0;
    while (n < inputs.size() && inputs.get(n).getTarget() instanceof XMLFilter) {
      n++;
    }
    return n;
  }

  /** Loads one input and runs the input steps on it. */
  XdmNode dita_a(dita_a id, InputSource input, XMLReader reader, PerformanceClock clock) throws dita_m, dita_g {
    for (dita_hb l : listeners) {
      l.reportLoadStart(id);
    }
    long start = clock.getNanoTime();
    long cpu = clock.getTime();
    XMLReader top = reader;
    int first = onParser();
    try {
      reader.setFeature(VALIDATION, validating);
      for (int i = 0; i < first; i++) {
        XMLFilter filter = (XMLFilter) inputs.get(i).getTarget();
        try {
          if (filter instanceof com.lorsatia.pipe.dita_h) {
            ((com.lorsatia.pipe.dita_h) filter).attachTo(top);
          } else {
            filter.setParent(top);
          }
        } catch (SAXException e) {
          throw new dita_h(name + ": step " + inputs.get(i).getName() + " can't read " + id, e, inputs.get(i).getName(), inputs.get(i).getClassName());
        }
        top = filter;
      }
      // a filter hands the entity lookups of the reader below it on to its own resolver
      top.setEntityResolver(this);
    } catch (SAXException e) {
      throw new dita_m(name + ": can't set up the parser of " + id, e);
    }
    XdmNode doc;
    try {
      doc = processor.newDocumentBuilder().build(new SAXSource(top, input));
    } catch (SaxonApiException e) {
      throw new dita_m(name + ": can't load " + id + " from " + input.getSystemId() + ": " + e.getMessage(), e.getCause() == null ? e : e.getCause());
    }
    for (dita_hb l : listeners) {
      l.reportLoadFinish(id, clock.getNanoTime() - start, clock.getTime() - cpu);
    }
    for (int i = first; i < inputs.size(); i++) {
      doc = step(id, i, inputs.get(i), doc, clock);
    }
    return doc;
  }

  private XdmNode step(dita_a id, int position, Component c, XdmNode doc, PerformanceClock clock) throws dita_i {
    for (dita_hb l : listeners) {
      l.reportFilterStart(id, position, c.getName());
    }
    long start = clock.getNanoTime();
    long cpu = clock.getTime();
    XdmNode out = c.transform(doc);
    for (dita_hb l : listeners) {
      l.reportFilterFinish(id, position, c.getName(), clock.getNanoTime() - start, clock.getTime() - cpu);
    }
    return out;
  }

  private XdmNode compare(XdmNode a, XdmNode b, PerformanceClock clock) throws dita_f, dita_j {
    for (dita_hb l : listeners) {
      l.reportCompareStart();
    }
    long start = clock.getNanoTime();
    long cpu = clock.getTime();
    Timer heartbeat = new Timer(true);
    heartbeat.schedule(new TimerTask() {
      @Override
      public void run() {
        for (dita_hb l : listeners) {
          l.reportCompareHeartbeat();
        }
      }
    }, HEARTBEAT_MS, HEARTBEAT_MS);
    ByteArrayOutputStream delta = new ByteArrayOutputStream();
    XdmNode result;
    try {
      engine.dita_a(serialize(a), serialize(b), new StreamResult(delta));
      result = processor.newDocumentBuilder().build(new StreamSource(new ByteArrayInputStream(delta.toByteArray()), a.getUnderlyingNode().getSystemId()));
    } catch (DitaException e) {
      if (isLicence(e)) {
        throw new dita_j(name + ": the licence was refused", e);
      }
      throw new dita_f(name + ": the comparison failed: " + e.getMessage(), e);
    } catch (SaxonApiException e) {
      throw new dita_f(name + ": the comparison failed: " + e.getMessage(), e);
    } finally {
      heartbeat.cancel();
    }
    for (dita_hb l : listeners) {
      l.reportCompareFinish(clock.getNanoTime() - start, clock.getTime() - cpu);
    }
    return result;
  }

  private static boolean isLicence(DitaException e) {
    return e instanceof com.lorsatia.dita_b.dita_t || e instanceof com.lorsatia.dita_b.dita_u
        || e instanceof com.lorsatia.dita_b.dita_v || e instanceof com.lorsatia.dita_b.dita_w
        || e instanceof com.lorsatia.dita_b.dita_x || e instanceof com.lorsatia.dita_b.dita_y
        || e instanceof com.lorsatia.dita_b.dita_z || e instanceof com.lorsatia.dita_b.dita_ab
        || e instanceof com.lorsatia.dita_b.dita_bb;
  }

  private Source serialize(XdmNode doc) throws SaxonApiException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    Serializer s = processor.newSerializer(bytes);
    processor.writeXdmValue(doc, s);
    return new StreamSource(new ByteArrayInputStream(bytes.toByteArray()), doc.getUnderlyingNode().getSystemId());
  }

  /** Runs the output steps on the result and writes it. */
  void dita_a(XdmNode result, StreamResult out, PerformanceClock clock) throws dita_g, dita_n {
    // the result is reported under B
    dita_a id = dita_a.B;
    for (int i = 0; i < outputs.size(); i++) {
      result = step(id, i, outputs.get(i), result, clock);
    }
    for (dita_hb l : listeners) {
      l.reportSaveStart();
    }
    long start = clock.getNanoTime();
    long cpu = clock.getTime();
    Serializer s = processor.newSerializer();
    if (out.getWriter() != null) {
      s.setOutputWriter(out.getWriter());
    } else if (out.getOutputStream() != null) {
      s.setOutputStream(out.getOutputStream());
    } else {
      s.setOutputFile(new File(URI.create(out.getSystemId())));
    }
    try {
      processor.writeXdmValue(result, s);
    } catch (SaxonApiException e) {
      throw new dita_n(name + ": can't write the result: " + e.getMessage(), e);
    }
    for (dita_hb l : listeners) {
      l.reportSaveFinish(clock.getNanoTime() - start, clock.getTime() - cpu);
    }
  }

  public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
    InputSource in = entityResolver == null ? null : entityResolver.resolveEntity(publicId, systemId);
    if (in == null && !entityFallback) {
      in = new InputSource(new StringReader(""));
      in.setSystemId(systemId);
    }
    return in;
  }

  public Source resolve(String href, String base) throws TransformerException {
    Source s = uriResolver == null ? null : uriResolver.resolve(href, base);
    if (s == null && !uriFallback) {
      throw new TransformerException(name + ": can't resolve " + href + " against " + base);
    }
    return s;
  }
}
