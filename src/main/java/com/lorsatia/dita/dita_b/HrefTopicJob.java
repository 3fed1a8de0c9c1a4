/*
 * Holds the two input hrefs and the result href of one topic comparison job. For each one it
 * stores whatever that href's dita_i() returns, and a null argument is kept as null.
 */
package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.util.href.dita_h;

public class HrefTopicJob extends dita_e {
  /**
   * Any of these three fields may be null when the matching constructor argument was null. dita_a,
   * dita_b and dita_c return them as stored.
   */
  private dita_h hrefA, hrefB, resultHref;
  
  public HrefTopicJob(dita_h hrefA, dita_h hrefB, dita_h resultHref, Iterable<DitaMapCompareProgressListener> listeners) {
    super(listeners);
    this.hrefA = hrefA == null ? null : hrefA.dita_i();
    this.hrefB = hrefB == null ? null : hrefB.dita_i();
    this.resultHref = resultHref == null ? null : resultHref.dita_i();
  }
  
  dita_h dita_a() {
    return hrefA;
  }

  dita_h dita_b() {
    return hrefB;
  }

  dita_h dita_c() {
    return resultHref;
  }

}
