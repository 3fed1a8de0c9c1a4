package com.lorsatia.pipe.filters;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * An item of the prolog or the internal DTD subset, kept until it is written out as an element named after its kind
 * with its fields as attributes.
 */
abstract class dita_f {
  /** The name of the declared or referenced thing. */
  String dita_a;
  /** Whether the item stands at the root of the document. */
  boolean dita_c;
  private final String kind;
  private final String[] names;
  private final String[] values;

  dita_f(String kind, String name, String[] names, String[] values) {
    this.kind = kind;
    this.dita_a = name;
    this.names = names;
    this.values = values;
  }

  /** @return the local name of the element that stands for this item */
  String dita_c() {
    return kind;
  }

  /** @return the qualified name of the element that stands for this item, written in the declarations' namespace */
  String dita_d() {
    return DitaEntityFilter.qualifiedName(kind, false);
  }

  /** @return the fields of this item as attributes */
  Attributes dita_a() {
    AttributesImpl attrs = new AttributesImpl();
    for (int i = 0; i < names.length; i++) {
      if (values[i] != null) {
        attrs.addAttribute("", names[i], names[i], "CDATA", DitaEntityFilter.normalizeText(values[i]));
      }
    }
    return attrs;
  }
}
