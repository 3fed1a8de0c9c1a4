package com.lorsatia.pipe.filters;

/** The name of the last element seen: namespace URI, local name and qualified name. */
class dita_e {
  private String uri;
  private String localName;
  private String qName;

  dita_e(Object unused) {
  }

  static String _access$100(dita_e e) {
    return e.uri;
  }

  static String _access$200(dita_e e) {
    return e.localName;
  }

  static String _access$300(dita_e e) {
    return e.qName;
  }

  static void _access$400(dita_e e, String uri, String localName, String qName) {
    e.uri = uri;
    e.localName = localName;
    e.qName = qName;
  }
}
