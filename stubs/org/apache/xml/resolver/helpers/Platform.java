/*
 * Stand-in for org.apache.xml.resolver.helpers.Platform of the modified xml-resolver the product was built against,
 * with the member the project calls only. The catalogs of this stand-in are read by javax.xml.catalog, whose reader
 * is created directly and never through the JAXP factory lookup, so bypassing that lookup is always in effect.
 */
package org.apache.xml.resolver.helpers;

public class Platform {

  private Platform() {}

  public static void setBypassJAXP(boolean bypass) {
    // nothing to switch: see the note above
  }
}
