package com.lorsatia.dita_g.dita_a.dita_a;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;
import java.util.Stack;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Builds a copy of a source node tree in a target document. Optionally, it can
 * exclude the descendants of the source node (shallow clone).
 */
public class dita_e extends dita_d<Stack<Node>> {

  /**
   * An empty {@link java.util.EnumSet}.
   */
  public static final EnumSet<dita_c> dita_d_2 = EnumSet.noneOf(dita_c.class);

  /**
   * The default {@link EnumSet} of Xerces types, which include:
   * 
   * <ul>
   * <li>{@link dita_c#APACHE_XERCES}</li>
   * <li>{@link dita_c#BUILT_IN_XERCES}</li>
   * </ul>
   */
  public static final EnumSet<dita_c> dita_e = EnumSet.of(
      dita_c.APACHE_XERCES, dita_c.BUILT_IN_XERCES);

  /**
   * An {@link EnumSet} that contains only the {@link dita_c#XERCES_API}
   * {@link dita_c} type.
   */
  public static final EnumSet<dita_c> dita_f = EnumSet.of(dita_c.XERCES_API);

  private static Logger logger = Logger.getLogger(decode(prepare("")));

  // Masked string constants, decoded once at class initialisation.
  private static final String[] TEXT = {decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")), decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare("")),
      decode(prepare(""))};

  protected final Document document;
  protected final boolean descend;

  /**
   * The implementation types for which document types, notations and entities
   * are created through reflection on the target document. An empty set
   * disables the reflective creation.
   */
  protected EnumSet<dita_c> xercesTypes = dita_e;

  /**
   * <p>
   * Constructs a new {@code dita_e} with a
   * {@link javax.xml.parsers.DocumentBuilder} instance of the default XML
   * processor, retrieved from {@link javax.xml.parsers.DocumentBuilderFactory}.
   * </p>
   * 
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   * @throws ParserConfigurationException
   *           if a {@link javax.xml.parsers.DocumentBuilder} instance cannot be
   *           created which satisfies the configuration requested
   */
  protected dita_e(boolean descend)
      throws ParserConfigurationException {
    this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    this.descend = descend;
  }

  /**
   * Constructs a new {@code dita_e} with an arbitrary
   * {@link Document} instance in which all {@code Node}s in the source
   * {@code Node} are cloned into.
   * 
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   * @param doc
   *          the document instance in which to create the nodes
   */
  protected dita_e(final Document doc, boolean descend) {
    this.document = doc;
    this.descend = descend;
  }

  /**
   * <p>
   * Constructs a new {@code dita_e} with a given {@code DocumentBuilder}.
   * </p>
   * 
   * @param db
   *          the {@link DocumentBuilder} to use to create nodes
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   */
  protected dita_e(final DocumentBuilder db, boolean descend) {
    this.document = db.newDocument();
    this.descend = descend;
  }

  /**
   * Sets the Xerces types; {@code null} means no types.
   */
  public void dita_a(final EnumSet<dita_c> xercesTypes) {
    this.xercesTypes = (xercesTypes == null) ? dita_d_2 : xercesTypes;
  }

  /**
   * Gets the Xerces types.
   * 
   * @return The Xerces types
   */
  public EnumSet<dita_c> dita_d() {
    return xercesTypes;
  }

  /**
   * <p>
   * Clones the node, optionally excluding its children, into a new document
   * created by a default {@link javax.xml.parsers.DocumentBuilderFactory}
   * instance.
   * </p>
   * 
   * @param source
   *          the node to clone
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   * @return the cloned node
   * @throws ParserConfigurationException
   *           if no document builder can be created
   */
  public static final Node dita_a(final Node source, boolean descend)
      throws ParserConfigurationException {
    return new dita_e(descend).dita_a(source, (Node) null);
  }

  /**
   * <p>
   * Clones the node into a new document created by the given
   * {@link DocumentBuilder}.
   * </p>
   * 
   * @param source
   *          the node to clone
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   * @param db
   *          the {@link DocumentBuilder} that creates the target document
   * @return the cloned node
   */
  public static final Node dita_a(final Node source, boolean descend, DocumentBuilder db) {
    return new dita_e(db, descend).dita_a(source, (Node) null);
  }

