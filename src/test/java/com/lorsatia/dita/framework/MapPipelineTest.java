package com.lorsatia.dita.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorsatia.dita.DitaCompare;
import com.lorsatia.dita.DitaMapCompare;
import com.lorsatia.dita.DitaMapCompareTest;
import com.lorsatia.dita.IndentOutput;
import com.lorsatia.dita.OutputFormat;
import com.lorsatia.dita.OxygenTrackChangesDeletedSpaceMode;
import com.lorsatia.dita.PreservationMode;
import com.lorsatia.dita.WhitespaceProcessingMode;
import com.lorsatia.framework.parameters.dita_a;
import com.lorsatia.framework.parameters.dita_c;
import com.lorsatia.framework.parameters.dita_d;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The host takes the factory's map pipeline, sets values and runs the pipeline's runner on two maps. Started
 * behind the blank names of getMapPipeline, the constructor of DitaCompare and the licence check: the pipeline is made
 * with dita_h's own constructor, and the runner is given a DitaCompare made past those points.
 */
public class MapPipelineTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void theRunnerHandsTheValuesToTheMapCompareAndReportsItsProgress() throws Exception {
    DitaCompareEnumParameter<OutputFormat> format = new DitaCompareEnumParameter<OutputFormat>(DitaCompare.class,
        dita_a.OPTIONAL, OutputFormat.class, "output-format", "", "", "", OutputFormat.getOutputFormat(null), "", "");
    // the default key of param25 is also that of PreservationMode (param2) and two more: one value serves all four
    String shared = PreservationMode.AUTOMATIC.toString();
    DitaCompareEnumParameter<WhitespaceProcessingMode> whitespace = new DitaCompareEnumParameter<WhitespaceProcessingMode>(
        DitaCompare.class, dita_a.OPTIONAL, WhitespaceProcessingMode.class, "whitespace", "", "", "",
        WhitespaceProcessingMode.getWhitespaceProcessingMode(shared), "", "");
    dita_d markup = new dita_d(DitaCompare.class, dita_a.OPTIONAL, "orphaned-word-markup", "", "", "", true, "", "");
    Constructor<dita_h> newPipeline = dita_h.class.getDeclaredConstructor(String.class, List.class, String.class);
    newPipeline.setAccessible(true);
    dita_h pipeline = newPipeline.newInstance("", Arrays.<dita_c<?>>asList(format, whitespace, markup), "");
    Map<dita_c<?>, Object> settings = new HashMap<dita_c<?>, Object>();
    settings.put(format, OutputFormat.ARBORTEXT_TCS);
    settings.put(markup, Boolean.FALSE);

    File mapA = new File(tmp.getRoot(), "a.ditamap");
    File mapB = new File(tmp.getRoot(), "b.ditamap");
    Files.write(mapA.toPath(), "<map><topicref href='t.dita'/></map>".getBytes("UTF-8"));
    Files.write(mapB.toPath(), "<map><topicref href='u.dita'/></map>".getBytes("UTF-8"));
    DitaCompare compare = DitaMapCompareTest.compareBehindTheLicence();
    CompareProgressListenerTest.Recorder host = new CompareProgressListenerTest.Recorder();
    ((dita_j) pipeline.newRunnerInstance(settings)).run(compare, mapA, mapB, new File(tmp.getRoot(), "out"), host);

    DitaMapCompare maps = compare.getMapComparator();
    assertEquals(OutputFormat.ARBORTEXT_TCS.toString(), maps.dita_a("output-format"));
    assertEquals(shared, maps.dita_a("whitespace"));
    assertEquals("false", maps.dita_a("orphaned-word-markup"));
    List<Integer> completed = host.values("completed", 2);
    for (int i = 1; i < completed.size(); i++) {
      assertTrue(completed.toString(), completed.get(i - 1) <= completed.get(i));
    }
    assertEquals(Integer.valueOf(100), completed.get(completed.size() - 1));
    assertTrue(new File(tmp.getRoot(), "out/b.ditamap").isFile());
  }

  /** The values a host sets go to the compare as strings, which name their values again. */
  @Test
  public void valuesAreNamedByTheStringsTheCompareIsGiven() {
    assertEquals(IndentOutput.NO, IndentOutput.parseValue("no"));
    assertEquals("no", IndentOutput.NO.toString());
    assertEquals(OxygenTrackChangesDeletedSpaceMode.NORMALIZE, OxygenTrackChangesDeletedSpaceMode.parseValue("normalize"));
  }
}
