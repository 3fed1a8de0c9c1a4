package com.lorsatia.dita;

import com.lorsatia.dita.DitaMapCompareProgressListener.DocumentSource;
import com.lorsatia.dita.DitaMapCompareProgressListener.ProcessingMode;
import com.lorsatia.dita.dita_a.AttributeValueSetter;
import com.lorsatia.dita.dita_a.DomCopier;
import com.lorsatia.dita.dita_a.MapReferenceExpander;
import com.lorsatia.dita.dita_a.MapReferenceLoader;
import com.lorsatia.dita.dita_a.ReferenceCollector;
import com.lorsatia.dita.dita_a.dita_e;
import com.lorsatia.dita.dita_a.dita_f;
import com.lorsatia.dita.dita_b.HrefTopicJob;
import com.lorsatia.dita.dita_b.QueueingTopicCompareTask;
import com.lorsatia.dita.dita_b.TopicCompareTask;
import com.lorsatia.dita.dita_c.DitaSettings;
import com.lorsatia.dita_g.dita_a.dita_a.dita_d;
import com.lorsatia.util.IoUtil;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Compares two DITA maps. Both maps are read with their submaps expanded, the topics they refer to are aligned by
 * their path relative to the map, each pair of topics is compared and each topic found in one map only is marked up
 * (or copied). The result map is map B with its references pointing at the results, and map A's references to its
 * own topics added; it is written with the result topics into an output folder, at the paths the topics have relative
 * to their map, or in place of map B. Nothing is written unless the licence check passes.
 */
public class DitaMapCompare extends DitaCompareBase {
  private final List<DitaMapCompareProgressListener> listeners = new ArrayList<DitaMapCompareProgressListener>();
  private DitaCompare owner;
  private DitaTopicCompare topicCompare;

  public DitaMapCompare() throws ParserException {
    super();
  }

  DitaMapCompare(DitaCompare compare) throws ParserException {
    super(compare);
    owner = compare;
  }

  public void addProgressListener(DitaMapCompareProgressListener listener) {
    listeners.add(listener);
  }

  public void removeProgressListener(DitaMapCompareProgressListener listener) {
    listeners.remove(listener);
  }

