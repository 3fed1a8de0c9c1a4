/*
 * Turns the lexical and DTD parts of a SAX stream into ordinary elements: the XML declaration, the
 * DOCTYPE and its internal-subset declarations, comments and processing instructions outside the
 * root, entity boundaries, CDATA sections and DTD-defaulted attributes. The handler overrides
 * advance parseState from BEFORE_DTD through the DTD to IN_BODY and AFTER_BODY. Prolog items are
 * buffered in pending and misc and emitted inside the root when its start arrives; the root's end
 * is held until endDocument so trailing items land inside it too. dita_b features in
 * enabledFeatures pick each output form, and inherited dita_a settings are saved and restored
 * through featureStack around entities.
 */
package com.lorsatia.pipe.filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.Attributes2;
import org.xml.sax.ext.Locator2;
import org.xml.sax.helpers.AttributesImpl;

public abstract class DitaEntityFilter extends com.lorsatia.pipe.dita_h {

  /**
   * Every dita_b constant, assigned in the static block; each new instance copies it, so all
   * features start enabled.
   */
  public static final EnumSet<dita_b> ALL_FEATURES;
  /**
   * Read on every event, so changes through the setters take effect from the next event onward.
   */
  private final EnumSet<dita_b> enabledFeatures = EnumSet.copyOf(ALL_FEATURES);
  
  /**
   * Returns a copy, so changing the result leaves this filter's settings untouched.
   */
  protected EnumSet<dita_b> getFeatures() {
    return EnumSet.copyOf(enabledFeatures);
  }
  
  protected boolean isEnabled(dita_b feature) {
    return enabledFeatures.contains(feature);
  }
  
  protected void setEnabled(dita_b feature, boolean enabled) {
    if (enabled) {
      enabledFeatures.add(feature);
    } else {
      enabledFeatures.remove(feature);
    }
  }
  
  /**
   * Adds or removes every member of the given set in one call; features not in it keep their
   * current state.
   */
  protected void setEnabled(EnumSet<dita_b> features, boolean enabled) {
    if (enabled) {
      enabledFeatures.addAll(features);
    } else {
      enabledFeatures.removeAll(features);
    }
  }  
  
  /**
   * Replaces the whole set: clearing first means any feature missing from the argument ends up
   * disabled.
   */
  protected void setFeatures(EnumSet<dita_b> features) {
    enabledFeatures.clear();
    enabledFeatures.addAll(features);
  }
  
  /**
   * Runs when a reader is configured: after the base setup it turns off the reader feature named
   * by STRINGS[13] and resets all per-parse state, so one filter can be reused across parses.
   */
  @Override
  protected void dita_a(XMLReader reader, boolean isSource) throws SAXNotRecognizedException, SAXNotSupportedException {
    super.dita_a(reader, isSource);
    reader.setFeature(STRINGS[13], false);
    resetState();
  }
  
  /**
   * pending is left null here and only rebuilt by startDocument; featureStack restarts with the
   * current inherited settings as its single base entry.
   */
  protected void resetState() {
    locator = null;
    pending = null;
    doctype = null;
    parseState = dita_c.BEFORE_DTD;
    entityDepth = 0;
    featureStack.clear();
    featureStack.push(dita_a());
  }
  
  // CONTENT_HANDLER
  
  private Locator2 locator;
  
  /**
   * Keeps the locator only when it is a Locator2, because emitXmlDecl needs its XML version and
   * encoding; a plain Locator leaves the field null and emitXmlDecl falls back to a reader
   * property. The base class still receives every locator.
   */
  @Override
  public void setDocumentLocator(Locator locator) {
    if (locator instanceof Locator2) {
      this.locator = (Locator2) locator;
    }
    super.setDocumentLocator(locator);
  }
  
