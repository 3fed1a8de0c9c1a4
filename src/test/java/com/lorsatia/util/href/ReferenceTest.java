/*
 * Checks references from dita_o's factories: how hrefs resolve against a base, how the default and
 * strict factories read text, and how a reference is written and then read. Bad input surfaces as
 * dita_f for text that is not a URI, dita_e for an unreadable document and dita_g for a reference
 * that cannot be written.
 */
package com.lorsatia.util.href;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.io.Writer;

import javax.xml.transform.stream.StreamResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

public class ReferenceTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** Hrefs resolve against their base reference as URI references do, through the base's own factory. */
  @Test
  public void relativeHrefsResolveAgainstTheBase() throws Exception {
    dita_i files = dita_o.dita_a();
    dita_h base = files.dita_a("/data/maps/root.ditamap");
    // A plain path becomes a file URI with a single slash after the scheme.
    assertEquals("file:/data/maps/root.ditamap", dita_o.dita_c(base));
    // ".." climbs out of maps, and the %20 in the href matches the space of the path form.
    assertEquals(files.dita_a("/data/topics/a b.dita"), base.dita_a().dita_a("../topics/a%20b.dita", base));
    // An empty href gives the base itself.
    assertEquals(base, files.dita_a("", base));
    // An absolute href ignores the base.
    assertEquals("http://x.org/t.dita", files.dita_a("http://x.org/t.dita", base).toString());
    // a folder reference ends in a slash, so an href goes inside it
    assertEquals("file:/data/out/r.xml", files.dita_a("r.xml", files.dita_a("/data/out", true)).toString());
    // A folder reference and a file reference of the same path are distinct.
    assertNotEquals(files.dita_a("/data/out"), files.dita_a("/data/out", true));
    try {
      files.dita_a("a b.dita", base);
      fail("an href with a space is not a URI");
    } catch (dita_f expected) {
    }
  }

  /** The default factory takes file paths, the strict one only URIs. */
  @Test
  public void factoriesReadTextTheirOwnWay() throws Exception {
    File cwd = new File("").getAbsoluteFile();
    // A relative path is taken against the working folder, and its space comes out escaped as %20.
    assertEquals(new File(cwd, "t 1.dita").toURI().toString(), dita_n.dita_d.dita_a("t 1.dita").toString());
    // The strict factory needs the space already escaped to reach the same URI.
    assertEquals(new File(cwd, "t 1.dita").toURI().toString(), dita_m.dita_d.dita_a("t%201.dita").toString());
    try {
      dita_m.dita_d.dita_a("t 1.dita");
      fail("the strict factory takes URIs only");
    } catch (dita_f expected) {
    }
  }

  /** A reference is written through its result (making its folder) and read back, unless a resolver maps it. */
  @Test
  public void writesAndReadsThroughTheReference() throws Exception {
    // The sub folder does not exist yet.
    dita_h ref = dita_o.dita_a().dita_a(new File(tmp.getRoot(), "sub/t.xml").getPath());
    StreamResult result = ref.dita_q();
    // This FileWriter could not open the file unless dita_q had created sub.
    try (Writer w = new FileWriter(new File(new java.net.URI(result.getSystemId())))) {
      w.write("<t/>");
    }
    // With no resolver the file itself is opened, and its system id is the reference's string.
    InputSource in = ref.dita_a(null);
    assertEquals(ref.toString(), in.getSystemId());
    assertEquals('<', in.getByteStream().read());
    in.getByteStream().close();
    // The resolver is asked with the reference's string as system id, and what it returns replaces
    // the file.
    InputSource mapped = ref.dita_a((p, s) -> s.equals(ref.toString()) ? new InputSource(new StringReader("")) : null);
    assertTrue(mapped.getCharacterStream() != null);
    try {
      // gone.xml resolves into the same folder but was never written.
      ref.dita_a().dita_a("gone.xml", ref).dita_a(null);
      fail("a missing document cannot be read");
    } catch (dita_e expected) {
    }
    try {
      // An http reference has no file to write to, so dita_q fails.
      ref.dita_a().dita_a("http://x.org/t.xml").dita_q();
      fail("only files can be written");
    } catch (dita_g expected) {
    }
  }
}
