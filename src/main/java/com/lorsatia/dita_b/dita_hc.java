/*
 * Holds the options for a comparison of two JAXP Source inputs and runs that comparison. Boolean
 * features and one string property sit in fields keyed by names from the z table, and the setters
 * and getters map each name to its field. Each synchronized compare call builds a fresh dita_h
 * context, copies the current options into it, installs the exception handler (a dita_cc by
 * default), and loads both sources on two threads. It then either returns a boolean or writes the
 * outcome to a Result through dita_r. Configuration comes from dita_v, and a static check compares
 * this class's signers with a certificate built in code.
 */
package com.lorsatia.dita_b;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;

class dita_hc extends dita_gc {

  private static final String dita_c_2 = decode(prepare(""));

  private static final String dita_e = decode(prepare(""));

  private static final String dita_g = decode(prepare(""));

  private static final String dita_b = decode(prepare(""));

  private static final String dita_f = decode(prepare(""));

  private static final String dita_j = decode(prepare(""));

  private static final String dita_h = decode(prepare(""));

  private static final String dita_d_2 = decode(prepare(""));

  private static final String dita_k = decode(prepare(""));

  private static final String dita_i = decode(prepare(""));

  /**
   * Filled once when the class loads. Instance fields such as dita_w and dita_x read from it, and
   * that works because static initialization always finishes before any instance is built.
   */
  private static final String[] z;
  static {
    final String[] strings = new String[36];
    strings[0] = decode(prepare(""));
    strings[1] = decode(prepare(""));
    strings[2] = decode(prepare(""));
    strings[3] = decode(prepare(""));
    strings[4] = decode(prepare(""));
    strings[5] = decode(prepare(""));
    strings[6] = decode(prepare(""));
    strings[7] = decode(prepare(""));
    strings[8] = decode(prepare(""));
    strings[9] = decode(prepare(""));
    strings[10] = decode(prepare(""));
    strings[11] = decode(prepare(""));
    strings[12] = decode(prepare(""));
    strings[13] = decode(prepare(""));
    strings[14] = decode(prepare(""));
    strings[15] = decode(prepare(""));
    strings[16] = decode(prepare(""));
    strings[17] = decode(prepare(""));
    strings[18] = decode(prepare(""));
    strings[19] = decode(prepare(""));
    strings[20] = decode(prepare(""));
    strings[21] = decode(prepare(""));
    strings[22] = decode(prepare(""));
    strings[23] = decode(prepare(""));
    strings[24] = decode(prepare(""));
    strings[25] = decode(prepare(""));
    strings[26] = decode(prepare(""));
    strings[27] = decode(prepare(""));
    strings[28] = decode(prepare(""));
    strings[29] = decode(prepare(""));
    strings[30] = decode(prepare(""));
    strings[31] = decode(prepare(""));
    strings[32] = decode(prepare(""));
    strings[33] = decode(prepare(""));
    strings[34] = decode(prepare(""));
    strings[35] = decode(prepare(""));
    z = strings;
  }

  /**
   * Compared with config.dita_g() in dita_c and in the three-argument compare; the signer check
   * runs in those methods only when the two differ.
   */
  private static final String dita_l = new com.lorsatia.dita_a.dita_n(
      new long[] { -19976727539354778L, 4608175699524244659L,
          1633620030056688952L }).toString();

  private static final String dita_m = new com.lorsatia.dita_a.dita_n(
      new long[] {}).toString();

  private static final String dita_n = new com.lorsatia.dita_a.dita_n(
      new long[] {}).toString();

  private static final String dita_o = new com.lorsatia.dita_a.dita_n(
      new long[] {}).toString();

  /**
   * Stays null until a handler is set or a compare method installs a default dita_cc; interruption
   * errors and the Result output go through it.
   */
  DitaExceptionHandler dita_s;

  /**
   * Replaced at the start of every compare call, so options and state never carry from one
   * comparison to the next; the synchronized methods keep two calls from swapping it mid-run.
   */
  com.lorsatia.dita_h.dita_h dita_t = null;

