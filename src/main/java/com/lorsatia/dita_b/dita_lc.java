/*
 * Runs as a thread that loads the first source into the owner's dita_p_2 object, obtained from
 * owner.dita_t.dita_b(), using the owner's dita_s and dita_W. It rejects the result if the node
 * count is over the limit and then calls dita_hc.checkInput. Failures go into the ErrorHolder
 * instead of leaving run.
 */
package com.lorsatia.dita_b;

import javax.xml.transform.Source;

class dita_lc extends Thread {
  final dita_hc owner;
  final Source                     argSrc1;
  final int                        nodeLimit;
  final boolean                    checkDelta;
  final ErrorHolder input1ExceptionStorer;

  dita_lc(dita_hc owner, Source src1, int limit,
      boolean chkDlta, ErrorHolder storer) {
    this.owner = owner;
    argSrc1 = src1;
    nodeLimit = limit;
    checkDelta = chkDlta;
    input1ExceptionStorer = storer;
  }

  public void run() {
    // This field is written on this thread, so another thread sees it reliably only after a
    // happens-before point such as join.
    owner.dita_p_2 = owner.dita_t.dita_b();
    owner.dita_p_2.setEnabled(false);
    try {
      owner.dita_p_2.load(argSrc1, owner.dita_s,
          owner.dita_W);
      // reject input with more nodes than the limit allows
      if (nodeLimit != -1 && owner.dita_p_2.getCount() > nodeLimit) {
        // A limit of -1 disables the check. With a limit of 100 and a count of 101, the error is
        // built from the limit, the count and the root's dita_x(), reported through onFatal, and
        // then thrown.
        dita_z underDelta =
            new dita_z(nodeLimit, owner.dita_p_2.getCount(),
            owner.dita_p_2.getRoot().dita_x());
        owner.dita_t.dita_e().onFatal(underDelta);
        throw underDelta;
      }
      dita_hc.checkInput(owner, owner.dita_p_2, checkDelta);
    } catch (DitaException cde) {
      // Only DitaException and Error are captured here; any other exception ends the thread
      // uncaught.
      input1ExceptionStorer.setError(cde);
    } catch (Error e) {
      input1ExceptionStorer.setError(e);
    }
  }
}
