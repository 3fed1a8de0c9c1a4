package com.lorsatia.dita.dita_b;

import com.lorsatia.dita.DitaMapCompareProgressListener;
import com.lorsatia.dita.DitaMapCompareProgressListener.DocumentSource;
import com.lorsatia.dita.DitaMapCompareProgressListener.ProcessingMode;
import com.lorsatia.dita.DitaTopicCompare;
import com.lorsatia.dita.dita_c.dita_m;
import com.lorsatia.util.IoUtil;
import com.lorsatia.util.ResolverSettings;
import com.lorsatia.util.href.dita_h;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

/**
 * One topic of a map comparison: the topic of map A ({@link #dita_a()}), its partner in map B ({@link #dita_b()}),
 * either of them absent for a topic found in one map only, and the result ({@link #dita_c()}, also the topic's key).
 * A pair is compared; a topic of one map only is marked up as a whole or copied.
 */
public abstract class dita_e {

  private final Iterable<DitaMapCompareProgressListener> listeners;
  private dita_a state = dita_a.BEING_CONFIGURED;
  private ProcessingMode mode = ProcessingMode.COMPARE;

  public dita_e(Iterable<DitaMapCompareProgressListener> listeners) {
    this.listeners = listeners;
  }

  abstract dita_h dita_a();

  abstract dita_h dita_b();

  abstract dita_h dita_c();

  public ProcessingMode dita_d() {
    return mode;
  }

  public dita_a dita_e() {
    return state;
  }

  public void dita_a(dita_a state) {
    this.state = state;
  }

  public void dita_a(ProcessingMode mode) {
    this.mode = mode;
  }

  void dita_a(DitaTopicCompare compare, dita_m markup) throws Exception {
    DocumentSource side = dita_a() != null ? DocumentSource.A : DocumentSource.B;
    dita_h input = dita_a() != null ? dita_a() : dita_b();
    switch (mode) {
      case COMPARE:
        compare(compare);
        break;
      case MARK_TOPIC:
        markup.performMarkup(input, dita_c(), side.toString());
        break;
      default:
        IoUtil.copy(input.dita_p().getByteStream(), new FileOutputStream(new File(URI.create(dita_c().dita_q().getSystemId()))));
    }
  }

  private void compare(DitaTopicCompare compare) throws Exception {
    TopicProgressForwarder forwarder = new TopicProgressForwarder(listeners, dita_c());
    compare.addDitaTopicCompareProgressListener(forwarder);
    try {
      ResolverSettings resolver = (ResolverSettings) compare.getEntityResolver(true);
      compare.compare(dita_a().dita_a(resolver), dita_b().dita_a(resolver), dita_c().dita_q());
    } finally {
      compare.removeDitaTopicCompareProgressListener(forwarder);
    }
  }
}