  /**
   * <p>
   * Clones the node into the given {@link Document}.
   * </p>
   * 
   * @param source
   *          the node to clone
   * @param descend
   *          {@code true} if all descendants of the source object should also
   *          be cloned; {@code false} to clone only the shallow copy
   * @param doc
   *          the target {@link Document}
   * @return the cloned node
   */
  public static final Node dita_a(final Node source, boolean descend, Document doc) {
    return new dita_e(doc, descend).dita_a(source, (Node) null);
  }

  /**
   * <p>
   * Clones the source into a new {@link DocumentFragment} of the source's
   * owner document, which is returned.
   * </p>
   * 
   * @param source
   *          the node that constructs the clone
   * @param descend
   *          {@code true} to clone the descendants of {@code source}, or
   *          {@code false} to only clone the top level detached copy
   * @return the fragment with the new node root
   */
  public static final DocumentFragment dita_b(final Node source, boolean descend) {
    final dita_e builder =
        new dita_e(source.getOwnerDocument(), descend);
    return (DocumentFragment) builder.dita_a(source,
        builder.document.createDocumentFragment());
  }

  /**
   * <p>
   * Clones the source into a new {@link DocumentFragment} of the given
   * document, which is returned.
   * </p>
   * 
   * @param doc
   *          the Document to create the fragment and the clone in
   * @param source
   *          the node that constructs the clone
   * @param descend
   *          {@code true} to clone the descendants of {@code source}, or
   *          {@code false} to only clone the top level detached copy
   * @return the fragment with the new node root
   */
  public static final DocumentFragment dita_b(final Node source, boolean descend,
      final Document doc) {
    final dita_e builder = new dita_e(doc, descend);
    return (DocumentFragment) builder.dita_a(source,
        doc.createDocumentFragment());
  }

  /**
   * <p>
   * Clones the source into a new {@link DocumentFragment} of a document
   * created by the given builder, which is returned.
   * </p>
   * 
   * @param db
   *          the DocumentBuilder that creates the target document
   * @param source
   *          the node that constructs the fragment
   * @param descend
   *          {@code true} to clone the descendants of {@code source}, or
   *          {@code false} to only clone the top level detached copy
   * @return the fragment with the new node root
   */
  public static final DocumentFragment dita_b(final Node source, boolean descend,
      final DocumentBuilder db) {
    final dita_e builder = new dita_e(db, descend);
    return (DocumentFragment) builder.dita_a(source,
        builder.document.createDocumentFragment());
  }

  /**
   * <p>
   * Internal method to create the cloned node hierarchy.
   * </p>
   * 
   * @param source
   *          the node to clone
   * @param parent
   *          the parent node to add the clone to, or {@code null}
   * @return the parent, or the clone if no parent was given
   */
  protected Node dita_a(final Node source, final Node parent) {
    final Stack<Node> parents = new Stack<Node>();
    if (parent != null) {
      parents.push(parent);
    }
    this.dita_a(source, parents);
    if (dita_a()) {
      for (Exception e : dita_c()) {
        logger.info(TEXT[5] + e);
      }
    }
    return parents.elementAt(0);
  }

  protected static void dita_a(Stack<Node> parents, Node newNode) {
    if (!parents.isEmpty()) {
      parents.peek().appendChild(newNode);
    }
    parents.push(newNode);
  }

  protected static void dita_a(Stack<Node> parents) {
    if (parents.size() > 1) {
      parents.pop();
    }
  }

  // Adds a leaf node: appended to the current parent, or pushed as root if there is none.
  protected static void dita_b(Stack<Node> parents, Node newNode) {
    if (!parents.isEmpty()) {
      parents.peek().appendChild(newNode);
    } else {
      parents.push(newNode);
    }
  }

  @Override
  public dita_b dita_a(Attr source, Stack<Node> parents) {
    dita_a(parents,
        document.createAttributeNS(source.getNamespaceURI(), source.getName()));
    return dita_b.NORMAL;
  }

  @Override
  public dita_b dita_a(Attr source, Stack<Node> parents, dita_b state) {
    dita_a(parents);
    return state;
  }

  @Override
  public dita_b dita_a(CDATASection source, Stack<Node> parents) {
    dita_b(parents, document.createCDATASection(source.getTextContent()));
    return dita_b.NORMAL;
  }

  @Override
  public dita_b dita_a(Comment source, Stack<Node> parents) {
    dita_b(parents, document.createComment(source.getTextContent()));
    return dita_b.NORMAL;
  }

