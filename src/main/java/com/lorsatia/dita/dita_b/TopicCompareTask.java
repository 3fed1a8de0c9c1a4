/*
 * Base for runnables that accept topic comparison jobs and run them. submit admits a job according
 * to its state. processTopic runs one job and reports its start, finish or failure to the
 * listeners given through setListeners, so those must be set before any job is processed.
 * Subclasses supply the queue, the compare object and the markup.
 */
package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.dita.DitaTopicCompare;
import com.lorsatia.dita.dita_c.dita_m;

import java.util.logging.Logger;

public abstract class TopicCompareTask implements Runnable {

  protected static final Logger LOG = Logger.getLogger(decode(prepare(""))); //$NON-NLS-1$

  private Iterable<DitaMapCompareProgressListener> listeners;
  
  public void setListeners(Iterable<DitaMapCompareProgressListener> listeners){
    this.listeners = listeners;
  }
  
  /**
   * A job still being configured is marked as configured and turned away with false, so submitting
   * it a second time enqueues it. A configured job is enqueued, and enqueue's result is returned.
   * Any other state is logged and thrown as IllegalStateException.
   */
  public final synchronized boolean submit(dita_e ditaTopicCompareJob) throws IllegalStateException {
	boolean returnValue = false;
	try{
		switch (ditaTopicCompareJob.dita_e()){
		case BEING_CONFIGURED :       
		  LOG.warning(strings[1]);
		  ditaTopicCompareJob.dita_a(dita_a.IS_CONFIGURED);
		  return returnValue;
		case IS_CONFIGURED :
		  returnValue = enqueue(ditaTopicCompareJob);
		  return returnValue;
		default :
		  String message = strings[0] + ditaTopicCompareJob.dita_e() + strings[2];
		  LOG.warning(message);
		  throw new IllegalStateException(message);
	
		}
	} catch(IllegalStateException ise){
		throw ise;
	}
  }
  
  public abstract String getMapContextHref();
  public abstract void setMapContextHref(String url);
  
  protected abstract boolean enqueue(dita_e topicCompareJob);
  protected abstract DitaTopicCompare getTopicCompare();
  protected abstract dita_m getMarkup();
  
  public boolean isMarkupTopic() {
    return getMarkup().markupTopic();
  }
  
  /**
   * Each listener call names the job by its dita_c() href in string form, together with its
   * dita_d() value.
   */
  protected final void processTopic(dita_e topicCompareJob) { 
    try {
      for(DitaMapCompareProgressListener listener:listeners){
        listener.processingTopicStart(topicCompareJob.dita_c().toString(), topicCompareJob.dita_d());
      }
      // The job runs with the subclass's compare object and markup. Any Exception from this call,
      // or from a start or finish callback, is logged and then reported to the listeners as a
      // failure.
      topicCompareJob.dita_a(getTopicCompare(), getMarkup());
      for(DitaMapCompareProgressListener listener:listeners){
        listener.processingTopicFinish(topicCompareJob.dita_c().toString(), topicCompareJob.dita_d());
      }
      
    } catch (Exception e) {
      LOG.warning(strings[3] + e + strings[4] + topicCompareJob);
      for(DitaMapCompareProgressListener listener:listeners){
        listener.processingTopicFailure(topicCompareJob.dita_c().toString(), topicCompareJob.dita_d(), e);
      }      
    }
  }
  
  /**
   * A one-character input is first XORed with 67. decode then XORs character i with 43, 47, 24, 84
   * or 67, chosen by i mod 5, so index 7 uses 24. Each result is interned.
   */
  private static char[] prepare(String s){char[] b=s.toCharArray();if(b.length==1){b[0] ^=67;}return b;}
  private static final String[] strings = new String[]{decode(prepare("")), decode(prepare( "" )), decode(prepare( "" )), decode(prepare( "" )), decode(prepare( "" ))};  
  // Reverses the XOR obfuscation of the string constants.
  private static String decode(char[] b){int n=b.length, i=0;while (n>i){char c = b[i]; switch(i%5){case 0: c^=43;break;case 1: c^=47;break;case 2: c^=24;break;case 3: c^=84;break;default: c^=67;}b[i++]=c;}return new String(b).intern();}
}
