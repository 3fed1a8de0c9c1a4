package com.lorsatia.dita_d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsatia.dita.ConfigProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;

public class ConfigPropertiesTest {

  private static File write(String name, String text) throws Exception {
    File file = File.createTempFile(name, ".properties");
    file.deleteOnExit();
    try (Writer w = new FileWriter(file)) {
      w.write(text);
    }
    return file;
  }

  /** A properties file with ${name} references, read back as strings and booleans. */
  @Test
  public void loadsResolvesAndReadsBack() throws Exception {
    ConfigProperties config = ConfigProperties.getSystemConfig();
    File file = write("refs", "refs.base=/opt/dc\nrefs.dir=${refs.base}/sub\nrefs.ver=v${java.version}\n"
        + "refs.unknown=${refs.none}\nrefs.on= true\nrefs.off=no\n");
    assertTrue(config.loadPropsFile(file));
    config.resolveProperties();
    assertEquals("/opt/dc/sub", config.getProperty("refs.dir"));
    assertEquals("v" + System.getProperty("java.version"), config.getProperty("refs.ver"));
    assertEquals("${refs.none}", config.getProperty("refs.unknown"));
    assertTrue(config.getBoolean("refs.on"));
    assertFalse(config.getBoolean("refs.off", true));
    // the code's hidden keys are blank: a blank key is just one that isn't set
    assertNull(config.getProperty(""));
    assertFalse(config.loadPropsFile(new File(file.getPath() + ".absent")));
  }

  /** A fixed entry keeps its value against later sets and files; a self reference does not loop. */
  @Test
  public void fixedEntriesAndCycles() throws Exception {
    ConfigProperties config = ConfigProperties.getSystemConfig();
    assertNull(config.setProperty("fx.key", "first", true));
    assertEquals("first", config.setProperty("fx.key", "second", false));
    assertTrue(config.loadPropsFile(write("fixed", "fx.key=third\nfx.loop=a${fx.loop}\n")));
    config.resolveProperties();
    assertEquals("first", config.getProperty("fx.key"));
    assertEquals("a${fx.loop}", config.getProperty("fx.loop"));
  }

  /** A child container reads what it does not hold from its parent, and its own values hide the parent's. */
  @Test
  public void childFallsBackToParent() {
    dita_a parent = new dita_a(null);
    parent.dita_a("p.a", "1", false);
    parent.dita_a("p.b", "2", false);
    dita_a child = new dita_a(parent);
    child.dita_a("p.b", "3", false);
    assertEquals("1", child.dita_a("p.a"));
    assertEquals("3", child.dita_a("p.b"));
    assertEquals("2", parent.dita_a("p.b"));
  }
}
