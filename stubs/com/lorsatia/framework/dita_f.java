// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework;

import com.lorsatia.framework.progress.IPipelineProgressListener;

import java.io.File;

/** Runs a pipeline once on two inputs into an output, reporting progress. */
public interface dita_f {
  void run(File input1, File input2, File output, IPipelineProgressListener listener) throws Exception;
}
