package com.lorsatia.dita_a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The licence command and the licence processor's rules. The command line stops before the licence
 * command (its usage text needs the XML implementation loader, which stops at blank hidden class names), so
 * the licence command test starts at the processor call the command line makes.
 */
public class LicenceProcessorTest {
  @Rule
  public TemporaryFolder home = new TemporaryFolder();
  private String userHome;

  @Before
  public void setHome() {
    userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.getRoot().getPath());
  }

  @After
  public void resetHome() {
    System.setProperty("user.home", userHome);
  }

  @Test
  public void licenceCommandReportsNothingInstalled() throws Exception {
    try {
      new dita_i(new dita_l()).dita_b();
      fail();
    } catch (dita_g e) {
      assertTrue(e.getMessage(), e.getMessage().contains("No licence installed for DITA compare"));
    }
  }

  @Test
  public void installedLicenceIsRefused() throws Exception {
    final File file = new dita_l().dita_b();
    assertTrue(file.getParentFile().mkdirs());
    try (FileWriter out = new FileWriter(file)) {
      out.write("licence");
    }
    try {
      new dita_i(new dita_l()).dita_b();
      fail();
    } catch (dita_a e) {
      assertFalse(e instanceof dita_g);
    }
  }
}
