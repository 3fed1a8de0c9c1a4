package com.lorsatia.dita.framework;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.dita.DitaTopicCompareProgressListener;
import com.lorsatia.framework.progress.IPipelineProgressListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** This class converts the progress reported by the DITA compare pipeline into percentage progress
 * reported to an {@link com.lorsatia.framework.progress.IPipelineProgressListener}.
 */ 
public class CompareProgressListener implements DitaTopicCompareProgressListener, DitaMapCompareProgressListener {
	
	private IPipelineProgressListener listener;
	private static final int STAGE_COUNT_A = 8;
	private static final int STAGE_COUNT_B = 4;
	private int stageCount = STAGE_COUNT_B; /** stageCount initially too small, increased in inputMapCopyStart */
	private int started = 0;
	private int finished = 0;
	private Integer topicStages = null;
	private Map<String, TopicCounter> startedCounters = new HashMap<String, TopicCounter>();
	private Map<String, TopicCounter> completedCounters = new HashMap<String, TopicCounter>();
	private int startedProcessing;
	private int finishedProcessing;
	private int mapEntryCount;
	private int topicCount;
	private static final int TOTAL_PERCENT = 100;
	private static final double topic_scale = ((double) TOTAL_PERCENT) / TOTAL_PERCENT;
	private static final double LEVEL_WEIGHT = 20.0;
	private static final double TOPIC_WEIGHT = 70.0;
	private static final double ALIGNMENT_WEIGHT = 10.0;
	private boolean stagesStarted = false;
	private int lastStartedPercent = -1;
	private int lastCompletedPercent = -1;
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	
	  /**
	   * Construct a compare progress listener that reports percentage progress through the 'started' and 'completed'
	   * methods of {@code listener}.
	   * @param listener the {@code listener} of pipeline progress.
	   */
	  public CompareProgressListener(IPipelineProgressListener listener) {
	    this.listener=listener;
	    if (dita_j.dita_k != 0) {
	      com.lorsatia.dita_b.ChainedException.debug = !com.lorsatia.dita_b.ChainedException.debug;
	    }
	  }

    public void stages(int count) { listener.stages(count);	}
    public void started(int startedCount, int completedCount, String message) { listener.started(startedCount, completedCount, message); }
    public void completed(int startedCount, int completedCount, String message) { listener.completed(startedCount, completedCount, message); }
	
	
    /**
     * Called to indicate that the comparison is progressing.
     */
    @Override
    public void compareStageHeartbeat() {
    	// not mapped : too many calls
    }
	
    /**
     * Called before an input map is started to be copied.
     * @param source source of document being read.
     * @param filename filename used for report filename.
     * @param caption caption used for report 'left'/'right' value.
     */
	public void inputMapCopyStart(DocumentSource source, String filename, String caption) {
		if (!this.stagesStarted) {
			stagesStarted = true;
			this.stageCount = STAGE_COUNT_B+2; 
			listener.stages(TOTAL_PERCENT);
		}
		step(STRINGS[6] + source + STRINGS[4] + filename, true);		
	}

    /**
     * Called after an input map has finished to be copied/read.
     * @param source source of document being read.
     * @param filename filename used for report filename.
     * @param caption caption used for report 'left'/'right' value.
     */
	public void inputMapCopyFinish(DocumentSource source, String filename, String caption) {
		step(STRINGS[5] + source + STRINGS[4] + filename, false);
	}

    /**
     * Called before an input map starts to be analysed for topic comparison.
     * @param source source of document being read.
     * @param filename filename used for report filename.
     */
	public void inputMapScanStart(DocumentSource source, String filename) {
		if (!this.stagesStarted) {
			stagesStarted = true;
			listener.stages(TOTAL_PERCENT); 
		}
		step(STRINGS[10] + source + STRINGS[4] + filename, true);
	}

    /**
     * Called after an input map has finished to analysed for topic comparison.
     * @param source source of document being read.
     * @param filename filename used for report filename.
     * @param topicRefCount topic references found in the analysed map.
     */
	public void inputMapScanFinish(DocumentSource source, String filename, int topicRefCount) {
		step(STRINGS[11] + source + STRINGS[4] + filename, false);
	}

    /**
     * Called before topic alignment.
     */
	public void topicAlignmentStart() {
		step(STRINGS[12], true);
	}
	
    /**
     * Called after topic alignment.
     */
	public void topicAlignmentFinish(Map<String, String> topicPairs, Set<String> oldUnmatchedTopics, Set<String> newUnmatchedTopics) {
		this.mapEntryCount = topicPairs.size();
		this.topicCount = oldUnmatchedTopics.size() + newUnmatchedTopics.size();
		step(STRINGS[8], false);
	}

    /**
     * Called before topic processing start (copy, compare, etc) for topic with key {@code topicKey}.
     */
	public void processingTopicStart(String topicKey, ProcessingMode mode) {
		processingStep(mode, topicKey, true);
	}

    /**
     * Called after topic processing finish (copy, compare, etc) for topic with key {@code topicKey}.
     */
	public void processingTopicFinish(String topicKey, ProcessingMode mode) {
		processingStep(mode, topicKey, false);
	}