  private com.lorsatia.dita_d.dita_a dita_u = new com.lorsatia.dita_d.dita_a(
      com.lorsatia.dita_d.dita_a.dita_a());

  com.lorsatia.dita_h.Loader dita_p_2;

  com.lorsatia.dita_h.Loader dita_q;

  private com.lorsatia.dita_a.dita_i dita_v;

  private com.lorsatia.dita_h.dita_cb dita_r;

  /**
   * Unlike the other booleans, its default is read from dita_u under the key z[21] while the
   * instance is being built.
   */
  private boolean dita_w = dita_u.dita_b(z[21]);

  /**
   * Each final name string from here to dita_R names the boolean declared just before it: dita_x
   * names dita_w, dita_z names dita_y, and so on up to dita_R, which names dita_Q.
   */
  private final String dita_x = z[5];

  private boolean dita_y = false;

  private final String dita_z = z[7];

  private boolean dita_A = true;

  private final String dita_B = z[11];

  private boolean dita_C = false;

  private final String dita_D = z[10];

  private boolean dita_E = false;

  private final String dita_F = z[13];

  private boolean dita_G = true;

  private final String dita_H = z[9];

  private boolean dita_I = false;

  private final String dita_J = z[12];

  private boolean dita_K = false;

  private final String dita_L = z[17];

  private boolean dita_M = false;

  private final String dita_N = z[6];

  private boolean dita_O = false;

  private final String dita_P = z[15];

  private boolean dita_Q = false;

  private final String dita_R = z[16];

  /**
   * dita_S, dita_T and dita_U are named by the static strings dita_b, dita_e and dita_f rather
   * than by instance fields.
   */
  private boolean dita_S = false;

  private boolean dita_T = true;

  private boolean dita_U = true;

  /**
   * The only value the dita_i property can take; it is set to dita_b or dita_c by a
   * case-insensitive match in dita_a(String, Object).
   */
  private com.lorsatia.dita_h.dita_y dita_V = com.lorsatia.dita_h.dita_y.dita_c;

  /**
   * Keeps each object property whose name is not dita_i, dita_g or dita_h; a second put under the
   * same name replaces the first value, and null values are accepted.
   */
  final Map<String, Object> dita_W = new HashMap<String, Object>();

  /**
   * When set, a dita_j processor is built around it for each three-argument compare; when null,
   * the compare passes a null processor.
   */
  private dita_bc dita_X;

  /**
   * dita_v supplies configuration to dita_b() and takes the long arrays passed to dita_a(long[]).
   */
  dita_hc() {
    dita_v = new com.lorsatia.dita_a.dita_i(
        new com.lorsatia.dita_a.dita_l());
  }

  @Override
  public DitaExceptionHandler dita_a() {
    return dita_s;
  }

  @Override
  public void dita_a(DitaExceptionHandler handler) {
    dita_s = handler;
  }

