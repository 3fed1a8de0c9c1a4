/*
 * Builds a comparator from a core configuration held in a string and checks its parameters,
 * description, steps and progress reports. Further tests exercise the parts the comparator uses on
 * their own: the orphaned-word output filter, the component registry, the filter properties found
 * by reflection, a compiled-stylesheet step and the refusal of bad configurations.
 */
package com.lorsatia.cores9api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.XdmNode;

import org.junit.Test;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLFilterImpl;

import com.lorsatia.core.PropertyException;
import com.lorsatia.cores9api.dita_a.SystemClock;
import com.lorsatia.dita_e.dita_a;
import com.lorsatia.pipe.filters.dx2.ChangeKind;
import com.lorsatia.pipe.filters.dx2.wbw.OrphanedWordOutfilter;

/**
 * The pipeline of the core configuration. The engine factory stops at its blank property key and the compare behind
 * the licence check, so the comparator here has no engine: its load, input steps, output steps and saving run alone.
 */
public class PipelineTest {
  /**
   * keepDoctype is a boolean that guards the doctype input step through its if attribute; orphans
   * is a string parameter feeding the output step's orphanedLengthLimit property.
   */
  private static final String CONFIG = "<core>"
      + "<parameter name='keepDoctype' type='boolean' default='true'>Whether the doctype filter runs on the inputs, which"
      + " puts the document type declaration into the document.</parameter>"
      + "<parameter name='orphans' default='2'>The orphaned word limit.</parameter>"
      + "<input><filter name='doctype' class='com.lorsatia.pipe.filters.dita_u' if='keepDoctype'/></input>"
      + "<output><filter name='orphaned' class='com.lorsatia.pipe.filters.dx2.wbw.OrphanedWordOutfilter'>"
      + "<property name='orphanedLengthLimit' parameter='orphans'/></filter></output></core>";

  private static dita_p read(String config, boolean strict) throws Exception {
    // The system id is the prefix that error messages start with, as checked in
    // badConfigurationsAreReported; strict decides whether unknown elements are refused.
    return new dita_p(new StreamSource(new StringReader(config), "file:/config.xml"), null, strict);
  }

  private static XMLReader reader() throws Exception {
    SAXParserFactory f = SAXParserFactory.newInstance();
    f.setNamespaceAware(true);
    // A new namespace-aware JAXP parser for each load, so no reader state carries from one
    // document to the next.
    return f.newSAXParser().getXMLReader();
  }

  /**
   * Keeps only finish events, in order, so the asserted list shows which stages ran and for which
   * document.
   */
  private static class Recorder implements dita_hb {
    final List<String> stages = new ArrayList<String>();

    public void reportLoadStart(dita_a id) {
    }

    public void reportLoadFinish(dita_a id, long e, long c) {
      stages.add("load " + id);
    }

    public void reportFilterStart(dita_a id, int position, String desc) {
    }

    public void reportFilterFinish(dita_a id, int position, String desc, long e, long c) {
      // desc is the step name, so the output step appears as "orphaned B".
      stages.add(desc + " " + id);
    }

    public void reportCompareStart() {
    }

    public void reportCompareHeartbeat() {
    }

    public void reportCompareFinish(long e, long c) {
    }

    public void reportSaveStart() {
    }

    public void reportSaveFinish(long e, long c) {
      stages.add("save");
    }
  }