  /**
   * Creates fresh buffers and counters, then declares the four prefixes used by generated elements
   * right after the base startDocument, so they are in scope before the first element. markerDepth
   * of -1 lets startElement forward every element.
   */
  @Override
  public void startDocument() throws SAXException {
    pending = new ArrayList<dita_f>();
    misc = new ArrayList<dita_o>();
    depth = 0;
    markerDepth = -1;
    super.startDocument();
    super.startPrefixMapping(PREFIX_A, URI_A);
    super.startPrefixMapping(PREFIX_B, URI_B);
    super.startPrefixMapping(PREFIX_C, URI_C);
    super.startPrefixMapping(PREFIX_D, URI_D);
  }
  
  /**
   * Flushes comments and PIs collected after the root and only then closes the root, whose end
   * endElement withheld and whose name it saved in elementName, so trailing items become the
   * root's last children.
   */
  @Override
  public void endDocument() throws SAXException {
    if (enabledFeatures.contains(dita_b.PROCESS_INST) || enabledFeatures.contains(dita_b.COMMENT)) {
      emitMisc(dita_c.AFTER_BODY);
    }
    super.endElement(dita_e.uriOf(elementName), dita_e.localNameOf(elementName), dita_e.qNameOf(elementName));
    super.endDocument();
  }
  
  /**
   * Internal-subset declarations, entity markers, comments and PIs in arrival order, drained into
   * the DOCTYPE element by emitDoctype.
   */
  private List<dita_f> pending;
  /**
   * Comments and PIs seen outside the DTD and body, each tagged with the parseState it arrived in
   * so emitMisc can group them.
   */
  private List<dita_o> misc;
  
  /**
   * On the first element of the document the buffered prolog is flushed in a fixed order: XML
   * declaration, misc from before the DTD, the DOCTYPE, then misc from after it. Because the root
   * has already been forwarded, all of it becomes the root's first children.
   */
  @Override
  public void startElement(String namespaceUri, String localName, String qName, Attributes attrs) throws SAXException {
    // Overwritten by every element; only the value endElement stores at depth 0 is later used to
    // close the root.
    dita_e.set(elementName, namespaceUri, localName, qName);
    if (markerDepth < 0) {
      if (enabledFeatures.contains(dita_b.ATTRIBUTES) && attrs instanceof Attributes2) {
        attrs = markDefaulted((Attributes2) attrs);
      }
      super.startElement(namespaceUri, localName, qName, attrs);
    }
    depth++;
    if (parseState != dita_c.IN_BODY) {
      parseState = dita_c.IN_BODY;
      if (enabledFeatures.contains(dita_b.XML_DECL)) {
        emitXmlDecl();
      }
      if (enabledFeatures.contains(dita_b.PROCESS_INST) || enabledFeatures.contains(dita_b.COMMENT)) {
        emitMisc(dita_c.BEFORE_DTD);
      }
      if (enabledFeatures.contains(dita_b.DOCTYPE)) {
        emitDoctype();
      }
      if (enabledFeatures.contains(dita_b.PROCESS_INST) || enabledFeatures.contains(dita_b.COMMENT)) {
        emitMisc(dita_c.AFTER_DTD);
      }
    }
  }
  
  /**
   * Finds attributes the parser supplied from DTD defaults (isSpecified false) and, if there is at
   * least one, returns a copy with one extra attribute listing each as its URI joined to its local
   * name, sorted and space-separated. With none, the original object is returned and no copy is
   * made.
   */
  private static Attributes markDefaulted(Attributes2 attributes) {
    List<String> defaulted = null;
    for (int index=0, count=attributes.getLength(); index<count; index++) {
      if (!attributes.isSpecified(index)) {
        // Created lazily, so null means no defaulted attribute yet; count - index bounds those
        // still to come, e.g. 3 for the first hit at index 2 of 5.
        if (defaulted == null) {
          defaulted = new ArrayList<String>(count - index);
        }
        defaulted.add(attributes.getURI(index) + "" + attributes.getLocalName(index));
      }
    }
    if (defaulted != null) {
      AttributesImpl updated = new AttributesImpl(attributes);
      updated.addAttribute(URI_B, LOCAL_NAME_B, QNAME_B, STRINGS[3], joinSorted(defaulted));
      return updated;
    } else {
      return attributes;
    }
  }
  
