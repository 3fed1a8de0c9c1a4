package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.dita_c.DitaSettings;
import com.lorsatia.util.href.dita_h;

import java.net.URI;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

/** Copies the nodes of a submap into the map that refers to it. */
public class DomCopier {

  private DomCopier() {}

  /**
   * Copies {@code source} into a fragment of {@code target} whose references (to topics and to other maps alike),
   * relative to {@code xmlBase} (the submap) in the source, are made relative to {@code baseReference} (the referring
   * map).
   * @return the fragment holding the copy, or null for a document type, which is not copied
   */
  public static Node copyNode(Node source, boolean deep, Document target, dita_h xmlBase, final dita_h baseReference,
      DitaSettings settings) throws ParserConfigurationException {
    if (source instanceof DocumentType) {
      return null;
    }
    Node copy = com.lorsatia.dita_g.dita_a.dita_a.dita_e.dita_b(source, deep, target);
    if (!xmlBase.equals(baseReference)) {
      // the setter asks for the new value of each reference it finds: its href relative to the referring map
      new AttributeValueSetter(xmlBase, new HashMap<dita_h, String>() {
        @Override
        public String get(Object reference) {
          return relativeHref(baseReference, (dita_h) reference);
        }
      }).dita_a(copy, null);
    }
    return copy;
  }

  /** The href that refers to {@code target} from the document {@code base}: relative where both are on one host. */
  public static String relativeHref(dita_h base, dita_h target) {
    URI b = URI.create(base.toString());
    URI t = URI.create(target.toString());
    if (b.getPath() == null || t.getPath() == null || !String.valueOf(b.getScheme()).equals(t.getScheme())
        || !String.valueOf(b.getAuthority()).equals(String.valueOf(t.getAuthority()))) {
      return t.toString();
    }
    String[] from = b.getPath().split("/", -1);
    String[] to = t.getPath().split("/", -1);
    int common = 0;
    while (common < from.length - 1 && common < to.length - 1 && from[common].equals(to[common])) {
      common++;
    }
    StringBuilder href = new StringBuilder();
    for (int i = common; i < from.length - 1; i++) {
      href.append("../");
    }
    for (int i = common; i < to.length; i++) {
      href.append(to[i]).append(i < to.length - 1 ? "/" : "");
    }
    return href.toString() + (t.getRawFragment() == null ? "" : "#" + t.getRawFragment());
  }
}
