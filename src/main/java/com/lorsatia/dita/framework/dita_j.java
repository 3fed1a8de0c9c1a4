package com.lorsatia.dita.framework;

import com.lorsatia.dita.DitaCompare;
import com.lorsatia.framework.parameters.dita_c;
import com.lorsatia.framework.progress.IPipelineProgressListener;

import java.io.File;
import java.util.Map;

/**
 * Runs the map comparison pipeline: applies the parameter values to a DitaCompare, compares the
 * two maps into the output folder and reports percentage progress to the host.
 */
public class dita_j implements com.lorsatia.framework.dita_f {
  static int dita_k = 0;
  private final dita_h pipeline;
  private final Map<dita_c<?>, Object> paramSettings;

  dita_j(dita_h pipeline, Map<dita_c<?>, Object> paramSettings) {
    this.pipeline = pipeline;
    this.paramSettings = paramSettings;
  }

  public void run(File input1, File input2, File output, IPipelineProgressListener listener) throws Exception {
    run(new DitaCompare(), input1, input2, output, listener);
  }

  /* Runs the pipeline with the given compare; tests give one made past its constructor's barriers. */
  void run(DitaCompare compare, File input1, File input2, File output, IPipelineProgressListener listener)
      throws Exception {
    for (dita_c<?> param : pipeline.getParameters()) {
      Object value = paramSettings.containsKey(param) ? paramSettings.get(param) : param.getDefaultValue();
      if (value != null) {
        compare.dita_a(param.getName(), value.toString());
      }
    }
    CompareProgressListener progress = new CompareProgressListener(listener);
    compare.addMapProgressListener(progress);
    try {
      compare.compareMap(input1, input2, output);
    } finally {
      compare.removeMapProgressListener(progress);
    }
  }
}
