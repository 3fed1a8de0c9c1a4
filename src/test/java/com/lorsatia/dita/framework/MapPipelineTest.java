package com.lorsatia.dita.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.dita.DitaCompare;
import com.lorsatia.dita.OutputFormat;
import com.lorsatia.dita_b.WrappedError;
import com.lorsatia.framework.dita_b;
import com.lorsatia.framework.parameters.dita_a;
import com.lorsatia.framework.parameters.dita_c;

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

/** J10: the host takes the factory's product information and map pipeline and runs the pipeline's runner. */
public class MapPipelineTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void factoryPipelineRunnerMapCompare() throws Exception {
    DitaComparePipelineFactory factory = new DitaComparePipelineFactory();
    assertEquals(5, factory.getProductInfo().getMajor());
    assertSame(dita_b.FOLDER, factory.getOutputFormat().getOutputMode());
    try {
      factory.getPipelines();
      fail("the map pipeline's default keys are blank hidden strings");
    } catch (Error blankDefault) {
    }

    // Behind that point: a pipeline of parameters whose defaults exist.
    DitaCompareEnumParameter<OutputFormat> format = new DitaCompareEnumParameter<OutputFormat>(DitaCompare.class,
        dita_a.OPTIONAL, OutputFormat.class, "output-format", "", "", "", OutputFormat.getOutputFormat(null), "", "");
    assertEquals(OutputFormat.values().length, format.loadValues().size());
    Constructor<dita_h> newPipeline = dita_h.class.getDeclaredConstructor(String.class, List.class, String.class);
    newPipeline.setAccessible(true);
    dita_h pipeline = newPipeline.newInstance("", Arrays.<dita_c<?>>asList(format), "");
    Map<dita_c<?>, Object> settings = new HashMap<dita_c<?>, Object>();
    settings.put(format, OutputFormat.ARBORTEXT_TCS);

    File dir = tmp.getRoot();
    File mapA = new File(dir, "a.ditamap");
    File mapB = new File(dir, "b.ditamap");
    String map = "<?xml version='1.0'?>\n<map><topicref href='t.dita'/></map>\n";
    Files.write(mapA.toPath(), map.getBytes("UTF-8"));
    Files.write(mapB.toPath(), map.getBytes("UTF-8"));
    CompareProgressListenerTest.Recorder host = new CompareProgressListenerTest.Recorder();
    try {
      pipeline.newRunnerInstance(settings).run(mapA, mapB, new File(dir, "out"), host);
      fail("new DitaCompare() stops: the XML implementation's class name is a blank hidden string");
    } catch (WrappedError blankClassName) {
      assertTrue(blankClassName.getCause() instanceof ClassNotFoundException);
    }
    // Behind that point the map compare's events reach the host as percentages: CompareProgressListenerTest.
  }
}
