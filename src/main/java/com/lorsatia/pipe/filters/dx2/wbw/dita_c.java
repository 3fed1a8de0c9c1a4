package com.lorsatia.pipe.filters.dx2.wbw;

import org.xml.sax.helpers.AttributesImpl;

import com.lorsatia.pipe.filters.dx2.ChangeKind;

/**
 * One item of a compared region: an element marked with a change kind and holding text, or (with a null URI)
 * plain text between such elements. It keeps the text of the A and of the B document.
 */
public class dita_c {
  public static int dita_e = 0;

  final String uri;
  final String localName;
  final String qName;
  final AttributesImpl attributes;
  private ChangeKind change;
  private String a;
  private String b;

  dita_c(String uri, String localName, String qName, AttributesImpl attributes, ChangeKind change, String text) {
    this.uri = uri;
    this.localName = localName;
    this.qName = qName;
    this.attributes = attributes;
    this.change = change;
    this.a = change == ChangeKind.ADDED ? null : text;
    this.b = change == ChangeKind.REMOVED ? null : text;
  }

  /** @return the kind of the item: the local name of its element */
  public String dita_e() {
    return localName;
  }

  public ChangeKind dita_a() {
    return change;
  }

  public void dita_a(ChangeKind change) {
    this.change = change;
  }

  /** @return the text of the item: its B text, or its A text where it has none */
  public String dita_d() {
    return b != null ? b : a;
  }

  /** Sets the text of the item in A. */
  public void dita_b(String text) {
    a = text;
  }

  /** Sets the text of the item in B. */
  public void dita_a(String text) {
    b = text;
  }
}
