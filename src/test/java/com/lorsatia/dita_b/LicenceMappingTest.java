/*
 * Checks that dita_hc.dita_a(long[]) turns each failure thrown by its licence processor into an
 * exception of the matching type that carries the same values. refusal puts a Refusing processor
 * into the engine, calls the engine and returns the DitaException it throws. The test then casts
 * that exception to the expected type and compares its fields.
 */
package com.lorsatia.dita_b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;

/**
 * The engine's dita_a(long[]) maps each failure of the licence processor to its mirror here. The processor
 * in use refuses with the failure the test gives it.
 */
public class LicenceMappingTest {

  /**
   * Processor whose dita_a throws the failure it was built with, whatever content it is given.
   */
  static class Refusing extends com.lorsatia.dita_a.dita_i {
    private final Exception failure;

    Refusing(Exception failure) {
      super(new com.lorsatia.dita_a.dita_l());
      this.failure = failure;
    }

    @Override
    public void dita_a(long[] content) throws com.lorsatia.dita_a.dita_a {
      // SecurityException is unchecked, so it is thrown on its own; any other failure must be a
      // com.lorsatia.dita_a.dita_a, or the cast raises ClassCastException.
      if (failure instanceof SecurityException) {
        throw (SecurityException) failure;
      }
      throw (com.lorsatia.dita_a.dita_a) failure;
    }
  }

  private static DitaException refusal(dita_hc engine, Exception failure) throws Exception {
    // The engine keeps its processor in the private field dita_v, so setAccessible must come
    // before set.
    final Field processor = dita_hc.class.getDeclaredField("dita_v");
    processor.setAccessible(true);
    processor.set(engine, new Refusing(failure));
    try {
      engine.dita_a(new long[] { 1L });
    } catch (DitaException e) {
      return e;
    }
    // Reached only when the engine returns normally; fail() throws, and the return exists only for
    // the compiler.
    fail();
    return null;
  }

  @Test
  public void eachLicenceFailureIsMappedToItsMirror() throws Exception {
    final dita_hc engine = new dita_hc();
    // One engine serves every case, because refusal replaces its processor before each call.
    final dita_t cpu = (dita_t) refusal(engine, new com.lorsatia.dita_a.dita_b(8, 2));
    assertEquals(8, cpu.dita_d());
    assertEquals(2, cpu.dita_e());
    final dita_bb version = (dita_bb) refusal(engine, new com.lorsatia.dita_a.dita_f("5.0", "4.0"));
    assertEquals("5.0", version.dita_d());
    assertEquals("4.0", version.dita_e());
    final dita_u type = (dita_u) refusal(engine, new com.lorsatia.dita_a.dita_c("server", "desktop"));
    assertEquals("server", type.dita_d());
    assertEquals("desktop", type.dita_e());
    // Both date failures share this Date(0); assertEquals compares the dates with Date.equals.
    final Date date = new Date(0);
    assertEquals(date, ((dita_w) refusal(engine, new com.lorsatia.dita_a.dita_d(date))).dita_d());
    assertEquals(date, ((dita_x) refusal(engine, new com.lorsatia.dita_a.dita_e(date))).dita_d());
    assertEquals("denied", ((dita_y) refusal(engine, new SecurityException("denied"))).getMessage());
    assertEquals("bad", ((dita_v) refusal(engine, new com.lorsatia.dita_a.dita_a("bad"))).getMessage());
  }
}