  @Override
  public dita_b dita_a(Document source, Stack<Node> parents) {
    if (parents.isEmpty()) {
      dita_a(parents, this.document);
      return (descend) ? dita_b.NORMAL : dita_b.SKIP_CHILDREN;
    } else {
      return dita_a(new IllegalArgumentException(TEXT[8]));
    }
  }

  @Override
  public dita_b dita_a(Document source, Stack<Node> parents,
      dita_b status) {
    dita_a(parents);
    return status;
  }

  @Override
  public dita_b dita_a(DocumentFragment source, Stack<Node> parents) {
    if (parents.isEmpty()) {
      dita_b result = (descend) ? dita_b.NORMAL : dita_b.SKIP_CHILDREN;
      dita_a(parents, document.createDocumentFragment());
      return result;
    } else {
      return dita_a(new IllegalArgumentException(TEXT[8]));
    }
  }

  @Override
  public dita_b dita_a(DocumentFragment source,
      Stack<Node> parents, dita_b status) {
    dita_a(parents);
    return status;
  }

  @Override
  public dita_b dita_a(DocumentType source, Stack<Node> parents) {
    Object type =
        dita_a(source.getNodeName(), source.getPublicId(), source.getSystemId());
    if (type == null) {
      // implementation not supported or the creation method is unavailable
      return dita_b.SKIP_CHILDREN;
    } else if (type instanceof DocumentType) {
      dita_b(parents, (DocumentType) type);
      return dita_b.SKIP_CHILDREN;
    } else if (type instanceof dita_b) {
      return (dita_b) type;
    }
    return dita_a(new RuntimeException(
        TEXT[1] + type.getClass().getCanonicalName() + TEXT[2]));
  }

  @Override
  public dita_b dita_a(Element source, Stack<Node> parents) {
    final Element node = document.createElementNS(source.getNamespaceURI(), source.getNodeName());
    dita_a(parents, node);
    final NamedNodeMap map = source.getAttributes();
    for (int i = 0; i < map.getLength(); i++) {
      final Node child = map.item(i);
      final String namespace = child.getNamespaceURI();
      if (namespace != null && !TEXT[11].equals(child.getPrefix())) {
        node.setAttributeNS(child.getNamespaceURI(), child.getNodeName(),
            child.getNodeValue());
      } else {
        node.setAttribute(child.getNodeName(), child.getNodeValue());
      }
    }
    return (descend) ? dita_b.NORMAL : dita_b.SKIP_CHILDREN;
  }

  @Override
  public dita_b dita_a(Element source, Stack<Node> parents,
      dita_b status) {
    dita_a(parents);
    if (dita_a()) {
      for (Exception e : dita_c()) {
        System.err.println(TEXT[0] + e);
      }
    }
    return status;
  }

  @Override
  public dita_b dita_a(Entity source, Stack<Node> parents) {
    Object entity = dita_b(source.getNodeName());
    if (entity == null) {
      return dita_b.SKIP_CHILDREN;
    } else if (entity instanceof Entity) {
      dita_a(parents, (Entity) entity);
      return (descend) ? dita_b.NORMAL : dita_b.SKIP_CHILDREN;
    } else if (entity instanceof dita_b) {
      return (dita_b) entity;
    }
    return dita_a(new RuntimeException(
        TEXT[1] + entity.getClass().getCanonicalName() + TEXT[9]));
  }

  @Override
  public dita_b dita_a(Entity source, Stack<Node> parents,
      dita_b status) {
    dita_a(parents);
    return status;
  }

  @Override
  public dita_b dita_a(EntityReference reference,
      Stack<Node> parents) {
    dita_a(parents,
        document.createEntityReference(reference.getNodeName()));
    return (descend) ? dita_b.NORMAL : dita_b.SKIP_CHILDREN;
  }

  @Override
  public dita_b dita_a(EntityReference reference,
      Stack<Node> parents, dita_b status) {
    dita_a(parents);
    return status;
  }

  @Override
  public dita_b dita_a(Notation source, Stack<Node> parents) {
    Object type = dita_a(source.getNodeName());
    if (type == null) {
      // implementation not supported or the creation method is unavailable
      return dita_b.SKIP_CHILDREN;
    } else if (type instanceof Notation) {
      dita_b(parents, (Notation) type);
      return dita_b.SKIP_CHILDREN;
    } else if (type instanceof dita_b) {
      return (dita_b) type;
    }
    return dita_a(new RuntimeException(
        TEXT[1] + type.getClass().getCanonicalName() + TEXT[12]));
  }

