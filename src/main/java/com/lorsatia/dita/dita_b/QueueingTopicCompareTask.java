/*
 * Runs queued topic comparison jobs, in the order they were enqueued, on whichever thread calls
 * run. Every job uses the same compare object and markup. Jobs enter through enqueue and leave
 * through nextJob, both under this object's lock. While keepRunning is set, run keeps checking the
 * queue once a second instead of returning when the queue is empty.
 */
package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaTopicCompare;
import com.lorsatia.dita.ParserException;
import com.lorsatia.dita.dita_c.dita_m;

import java.util.LinkedList;
import java.util.List;

public class QueueingTopicCompareTask extends TopicCompareTask {

  private final DitaTopicCompare topicCompare;
  private final dita_m markup;
  /**
   * The emptiness check and the removal each take the lock separately, so run relies on being the
   * only thread that takes jobs out.
   */
  private final List<dita_e> queue = new LinkedList<dita_e>();
  /**
   * This is false by default, so unless it is set, run drains the queue once and returns.
   */
  private boolean keepRunning = false;

  public QueueingTopicCompareTask(DitaTopicCompare topicCompare, dita_m markup) throws ParserException {
    this.topicCompare = topicCompare;
    this.markup = markup;
  }
  
  @Override
  public String getMapContextHref() {
    return topicCompare.getMapContextHref();
  }

  @Override
  public void setMapContextHref(String url) {
    topicCompare.setMapContextHref(url);
  }

  public synchronized void setKeepRunning(boolean keepRunning) {
    this.keepRunning = keepRunning;
  }

  public synchronized boolean isKeepRunning() {
    return keepRunning;
  }
  
  @Override
  public final void run() {
    do{
      while (hasPending()) {
        processTopic(nextJob());
      }
      if (isKeepRunning()) {
        try {
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          // Restores the interrupt flag and returns at once, so any jobs still queued stay
          // unprocessed.
          Thread.currentThread().interrupt();
          return;
        }
      }
    } while (isKeepRunning());
  }

  private synchronized dita_e nextJob() {
    return queue.remove(0);
  }

  private synchronized boolean hasPending() {
    return queue.size() > 0;
  }
  
  protected synchronized boolean enqueue(dita_e topicCompareJob) {
    queue.add(topicCompareJob);
    return true;
  }

  protected synchronized DitaTopicCompare getTopicCompare() {
    return topicCompare;
  }

  protected synchronized dita_m getMarkup() {
    return markup;
  }

 
}
