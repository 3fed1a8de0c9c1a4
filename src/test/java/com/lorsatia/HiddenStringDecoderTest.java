/*
 * Loads every class compiled under target/classes with static initialisation and fails, naming
 * them, if any initialiser threw an ArrayIndexOutOfBoundsException. Other initialiser failures and
 * linkage errors do not fail the test.
 */
package com.lorsatia;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Initialises every compiled class: a decoder that indexes an empty hidden literal crashes here. */
public class HiddenStringDecoderTest {

  @Test
  public void everyClassInitialisesWithEmptyHiddenStrings() throws Exception {
    File root = new File("target/classes");
    List<String> crashed = new ArrayList<>();
    List<String> names = new ArrayList<>();
    collect(root, "", names);
    // Guards against a wrong working folder, where finding no classes would let the test pass
    // without checking anything.
    assertTrue(names.size() > 20);
    for (String name : names) {
      try {
        // Passing true runs the static initialisers, which is where the crash being checked would
        // surface.
        Class.forName(name, true, getClass().getClassLoader());
      } catch (ExceptionInInitializerError e) {
        if (e.getCause() instanceof ArrayIndexOutOfBoundsException) {
          crashed.add(name);
        }
      } catch (LinkageError e) {
        // a class that needs an optional library: not a decoder crash
      }
    }
    assertTrue("decoders crashed in " + crashed, crashed.isEmpty());
  }

  private static void collect(File dir, String prefix, List<String> names) {
    for (File f : dir.listFiles()) {
      if (f.isDirectory()) {
        collect(f, prefix + f.getName() + ".", names);
      } else if (f.getName().endsWith(".class")) {
        // The folder path becomes the package prefix: com/lorsatia/Foo.class gives
        // com.lorsatia.Foo, because ".class" is six characters.
        names.add(prefix + f.getName().substring(0, f.getName().length() - 6));
      }
    }
  }
}
