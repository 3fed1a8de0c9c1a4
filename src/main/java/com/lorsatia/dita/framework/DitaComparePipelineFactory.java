package com.lorsatia.dita.framework;

import com.lorsatia.framework.dita_d;
import com.lorsatia.framework.dita_e;

import java.util.Collections;
import java.util.List;

/**
 * The class the framework host loads: it gives the product information, the map comparison
 * pipeline and the folder output format.
 */
public class DitaComparePipelineFactory implements com.lorsatia.framework.IPipelineFactory {

  public dita_d getProductInfo() {
    return new ProductInfo(this);
  }

  public List<dita_e> getPipelines() {
    return Collections.<dita_e>singletonList(dita_h.getMapPipeline());
  }

  public dita_e getOutputFormat() {
    return new DitaFolderOutputFormat();
  }
}