  /**
   * Requires a non-empty list because sorted[0] is read unconditionally; markDefaulted calls it
   * only after adding an entry. Sorting makes the result independent of attribute order: ["b",
   * "a"] becomes "a b".
   */
  private static String joinSorted(List<String> defaulted) {
    String[] sorted = new String[defaulted.size()];
    defaulted.toArray(sorted);
    Arrays.sort(sorted);
    StringBuffer sb = new StringBuffer();
    sb.append(sorted[0]);
    for (int index=1, count=sorted.length; index<count; index++) {
      sb.append(' ');
      sb.append(sorted[index]);
    }
    return sb.toString();
  }
  
  /**
   * Incremented after each start and decremented first thing in each end, so it returns to 0
   * exactly when the root closes.
   */
  private int depth;
  private int markerDepth;
  
  /**
   * At depth 0 the root's end is not forwarded: parseState becomes AFTER_BODY, so later comments
   * and PIs go to misc, and the name is kept for endDocument to emit after them.
   */
  @Override
  public void endElement(String namespaceUri, String localName, String qName) throws SAXException {
    depth--;
    if (markerDepth > 0) {
      if (depth == markerDepth) {
        markerDepth = -1;
        dita_a(featureStack.pop());
        return;
      } else {
        return;
      }
    }
    
    if (depth == 0) {
      parseState = dita_c.AFTER_BODY;
      dita_e.set(elementName, namespaceUri, localName, qName);
      return;
    }
    super.endElement(namespaceUri, localName, qName);
  }
  
  public static boolean skipFlag;
  
  // DITA-ENTITIES SEMANTICS
  
  private void emitXmlDecl() throws SAXException {
    // Builds an empty element carrying the XML version and encoding. The version comes from the
    // Locator2 when present, else from a reader property; encoding has no fallback, and any value
    // still null is left out, so the element may have no attributes.
    AttributesImpl attrs = new AttributesImpl();
    String version = null;
    String encoding = null;
    if (locator != null) {
      version = locator.getXMLVersion();
      encoding = locator.getEncoding();
    } else {
      try {
        // Either exception just leaves version null, so the attribute is omitted rather than
        // failing the parse.
        version = (String) getProperty(STRINGS[14]);
      } catch (SAXNotRecognizedException ex) {
        // safe to ignore
      } catch (SAXNotSupportedException ex) {
        // safe to ignore
      }
    }
    if (version != null) {
      attrs.addAttribute("", STRINGS[16], STRINGS[16], STRINGS[3], version);
    }
    if (encoding != null) {
      attrs.addAttribute("", STRINGS[15], STRINGS[15], STRINGS[3], encoding);
    }
    super.startElement(URI_B, XML_DECL_LOCAL, XML_DECL_QNAME, attrs);
    super.endElement(URI_B, XML_DECL_LOCAL, XML_DECL_QNAME);
  }
  
  /**
   * Emits nothing when no DTD was seen. Otherwise opens an element with the doctype's attributes
   * and replays pending in arrival order: entity markers, comment or PI nodes, and each
   * declaration as an empty element named by its own dita_c and dita_d. Removing items drains
   * pending, so a second call would find it empty.
   */
  private void emitDoctype() throws SAXException {
    if (doctype == null) {
      return;
    }
    super.startElement(URI_B, DOCTYPE_LOCAL, DOCTYPE_QNAME, doctype.dita_a());
    // Pending to be output within the inserted element
    while (!pending.isEmpty()) {
      dita_f f = pending.remove(0);
      if (f instanceof dita_r) {
        dita_r ent = (dita_r) f;
        emitEntityMarker(f.dita_a, ent.dita_e(), f.dita_c);
      } else if (f instanceof dita_o) {
        emitNode((dita_o) f);
      } else {
        super.startElement(URI_B, f.dita_c(), f.dita_d(), f.dita_a());
        super.endElement(URI_B, f.dita_c(), f.dita_d());
      }
    }
    super.endElement(URI_B, DOCTYPE_LOCAL, DOCTYPE_QNAME);
  }
  
