package com.lorsatia.dita.dita_c;

import com.lorsatia.util.href.dita_h;

/** Marks up a topic that is not compared: says whether to, and does it. */
public interface dita_m {

  boolean markupTopic();

  void performMarkup(dita_h input, dita_h output, String markupValue) throws Exception;
}
