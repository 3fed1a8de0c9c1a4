package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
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

  static class Exit extends SecurityException {
    final int status;

    Exit(int status) {
      this.status = status;
    }
  }

  private SecurityManager saved;

  @Before
  public void trapExit() {
    saved = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {}

      @Override
      public void checkExit(int status) {
        throw new Exit(status);
      }
    });
  }

  @After
  public void restore() {
    System.setSecurityManager(saved);
  }

  private Throwable run(String branch, File... args) throws Exception {
    Class<?>[] types = new Class<?>[args.length];
    java.util.Arrays.fill(types, File.class);
    Method m = DitaCompareCli.class.getDeclaredMethod(branch, types);
    m.setAccessible(true);
    try {
      m.invoke(new DitaCompareCli(), (Object[]) args);
      fail(branch + " returned");
      return null;
    } catch (InvocationTargetException e) {
      return e.getCause();
    }
  }

  @Test
  public void anExistingOutputFolderIsRefused() throws Exception {
    File a = tmp.newFile("a.ditamap"), b = tmp.newFile("b.ditamap"), out = tmp.newFolder("out");
    Throwable t = run("compareMaps", a, b, out);
    assertTrue(String.valueOf(t), t instanceof Exit);
    assertEquals(1, ((Exit) t).status);
    assertEquals(0, out.list().length);
  }

  @Test
  public void mapComparesStopAtTheResolverBarrier() throws Exception {
    File a = tmp.newFile("a.ditamap"), b = tmp.newFile("b.ditamap"), out = new File(tmp.getRoot(), "out");
    // new DitaMapCompare() builds the built-in resolver, whose XML implementation loader stops at blank class names
    for (Throwable t : new Throwable[] { run("compareMaps", a, b, out), run("compareMapsInPlace", a, b) }) {
      assertFalse(String.valueOf(t), t instanceof Exit);
      assertTrue(String.valueOf(t), t instanceof com.lorsatia.dita_b.WrappedError);
    }
    assertFalse(out.exists());
  }
}
