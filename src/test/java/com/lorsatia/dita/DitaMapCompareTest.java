package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.dita.DitaMapCompareProgressListener.DocumentSource;
import com.lorsatia.dita.dita_a.dita_e;
import com.lorsatia.dita.dita_a.dita_f;
import com.lorsatia.dita.dita_b.QueueingTopicCompareTask;
import com.lorsatia.dita.dita_c.dita_m;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The map compare behind its barriers: the maps are read with plain JAXP (the XML implementation loader stops at
 * blank class names) and written without the blank output properties; the topic references are given, as the
 * visitors read blank attribute names and find none.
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

  /** A map compare made past its constructor, whose built-in resolver stops at blank class names. */
  static DitaMapCompare mapCompare() throws Exception {
    DitaMapCompare compare = TopicCompareFixture.allocate(DitaMapCompare.class, Object.class.getDeclaredConstructor());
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
    dita_h mapA = file("a/map.ditamap", "<map><topicref href='t1.dita'/><topicref href='old.dita'/></map>");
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

    // no topic compare can be made here: it reads its core configuration through the XML implementation loader
    QueueingTopicCompareTask task = new QueueingTopicCompareTask(null, markup(false));
    try {
      compare.compareTopics(a, set(t1A, oldA), b, set(t1B, newB, sharedB), ref("out/map.ditamap"), task);
      fail("the pair was not compared");
    } catch (NullPointerException e) {
      // the pair's job failed, which fails the map compare once the other jobs and the result map are done
    }

    String nameA = dita_o.dita_a(mapA), nameB = dita_o.dita_a(mapB);
    assertEquals(Arrays.asList(
        "inputMapCopyStart[A, " + nameA + ", A]", "inputMapCopyFinish[A, " + nameA + ", A]",
        "inputMapCopyStart[B, " + nameB + ", B]", "inputMapCopyFinish[B, " + nameB + ", B]",
        "inputMapScanStart[A, " + nameA + "]", "inputMapScanFinish[A, " + nameA + ", 0]",
        "inputMapScanStart[B, " + nameB + "]", "inputMapScanFinish[B, " + nameB + ", 0]",
        "topicAlignmentStart",
        "topicAlignmentFinish[{" + t1A + "=" + t1B + "}, [" + oldA + "], [" + newB + ", " + sharedB + "]]",
        "processingTopicStart[" + ref("out/t1.dita") + ", COMPARE]"), events.subList(0, 11));
    int failure = 11;
    while (!events.get(failure).startsWith("processingTopicFailure[")) failure++;
    assertTrue(events.get(failure), events.get(failure).startsWith("processingTopicFailure[" + ref("out/t1.dita") + ", COMPARE, "));
    assertEquals(Arrays.asList(
        "processingTopicStart[" + ref("out/old.dita") + ", COPY]", "processingTopicFinish[" + ref("out/old.dita") + ", COPY]",
        "processingTopicStart[" + ref("out/sub/new.dita") + ", COPY]",
        "processingTopicFinish[" + ref("out/sub/new.dita") + ", COPY]",
        "processingTopicStart[" + ref("out/shared/s.dita") + ", COPY]",
        "processingTopicFinish[" + ref("out/shared/s.dita") + ", COPY]",
        "mapLevelOutputProcessingStart", "mapLevelOutputProcessingFinish"), events.subList(failure + 1, events.size()));

    File out = new File(tmp.getRoot(), "out");
    assertEquals("<topic id='old'><title>Old</title></topic>", new String(Files.readAllBytes(new File(out, "old.dita").toPath()), StandardCharsets.UTF_8));
    assertTrue(new File(out, "sub/new.dita").isFile());
    assertTrue(new File(out, "shared/s.dita").isFile()); // a topic outside its map's folder loses the "../"
    assertEquals(2, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(out, "map.ditamap"))
        .getElementsByTagName("topicref").getLength());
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
}
