package com.lorsatia.dita_h;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the engine's tree: an element with its attributes and children, an attribute, or a text.
 * Equality and hash code are deep (kind, name, value, attributes and children); the hash is kept once asked.
 */
public class dita_n implements dita_w {
  static final int ELEMENT = 1;
  static final int ATTRIBUTE = 2;
  static final int TEXT = 3;

  final int kind;
  final String uri;
  final String local;
  final String qName;
  String value;
  final List<dita_n> atts = new ArrayList<dita_n>();
  final List<dita_n> children = new ArrayList<dita_n>();
  private final String systemId;
  private int hash;

  dita_n(int kind, String uri, String local, String qName, String value, String systemId) {
    this.kind = kind;
    this.uri = uri;
    this.local = local;
    this.qName = qName;
    this.value = value;
    this.systemId = systemId;
  }

  /**
   * @return the qualified name
   */
  public String dita_d() {
    return qName;
  }

  /**
   * @return the expanded name, {uri}local or local alone without a namespace
   */
  public String dita_e() {
    return uri == null || uri.length() == 0 ? local : "{" + uri + "}" + local;
  }

  /**
   * @return the system id of the input this node was loaded from
   */
  public String dita_x() {
    return systemId;
  }

  @Override
  public boolean dita_v() {
    return kind == ELEMENT;
  }

  @Override
  public boolean dita_a(dita_w other) {
    dita_n o = (dita_n) other;
    return o.kind == kind && (kind == TEXT || o.dita_e().equals(dita_e()));
  }

  @Override
  public String dita_y() {
    String s = kind == TEXT ? "text \"" + value + "\"" : (kind == ELEMENT ? "element " : "attribute ") + qName;
    return systemId == null ? s : s + " in " + systemId;
  }

  @Override
  public String dita_b(dita_w other) {
    return other == this ? dita_y() : dita_y() + " / " + other.dita_y();
  }

  @Override
  public int hashCode() {
    if (hash == 0) {
      int h = kind * 31 + (kind == TEXT ? 0 : dita_e().hashCode());
      h = h * 31 + (value == null ? 0 : value.hashCode());
      h = h * 31 + atts.hashCode();
      hash = (h * 31 + children.hashCode()) | 1;
    }
    return hash;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof dita_n) || o.hashCode() != hashCode()) {
      return false;
    }
    dita_n n = (dita_n) o;
    return dita_a(n) && (value == null ? n.value == null : value.equals(n.value)) && atts.equals(n.atts)
        && children.equals(n.children);
  }
}
