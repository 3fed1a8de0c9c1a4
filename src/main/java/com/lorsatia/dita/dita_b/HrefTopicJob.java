package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.util.href.dita_h;

public class HrefTopicJob extends dita_e {
  private dita_h primaryHref, secondaryHref, tertiaryHref;
  
  public HrefTopicJob(dita_h primaryHref, dita_h secondaryHref, dita_h tertiaryHref, Iterable<DitaMapCompareProgressListener> listeners) {
    super(listeners);
    this.primaryHref = primaryHref == null ? null : primaryHref.dita_i();
    this.secondaryHref = secondaryHref == null ? null : secondaryHref.dita_i();
    this.tertiaryHref = tertiaryHref == null ? null : tertiaryHref.dita_i();
  }
  
  dita_h dita_a() {
    return primaryHref;
  }

  dita_h dita_b() {
    return secondaryHref;
  }

  dita_h dita_c() {
    return tertiaryHref;
  }

}