  @Test
  public void configurationIsDescribedAndBuildsAComparatorWhoseStepsRun() throws Exception {
    dita_p config = read(CONFIG, true);
    // Boolean parameters come back with parsed defaults, string parameters with their default
    // text.
    assertEquals(Boolean.TRUE, config.dita_h().get("keepDoctype"));
    assertEquals("2", config.dita_j().get("orphans"));
    // The description is wrapped at 40 columns with a 2-space indent: "Whether the doctype filter
    // runs on the" is 38 characters, so the line reaches 40, and adding " inputs," would make it
    // 48.
    String text = config.dita_a(40, 2);
    assertTrue(text, text.startsWith("keepDoctype (boolean, default true)\n  Whether the doctype filter runs on the\n"));
    assertTrue(text, text.contains("orphans (string, default \"2\")\n  The orphaned word limit.\n"));

    Map<String, String> strings = new HashMap<String, String>();
    strings.put("orphans", "5");
    // The empty boolean map keeps keepDoctype at its default of true, so the doctype input step
    // stays; the string map overrides orphans to 5.
    dita_fb comparator = config.dita_a(new HashMap<String, Boolean>(), strings, null);
    Recorder recorder = new Recorder();
    comparator.dita_a(recorder);
    // the doctype filter runs on the parser: two loads, the compare, the output step and the save
    assertEquals(5, comparator.dita_l());
    // The overriding value, not the default of 2, reached the output step's property.
    assertEquals("5", comparator.outputs.get(0).getProperty("orphanedLengthLimit"));

    SystemClock clock = new SystemClock();
    XdmNode a = comparator.dita_a(dita_a.A, new InputSource(new StringReader("<topic><p>one</p></topic>")), reader(), clock);
    XdmNode b = comparator.dita_a(dita_a.B, new InputSource(new StringReader("<topic><p>two</p></topic>")), reader(), clock);
    assertEquals("two", b.getStringValue());
    StringWriter out = new StringWriter();
    comparator.dita_a(a, new StreamResult(out), clock);
    assertTrue(out.toString(), out.toString().endsWith("<topic><p>one</p></topic>"));
    // No finish is recorded for the doctype input step; the output step is reported once, under B,
    // before the save.
    assertEquals(Arrays.asList("load A", "load B", "orphaned B", "save"), recorder.stages);

    Map<String, Boolean> booleans = new HashMap<String, Boolean>();
    booleans.put("keepDoctype", false);
    // With keepDoctype false, the if guard drops the only input step.
    assertEquals(0, config.dita_a(booleans, null, null).inputs.size());
  }

