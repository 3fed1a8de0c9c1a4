/*
 * Runs the first pipeline of the DITA compare factory on the two maps named by the first two
 * arguments, writing into the folder named by the third. After printing the factory's version and
 * output mode, it turns each later name=value argument into a setting for the pipeline parameter
 * of that name. It then builds a runner from those settings and runs it with a listener that
 * prints each progress report.
 */
package com.lorsatia.framework.example;

import com.lorsatia.dita.framework.DitaComparePipelineFactory;
import com.lorsatia.framework.IPipelineFactory;
import com.lorsatia.framework.dita_e;
import com.lorsatia.framework.dita_f;
import com.lorsatia.framework.parameters.dita_c;
import com.lorsatia.framework.progress.IPipelineProgressListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part for the DITA compare plug-in: loads the factory, takes its map pipeline,
 * sets parameter values, and runs it on two maps into a folder, printing the progress.
 * Usage: MapPipelineExample map1.ditamap map2.ditamap outputFolder [name=value ...]
 */
public class MapPipelineExample {
  public static void main(String[] args) throws Exception {
    IPipelineFactory factory = new DitaComparePipelineFactory();
    System.out.println("Plug-in version " + factory.getProductInfo().getMajor() + "." + factory.getProductInfo().getMinor());
    System.out.println("Output mode " + factory.getOutputFormat().getOutputMode());
    dita_e pipeline = factory.getPipelines().get(0);
    Map<dita_c<?>, Object> settings = new HashMap<dita_c<?>, Object>();
    for (int i = 3; i < args.length; i++) {
      // The name ends at the first '=', so "a=b=c" sets a to "b=c"; an argument without '=' makes
      // indexOf return -1 and substring throw.
      String name = args[i].substring(0, args[i].indexOf('='));
      // A name that matches no parameter is skipped, and the value is stored as a String whatever
      // the parameter's type.
      for (dita_c<?> param : pipeline.getParameters()) {
        if (param.getName().equals(name)) {
          settings.put(param, args[i].substring(name.length() + 1));
        }
      }
    }
    dita_f runner = pipeline.newRunnerInstance(settings);
    runner.run(new File(args[0]), new File(args[1]), new File(args[2]), new IPipelineProgressListener() {
      public void stages(int total) {
        System.out.println("stages " + total);
      }
      public void started(int startedCount, int completedCount, String message) {
        System.out.println("started " + startedCount + "% (completed " + completedCount + "%) " + message);
      }
      public void completed(int startedCount, int completedCount, String message) {
        System.out.println("completed " + completedCount + "% " + message);
      }
    });
    System.out.println("Done: " + args[2]);
  }
}
