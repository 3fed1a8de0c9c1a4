package com.lorsatia.dita;

/**
 * Interface implemented by client applications that wish to receive progress information
 * during a compare.
 */
public interface DitaTopicCompareProgressListener {
  /**
   * Reports the total number of stages that will be executed in the compare.
   * This method is called before <code>started</code>.
   * @param stageCount The total number of stages.
   */
  void stages(int stageCount);
  
  /**
   * Reports that another step in the compare is starting.
   * @param startedCount The number of stages started so far, including this one.
   * @param completedCount The number of stages completed so far.
   * @param stage A textual description of the stage.
   */
  void started(int startedCount, int completedCount, String stage );
  
  /**
   * Reports that a step in the compare has completed.
   * @param startedCount The number of stages started so far.
   * @param completedCount The number of stages completed so far, including this one.
   * @param stage A textual description of the stage.
   */
  void completed(int startedCount, int completedCount, String stage );
  
  /**
   * Reports that the compare stage is still running.
   * This allows a client monitoring application to see that a long-running compare is progressing.
   */
  void compareStageHeartbeat();
}
