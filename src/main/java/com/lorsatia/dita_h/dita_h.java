package com.lorsatia.dita_h;

import com.lorsatia.dita_b.DitaExceptionHandler;

/**
 * Context of one comparison: the options, the error handler, the loaders of both inputs and the result writer.
 */
public class dita_h {
  public static int dita_n = 0;

  private final dita_bb options = new dita_bb();
  private final Loader first = new TreeLoader();
  private final Loader second = new TreeLoader();
  private final MergeWriter writer = new MergeWriter();
  private DitaExceptionHandler handler;

  public dita_bb dita_j() {
    return options;
  }

  /**
   * @return the result writer, to be initialised before a comparison
   */
  public MergeWriter dita_a() {
    return writer;
  }

  public void dita_a(DitaExceptionHandler handler) {
    this.handler = handler;
  }

  public DitaExceptionHandler dita_e() {
    return handler;
  }

  /**
   * Ends the loading: the result writer takes the output options.
   */
  public void dita_l() {
    writer.dita_b(options.dita_j());
  }

  public dita_cb dita_d() {
    return writer;
  }

  /**
   * @return the loader of the first input
   */
  public Loader dita_b() {
    return first;
  }

  /**
   * @return the loader of the second input
   */
  public Loader dita_c() {
    return second;
  }
}
