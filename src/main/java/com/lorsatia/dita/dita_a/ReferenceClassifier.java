package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.dita_c.TopicPath;

import org.w3c.dom.Element;

/** Tells from an element's DITA class (and, for maps, its format) what its reference points to. */
public class ReferenceClassifier {

  private ReferenceClassifier() {}

  /** A topic reference whose target is itself a map. */
  public static boolean isMapReference(Element element, TopicPath ditaClass) {
    return isReference(ditaClass)
        && ("ditamap".equals(element.getAttribute("format")) || ditaClass.matchesAny("mapgroup-d/mapref"));
  }

  /** A topic reference: a topicref or one of its specialisations. */
  public static boolean isReference(TopicPath ditaClass) {
    return ditaClass.matchesAny("map/topicref");
  }

  /** A reference that points into another map rather than to a topic; it is collected with a warning. */
  public static boolean requiresWarning(TopicPath ditaClass) {
    return ditaClass.matchesAny("mapgroup-d/anchorref");
  }
}
