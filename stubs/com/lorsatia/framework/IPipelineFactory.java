// Stand-in for the host pipeline framework's API (no published build of it can be had): only the members
// the DITA compare plug-in and the example call, written from those calls.
package com.lorsatia.framework;

import java.util.List;

/** The class a plug-in gives the host: its product information, its pipelines and its output format. */
public interface IPipelineFactory {
  dita_d getProductInfo();
  List<dita_e> getPipelines();
  dita_e getOutputFormat();
}