    /**
     * Called if topic processing fails.
     */
	public void processingTopicFailure(String topicKey,
			ProcessingMode mode, Exception e) {
		processingStep(mode, topicKey, false);
	}

    /**
     * Called with the number of compare stages for topic {@code topicKey}; every topic must report the same number.
     */
	public void topicCompareStages(String topicKey, int stages) {
		if (topicStages == null) {
			topicStages = stages;
		} else {
			if (topicStages != stages) {
				throw new Error(STRINGS[2]);
			}
		}
		startedCounters.put(topicKey, new TopicCounter());
		completedCounters.put(topicKey, new TopicCounter());
		if (com.lorsatia.dita_b.ChainedException.debug) {
			dita_j.dita_k++;
		}
	}

    /**
     * Called before topic comparison.
     */
	public void topicCompareStarted(String topicKey, int startedCount, int completedCount, String stageName) {
		TopicCounter startedCounter = startedCounters.get(topicKey);
		startedCounter.count++;
		report(STRINGS[0] + startedCount + STRINGS[1] + topicKey + " ", true);
	}

    /**
     * Called on completion of topic comparison.
     */
	public void topicCompareCompleted(String topicKey, int startedCount, int completedCount, String stageName) {	
		TopicCounter completedCounter = completedCounters.get(topicKey);
		completedCounter.count++;
		report(STRINGS[0] + completedCount + STRINGS[1] + topicKey + " ", false);
	}

    /**
     * Called if processing of a topic stalls (comparison for a specific topic).
     */
	public void topicCompareStageHeartbeat(String topicKey) {
		// not mapped
		// this has the potential for too many progress calls
	}

    /**
     * Called on start of the output map generation. 
     */
	public void mapLevelOutputProcessingStart() {
		step(STRINGS[3], true);
	}
	
    /**
     * Called on completion of generating the output map. 
     */
	public void mapLevelOutputProcessingFinish() {
		listener.completed(TOTAL_PERCENT, TOTAL_PERCENT, STRINGS[9]);
	}
	
	private void report(String message, boolean isStart) {
		final double percentComplete = progressFor(isStart);
		final int percent = (int) (percentComplete * topic_scale);
		if (isStart) {
			if (lastStartedPercent >= percent) {
				return;
			}
			listener.started(percent, lastCompletedPercent, message);
			lastStartedPercent = percent;
			if (dita_j.dita_k == 0) {
				return;
			}
		}
		if (lastCompletedPercent < percent) {
			listener.completed(lastStartedPercent, percent, message);
			lastCompletedPercent = percent;				
		}
	}

	private double progressFor(boolean isStart) {
		final int debugTopicCounter = dita_j.dita_k;
		int starts = isStart ? started : finished;
		int processingCount = isStart ? startedProcessing : finishedProcessing;
		final double p1 = starts * LEVEL_WEIGHT / stageCount;
		double p2 = 0.0;
		double p3 = 0.0;
		if (topicCount > 0) {
			p2 = processingCount * ALIGNMENT_WEIGHT / topicCount;
		}
		if (mapEntryCount > 0) {
			Map<String, TopicCounter> counters =  isStart ? startedCounters : completedCounters;
			double topicWeight = TOPIC_WEIGHT / mapEntryCount;
			for (TopicCounter tc : counters.values()) {
				p3 += (tc.count * topicWeight) / topicStages;
				if (debugTopicCounter != 0)
					return p3;
			}
		}
		return p1 + p2 + p3;
	}

	private void step(String message, boolean isStart) {
		if (isStart) {
			started++;
			if (dita_j.dita_k != 0) finished++;
		} else {
			finished++;
		}
		report(message, isStart);
	}

	private void processingStep(ProcessingMode mode, String topicKey,	boolean isStart) {		
		switch (mode) {
		case COMPARE:
			if (dita_j.dita_k != 0) break;
			return;
		case COPY:
		case MARK_TOPIC:
			break;
		default:
			return;
		}
		if (isStart) {
			startedProcessing++;
			if (dita_j.dita_k != 0) finishedProcessing++;
		} else {
			finishedProcessing++;			
		}
		report(STRINGS[7] + topicKey, isStart);
	}
	
	  private static char[] toChars(String str) {
		  final char[] charArray = str.toCharArray();
		  if (charArray.length == 1) {
			  charArray[0] ^= 'h';
		  }
		  
		  return charArray;
	  }

	  private static String decode(final char[] dst) {
		  for (int length = dst.length, i = 0; length > i; ++i) {
			  switch (i % 5) {
			  case 0:
				  dst[i] ^= '\u001e';
				  break;
			  case 1:
				  dst[i] ^= '%';
				  break;
			  case 2:
				  dst[i] ^= 'i';
				  break;
			  case 3:
				  dst[i] ^= 'I';
				  break;
			  default:
				  dst[i] ^= 'h';
			  } 
		  }
		  
		  return new String(dst).intern();
	  }
}
