package com.lorsatia.pipe.filters;

/** The name of the last element seen: namespace URI, local name and qualified name. */
class dita_e {
  private String uri;
  private String localName;
  private String qName;

  dita_e(Object unused) {
  }

  static String uriOf(dita_e e) {
    return e.uri;
  }

  static String localNameOf(dita_e e) {
    return e.localName;
  }

  static String qNameOf(dita_e e) {
    return e.qName;
  }

  static void set(dita_e e, String uri, String localName, String qName) {
    e.uri = uri;
    e.localName = localName;
    e.qName = qName;
  }
}
