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

  /** J11: a properties file with ${name} references, read back as strings and booleans. */
  @Test
  public void loadsResolvesAndReadsBack() throws Exception {
    ConfigProperties config = ConfigProperties.getSystemConfig();
    File file = write("j11", "j11.base=/opt/dc\nj11.dir=${j11.base}/sub\nj11.ver=v${java.version}\n"
        + "j11.unknown=${j11.none}\nj11.on= true\nj11.off=no\n");
    assertTrue(config.loadPropsFile(file));
    config.resolveProperties();
    assertEquals("/opt/dc/sub", config.getProperty("j11.dir"));
    assertEquals("v" + System.getProperty("java.version"), config.getProperty("j11.ver"));
    assertEquals("${j11.none}", config.getProperty("j11.unknown"));
    assertTrue(config.getBoolean("j11.on"));
    assertFalse(config.getBoolean("j11.off", true));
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