  /**
   * Writes the misc items recorded in the given state, in arrival order, inside one wrapper whose
   * two attributes both hold the state's name. The wrapper opens lazily on the first match, so a
   * state with no items yields no element.
   */
  private void emitMisc(dita_c state) throws SAXException {
    if (misc != null) {
      boolean started = false;
      for (dita_o item : misc) {
        if (dita_o.stateOf(item) == state) {
          if (!started) {
            AttributesImpl attrs = new AttributesImpl();
            attrs.addAttribute("", STRINGS[11], STRINGS[11], STRINGS[3], state.toString());
            attrs.addAttribute(URI_A, LOCAL_NAME_A, QNAME_A, STRINGS[3], state.toString());
            super.startElement(URI_B, STATE_LOCAL, STATE_QNAME, attrs);
            started = true;
          }
          emitNode(item);
        }
      }
      if (started) {
        super.endElement(URI_B, STATE_LOCAL, STATE_QNAME);
      }
    }
  }
  
  /**
   * A dita_q is treated as a PI and anything else as a comment. With its feature on it becomes an
   * element holding the node's text, in URI_D for PIs and URI_B for comments; otherwise it goes
   * downstream as a real PI or comment event.
   */
  private void emitNode(dita_o node) throws SAXException {
    final boolean isPi = node instanceof dita_q;
    final boolean emit = isPi ? enabledFeatures.contains(dita_b.PROCESS_INST)
        : enabledFeatures.contains(dita_b.COMMENT);
    if (emit) {
      final String uri = isPi ? URI_D : URI_B;
      final char[] chars = dita_o.textOf(node).toCharArray();
      super.startElement(uri, node.dita_c(), node.dita_d(), node.dita_a());
      super.characters(chars, 0, chars.length);
      super.endElement(uri, node.dita_c(), node.dita_d());
    } else if (isPi) {
      super.processingInstruction(node.dita_c(), dita_o.textOf(node));
    } else {
      final char[] chars = dita_o.textOf(node).toCharArray();
      super.comment(chars, 0, chars.length);
    }
  }
  
  /**
   * Nesting level of entities other than the external DTD subset; 0 means text is read directly,
   * which decides top-level-only markers and when featureStack is pushed and popped.
   */
  private int entityDepth;
  
  private void emitEntityMarker(String name, dita_a kind) throws SAXException {
    emitEntityMarker(name,kind,false);
  }
  
  /**
   * Marks an entity boundary with an element in URI_C whose local name is the entity name and
   * whose qName prefixes STRINGS[2]. START and END open and close it, so the entity's content
   * becomes its children; EMPTY yields an empty element. isRoot adds one fixed attribute.
   */
  private void emitEntityMarker(String name, dita_a kind, boolean isRoot) throws SAXException {
    String qName = STRINGS[2] + name;
    AttributesImpl attrs = new AttributesImpl();
    if (isRoot) {
      attrs.addAttribute("", STRINGS[1], STRINGS[1], STRINGS[3], STRINGS[0]);
    }
    switch (kind) {
    case START:
      super.startElement(URI_C, name /*NOT localName*/, qName, attrs);
      break;
    case END:
      super.endElement(URI_C, name /*NOT localName*/, qName);
      break;
    case EMPTY:
      super.startElement(URI_C, name /*NOT localName*/, qName, attrs);
      super.endElement(URI_C, name /*NOT localName*/, qName);
      break;
    }
  }
  
  /**
   * Stays null until startDTD; emitDoctype emits nothing while it is null.
   */
  private dita_k doctype;
  private dita_c parseState = dita_c.BEFORE_DTD;
  /**
   * Saved inherited dita_a() settings: resetState leaves one base entry, startEntity pushes, and
   * endEntity or endElement pops.
   */
  private Stack<EnumSet<com.lorsatia.pipe.dita_a>> featureStack
  = new Stack<EnumSet<com.lorsatia.pipe.dita_a>>();
  private dita_e elementName = new dita_e(null);
  
  
  /**
   * Captures the doctype details for emitDoctype and enters IN_INT_SUBSET, so declarations and
   * comments from here on are queued in pending.
   */
  @Override
  public void startDTD(String name, String publicId, String systemId) throws SAXException {
    doctype = new dita_k(name, publicId, systemId);
    parseState = dita_c.IN_INT_SUBSET;
    super.startDTD(name,publicId,systemId);
  }
  
