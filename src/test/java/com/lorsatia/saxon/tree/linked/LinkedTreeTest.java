/*
 * Loads a one-element topic from a temp file into a dita_b tree through a SAX reader, then runs a
 * small XSLT filter over it with parameter p set to "v". It then adds a namespaced attribute and a
 * new last child to the root element, saves the tree to another temp file and checks the saved
 * text. Last, it passes the topic itself as a filter and expects ERRORS to report the failure as
 * an IllegalStateException.
 */
package com.lorsatia.saxon.tree.linked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Scanner;
import java.util.logging.Level;

import javax.xml.parsers.SAXParserFactory;

import net.sf.saxon.event.Builder;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.tree.linked.ElementImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

/**
 * A topic held as a linked tree: loaded, filtered, marked and saved. SaxonApiFactory stops at the blank Saxon version
 * pattern and class name, so the 9.4/9.5 API is made here directly.
 */
public class LinkedTreeTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private dita_h write(String name, String text) throws Exception {
    // newFile fails if the name already exists in the folder, so each name is written once per
    // test.
    File f = folder.newFile(name);
    FileWriter w = new FileWriter(f);
    w.write(text);
    w.close();
    // The file's URI string, not its path, is turned into a reference.
    return dita_o.dita_a().dita_a(f.toURI().toString(), false);
  }

  private static final com.lorsatia.util.dita_a.dita_a<IllegalStateException> ERRORS =
      new com.lorsatia.util.dita_a.dita_a<IllegalStateException>() {
        // The level is ignored, so every reported problem becomes an IllegalStateException
        // wrapping its cause, which the catch at the end relies on.
        public IllegalStateException createException(String message, Throwable cause, Level level) {
          return new IllegalStateException(message, cause);
        }
      };

  @Test
  public void topicIsFilteredMarkedAndSaved() throws Exception {
    dita_h in = write("in.xml", "<topic><title>T</title></topic>");
    // The template copies the root element, gives it attribute p from the parameter and copies its
    // children, so the saved root carries p="v".
    dita_h xsl = write("f.xsl", "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
        + "<xsl:param name='p'/><xsl:template match='/*'><xsl:copy><xsl:attribute name='p' select='$p'/>"
        + "<xsl:copy-of select='node()'/></xsl:copy></xsl:template></xsl:stylesheet>");
    Processor processor = new Processor(false);
    dita_b<IllegalStateException> tree = new dita_b<IllegalStateException>(processor, null,
        SAXParserFactory.newInstance().newSAXParser().getXMLReader(), in, ERRORS);
    tree.applyXslFilter(dita_o.dita_c(xsl), Collections.singletonMap("p", "v"), ERRORS);

    LinkedTinyTreeSaxonVersionAPI api = new LinkedTreeSaxon94API(null);
    ElementImpl root = (ElementImpl) tree.dita_c().getDocumentElement();
    // Namespace urn:x with prefix x yields both xmlns:x="urn:x" and x:state="new" in the saved
    // root, after the p the filter added.
    api.makeAttributeConfig(root.getNamePool(), "state", "new", "urn:x", "x").setAttribute(root);
    Builder builder = LinkedTreeHelper.createBuilder(tree.dita_c());
    api.makeElementConfig(root.getNamePool(), "added").build(builder);
    // The built element goes in as the root's last child, so it follows title:
    // <title>T</title><added/>.
    LinkedTreeHelper.appendChild(root, builder.getCurrentRoot());

    // Writing empty text only creates out.xml so that a reference to it exists for the save.
    dita_h out = write("out.xml", "");
    tree.dita_a(out);
    // The \A delimiter makes the whole file one token.
    String saved = new Scanner(new File(new java.net.URI(dita_o.dita_c(out)))).useDelimiter("\\A").next();
    // endsWith leaves unchecked whatever the serializer puts before the root, such as an XML
    // declaration.
    assertTrue(saved, saved.endsWith("<topic xmlns:x=\"urn:x\" p=\"v\" x:state=\"new\"><title>T</title><added/></topic>"));

    try {
      // in.xml holds a topic, not a stylesheet, so the filter step must fail; the same path then
      // fills both places in the message.
      tree.applyXslFilter(dita_o.dita_c(in), null, ERRORS);
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Filter " + dita_o.dita_c(in) + " failed on " + dita_o.dita_c(in), e.getMessage());
    }
  }
}
