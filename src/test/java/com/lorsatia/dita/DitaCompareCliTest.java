package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorsatia.cores9api.dita_p;
import com.lorsatia.dita_b.WrappedError;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line's topic compare and describe. Its command and document-type words are blank hidden strings, so
 * "" selects compare and topic; its parameter resource name is blank too, so the parameters are read here from the
 * topic compare's configuration (through the core, as loadCompareParams does). Every refusal prints the usage,
 * which stops at XmlImplementationLoader's blank class names before the exit.
 */
public class DitaCompareCliTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String topic(String name) throws Exception {
    File f = folder.newFile(name);
    FileWriter w = new FileWriter(f);
    w.write("<topic id='t'><title>" + name + "</title></topic>");
    w.close();
    return f.getPath();
  }

  private DitaCompareCli cli(String... args) throws Exception {
    DitaCompareCli cli = new DitaCompareCli();
    assertNull(TopicCompareFixture.call(cli, "splitArgs", (Object) args));
    assertNull(TopicCompareFixture.call(cli, "checkDocType", ""));
    dita_p params = TopicCompareFixture.core();
    TopicCompareFixture.set(cli, DitaCompareCli.class, "paramTypes", params.dita_h());
    TopicCompareFixture.set(cli, DitaCompareCli.class, "defaultParams", params.dita_j());
    return cli;
  }

  private static void assertRefused(Throwable t) {
    assertTrue(String.valueOf(t), t instanceof WrappedError);
    boolean usage = false;
    for (StackTraceElement e : t.getStackTrace()) {
      usage |= e.getMethodName().equals("printUsage");
    }
    assertTrue(usage);
  }

  @Test
  public void describeListsTheTopicParameters() throws Exception {
    String text = TopicCompareFixture.core().dita_a(78, 2);
    assertTrue(text, text.contains("orphaned-length-limit (string, default \"2\")\n  The longest run"));
    assertTrue(text, text.contains("orphaned-word-markup (boolean, default true)"));
  }

  /** compare topic A B result name=value: checked, then stops where it makes its DitaTopicCompare (ResolverFactory). */
  @Test
  public void compareTopicChecksAndCompares() throws Exception {
    String a = topic("a.dita"), b = topic("b.dita"), out = new File(folder.getRoot(), "out.dita").getPath();
    DitaCompareCli cli = cli("", "", a, b, out, "orphaned-length-limit=3");
    assertNull(TopicCompareFixture.call(cli, "validateArgs"));
    assertNull(TopicCompareFixture.call(cli, "validateProperties"));
    assertTrue(TopicCompareFixture.call(cli, "compareTopics", new File(a), new File(b), new File(out)) instanceof WrappedError);
    DitaTopicCompare compare = TopicCompareFixture.topicCompare(new HashMap<String, Boolean>(), new HashMap<String, String>());
    assertNull(TopicCompareFixture.call(cli, "applyParams", compare));
    // from here the compare runs as in DitaTopicCompareTest
    assertEquals("3", compare.dita_f().get("orphaned-length-limit"));
  }

  @Test
  public void argumentsAreChecked() throws Exception {
    String a = topic("a.dita"), b = topic("b.dita");
    assertRefused(TopicCompareFixture.call(cli("", "", a, b), "validateArgs"));
    assertRefused(TopicCompareFixture.call(cli("", "", a, b, "out", "more"), "validateArgs"));
    assertRefused(TopicCompareFixture.call(cli("", "", a, "missing.dita", "out"), "validateArgs"));
  }

  @Test
  public void parametersAreValidated() throws Exception {
    for (String p : new String[] {"no-such-parameter=1", "orphaned-word-markup=maybe"}) {
      assertRefused(TopicCompareFixture.call(cli("", "", "a", "b", "out", p), "validateProperties"));
    }
  }
}