  /** Compares map {@code input1} (A) with map {@code input2} (B) into the folder {@code outputFolder}. */
  public void compare(File input1, File input2, File outputFolder)
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    dita_a(reference(input1, false), reference(input2, false), reference(outputFolder, true));
  }

  /** Compares map {@code input1} (A) with map {@code input2} (B) and writes the result over map B and its topics. */
  public void compareInPlace(File input1, File input2)
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    dita_a(reference(input1, false), reference(input2, false));
  }

  void dita_a(dita_h input1, dita_h input2, dita_h outputFolder)
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    getTopicCompare().checkLicense();
    dita_f<dita_e> factory = new DomDocumentImpl.DomDocumentFactoryImpl(getBuiltIn());
    dita_e mapA = readMap(DocumentSource.A, factory, input1);
    dita_e mapB = readMap(DocumentSource.B, factory, input2);
    Set<dita_h> topicsA = scanMap(DocumentSource.A, mapA);
    Set<dita_h> topicsB = scanMap(DocumentSource.B, mapB);
    QueueingTopicCompareTask task = new QueueingTopicCompareTask(getTopicCompare(),
        new MarkupTopicFunctionDomImpl(this, getBuiltIn()));
    dita_h resultMap = resolve(dita_o.dita_b(input2), outputFolder);
    task.setMapContextHref(resultMap.toString());
    compareTopics(mapA, topicsA, mapB, topicsB, resultMap, task);
  }

  /* In place: the compare runs into a temporary folder, whose files are then copied over map B's folder. */
  void dita_a(dita_h input1, dita_h input2)
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    File temp = null;
    try {
      temp = IoUtil.createTempDir();
      dita_a(input1, input2, reference(temp, true));
      copyOver(temp, new File(URI.create(input2.toString())).getParentFile());
    } catch (IOException e) {
      throw new DitaIOException("Cannot write the result in place of " + dita_o.dita_a(input2) + ": " + e, e);
    } finally {
      if (temp != null) {
        IoUtil.deleteRecursively(temp);
      }
    }
  }

  /* Copies the files under folder {@code from} over those at the same paths under folder {@code to}. */
  private static void copyOver(File from, File to) throws IOException {
    for (File file : from.listFiles()) {
      File target = new File(to, file.getName());
      if (file.isDirectory()) {
        copyOver(file, target);
      } else {
        to.mkdirs();
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /* Opens a map and expands its submaps in it, reporting it as the copy of input {@code source}. */
  dita_e readMap(DocumentSource source, dita_f<dita_e> factory, dita_h reference)
      throws InputLoadException, InvalidInputException, ParserException {
    String name = dita_o.dita_a(reference);
    for (DitaMapCompareProgressListener l : listeners) {
      l.inputMapCopyStart(source, name, source.toString());
    }
    dita_e map = factory.open(reference);
    Map<dita_h, dita_e> submaps = new HashMap<dita_h, dita_e>();
    checked(new MapReferenceLoader<dita_e>(map), map, submaps);
    checked(new MapReferenceExpander<dita_e>(map, new DitaSettings()), map, submaps);
    for (DitaMapCompareProgressListener l : listeners) {
      l.inputMapCopyFinish(source, name, source.toString());
    }
    return map;
  }

  /* The topics a map refers to. */
  Set<dita_h> scanMap(DocumentSource source, dita_e map) throws InvalidInputException {
    String name = dita_o.dita_a(map.getReference());
    for (DitaMapCompareProgressListener l : listeners) {
      l.inputMapScanStart(source, name);
    }
    Set<dita_h> topics = new LinkedHashSet<dita_h>();
    checked(new ReferenceCollector(map.getReference()), map, topics);
    for (DitaMapCompareProgressListener l : listeners) {
      l.inputMapScanFinish(source, name, topics.size());
    }
    return topics;
  }

  /*
   * Aligns the topics of A and B by their path relative to their map, runs one job per topic through the task and
   * writes map B, its references pointing at the results and map A's references to its own topics added, as
   * {@code resultMap}.
   */
  void compareTopics(dita_e mapA, Set<dita_h> topicsA, dita_e mapB, Set<dita_h> topicsB, dita_h resultMap,
      TopicCompareTask task)
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    for (DitaMapCompareProgressListener l : listeners) {
      l.topicAlignmentStart();
    }
    Map<String, dita_h> filesA = new LinkedHashMap<String, dita_h>();
    Map<String, dita_h> filesB = new LinkedHashMap<String, dita_h>();
    Map<dita_h, String> hrefsA = new HashMap<dita_h, String>();
    Map<dita_h, String> hrefsB = new HashMap<dita_h, String>();
    align(mapA, topicsA, filesA, hrefsA);
    align(mapB, topicsB, filesB, hrefsB);
    Map<String, String> pairs = new LinkedHashMap<String, String>();
    Set<String> onlyA = new LinkedHashSet<String>();
    Set<String> onlyB = new LinkedHashSet<String>();
    Set<String> paths = new LinkedHashSet<String>(filesA.keySet());
    paths.addAll(filesB.keySet());
    for (String path : paths) {
      dita_h a = filesA.get(path), b = filesB.get(path);
      if (a == null) {
        onlyB.add(b.toString());
      } else if (b == null) {
        onlyA.add(a.toString());
      } else {
        pairs.put(a.toString(), b.toString());
      }
    }
    for (DitaMapCompareProgressListener l : listeners) {
      l.topicAlignmentFinish(pairs, onlyA, onlyB);
    }

    FailureRecorder failures = new FailureRecorder();
    List<DitaMapCompareProgressListener> taskListeners = new ArrayList<DitaMapCompareProgressListener>(listeners);
    taskListeners.add(failures);
    task.setListeners(taskListeners);
    for (String path : paths) {
      dita_h a = filesA.get(path), b = filesB.get(path);
      HrefTopicJob job = new HrefTopicJob(a, b, resolve(path, resultMap), taskListeners);
      if (a == null || b == null) {
        job.dita_a(task.isMarkupTopic() ? ProcessingMode.MARK_TOPIC : ProcessingMode.COPY);
      }
      job.dita_a(com.lorsatia.dita.dita_b.dita_a.IS_CONFIGURED);
      task.submit(job);
    }
    task.run();

    for (DitaMapCompareProgressListener l : listeners) {
      l.mapLevelOutputProcessingStart();
    }
    new AttributeValueSetter(mapB.getReference(), hrefsB).dita_a(mapB.getUnderpinningDocumentNode(), null);
    addReferences(mapA, hrefsA, filesB, mapB);
    mapB.saveAs(resultMap);
    for (DitaMapCompareProgressListener l : listeners) {
      l.mapLevelOutputProcessingFinish();
    }
    failures.rethrow();
  }

  /*
   * Files the topics of a map by their path relative to the map (a path leaving the map's folder loses its "../"
   * steps, a topic elsewhere keeps its name only) and notes in newHrefs the href each reference gets in the result.
   */
  private static void align(dita_e map, Set<dita_h> topics, Map<String, dita_h> files, Map<dita_h, String> newHrefs)
      throws InvalidInputException {
    for (dita_h topic : topics) {
      String href = DomCopier.relativeHref(map.getReference(), topic);
      int hash = href.indexOf('#');
      String file = hash < 0 ? href : href.substring(0, hash);
      String path = file.contains(":") ? file.substring(file.lastIndexOf('/') + 1) : file.replace("../", "");
      if (!files.containsKey(path)) {
        files.put(path, resolve(file, map.getReference()));
      }
      newHrefs.put(topic, path + (hash < 0 ? "" : href.substring(hash)));
    }
  }

  /*
   * Adds to map B a copy of each reference of map A to a topic of map A only (one whose result path map B lacks),
   * its href made the topic's result path.
   */
  private static void addReferences(dita_e mapA, Map<dita_h, String> hrefsA, Map<String, dita_h> filesB, dita_e mapB) {
    Document result = mapB.getUnderpinningDocument();
    ReferenceCollector collector = new ReferenceCollector(mapA.getReference());
    AttributeValueSetter setter = new AttributeValueSetter(mapA.getReference(), hrefsA);
    NodeList elements = mapA.getUnderpinningDocument().getElementsByTagName("*");
    for (int i = 0; i < elements.getLength(); i++) {
      Element reference = (Element) elements.item(i);
      Set<dita_h> topics = new LinkedHashSet<dita_h>();
      collector.dita_a(reference, topics);
      String href = topics.isEmpty() ? null : hrefsA.get(topics.iterator().next());
      if (href != null && !filesB.containsKey(href.split("#")[0])) {
        Element copy = (Element) result.importNode(reference, false);
        setter.dita_a(copy, null, com.lorsatia.dita_g.dita_a.dita_a.dita_b.NORMAL);
        result.getDocumentElement().appendChild(copy);
      }
    }
  }

  private static dita_h resolve(String href, dita_h base) throws InvalidInputException {
    try {
      return base.dita_a().dita_a(href, base);
    } catch (com.lorsatia.util.href.dita_f e) {
      throw new InvalidInputException("Not a valid reference: " + href, e);
    }
  }

  private static dita_h reference(File file, boolean folder) throws InvalidInputException {
    try {
      return dita_o.dita_a().dita_a(file.getPath(), folder);
    } catch (com.lorsatia.util.href.dita_f e) {
      throw new InvalidInputException("Not a valid file name: " + file, e);
    }
  }

  /* Walks the map with the visitor; the first reference it could not follow fails the compare. */
  private static <E> void checked(dita_d<E> visitor, dita_e map, E env) throws InvalidInputException {
    visitor.dita_a(map.getUnderpinningDocumentNode(), env);
    if (visitor.dita_a()) {
      Exception e = visitor.dita_c().iterator().next();
      throw new InvalidInputException("Cannot follow a reference of " + dita_o.dita_a(map.getReference()) + ": " + e, e);
    }
  }

  @Override
  public void setRedistributionLicenseContent(long[] license) {
    super.setRedistributionLicenseContent(license);
    if (topicCompare != null) topicCompare.setRedistributionLicenseContent(license);
  }

  private DitaTopicCompare getTopicCompare() throws ParserException {
    if (topicCompare == null) {
      topicCompare = (owner != null) ? owner.getTopicComparator() : createTopicCompare();
    }
    return topicCompare;
  }

  /* Keeps the first failure of a topic job, which fails the map compare once the result map is written. */
  private static class FailureRecorder implements DitaMapCompareProgressListener {
    private Exception failure;

    public void processingTopicFailure(String topicKey, ProcessingMode mode, Exception e) {
      if (failure == null) {
        failure = e;
      }
    }

    void rethrow() throws InvalidInputException, ParserException, LicenseException, SerializationException
        , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
      if (failure instanceof LicenseException) {
        throw (LicenseException) failure;
      }
      if (failure instanceof InvalidInputException) {
        throw (InvalidInputException) failure;
      }
      if (failure instanceof ParserException) {
        throw (ParserException) failure;
      }
      if (failure instanceof SerializationException) {
        throw (SerializationException) failure;
      }
      if (failure instanceof InputLoadException) {
        throw (InputLoadException) failure;
      }
      if (failure instanceof DifferentRootElementException) {
        throw (DifferentRootElementException) failure;
      }
      if (failure instanceof FilterProcessingException) {
        throw (FilterProcessingException) failure;
      }
      if (failure instanceof DitaIOException) {
        throw (DitaIOException) failure;
      }
      if (failure instanceof RuntimeException) {
        throw (RuntimeException) failure;
      }
      if (failure != null) {
        throw new DitaIOException("A topic could not be processed: " + failure, failure);
      }
    }

    public void inputMapCopyStart(DocumentSource source, String filename, String caption) {}
    public void inputMapCopyFinish(DocumentSource source, String filename, String caption) {}
    public void inputMapScanStart(DocumentSource source, String filename) {}
    public void inputMapScanFinish(DocumentSource source, String filename, int topicRefCount) {}
    public void topicAlignmentStart() {}
    public void topicAlignmentFinish(Map<String, String> pairs, Set<String> onlyA, Set<String> onlyB) {}
    public void processingTopicStart(String topicKey, ProcessingMode mode) {}
    public void processingTopicFinish(String topicKey, ProcessingMode mode) {}
    public void topicCompareStages(String topicKey, int stages) {}
    public void topicCompareStarted(String topicKey, int startedCount, int completedCount, String stageName) {}
    public void topicCompareCompleted(String topicKey, int startedCount, int completedCount, String stageName) {}
    public void topicCompareStageHeartbeat(String topicKey) {}
    public void mapLevelOutputProcessingStart() {}
    public void mapLevelOutputProcessingFinish() {}
  }
}
