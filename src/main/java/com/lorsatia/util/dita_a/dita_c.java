package com.lorsatia.util.dita_a;

import java.util.Map;

/** A document to which XSL filters can be applied. */
public interface dita_c<E extends Exception> {

  String getSystemId();

  void applyXslFilter(String filterUri, Map<String, String> parameters, dita_a<E> collector) throws E;
}