  @Override
  public dita_b dita_a(ProcessingInstruction pi,
      Stack<Node> parents) {
    dita_b(parents,
        document.createProcessingInstruction(pi.getTarget(), pi.getData()));
    return dita_b.NORMAL;
  }

  @Override
  public dita_b dita_a(Text text, Stack<Node> parents) {
    dita_b(parents, document.createTextNode(text.getTextContent()));
    return dita_b.NORMAL;
  }

  /**
   * <p>
   * Creates a document type in the target document through reflection, if
   * the target document's implementation matches the configured types.
   * </p>
   * 
   * @param name
   *          the document type name
   * @param publicId
   *          the public identifier
   * @param systemId
   *          the system identifier
   * @return the created node, a traversal state after an error, or
   *         {@code null} if the implementation is not supported
   */
  protected Object dita_a(String name, String publicId,
      String systemId) {
    return (dita_e()) ? dita_a(TEXT[4],
        name, publicId, systemId) : null;
  }

  protected Object dita_a(String name) {
    return (dita_e()) ? dita_a(TEXT[3],
        name) : null;
  }

  protected Object dita_b(String name) {
    return (dita_e()) ? dita_a(TEXT[10],
        name) : null;
  }

  public static Node dita_a(Document doc,
      EnumSet<dita_c> xercesTypes, String name, String publicId,
      String systemId) throws InvocationTargetException {
    return (dita_a(doc, xercesTypes)) ? dita_a(doc, TEXT[4],
        name, publicId, systemId) : null;
  }

  public static Node dita_a(Document doc,
      EnumSet<dita_c> xercesTypes, String name)
      throws InvocationTargetException {
    return (dita_a(doc, xercesTypes)) ? dita_a(doc, TEXT[3],
        name) : null;
  }

  public static Node dita_b(Document doc,
      EnumSet<dita_c> xercesTypes, String name)
      throws InvocationTargetException {
    return (dita_a(doc, xercesTypes)) ? dita_a(doc, TEXT[10],
        name) : null;
  }

  private boolean dita_e() {
    return dita_a(document, xercesTypes);
  }

  private static boolean dita_a(Document doc,
      EnumSet<dita_c> xercesTypes) {
    if (xercesTypes.size() == 0) {
      return false;
    }
    if (xercesTypes.contains(dita_c.XERCES_API)) {
      // reflection is attempted for any implementation
      return true;
    }
    String packageName = doc.getClass().getPackage().getName();
    if (xercesTypes.contains(dita_c.APACHE_XERCES) && TEXT[7].equals(packageName)) {
      return true;
    }
    if (xercesTypes.contains(dita_c.BUILT_IN_XERCES)) {
      return TEXT[6].equals(packageName);
    }
    return false;
  }

  private Object dita_a(String operation, String... values) {
    Object retval;
    try {
      retval = dita_a(document, operation, values);
    } catch (IllegalArgumentException e) {
      retval = dita_a(e);
    } catch (InvocationTargetException e) {
      retval = dita_a(e.getCause());
    }
    return retval;
  }

  private static Node dita_a(Document document,
      String operation, String... values)
      throws IllegalArgumentException, InvocationTargetException {
    Object[] args = new Object[values.length];
    Class[] types = new Class[values.length];

    for (int i = 0; i < values.length; i++) {
      args[i] = values[i];
      types[i] = String.class;
    }

    Node node;
    try {
      node = (Node) document.getClass().getMethod(operation, types).invoke(document, args);
    } catch (final SecurityException e) {
      logger.fine(TEXT[18] + e + TEXT[14] + operation + TEXT[15]);
      node = null;
    } catch (final NoSuchMethodException e) {
      logger.finer(TEXT[13] + operation + TEXT[16]);
      node = null;
    } catch (final IllegalAccessException e) {
      logger.fine(TEXT[18] + e + TEXT[14] + operation + TEXT[15]);
      node = null;
    } catch (final ClassCastException e) {
      logger.finer(TEXT[17] + operation + TEXT[15]);
      node = null;
    }
    return node;
  }

  private static char[] prepare(String text) {
    char[] chars = text.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x6c;
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 68;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 34;
          break;
        default:
          key = 108;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
