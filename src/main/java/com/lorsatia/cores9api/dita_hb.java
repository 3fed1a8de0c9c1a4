package com.lorsatia.cores9api;

import com.lorsatia.dita_e.dita_a;

/**
 * Receives the progress of a comparison: the loading and the input steps of each document, the comparison itself
 * and the output steps and saving of the result. Finish reports carry the elapsed time and the thread CPU time of
 * the stage in nanoseconds.
 */
public interface dita_hb {
  void reportLoadStart(dita_a id);

  void reportLoadFinish(dita_a id, long elapsedTimeNS, long threadCPUTimeNS);

  void reportFilterStart(dita_a id, int position, String desc);

  void reportFilterFinish(dita_a id, int position, String desc, long elapsedTimeNS, long threadCPUTimeNS);

  void reportCompareStart();

  void reportCompareHeartbeat();

  void reportCompareFinish(long elapsedTimeNS, long threadCPUTimeNS);

  void reportSaveStart();

  void reportSaveFinish(long elapsedTimeNS, long threadCPUTimeNS);
}
