package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.dita.DitaMapCompareProgressListener.DocumentSource;
import com.lorsatia.dita.dita_a.DomCopier;
import com.lorsatia.dita.dita_a.dita_e;
import com.lorsatia.dita.dita_a.dita_f;
import com.lorsatia.dita.dita_b.QueueingTopicCompareTask;
import com.lorsatia.dita.dita_c.TopicPath;
import com.lorsatia.dita.dita_c.dita_m;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The map compare behind its barriers: the maps are read with plain JAXP (the XML implementation loader stops at
 * blank class names), their hrefs put under the blank name the visitors read, and written without the blank output
 * properties; the topic references are given, as the visitors also read the class by that name and find none.
 */
public class DitaMapCompareTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** A DomDocumentImpl read and written with plain JAXP. */
  static class JaxpMap extends DomDocumentImpl {
    JaxpMap(dita_h ref) throws InputLoadException, InvalidInputException, ParserException {
      super(null, ref, true);
    }

    @Override
    public void load() throws InvalidInputException {
      try {
        document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(reference.dita_p());
        document.setStrictErrorChecking(false);
        NodeList elements = document.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
          Element element = (Element) elements.item(i);
          if (element.hasAttribute("href")) {
            element.setAttribute("", element.getAttribute("href"));
            element.removeAttribute("href");
          }
        }
      } catch (Exception e) {
        throw new InvalidInputException("cannot parse " + reference, e);
      }
    }

    @Override
    public void write(StreamResult result) throws SerializationException {
      try {
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), result);
      } catch (TransformerException e) {
        throw new SerializationException("cannot write", e);
      }
    }
  }

  static final dita_f<dita_e> FACTORY = new dita_f<dita_e>(null) {
    public dita_e open(dita_h ref) throws InputLoadException, InvalidInputException, ParserException {
      return new JaxpMap(ref);
    }

    public dita_e create(dita_h ref) {
      throw new UnsupportedOperationException();
    }
  };

  final List<String> events = new ArrayList<String>();
  final List<String> marked = new ArrayList<String>();

  /** Records every event as its name and arguments. */
  DitaMapCompareProgressListener recorder() {
    return (DitaMapCompareProgressListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { DitaMapCompareProgressListener.class }, (proxy, method, args) -> {
          events.add(method.getName() + (args == null ? "" : Arrays.asList(args).toString()));
          return null;
        });
  }

  /** A markup function that marks (or, if off, lets the topics be copied), recording each topic it marks. */
  dita_m markup(final boolean on) {
    return new dita_m() {
      public boolean markupTopic() {
        return on;
      }

      public void performMarkup(dita_h input, dita_h output, String value) {
        marked.add(dita_o.dita_b(input) + "=" + value);
      }
    };
  }

  /** A topic compare behind the engine (whose loader stops at blank class names): its result names its inputs. */
  static class NamingCompare extends DitaTopicCompare {
    NamingCompare() throws ParserException {}

    @Override
    public void compare(InputSource a, InputSource b, StreamResult result) throws SerializationException {
      try {
        Files.write(new File(URI.create(result.getSystemId())).toPath(), (a.getSystemId() + " " + b.getSystemId()).getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
        throw new SerializationException("cannot write", e);
      }
    }
  }

  /**
   * A DitaCompare made past its constructor, whose map compare starts behind the licence check: it reads its maps
   * with plain JAXP and runs the rest of the job on the topics the visitors find (none).
   */
  public static DitaCompare compareBehindTheLicence() throws Exception {
    DitaCompare compare = TopicCompareFixture.allocate(DitaCompare.class);
    TopicCompareFixture.set(compare, DitaCompareParameters.class, "booleanParams", new HashMap<String, Boolean>());
    TopicCompareFixture.set(compare, DitaCompareParameters.class, "stringParams", new HashMap<String, String>());
    TopicCompareFixture.set(compare, DitaCompare.class, "topicCompare", TopicCompareFixture.allocate(DitaTopicCompare.class));
    TopicCompareFixture.set(compare, DitaCompare.class, "mapCompare", new DitaMapCompare(compare) {
      @Override
      void dita_a(dita_h input1, dita_h input2, dita_h outputFolder) throws InvalidInputException, ParserException,
          LicenseException, SerializationException, InputLoadException, DifferentRootElementException,
          DitaIOException, FilterProcessingException {
        dita_e a = readMap(DocumentSource.A, FACTORY, input1), b = readMap(DocumentSource.B, FACTORY, input2);
        try {
          compareTopics(a, scanMap(DocumentSource.A, a), b, scanMap(DocumentSource.B, b),
              outputFolder.dita_a().dita_a(dita_o.dita_b(input2), outputFolder), new QueueingTopicCompareTask(null, null));
        } catch (com.lorsatia.util.href.dita_f e) {
          throw new InvalidInputException("no result map", e);
        }
      }
    });
    return compare;
  }

  /** A map compare made past its constructor, whose built-in resolver stops at blank class names. */
  static DitaMapCompare mapCompare() throws Exception {
    DitaMapCompare compare = TopicCompareFixture.allocate(DitaMapCompare.class);
    TopicCompareFixture.set(compare, DitaMapCompare.class, "listeners", new ArrayList<DitaMapCompareProgressListener>());
    return compare;
  }

  dita_h file(String path, String content) throws Exception {
    File f = new File(tmp.getRoot(), path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    return ref(path);
  }

  dita_h ref(String path) throws Exception {
    return dita_o.dita_a().dita_a(new File(tmp.getRoot(), path).getPath());
  }

  static Set<dita_h> set(dita_h... refs) {
    return new LinkedHashSet<dita_h>(Arrays.asList(refs));
  }

  @Test
  public void mapCompareAlignsTopicsRunsOneJobEachAndWritesTheResultMap() throws Exception {
    dita_h mapA = file("a/map.ditamap", "<map><topicref href='t1.dita'/><topicref href='../a/old.dita' navtitle='Old'/></map>");
    dita_h mapB = file("b/map.ditamap", "<map><topicref href='t1.dita'/><topicref href='sub/new.dita'/></map>");
    dita_h t1A = file("a/t1.dita", "<topic id='t1'><title>One</title></topic>");
    dita_h oldA = file("a/old.dita", "<topic id='old'><title>Old</title></topic>");
    dita_h t1B = file("b/t1.dita", "<topic id='t1'><title>One!</title></topic>");
    dita_h newB = file("b/sub/new.dita", "<topic id='new'><title>New</title></topic>");
    dita_h sharedB = file("shared/s.dita", "<topic id='s'><title>Shared</title></topic>");

    DitaMapCompare compare = mapCompare();
    compare.addProgressListener(recorder());
    dita_e a = compare.readMap(DocumentSource.A, FACTORY, mapA);
    dita_e b = compare.readMap(DocumentSource.B, FACTORY, mapB);
    assertTrue(compare.scanMap(DocumentSource.A, a).isEmpty());
    assertTrue(compare.scanMap(DocumentSource.B, b).isEmpty());

    DitaTopicCompare topics = TopicCompareFixture.allocate(NamingCompare.class);
    TopicCompareFixture.set(topics, DitaTopicCompareBase.class, "progressListeners", new ArrayList<DitaTopicCompareProgressListener>());
    // the class of map A's reference to old.dita is read from its href (both names are blank): file it as a topicref
    TopicPath topicref = TopicPath.of("");
    TopicCompareFixture.set(topicref, TopicPath.class, "segments", new String[] {"map/topicref"});
    @SuppressWarnings("unchecked")
    Map<String, TopicPath> classes = (Map<String, TopicPath>) TopicCompareFixture.get(null, TopicPath.class, "CACHE");
    classes.put("../a/old.dita", topicref);
    try {
      compare.compareTopics(a, set(t1A, oldA), b, set(t1B, newB, sharedB), ref("out/map.ditamap"),
          new QueueingTopicCompareTask(topics, markup(false)));
    } finally {
      classes.remove("../a/old.dita");
    }

    String nameA = dita_o.dita_a(mapA), nameB = dita_o.dita_a(mapB);
    assertEquals(Arrays.asList(
        "inputMapCopyStart[A, " + nameA + ", A]", "inputMapCopyFinish[A, " + nameA + ", A]",
        "inputMapCopyStart[B, " + nameB + ", B]", "inputMapCopyFinish[B, " + nameB + ", B]",
        "inputMapScanStart[A, " + nameA + "]", "inputMapScanFinish[A, " + nameA + ", 0]",
        "inputMapScanStart[B, " + nameB + "]", "inputMapScanFinish[B, " + nameB + ", 0]",
        "topicAlignmentStart",
        "topicAlignmentFinish[{" + t1A + "=" + t1B + "}, [" + oldA + "], [" + newB + ", " + sharedB + "]]",
        "processingTopicStart[" + ref("out/t1.dita") + ", COMPARE]",
        "processingTopicFinish[" + ref("out/t1.dita") + ", COMPARE]",
        "processingTopicStart[" + ref("out/old.dita") + ", COPY]", "processingTopicFinish[" + ref("out/old.dita") + ", COPY]",
        "processingTopicStart[" + ref("out/sub/new.dita") + ", COPY]",
        "processingTopicFinish[" + ref("out/sub/new.dita") + ", COPY]",
        "processingTopicStart[" + ref("out/shared/s.dita") + ", COPY]",
        "processingTopicFinish[" + ref("out/shared/s.dita") + ", COPY]",
        "mapLevelOutputProcessingStart", "mapLevelOutputProcessingFinish"), events);

    File out = new File(tmp.getRoot(), "out");
    assertEquals(t1A + " " + t1B, new String(Files.readAllBytes(new File(out, "t1.dita").toPath()), StandardCharsets.UTF_8));
    assertEquals("<topic id='old'><title>Old</title></topic>", new String(Files.readAllBytes(new File(out, "old.dita").toPath()), StandardCharsets.UTF_8));
    assertTrue(new File(out, "sub/new.dita").isFile());
    assertTrue(new File(out, "shared/s.dita").isFile()); // a topic outside its map's folder loses the "../"
    // the result map refers to the topic of map A only at its result path, by a copy of map A's reference
    assertTrue(new File(out, "map.ditamap").isFile());
    NodeList refs = b.getUnderpinningDocument().getElementsByTagName("topicref");
    assertEquals(3, refs.getLength());
    Element added = (Element) refs.item(2);
    assertEquals("old.dita", added.getAttribute(""));
    assertEquals("Old", added.getAttribute("navtitle"));
  }

  /**
   * The licence is checked, as the topic compare's engine checks it, before anything is read or written. Licence data
   * set later reaches that topic compare's check.
   */
  @Test
  public void aMapCompareWritesNothingUnlessTheLicenceCheckPasses() throws Exception {
    DitaMapCompare compare = mapCompare();
    TopicCompareFixture.set(compare, DitaMapCompare.class, "topicCompare",
        TopicCompareFixture.topicCompare(new HashMap<String, Boolean>(), new HashMap<String, String>()));
    try {
      compare.dita_a(file("a.ditamap", "<map/>"), file("b.ditamap", "<map/>"), ref("out"));
      fail("no licence can be installed");
    } catch (NoLicenseInstalledException expected) {
    }
    assertFalse(new File(tmp.getRoot(), "out").exists());
    long[] licence = {};
    compare.setRedistributionLicenseContent(licence);
    Object topics = TopicCompareFixture.get(compare, DitaMapCompare.class, "topicCompare");
    assertSame(licence, TopicCompareFixture.get(topics, DitaTopicCompareBase.class, "redistributionLicense"));
  }

  /**
   * A submap from another folder is copied into its map with its map references made relative to that map. The
   * copier reads and sets the href under its blank hidden name, which the submap's mapref carries here.
   */
  @Test
  public void aCopiedSubmapKeepsItsMapReferences() throws Exception {
    Document map = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    map.setStrictErrorChecking(false);
    Element mapref = map.createElement("mapref");
    mapref.setAttribute("", "nested.ditamap");
    Element copy = (Element) DomCopier.copyNode(mapref, true, map, ref("sub/sub.ditamap"), ref("map.ditamap"), null)
        .getFirstChild();
    assertEquals("sub/nested.ditamap", copy.getAttribute(""));
  }

  @Test
  public void topicsOfOneMapOnlyAreMarkedUpWithTheirSide() throws Exception {
    dita_h map = file("m.ditamap", "<map/>");
    DitaMapCompare compare = mapCompare();
    compare.addProgressListener(recorder());
    dita_h onlyA = file("a/x.dita", "<topic/>"), onlyB = file("b/y.dita", "<topic/>");
    compare.compareTopics(FACTORY.open(map), set(onlyA), FACTORY.open(map), set(onlyB), ref("out/m.ditamap"),
        new QueueingTopicCompareTask(null, markup(true)));
    assertEquals(Arrays.asList("x.dita=A", "y.dita=B"), marked);
    assertTrue(events.contains("processingTopicFinish[" + ref("out/a/x.dita") + ", MARK_TOPIC]"));
    assertTrue(events.contains("processingTopicFinish[" + ref("out/b/y.dita") + ", MARK_TOPIC]"));
  }

  /** A task waiting for more jobs on a worker thread stops when another thread tells it to. */
  @Test(timeout = 10000)
  public void aWaitingTaskStopsWhenToldFromAnotherThread() throws Exception {
    QueueingTopicCompareTask task = new QueueingTopicCompareTask(null, null);
    task.setKeepRunning(true);
    Thread worker = new Thread(task);
    worker.setDaemon(true);
    worker.start();
    while (worker.getState() != Thread.State.TIMED_WAITING) {
      Thread.yield();
    }
    task.setKeepRunning(false);
    worker.join();
  }

  /**
   * A filter is applied to a map that has no document type declaration: behind the loader's names, it reaches its
   * transform, and stops where it makes its transformer factory, whose class name is blank.
   */
  @Test
  public void aFilterReachesItsTransformOnAMapWithoutADocumentType() throws Exception {
    dita_e map = FACTORY.open(file("m.ditamap", "<map><topicref href='t.dita'/></map>"));
    dita_h filter = file("f.xsl", "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'/>");
    String[] blank = TopicCompareFixture.loaderNames();
    try {
      map.applyXslFilter(dita_o.dita_c(filter), null);
      fail("the transformer factory's class name is blank");
    } catch (FilterProcessingException stop) {
      assertTrue(stop.getCause() instanceof com.lorsatia.dita_e.dita_y);
    } finally {
      TopicCompareFixture.restoreLoaderNames(blank);
    }
  }
}
