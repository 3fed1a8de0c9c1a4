/*
 * Relays one topic's comparison progress to every map-level listener. Each stage count, stage
 * start, stage completion and heartbeat is tagged with the topic name, which is taken once from
 * the href's string form when the forwarder is built.
 */
package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.dita.DitaTopicCompareProgressListener;
import com.lorsatia.util.href.dita_h;

class TopicProgressForwarder implements DitaTopicCompareProgressListener {

  private final Iterable<DitaMapCompareProgressListener> listeners;
  private final String topicName;

  /**
   * A null topicHref fails here with a NullPointerException. The listeners are kept as passed and
   * iterated in full on every callback.
   */
  TopicProgressForwarder(Iterable<DitaMapCompareProgressListener> listeners, dita_h topicHref){
    this.listeners = listeners;
    this.topicName = topicHref.toString();
  }
  
  @Override
  public void stages(int stages) {
    for(DitaMapCompareProgressListener listener:listeners){
      listener.topicCompareStages(topicName, stages);
    }
  }

  @Override
  public void started(int startedCount, int completedCount, String stageName) {
    for(DitaMapCompareProgressListener listener:listeners){
      listener.topicCompareStarted(topicName, startedCount, completedCount, stageName);
    }    
  }

  @Override
  public void completed(int startedCount, int completedCount, String stageName) {
    for(DitaMapCompareProgressListener listener:listeners){
      listener.topicCompareCompleted(topicName, startedCount, completedCount, stageName);
    }        
  }

  @Override
  public void compareStageHeartbeat() {
    for(DitaMapCompareProgressListener listener:listeners){
      listener.topicCompareStageHeartbeat(topicName);
    }   

  }

}
