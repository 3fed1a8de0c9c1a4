/*
 * Tests a topic compare built by TopicCompareFixture, which skips the constructor and makes the
 * core through its public constructor. The first test sets two parameters and a stage listener,
 * runs a compare that stops inside XmlImplementationLoader, then checks what reached the core and
 * the stage count reported. The other tests pass core exceptions to private handler methods
 * through TopicCompareFixture.call and check which public exception each becomes and what it
 * carries.
 */
package com.lorsatia.dita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorsatia.cores9api.dita_f;
import com.lorsatia.cores9api.dita_g;
import com.lorsatia.cores9api.dita_i;
import com.lorsatia.cores9api.dita_j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class DitaTopicCompareTest {

  /**
   * Started behind the core's configuration load (see TopicCompareFixture): the parameters reach the core, the
   * comparator it builds gets the progress listener, and the compare stops where the comparator starts its clock
   * (XmlImplementationLoader's blank class names), before the engine's licence check.
   */
  @Test
  public void compareBuildsTheConfiguredComparator() throws Exception {
    HashMap<String, Boolean> b = new HashMap<String, Boolean>();
    HashMap<String, String> s = new HashMap<String, String>();
    DitaTopicCompare compare = TopicCompareFixture.topicCompare(b, s);
    // Both values go in as strings; the assertions below expect "3" to stay a string and "false"
    // to reach the core's boolean map as Boolean.FALSE.
    compare.dita_a("orphaned-length-limit", "3");
    compare.dita_a("orphaned-word-markup", "false");
    final List<Integer> stages = new ArrayList<Integer>();
    // Only stages() records anything, so the list ends up holding each stage count announced.
    compare.addDitaTopicCompareProgressListener(new DitaTopicCompareProgressListener() {
      public void stages(int stageCount) { stages.add(stageCount); }
      public void started(int startedCount, int completedCount, String stage) {}
      public void completed(int startedCount, int completedCount, String stage) {}
      public void compareStageHeartbeat() {}
    });
    try {
      compare.compare("<topic id='t'><p>one</p></topic>", "a.dita", "<topic id='t'><p>two</p></topic>", "b.dita");
      // Reaching this line would mean the compare returned normally, which the blank loader names
      // should not allow.
      fail();
    } catch (com.lorsatia.dita_b.WrappedError expected) {
      // The top frame must belong to XmlImplementationLoader, which shows the error came from the
      // loader and not from a later step such as the licence check.
      assertEquals("com.lorsatia.dita_d.XmlImplementationLoader", expected.getStackTrace()[0].getClassName());
    }
    // The fixture's Core copied the maps it was given into booleans and strings, so they show what
    // the topic compare passed on.
    TopicCompareFixture.Core core = (TopicCompareFixture.Core) TopicCompareFixture.get(compare, DitaTopicCompareBase.class, "core");
    assertEquals("3", core.strings.get("orphaned-length-limit"));
    assertEquals(Boolean.FALSE, core.booleans.get("orphaned-word-markup"));
    // the orphaned-word step is left out: two loads, the compare and the save
    assertEquals("[4]", stages.toString());
  }

  /**
   * Each call uses a fresh compare with empty parameter maps, and returns whatever the named
   * handler threw, or null if it threw nothing.
   */
  private static Throwable handle(String handler, Exception coreException) throws Exception {
    DitaTopicCompare compare = TopicCompareFixture.topicCompare(new HashMap<String, Boolean>(), new HashMap<String, String>());
    return TopicCompareFixture.call(compare, handler, coreException);
  }

  @Test
  public void licenceFailuresBecomeLicenceExceptions() throws Exception {
    // The handler picks the result by the wrapped cause: dita_ab gives a
    // NoLicenseInstalledException named by its argument, dita_t one whose current CPU count is its
    // first argument (8), and any other cause a LorsaTiaDitaError.
    Throwable t = handle("handleLicenseException", new dita_j("refused", new com.lorsatia.dita_b.dita_ab("P")));
    assertEquals("P", ((NoLicenseInstalledException) t).getProductName());
    t = handle("handleLicenseException", new dita_j("refused", new com.lorsatia.dita_b.dita_t(8, 4)));
    assertEquals(8, ((CPUCountException) t).getCurrentCpuCount());
    t = handle("handleLicenseException", new dita_j("refused", new IllegalStateException()));
    assertTrue(t instanceof LorsaTiaDitaError);
  }

  @Test
  public void flowFailuresBecomeFilterOrRootExceptions() throws Exception {
    // An interrupted flow becomes a filter failure, while a dita_h cause becomes a
    // DifferentRootElementException whose first QName is its first argument.
    Throwable t = handle("handleDifferentRootException", new dita_f("stopped", new InterruptedException()));
    assertTrue(t instanceof FilterProcessingException);
    t = handle("handleDifferentRootException",
        new dita_f("roots", new com.lorsatia.dita_b.dita_h("topic", "concept", "", "")));
    assertEquals("topic", ((DifferentRootElementException) t).getQName1());
    t = handle("handleDifferentRootException", new dita_f("other", new IllegalStateException()));
    assertTrue(t instanceof LorsaTiaDitaError);
  }

  @Test
  public void filterFailuresNameTheirSource() throws Exception {
    // The last argument of dita_i comes back as the filter source; dita_g, given no source, still
    // becomes a FilterProcessingException.
    Throwable t = handle("handleFilterException", new dita_i("bad", null, null, -1, "clean.xsl"));
    assertEquals("clean.xsl", ((FilterProcessingException) t).getFilterSource());
    t = handle("handleFilterException", new dita_g("bad", null));
    assertTrue(t instanceof FilterProcessingException);
  }
}