  /**
   * An input step that is a SAX filter reads the parser's events, the DTD among them, which the comparator's entity
   * resolver finds: the doctype filter then writes its doctype element, whose name is a blank hidden string.
   */
  @Test
  public void inputFilterStepsSeeTheDoctype() throws Exception {
    // Null maps leave every parameter at its default, so the doctype step is present.
    dita_fb comparator = read(CONFIG, true).dita_a(null, null, null);
    // Every entity, including the DTD urn:x:topic.dtd, is read as empty input, so the parse
    // reaches the doctype without fetching anything.
    comparator.dita_a(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    }, false);
    try {
      comparator.dita_a(dita_a.A, new InputSource(new StringReader("<!DOCTYPE topic SYSTEM 'urn:x:topic.dtd'><topic/>")),
          reader(), new SystemClock());
      fail();
    } catch (dita_m e) {
      boolean written = false;
      // Walks the whole cause chain looking for an emitDoctype frame, which shows the failure came
      // from the doctype step while it wrote its doctype element.
      for (Throwable t = e; t != null; t = t.getCause()) {
        for (StackTraceElement at : t.getStackTrace()) {
          written |= at.getMethodName().equals("emitDoctype");
        }
      }
      assertTrue(String.valueOf(e.getCause()), written);
    }
  }

  /** Text between the marked words of a region becomes an item, which the orphaned-word step reads by its name. */
  @Test
  public void orphanedWordStepKeepsTheTextBetweenMarkedWords() throws Exception {
    OrphanedWordOutfilter filter = new OrphanedWordOutfilter();
    final StringBuilder text = new StringBuilder();
    filter.setContentHandler(new DefaultHandler() {
      @Override
      public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
      }
    });
    AttributesImpl marked = new AttributesImpl();
    // Each word element carries the change-kind attribute with an empty value.
    marked.addAttribute(ChangeKind.ATTRIBUTE_URI, ChangeKind.ATTRIBUTE_NAME, ChangeKind.ATTRIBUTE_NAME, "CDATA", "");
    filter.startDocument();
    filter.startElement("", "p", "p", new AttributesImpl());
    for (String word : new String[] {"one", "two"}) {
      filter.startElement("", "w", "w", marked);
      filter.characters(word.toCharArray(), 0, word.length());
      filter.endElement("", "w", "w");
      filter.characters(new char[] {' '}, 0, 1);
    }
    filter.endElement("", "p", "p");
    filter.endDocument();
    // Both words and the spaces between them pass through unchanged, including the trailing space.
    assertEquals("one two ", text.toString());
  }

  @Test
  public void registryRefusesDuplicateNamesAndIndexesOutOfBounds() throws Exception {
    Processor p = new Processor(false);
    ComponentRegistry registry = new ComponentRegistry();
    registry.add(new FilterComponent(new XMLFilterImpl(), "one", p));
    registry.add(new FilterComponent(new XMLFilterImpl(), "two", p));
    try {
      // Names must be unique within a registry, so a second "one" is refused.
      registry.add(new FilterComponent(new XMLFilterImpl(), "one", p));
      fail();
    } catch (DuplicateComponentException e) {
      // expected
    }
    try {
      // The list constructor checks duplicates too; here the same component is passed twice.
      new ComponentRegistry(Arrays.<Component>asList(registry.get(0), registry.get(0)));
      fail();
    } catch (DuplicateComponentException e) {
      // expected
    }
    // With two entries the valid indexes are 0 and 1, so -1 and 2 both fail.
    for (int index : new int[] {-1, 2}) {
      try {
        registry.get(index);
        fail();
      } catch (IndexOutOfBoundsException e) {
        // expected
      }
    }
    registry.remove(0);
    // Removing index 0 shifts "two" down to index 0.
    assertEquals("two", registry.get(0).getName());
    assertEquals(1, registry.size());
  }

  @Test
  public void filterPropertiesAreFoundAndSetByReflection() throws Exception {
    // Built from the class rather than an instance, so its property names come from reflection.
    Component c = new FilterComponent(OrphanedWordOutfilter.class, "orphaned", new Processor(false));
    assertTrue(c.getPropertyNames().contains("orphanedThresholdPercentage"));
    // The length limit is typed as String even though it holds a number.
    assertEquals(String.class, c.getPropertyType("orphanedLengthLimit"));
    c.setProperty("orphanedThresholdPercentage", "30");
    assertEquals("30", c.getProperty("orphanedThresholdPercentage"));
    try {
      c.setProperty("noSuchProperty", "1");
      fail();
    } catch (PropertyException e) {
      // expected
    }
    try {
      c.setProperty("orphanedLengthLimit", "many");
      fail();
    } catch (PropertyException e) {
      // "many" passes the String type check but the filter refuses it; the filter's SAXException
      // becomes the PropertyException's cause.
      assertTrue(e.getCause() instanceof org.xml.sax.SAXException);
    }
  }

  @Test
  public void filterStepKeepsCommentsAndText() throws Exception {
    Processor p = new Processor(false);
    XdmNode in = p.newDocumentBuilder().build(new StreamSource(new StringReader("<a><!--note--><b>x</b></a>")));
    XdmNode out = new FilterComponent(new com.lorsatia.pipe.dita_f(), "pass", p).transform(in);
    // Whitespace is removed before comparing, so only the kept comment, elements and text matter.
    assertEquals("<a><!--note--><b>x</b></a>", out.toString().replaceAll("\\s", ""));
  }

  @Test
  public void compiledStylesheetStepTakesItsParameter() throws Exception {
    Processor p = new Processor(false);
    // The stylesheet's xsl:param names become the component's property names; p defaults to '1'.
    Component c = new dita_x(p.newXsltCompiler().compile(new StreamSource(new StringReader(
        "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
        + "><xsl:param name='p' as='xs:string' select=\"'1'\"/>"
        + "<xsl:template match='/'><r><xsl:value-of select='$p'/></r></xsl:template></xsl:stylesheet>"))), "xslt");
    c.setProperty("p", "two");
    assertEquals("two", c.getProperty("p"));
    assertEquals("two", c.transform(p.newDocumentBuilder().build(new StreamSource(new StringReader("<a/>")))).getStringValue());
    try {
      // q is not a declared stylesheet parameter, so it is refused.
      c.setProperty("q", "x");
      fail();
    } catch (PropertyException e) {
      // expected
    }
  }

  @Test
  public void badConfigurationsAreReported() throws Exception {
    // Each entry breaks one rule: an unknown parameter type, a property bound to an undeclared
    // parameter, a step guarded by a string parameter, a filter without a name, an unknown step
    // kind, and an unknown element read in strict mode.
    String[] bad = {
        "<core><parameter name='x' type='number'/></core>",
        "<core><input><filter name='f' class='C'><property name='p' parameter='undeclared'/></filter></input></core>",
        "<core><parameter name='s'/><input><xslt name='t' href='t.xsl' if='s'/></input></core>",
        "<core><input><filter class='C'/></input></core>",
        "<core><input><sort name='s'/></input></core>",
        "<core><unknown/></core>"};
    for (String config : bad) {
      try {
        read(config, true);
        fail(config);
      } catch (com.lorsatia.dita_e.dita_e e) {
        assertTrue(e.getMessage(), e.getMessage().startsWith("file:/config.xml: "));
      }
    }
    // Without strict, the unknown element is ignored and no parameters are declared.
    assertEquals(0, read("<core><unknown/></core>", false).dita_h().size());
    try {
      // Filter class names are only loaded when the comparator is built, so reading this
      // configuration succeeds and building it fails.
      read("<core><input><filter name='f' class='no.Such'/></input></core>", true).dita_a(null, null, null);
      fail();
    } catch (ClassNotFoundException e) {
      // expected
    }
  }
}
