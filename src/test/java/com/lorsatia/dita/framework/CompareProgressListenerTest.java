/*
 * Tests CompareProgressListener, which turns map compare events into calls on a pipeline progress
 * host on one scale of 100. Recorder keeps each host call as a short string, and mapCompare plays
 * a full event sequence into the listener. One test checks that the scale is announced once, and
 * that started and completed values rise strictly and end at 100, with or without the map copies.
 * The other checks how a topic's stages split that topic's weight, and that a differing stage
 * count is refused.
 */
package com.lorsatia.dita.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.dita.DitaMapCompareProgressListener.DocumentSource;
import com.lorsatia.dita.DitaMapCompareProgressListener.ProcessingMode;
import com.lorsatia.framework.progress.IPipelineProgressListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class CompareProgressListenerTest {

  /** Records the host calls as "stages N", "started S C" and "completed S C". */
  static class Recorder implements IPipelineProgressListener {
    final List<String> calls = new ArrayList<String>();
    public void stages(int total) { calls.add("stages " + total); }
    public void started(int s, int c, String m) { calls.add("started " + s + " " + c); }
    public void completed(int s, int c, String m) { calls.add("completed " + s + " " + c); }

    /**
     * Splitting "started S C" gives the kind, S and C, so index 1 reads the started count and
     * index 2 the completed count; for "stages N", index 1 is N.
     */
    List<Integer> values(String kind, int index) {
      List<Integer> result = new ArrayList<Integer>();
      for (String call : calls) {
        String[] parts = call.split(" ");
        if (parts[0].equals(kind)) result.add(Integer.valueOf(parts[index]));
      }
      return result;
    }
  }

  /** The events of a map compare: two matched topics of two stages each, one unmatched topic. */
  static void mapCompare(CompareProgressListener l, boolean copies) {
    DocumentSource a = DocumentSource.A;
    // The copy steps are optional, so running both ways shows that the scale still reaches 100
    // when they are absent.
    if (copies) {
      l.inputMapCopyStart(a, "a.ditamap", "A");
      l.inputMapCopyFinish(a, "a.ditamap", "A");
      l.inputMapCopyStart(a, "b.ditamap", "B");
      l.inputMapCopyFinish(a, "b.ditamap", "B");
    }
    l.inputMapScanStart(a, "a.ditamap");
    // The last argument is the number of topics found in the map: 2 in map A and 3 in map B.
    l.inputMapScanFinish(a, "a.ditamap", 2);
    l.inputMapScanStart(a, "b.ditamap");
    l.inputMapScanFinish(a, "b.ditamap", 3);
    l.topicAlignmentStart();
    Map<String, String> pairs = new TreeMap<String, String>();
    pairs.put("t1", "t1");
    pairs.put("t2", "t2");
    // Two matched pairs, no topic only in A, and t3 only in B: three topics in all, one copied and
    // two compared.
    l.topicAlignmentFinish(pairs, Collections.<String>emptySet(), new HashSet<String>(Arrays.asList("t3")));
    l.processingTopicStart("t3", ProcessingMode.COPY);
    l.processingTopicFinish("t3", ProcessingMode.COPY);
    for (String topic : pairs.keySet()) {
      l.processingTopicStart(topic, ProcessingMode.COMPARE);
      // Each compared topic announces 2 stages; within stage n, the started count is n and the
      // completed count goes from n-1 to n.
      l.topicCompareStages(topic, 2);
      for (int stage = 1; stage <= 2; stage++) {
        l.topicCompareStarted(topic, stage, stage - 1, "");
        l.topicCompareCompleted(topic, stage, stage, "");
      }
      l.processingTopicFinish(topic, ProcessingMode.COMPARE);
    }
    l.mapLevelOutputProcessingStart();
    l.mapLevelOutputProcessingFinish();
  }

  @Test
  public void percentagesRiseToOneHundredWithOrWithoutCopies() {
    for (boolean copies : new boolean[] {true, false}) {
      Recorder host = new Recorder();
      mapCompare(new CompareProgressListener(host), copies);
      assertEquals("stages 100", host.calls.get(0));
      // Announcing the scale a second time would reset the host, so exactly one "stages 100" is
      // allowed, and it must come first.
      assertEquals(1, Collections.frequency(host.calls, "stages 100"));
      assertEquals("completed 100 100", host.calls.get(host.calls.size() - 1));
      // map steps weigh 20, the copied topic 10, the compared topics 70: the last step starts at 100
      List<Integer> started = host.values("started", 1);
      assertEquals(100, (int) started.get(started.size() - 1));
      assertStrictlyRising(started);
      assertStrictlyRising(host.values("completed", 2));
    }
  }

  @Test
  public void topicStagesShareTheTopicWeight() {
    Recorder host = new Recorder();
    CompareProgressListener l = new CompareProgressListener(host);
    DocumentSource a = DocumentSource.A;
    l.inputMapScanStart(a, "a.ditamap");
    l.inputMapScanFinish(a, "a.ditamap", 2);
    Map<String, String> pairs = new TreeMap<String, String>();
    pairs.put("t1", "t1");
    pairs.put("t2", "t2");
    l.topicAlignmentFinish(pairs, Collections.<String>emptySet(), Collections.<String>emptySet());
    // Both topics announce 4 stages; t3 announces 5 later on, which the listener must reject.
    l.topicCompareStages("t1", 4);
    l.topicCompareStages("t2", 4);
    // Clearing here leaves only the calls made by the stage events below.
    host.calls.clear();
    l.topicCompareStarted("t1", 1, 0, "");
    l.topicCompareCompleted("t1", 1, 1, "");
    l.topicCompareCompleted("t2", 1, 1, "");
    // one of four steps started (5), two finished (10); a stage of four of one of two topics is 70 / 2 / 4
    assertEquals(Arrays.asList("started 13 10", "completed 13 18", "completed 13 27"), host.calls);
    // compared topics count through their stages only, not as processed topics
    l.processingTopicStart("t1", ProcessingMode.COMPARE);
    l.processingTopicFinish("t1", ProcessingMode.COMPARE);
    assertEquals(3, host.calls.size());
    try {
      // t3 was never aligned, and its count of 5 differs from the 4 already given; any Error
      // passes, since no particular type is checked.
      l.topicCompareStages("t3", 5);
      fail("topics reported different stage counts");
    } catch (Error expected) {
    }
  }

  static void assertStrictlyRising(List<Integer> values) {
    // At least two values are required, so a single value cannot pass the rising check trivially;
    // each message shows the whole list.
    assertTrue(values.toString(), values.size() > 1);
    for (int i = 1; i < values.size(); i++) {
      assertTrue(values.toString(), values.get(i - 1) < values.get(i));
    }
  }
}