  /**
   * A null name raises IllegalArgumentException before any lookup. A name matching none of the
   * settable features reaches the final dita_xb.
   */
  @Override
  public void dita_a(String fName, boolean value)
      throws dita_xb {
    int flag = DitaException.count;

    if (fName == null) {
      throw new IllegalArgumentException(z[2]);
    }

    if (fName.equals(dita_x)) {
      dita_w = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_z)) {
      dita_y = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_B)) {
      dita_A = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_D)) {
      dita_C = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_F)) {
      dita_E = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_b)) {
      dita_S = value;
      if (flag == 0) {
        return;
      }
    }

    // This feature is fixed on: setting it to false throws dita_xb wrapping
    // SAXNotSupportedException, and setting it to true changes nothing.
    if (fName
        .equals(dita_c_2)) {
      if (value != true) {
        throw new dita_xb(new SAXNotSupportedException(z[8]
            + fName));
      }
      return;
    }
    // This feature is fixed off, the mirror of the one above: only false is accepted.
    if (fName.equals(dita_d_2)) {
      if (value == true) {
        throw new dita_xb(new SAXNotSupportedException(z[18]
            + fName));
      }
      return;
    }
    if (fName.equals(dita_e)) {
      dita_T = value;
      if (flag == 0) {
        return;
      }
    }

    if (fName.equals(dita_f)) {
      dita_U = value;
      if (flag == 0) {
        return;
      }
    }

    if (fName.equals(dita_H)) {
      dita_G = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_J)) {
      dita_I = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_L)) {
      dita_K = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_N)) {
      dita_M = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_P)) {
      dita_O = value;
      if (flag == 0) {
        return;
      }
    }
    if (fName.equals(dita_R)) {
      dita_Q = value;
      if (flag == 0) {
        return;
      }
    }

    throw new dita_xb(z[14]);
  }

  /**
   * Reads back the same name-to-field mapping as the setter. The two fixed features report their
   * constants, true and false.
   */
  @Override
  public boolean dita_a(String fName)
      throws dita_xb {

    if (fName == null) {
      throw new IllegalArgumentException(z[2]);
    }
    if (fName.equals(dita_x)) {
      return dita_w;
    } else if (fName.equals(dita_z)) {
      return dita_y;
    } else if (fName.equals(dita_B)) {
      return dita_A;
    } else if (fName.equals(dita_D)) {
      return dita_C;
    } else if (fName.equals(dita_F)) {
      return dita_E;
    } else if (fName.equals(dita_b)) {
      return dita_S;
    }

    else if (fName.equals(dita_c_2)) {
      return true;
    } else if (fName.equals(dita_d_2)) {
      return false;
    } else if (fName.equals(dita_e)) {
      return dita_T;
    }

    else if (fName.equals(dita_f)) {
      return dita_U;
    }

    else if (fName.equals(dita_H)) {
      return dita_G;
    } else if (fName.equals(dita_J)) {
      return dita_I;
    } else if (fName.equals(dita_L)) {
      return dita_K;
    } else if (fName.equals(dita_N)) {
      return dita_M;
    } else if (fName.equals(dita_P)) {
      return dita_O;
    } else if (fName.equals(dita_R)) {
      return dita_Q;
    }

    else {
      throw new dita_xb(z[14]);
    }
  }

  /**
   * Only dita_i is checked for type and value. dita_g is silently ignored, dita_h is dropped, and
   * every other name goes into dita_W.
   */
  @Override
  public void dita_a(String fName, Object value)
      throws dita_xb {
    int flag = DitaException.count;

    if (fName == null) {
      throw new IllegalArgumentException(z[2]);
    }

    if (fName.equals(dita_i)) {
      if (!(value instanceof String)) {
        throw new dita_xb(z[4] + fName + z[1]);
      }
      // For example, a value that differs from dita_j only in letter case still selects dita_b,
      // because the match uses equalsIgnoreCase.
      if (((String) value).equalsIgnoreCase(dita_j)) {
        dita_V = com.lorsatia.dita_h.dita_y.dita_b;
        if (flag == 0) {
          return;
        }
      }
      if (((String) value).equalsIgnoreCase(dita_k)) {
        dita_V = com.lorsatia.dita_h.dita_y.dita_c;
        if (flag == 0) {
          return;
        }
      }
      // A string matching neither dita_j nor dita_k ends here, and the message includes both the
      // rejected value and the property name.
      throw new dita_xb(z[0] + value + z[3]
          + fName + z[1]);
    }

    else if (fName.equals(dita_g)) {
      return;
    } else if (!fName.equals(dita_h)) {
      dita_W.put(fName, value);
    }
  }

  /**
   * dita_i is the only property that can be read back; values stored in dita_W cannot be read
   * through this method.
   */
  @Override
  public Object dita_b(String fName)
      throws dita_xb {

    if (fName == null) {
      throw new IllegalArgumentException(z[2]);
    }
    if (fName.equals(dita_i))
      return dita_V.toString();
    else {
      throw new dita_xb(z[19]);
    }
  }

  /**
   * Passes the array to dita_v and turns each library exception into its DitaException
   * counterpart. Unlike dita_b(), it does not report to the handler first.
   */
  @Override
  public void dita_a(long[] a)
      throws dita_bb, dita_t, dita_y, dita_w, dita_x, dita_v, dita_u {
    try {
      dita_v.dita_a(a);
    } catch (com.lorsatia.dita_a.dita_f ex) {
      throw new dita_bb(ex.dita_b(),
          ex.dita_a());
    } catch (com.lorsatia.dita_a.dita_b ex) {
      throw new dita_t(ex.dita_b(),
          ex.dita_a());
    } catch (java.lang.SecurityException ex) {
      throw new dita_y(ex);
    } catch (com.lorsatia.dita_a.dita_d ex) {
      throw new dita_w(ex.dita_a());
    } catch (com.lorsatia.dita_a.dita_e ex) {
      throw new dita_x(ex.dita_a());
    } catch (com.lorsatia.dita_a.dita_c ex) {
      throw new dita_u(ex.dita_a(),
          ex.dita_b());
    } catch (com.lorsatia.dita_a.dita_a ex) {
      throw new dita_v(ex.getMessage());
    }
  }

  /**
   * Builds a fresh context and installs the handler as the compare methods do, then fetches the
   * configuration; the signer check runs only when config.dita_g() differs from dita_l.
   */
  @Override
  public synchronized void dita_c()
      throws DitaException {
    dita_t = new com.lorsatia.dita_h.dita_h();
    if (dita_s == null) {
      dita_a(new dita_cc());
    }
    dita_t.dita_a(dita_s);
    if (!dita_b().dita_g().equals(dita_l)) {
      dita_a(getClass());
    }
  }

  @Override
  public void dita_a(dita_bc handler) {
    dita_X = handler;
  }

  /**
   * Compare paths that call this overload pass true for checkDelta; the boolean compare calls the
   * four-argument form with false.
   */
  private void dita_a(Source a, Source b, int c)
      throws DitaException {
    dita_a(a, b, c, true);
  }

  /**
   * Loads a and b at the same time on dita_lc and dita_mc threads, each with its own ErrorHolder,
   * and returns only after both have ended. It then checks that the two roots agree on dita_e.
   */
  private void dita_a(Source a, Source b, int c,
      boolean checkDelta)
      throws DitaException {
    final ErrorHolder aErrors = new ErrorHolder(this);
    final ErrorHolder bErrors = new ErrorHolder(this);

    final Thread aThread = new dita_lc(this, a,
        c, checkDelta, aErrors);
    final Thread bThread = new dita_mc(this, b,
        c, checkDelta, bErrors);

    aThread.start();
    bThread.start();

    // Both joins must finish before any field that the threads fill is read. If the waiting thread
    // is interrupted, the failure is reported to dita_s and rethrown, so dita_s must already be
    // set.
    try {
      aThread.join();
      bThread.join();
    } catch (InterruptedException ie) {
      DitaException wrapper = new DitaException(
          dita_hc.z[20], ie);
      dita_s.onFatal(wrapper);
      throw wrapper;
    }

    // Failures are checked in a fixed order: exceptions before errors, and input a before input b.
    // When both inputs fail, the caller sees a's exception.
    if (aErrors.hasException()) {
      throw dita_a(aErrors.getException());
    }
    if (aErrors.hasError()) {
      throw aErrors.getError();
    }
    if (bErrors.hasException()) {
      throw dita_a(bErrors.getException());
    }
    if (bErrors.hasError()) {
      throw bErrors.getError();
    }

    // dita_p_2 and dita_q are package-visible and not assigned in this class. They are read only
    // after both joins above.
    com.lorsatia.dita_h.dita_n firstInfo = dita_p_2
        .getRoot();
    com.lorsatia.dita_h.dita_n secondInfo = dita_q
        .getRoot();

    // A mismatch in dita_e between the two roots is reported to the context's handler and thrown
    // as dita_h, carrying each root's dita_d and dita_e.
    if (!firstInfo.dita_e().equals(
        secondInfo.dita_e())) {
      final dita_h cde = new dita_h(
          firstInfo.dita_d(), secondInfo.dita_d(),
          firstInfo.dita_e(), secondInfo.dita_e());
      dita_t.dita_e().onFatal(cde);
      throw cde;
    }

    dita_t.dita_l();
  }

  /**
   * Tries to attach the SAXException's wrapped exception as its cause so the chain shows it. If a
   * cause is already set, initCause throws IllegalStateException, which is caught. de itself is
   * returned in every case.
   */
  private DitaException dita_a(DitaException de) {
    if (de.getCause() instanceof SAXException) {
      final SAXException se = (SAXException) de
          .getCause();
      try {
        se.initCause(se.getException());
      } catch (IllegalStateException ise) {
        return de;
      }
    }
    return de;
  }

  /**
   * With checkDelta true, a closed loader is a fatal error that carries the root's dita_d and
   * dita_x. Otherwise the root is handed to dita_p together with the current context.
   */
  private void dita_a(com.lorsatia.dita_h.Loader input,
      final boolean checkDelta) throws DitaException {
    if (checkDelta && input.isClosed()) {
      dita_f xmlException = new dita_f(
          input.getRoot().dita_d(), input.getRoot().dita_x()
          );
      dita_t.dita_e().onFatal(xmlException);
      throw xmlException;
    }
    com.lorsatia.dita_h.dita_p.dita_a(dita_t, input.getRoot());
  }

  /**
   * Builds certificate text in memory and parses it with CertificateFactory, then looks for it
   * among c.getSigners(). A class with no signers, for which getSigners returns null, passes; a
   * matching signer passes; otherwise WrappedError is thrown.
   */
  static void dita_a(final Class<?> c) {
    final int flag = DitaException.count;
    final StringBuilder sb = new StringBuilder();

    sb.append(
        new com.lorsatia.dita_a.dita_n(new long[] {})
            .toString()).append("\n");
    sb.append(
        new com.lorsatia.dita_a.dita_n(new long[] {})
            .toString()).append("\n");
    sb.append(z[35]).append(z[29]).append(z[31])
        .append(z[33]);
    sb.append(z[25]).append(z[34]).append(z[27])
        .append(z[23]);
    sb.append(z[22]).append(z[32]).append(z[30])
        .append(z[26]);
    sb.append(z[24]).append(z[28])
        .append(new com.lorsatia.dita_a.dita_n(
            new long[] {}).toString())
        .append("\n");

    final Certificate expectedCertificate;

    try {
      final com.lorsatia.dita_a.dita_n charsetName = new com.lorsatia.dita_a.dita_n(
          new long[] { -6736044214814814432L,
              -7667427594551088354L, 4272665083560088115L });
      final com.lorsatia.dita_a.dita_n certificateType = new com.lorsatia.dita_a.dita_n(
          new long[] { -607657025776379200L,
              739745357670239124L });
      final InputStream in = new BufferedInputStream(
          new ByteArrayInputStream(sb.toString().getBytes(
              charsetName.toString())));
      // A parse failure becomes WrappedError(dita_m), and an unknown charset becomes
      // WrappedError(dita_n), so this method never throws a checked exception.
      expectedCertificate = CertificateFactory
          .getInstance(certificateType.toString()).generateCertificate(
              in);
    } catch (CertificateException e) {
      throw new WrappedError(dita_m);
    } catch (UnsupportedEncodingException e) {
      throw new WrappedError(dita_n);
    }

    final Object[] signers = c.getSigners();
    if (signers == null) {
      return;
    }

    for (int i = 0; i < signers.length; i++) {
      // Certificate.equals compares the encoded forms, so a signer matches only when its bytes
      // equal those of the parsed certificate.
      if (signers[i].equals(expectedCertificate)) {
        if (ChainedException.debug) {
          DitaException.count++;
        }
        return;
      }
      if (flag != 0) {
        break;
      }
    }
    throw new WrappedError(dita_o);
  }

  // Accessor for the private check above, used from other classes of this package.
  static void checkInput(dita_hc instance,
      com.lorsatia.dita_h.Loader input, boolean checkDelta) throws DitaException {
    instance.dita_a(input, checkDelta);
  }

  /**
   * Runs the full comparison and writes the outcome to r. Every option field is copied into the
   * new context first, so option changes made between calls take effect on the next call.
   */
  @Override
  public synchronized void dita_a(Source a, Source b,
      Result r)
      throws DitaException {
    int flag = DitaException.count;
    dita_t = new com.lorsatia.dita_h.dita_h();
    new com.lorsatia.dita_h.dita_p();
    new com.lorsatia.dita_h.dita_eb();
    new com.lorsatia.dita_h.dita_e();

    // dita_j().dita_l() comes before the fifteen setters, and all of them come before
    // dita_a().init().
    dita_t.dita_j().dita_l();
    dita_t.dita_j().dita_a(dita_w);
    dita_t.dita_j().dita_b(dita_A);
    dita_t.dita_j().dita_c(dita_C);
    dita_t.dita_j().dita_d(dita_E);
    dita_t.dita_j().dita_g(dita_S);
    dita_t.dita_j().dita_e(dita_T);
    dita_t.dita_j().dita_a(dita_V);
    dita_t.dita_j().dita_l(dita_U);
    dita_t.dita_j().dita_m(dita_G);
    dita_t.dita_j().dita_o(dita_I);
    dita_t.dita_j().dita_n(dita_K);
    dita_t.dita_j().dita_h(dita_M);
    dita_t.dita_j().dita_i(dita_O);
    dita_t.dita_j().dita_j(dita_Q);

    dita_t.dita_a().init();

    if (dita_s == null) {
      dita_a(new dita_cc());
    }

    dita_t.dita_a(dita_s);

    // Failures while fetching the configuration are reported and thrown by dita_b(), which needs
    // dita_t already set.
    final com.lorsatia.dita_a.dita_m config = dita_b();

    if (!config.dita_g().equals(dita_l)) {
      dita_a(getClass());
    }

    // Passes the configuration's dita_m value to the loaders along with checkDelta true.
    dita_a(a, b, config.dita_m());

    dita_t.dita_l();
    // dita_r takes the first loader at index 0 and the second at index 1 before dita_a() is called
    // on it.
    dita_r = dita_t.dita_d();

    dita_r.dita_a(0, dita_p_2);
    dita_r.dita_a(1, dita_q);
    dita_r.dita_a();

    com.lorsatia.dita_h.dita_j diffProcessor = null;
    if (dita_X != null) {
      diffProcessor = new com.lorsatia.dita_h.dita_j();
      diffProcessor.dita_a(dita_X);
    }

    // The test result picks the branch: when true, dita_r is given only the first root through
    // dita_c; when false, dita_p runs its full pass over both roots with dita_r.
    if (com.lorsatia.dita_h.dita_p.dita_a(false, false,
        false, dita_p_2.getRoot(), dita_q.getRoot(),
        diffProcessor)) {
      dita_r.dita_c(0, dita_p_2.getRoot());
      if (flag != 0) {
        ChainedException.debug = !ChainedException.debug;
        com.lorsatia.dita_h.dita_p.dita_a(dita_t,
            dita_p_2.getRoot(), dita_q.getRoot(), dita_r, diffProcessor);
      }
    } else {
      com.lorsatia.dita_h.dita_p.dita_a(dita_t,
          dita_p_2.getRoot(), dita_q.getRoot(), dita_r, diffProcessor);
    }

    // Both branches end here, and the Result is written through dita_r using dita_s.
    dita_r.dita_a(true);

    dita_r.dita_a(r, dita_s);
  }

  /**
   * Fetches the configuration from dita_v. Each library exception maps to one DitaException
   * subtype, which is reported to the context's handler before it is thrown. The dita_g case takes
   * its detail from dita_v.dita_a() rather than from the caught exception.
   */
  private com.lorsatia.dita_a.dita_m dita_b()
      throws DitaException {
    try {
      final com.lorsatia.dita_a.dita_m config = dita_v
          .dita_d();

      return config;
    } catch (com.lorsatia.dita_a.dita_g ex) {
      final dita_ab configurationException = new dita_ab(
          dita_v.dita_a().dita_a());
      dita_t.dita_e().onFatal(configurationException);
      throw configurationException;
    } catch (com.lorsatia.dita_a.dita_f ex) {
      final dita_bb bridgeException = new dita_bb(
          ex.dita_b(), ex.dita_a());
      dita_t.dita_e().onFatal(bridgeException);
      throw bridgeException;
    } catch (com.lorsatia.dita_a.dita_b ex) {
      final dita_t categoryException = new dita_t(
          ex.dita_b(), ex.dita_a());
      dita_t.dita_e().onFatal(categoryException);
      throw categoryException;
    } catch (java.lang.SecurityException ex) {
      final dita_y licenseException = new dita_y(ex);
      dita_t.dita_e().onFatal(licenseException);
      throw licenseException;
    } catch (com.lorsatia.dita_a.dita_d ex) {
      final dita_w featureException = new dita_w(ex.dita_a());
      dita_t.dita_e().onFatal(featureException);
      throw featureException;
    } catch (com.lorsatia.dita_a.dita_e ex) {
      final dita_x limitException = new dita_x(ex.dita_a());
      dita_t.dita_e().onFatal(limitException);
      throw limitException;
    } catch (com.lorsatia.dita_a.dita_a ex) {
      final dita_v licenseException = new dita_v(ex.getMessage());
      dita_t.dita_e().onFatal(licenseException);
      throw licenseException;
    }
  }

  /**
   * Lighter boolean form of the compare. It copies only dita_w, dita_A, dita_C, dita_E and dita_T
   * into the context, and it creates no dita_r or diff processor.
   */
  @Override
  public synchronized boolean dita_a(Source a, Source b)
      throws DitaException {
    dita_t = new com.lorsatia.dita_h.dita_h();
    new com.lorsatia.dita_h.dita_p();
    new com.lorsatia.dita_h.dita_eb();
    new com.lorsatia.dita_h.dita_e();

    // Unlike the other entry points, this one runs the signer check on every call, whatever the
    // configuration says.
    dita_a(getClass());

    dita_t.dita_j().dita_l();
    dita_t.dita_j().dita_a(dita_w);
    dita_t.dita_j().dita_b(dita_A);
    dita_t.dita_j().dita_c(dita_C);
    dita_t.dita_j().dita_d(dita_E);
    dita_t.dita_j().dita_e(dita_T);

    dita_t.dita_a().init();

    if (dita_s == null) {
      dita_a(new dita_cc());
    }
    dita_t.dita_a(dita_s);

    final com.lorsatia.dita_a.dita_m config = dita_b();

    // checkDelta is false here, so a closed input is not treated as fatal as it is in the
    // three-argument compare.
    dita_a(a, b, config.dita_m(), false);

    // Returns the same test that the three-argument compare uses to choose its branch, with a null
    // processor.
    return com.lorsatia.dita_h.dita_p.dita_a(false, false,
        false, dita_p_2.getRoot(), dita_q.getRoot(),
        null);
  }

  /**
   * Only strings of exactly one character are changed, by XOR with 0x2d. Combined with decode's
   * key 6 at index 0, a one-character string is XORed with 0x2b in total.
   */
  private static char[] prepare(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x2d;
    }
    return chars;
  }

  /**
   * XORs each character with a key that cycles through 6, 42, 103, 38 and 45 by position, then
   * interns the result. Applying the same keys again restores the input.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 42;
          break;
        case 2:
          key = 103;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 45;
          break;
      }
      // For example, position 7 gives 7 % 5 = 2, so that character is XORed with 103.
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
