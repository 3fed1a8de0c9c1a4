package com.lorsatia.dita;

import java.util.Map;
import java.util.Set;

/**
 * Receives the progress of a map comparison: reading the input maps, scanning them for topics,
 * aligning the topics, processing each topic and writing the result map.
 */
public interface DitaMapCompareProgressListener {

  /** The input map an event concerns. */
  enum DocumentSource { A, B }

  /** What is done with a topic: compared with its partner, copied, or marked up as a whole. */
  enum ProcessingMode { COMPARE, COPY, MARK_TOPIC }

  void inputMapCopyStart(DocumentSource source, String filename, String caption);

  void inputMapCopyFinish(DocumentSource source, String filename, String caption);

  void inputMapScanStart(DocumentSource source, String filename);

  void inputMapScanFinish(DocumentSource source, String filename, int topicRefCount);

  void topicAlignmentStart();

  void topicAlignmentFinish(Map<String, String> topicPairs, Set<String> oldUnmatchedTopics, Set<String> newUnmatchedTopics);

  void processingTopicStart(String topicKey, ProcessingMode mode);

  void processingTopicFinish(String topicKey, ProcessingMode mode);

  void processingTopicFailure(String topicKey, ProcessingMode mode, Exception e);

  void topicCompareStages(String topicKey, int stages);

  void topicCompareStarted(String topicKey, int startedCount, int completedCount, String stageName);

  void topicCompareCompleted(String topicKey, int startedCount, int completedCount, String stageName);

  void topicCompareStageHeartbeat(String topicKey);

  void mapLevelOutputProcessingStart();

  void mapLevelOutputProcessingFinish();
}
