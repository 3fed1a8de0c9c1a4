// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework.progress;

/** Receives a pipeline's progress: the number of stages, then started and completed counts. */
public interface IPipelineProgressListener {
  void stages(int total);
  void started(int startedCount, int completedCount, String message);
  void completed(int startedCount, int completedCount, String message);
}