  @Override
  public void endDTD() throws SAXException {
    parseState = dita_c.AFTER_DTD;
    super.endDTD();
  }
  
  /**
   * An entity named STRINGS[12] outside the body switches to IN_EXT_DTD and saves the settings
   * before passing dita_f_2 to dita_a, without touching entityDepth. Other entities queue a START
   * marker at the top of the internal subset, or emit one in the body when ENTITY_REF is on and
   * the entity is top-level or INNER_ENTITY_REF is on.
   */
  @Override
  public void startEntity(String name) throws SAXException {
    super.startEntity(name);
    if (parseState != dita_c.IN_BODY && STRINGS[12].equals(name)) {
      parseState = dita_c.IN_EXT_DTD;
      featureStack.push(dita_a());
      dita_a(dita_f_2, false);
      return;
    } else if (parseState == dita_c.IN_INT_SUBSET && entityDepth == 0 && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
      pending.add(new dita_r(name, dita_a.START));
    } else if (parseState == dita_c.IN_BODY && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
      if (enabledFeatures.contains(dita_b.ENTITY_REF) && (enabledFeatures.contains(dita_b.INNER_ENTITY_REF) || entityDepth == 0)) {
        emitEntityMarker(name, dita_a.START);
      }
    }
    // The outermost entity saves the settings after its marker is handled; endEntity pops at the
    // matching depth. Both sides read ENTITY_REPLACEMENT_TEXT, so it must stay unchanged while
    // entityDepth is above 0 for the push and pop to pair up.
    if (entityDepth == 0 && !enabledFeatures.contains(dita_b.ENTITY_REPLACEMENT_TEXT)) {
      featureStack.push(dita_a());
      dita_a(dita_f_2, false);
    }
    entityDepth++;
  }
  
  /**
   * Mirrors startEntity in reverse: depth drops first and settings are restored before the END
   * marker is considered, so the marker sees the same settings as its START. The external subset
   * end only restores settings and returns to IN_INT_SUBSET.
   */
  @Override
  public void endEntity(String name) throws SAXException {
    if (parseState == dita_c.IN_EXT_DTD && STRINGS[12].equals(name)) {
      parseState = dita_c.IN_INT_SUBSET;
      dita_a(featureStack.pop());
    } else {
      entityDepth--;
      if (entityDepth == 0 && !enabledFeatures.contains(dita_b.ENTITY_REPLACEMENT_TEXT)) {
        dita_a(featureStack.pop());
      }
      if (parseState == dita_c.IN_INT_SUBSET && entityDepth == 0 && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
        pending.add(new dita_r(name, dita_a.END));
      } else if (parseState == dita_c.IN_BODY && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
        if (enabledFeatures.contains(dita_b.ENTITY_REF) && (enabledFeatures.contains(dita_b.INNER_ENTITY_REF) || entityDepth == 0)) {
          emitEntityMarker(name, dita_a.END);
        }
      }
    }
    super.endEntity(name);
  }
  
  /**
   * An unexpanded entity has no content, so it gets a single EMPTY marker under the same
   * conditions as START markers, then is forwarded.
   */
  @Override
  public void skippedEntity(String name) throws SAXException {
    if (parseState == dita_c.IN_INT_SUBSET && entityDepth == 0 && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
      pending.add(new dita_r(name, dita_a.EMPTY));
    } else if (parseState == dita_c.IN_BODY && dita_a(com.lorsatia.pipe.dita_a.ENTITY)) {
      if (enabledFeatures.contains(dita_b.ENTITY_REF) && (enabledFeatures.contains(dita_b.INNER_ENTITY_REF) || entityDepth == 0)) {
        emitEntityMarker(name, dita_a.EMPTY);
      }
    }
    super.skippedEntity(name);
  }
  
