package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsatia.dita_b.WrappedError;

import java.io.File;
import java.security.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * `compare map A B out` and `compare map A B inplace`, started behind the command and document-type words (blank
 * hidden strings, so dispatch never picks them): the map branches of the command line are called directly.
 */
@SuppressWarnings("removal")
public class DitaMapCompareCliTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void anExistingOutputFolderIsRefused() throws Exception {
    File a = tmp.newFile("a.ditamap"), b = tmp.newFile("b.ditamap"), out = tmp.newFolder("out");
    SecurityManager saved = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {}

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      assertEquals("exit 1", TopicCompareFixture.call(new DitaCompareCli(), "compareMaps", a, b, out).getMessage());
    } finally {
      System.setSecurityManager(saved);
    }
    assertEquals(0, out.list().length);
  }

  @Test
  public void mapComparesStopAtTheResolverBarrier() throws Exception {
    File a = tmp.newFile("a.ditamap"), b = tmp.newFile("b.ditamap"), out = new File(tmp.getRoot(), "out");
    // new DitaMapCompare() builds the built-in resolver, whose XML implementation loader stops at blank class names
    assertTrue(TopicCompareFixture.call(new DitaCompareCli(), "compareMaps", a, b, out) instanceof WrappedError);
    assertFalse(out.exists());
  }
}
