/*
 * Fixes the property prefix and the core pipeline resource for the topic-compare base, passing the
 * same pair from both constructors, and makes the base's errors LorsaTiaDitaError instances.
 */
package com.lorsatia.dita;

import com.lorsatia.util.ResolverSettings;

import java.util.Map;

/**
 * Compares two DITA topics with the core pipeline configured in topic-compare.xml.
 */
public class DitaTopicCompare extends DitaTopicCompareBase {
  private static final String PROPERTY_PREFIX = "com.lorsatia.dita.topic";
  private static final String CORE_CONFIG = "com/lorsatia/dita/topic-compare.xml";

  public DitaTopicCompare() throws ParserException {
    super(PROPERTY_PREFIX, CORE_CONFIG);
  }

  public DitaTopicCompare(ResolverSettings resolver, Map<String, Boolean> booleanParams,
      Map<String, String> stringParams) throws ParserException {
    super(PROPERTY_PREFIX, CORE_CONFIG, resolver, booleanParams, stringParams);
  }

  /**
   * Every Error the base builds from a message and cause comes from here, so changing the type
   * changes what callers catch.
   */
  @Override
  Error createError(String message, Throwable cause) {
    return new LorsaTiaDitaError(message, cause);
  }
}
