package com.lorsatia.dita;

import com.lorsatia.dita.dita_c.dita_m;
import com.lorsatia.util.ResolverSettings;

/**
 * Marks up a whole topic that was not compared (a topic found in one map only): it sets the markup value on the
 * topic's root element and writes the topic out. Uncompared topics are always marked up.
 */
public abstract class MarkupTopicFunctionBase implements dita_m {
  final ResolverSettings dita_a;
  final DitaCompareParameters dita_b;

  MarkupTopicFunctionBase(DitaCompareParameters params, ResolverSettings resolver) {
    this.dita_b = params;
    this.dita_a = resolver;
  }

  ResolverSettings getLorsaTiaResolver() {
    return dita_a;
  }

  @Override
  public boolean markupTopic() {
    return true;
  }
}