  // DTD_HANDLER
  
  @Override
  public void elementDecl(String name, String model) throws SAXException {
    // When the inherited dita_a check fails the declaration is dropped, not even forwarded.
    // Internal-subset declarations are queued for the DOCTYPE element and forwarded;
    // external-subset ones are only forwarded. The declaration handlers below follow this pattern.
    if (!dita_a(com.lorsatia.pipe.dita_a.ELEMENT_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_h(name, model));
    }
    super.elementDecl(name, model);
  }
  
  /**
   * Queues all five parts of the attribute declaration, gated by ATTRIBUTE_DECL.
   */
  @Override
  public void attributeDecl(String eName, String aName, String type, String mode, String value)
      throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.ATTRIBUTE_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_g(eName, aName, type, mode, value));
    }
    super.attributeDecl(eName, aName, type, mode, value);
  }
  
  /**
   * Queued with its name and replacement value, gated by INT_PAR_ENTITY_DECL.
   */
  @Override
  public void internalEntityDecl(String name, String value) throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.INT_PAR_ENTITY_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_m(name, value));
    }
    super.internalEntityDecl(name, value);
  }
  
  /**
   * Queued with both identifiers, gated by EXT_PAR_ENTITY_DECL.
   */
  @Override
  public void externalEntityDecl(String name, String publicId, String systemId) throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.EXT_PAR_ENTITY_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_j(name, publicId, systemId));
    }
    super.externalEntityDecl(name, publicId, systemId);
  }
  
  /**
   * Also keeps the notation name, gated by UNPAR_ENTITY_DECL.
   */
  @Override
  public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName)
      throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.UNPAR_ENTITY_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_l(name, publicId, systemId, notationName));
    }
    super.unparsedEntityDecl(name, publicId, systemId, notationName);
  }
  
  /**
   * Gated by NOTATION_DECL.
   */
  @Override
  public void notationDecl(String name, String publicId, String systemId) throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.NOTATION_DECL)) {
      return;
    }
    if (parseState == dita_c.IN_INT_SUBSET) {
      pending.add(new dita_n(name, publicId, systemId));
    }
    super.notationDecl(name, publicId, systemId);
  }
  
  // LEXICAL_HANDLER
  
  @Override
  public void comment(char[] chars, int start, int length) throws SAXException {
    // In the internal subset a comment is queued in pending and not forwarded; in the external
    // subset it is dropped; in the body it is emitted at once; in any other state it is held in
    // misc when COMMENT is on, else forwarded immediately.
    if (!dita_a(com.lorsatia.pipe.dita_a.COMMENT)) {
      return;
    }
    switch (parseState) {
    case IN_INT_SUBSET:
      pending.add(new dita_p(parseState, String.valueOf(chars, start, length)));
      break;
    case IN_EXT_DTD:
      break;
    case IN_BODY:
      if (enabledFeatures.contains(dita_b.COMMENT)) {
        emitNode(new dita_p(parseState, String.valueOf(chars, start, length)));
      } else {
        super.comment(chars, start, length);
      }
      break;
    default:
      if (enabledFeatures.contains(dita_b.COMMENT)) {
        misc.add(new dita_p(parseState, String.valueOf(chars, start, length)));
      } else {
        super.comment(chars, start, length);
      }
      break;
    }
  }
  
  /**
   * Routed by parseState exactly like comment(), keyed on PROCESS_INST; its opening gate passes
   * the same dita_a argument as comment().
   */
  @Override
  public void processingInstruction(String target, String data) throws SAXException {
    if (!dita_a(com.lorsatia.pipe.dita_a.COMMENT)) {
      return;
    }
    switch (parseState) {
    case IN_INT_SUBSET:
      pending.add(new dita_q(parseState, target, data));
      break;
    case IN_EXT_DTD:
      break;
    case IN_BODY:
      if (enabledFeatures.contains(dita_b.PROCESS_INST)) {
        emitNode(new dita_q(parseState, target, data));
      } else {
        super.processingInstruction(target,data);
      }
      break;
    default:
      if (enabledFeatures.contains(dita_b.PROCESS_INST)) {
        misc.add(new dita_q(parseState, target, data));
      } else {
        super.processingInstruction(target,data);
      }
      break;
    }
  }
  
  /**
   * With CDATA on, the section is bracketed by an attribute-less element in URI_B, opened before
   * the base startCDATA; nothing is added while reading the external subset.
   */
  @Override
  public void startCDATA() throws SAXException {
    if (dita_a(com.lorsatia.pipe.dita_a.CDATA)) {
      if (parseState != dita_c.IN_EXT_DTD && enabledFeatures.contains(dita_b.CDATA)) {
        Attributes atts = new AttributesImpl();
        super.startElement(URI_B, CDATA_LOCAL, CDATA_QNAME, atts);
      }
    }
    super.startCDATA();
  }
  
  /**
   * Closes the element from startCDATA under the same two conditions, so opens and closes pair up
   * as long as settings do not change inside the section.
   */
  @Override
  public void endCDATA() throws SAXException {
    if (dita_a(com.lorsatia.pipe.dita_a.CDATA)) {
      if (parseState != dita_c.IN_EXT_DTD && enabledFeatures.contains(dita_b.CDATA)) {
        super.endElement(URI_B, CDATA_LOCAL, CDATA_QNAME);
      }
    }
    super.endCDATA();
  }
  
  /**
   * Seventeen constants assigned in the static block and looked up by index; STRINGS[3], for
   * instance, is the type given to every generated attribute.
   */
  private static final String[] STRINGS = new String[17];
  private static final Pattern PATTERN;
  
  /**
   * A fixed chain of String.replaceAll steps with PATTERN applied after the first; since each step
   * is regex-based, characters such as $ or \ in a replacement string take special meaning.
   */
  private static String normalize(String string) {
    return PATTERN.matcher(string.replaceAll("", STRINGS[8])).replaceAll(STRINGS[5])
        .replaceAll("", STRINGS[6]).replaceAll("", STRINGS[7])
        .replaceAll("", STRINGS[4]).replaceAll("", STRINGS[10])
        .replaceAll("", STRINGS[9]);
  }
  
  // Package access to normalize for the node classes.
  static String normalizeText(String string) {
    return normalize(string);
  }

  // Package access to the qualified names of the node classes: the prefix of their namespace, if any, and the name.
  static String qualifiedName(String name, boolean isPi) {
    // PIs take PREFIX_D and everything else PREFIX_B; prefix p with name x gives p:x, while a
    // zero-length prefix yields the bare name.
    String prefix = isPi ? PREFIX_D : PREFIX_B;
    return prefix.length() == 0 ? name : prefix + ':' + name;
  }
  
  /**
   * Forwarded unchanged, so text inside entity or CDATA wrappers becomes their content.
   */
  @Override
  public void characters(char[] chars, int start, int length) throws SAXException {
    super.characters(chars, start, length);
  }
  
  /**
   * With IGNORABLE_WHITESPACE on, whitespace the parser marked ignorable is reported as ordinary
   * characters, so handlers listening only to characters still receive it.
   */
  @Override
  public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException {
    if (enabledFeatures.contains(dita_b.IGNORABLE_WHITESPACE)) {
      super.characters(chars,start,length);
    } else {
      super.ignorableWhitespace(chars,start,length);
    }
  }
  
  private static final String URI_A;
  private static final String PREFIX_A;
  private static final String UNUSED_3;
  private static final String URI_B;
  private static final String PREFIX_B;
  private static final String URI_C;
  private static final String PREFIX_C;
  private static final String URI_D;
  private static final String PREFIX_D;
  private static final String XML_DECL_LOCAL;
  private static final String XML_DECL_QNAME;
  private static final String DOCTYPE_LOCAL;
  private static final String DOCTYPE_QNAME;
  private static final String LOCAL_NAME_B;
  private static final String QNAME_B;
  private static final String STATE_LOCAL;
  private static final String STATE_QNAME;
  private static final String CDATA_LOCAL;
  private static final String CDATA_QNAME;
  private static final String UNUSED_1;
  private static final String LOCAL_NAME_A;
  private static final String QNAME_A;
  private static final String UNUSED_2;
  
  static {
    // Each constant is produced by fromXorChars(toXorChars(...)); ALL_FEATURES is assigned here as
    // well, before any instance initializer reads it.
    PREFIX_D = fromXorChars(toXorChars(""));
    QNAME_A = fromXorChars(toXorChars(""));
    LOCAL_NAME_A = fromXorChars(toXorChars(""));
    PREFIX_B = fromXorChars(toXorChars(""));
    PREFIX_A = fromXorChars(toXorChars(""));
    DOCTYPE_LOCAL = fromXorChars(toXorChars(""));
    STATE_QNAME = fromXorChars(toXorChars(""));
    PREFIX_C = fromXorChars(toXorChars(""));
    DOCTYPE_QNAME = fromXorChars(toXorChars(""));
    CDATA_QNAME = fromXorChars(toXorChars(""));
    XML_DECL_LOCAL = fromXorChars(toXorChars(""));
    XML_DECL_QNAME = fromXorChars(toXorChars(""));
    UNUSED_1 = fromXorChars(toXorChars(""));
    LOCAL_NAME_B = fromXorChars(toXorChars(""));
    QNAME_B = fromXorChars(toXorChars(""));
    URI_A = fromXorChars(toXorChars(""));
    URI_C = fromXorChars(toXorChars(""));
    URI_D = fromXorChars(toXorChars(""));
    STATE_LOCAL = fromXorChars(toXorChars(""));
    UNUSED_2 = fromXorChars(toXorChars(""));
    CDATA_LOCAL = fromXorChars(toXorChars(""));
    UNUSED_3 = fromXorChars(toXorChars(""));
    URI_B = fromXorChars(toXorChars(""));
    STRINGS[0] = fromXorChars(toXorChars(""));
    STRINGS[1] = fromXorChars(toXorChars(""));
    STRINGS[2] = fromXorChars(toXorChars(""));
    STRINGS[3] = fromXorChars(toXorChars(""));
    STRINGS[4] = fromXorChars(toXorChars(""));
    STRINGS[5] = fromXorChars(toXorChars(""));
    STRINGS[6] = fromXorChars(toXorChars(""));
    STRINGS[7] = fromXorChars(toXorChars(""));
    STRINGS[8] = fromXorChars(toXorChars(""));
    STRINGS[9] = fromXorChars(toXorChars(""));
    STRINGS[10] = fromXorChars(toXorChars(""));
    STRINGS[11] = fromXorChars(toXorChars(""));
    STRINGS[12] = fromXorChars(toXorChars(""));
    STRINGS[13] = fromXorChars(toXorChars(""));
    STRINGS[14] = fromXorChars(toXorChars(""));
    STRINGS[15] = fromXorChars(toXorChars(""));
    STRINGS[16] = fromXorChars(toXorChars(""));
    ALL_FEATURES = EnumSet.allOf(dita_b.class);
    PATTERN = Pattern.compile(fromXorChars(toXorChars("")));
  }
  
  /**
   * XORs the character with 'y' only when the string has exactly one character; other lengths come
   * back as plain chars.
   */
  private static final char[] toXorChars(String string) {
    final char[] chars = string.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 'y';
    }
    return chars;
  }
  
  /**
   * XORs each char in place with a key chosen by position modulo 5, cycling through '&', ' ', '%',
   * 'T' and 'y'; index 7 uses '%' because 7 % 5 = 2. The result is interned, so equal constants
   * share one String instance.
   */
  private static final String fromXorChars(char[] chars) {
    for (int index=0, length=chars.length; index<length; index++) {
      switch (index%5) {
      case 0: chars[index] ^= '&'; break;
      case 1: chars[index] ^= ' '; break;
      case 2: chars[index] ^= '%'; break;
      case 3: chars[index] ^= 'T'; break;
      default: chars[index] ^= 'y'; break;
      }
    }
    return new String(chars).intern();
  }
};
