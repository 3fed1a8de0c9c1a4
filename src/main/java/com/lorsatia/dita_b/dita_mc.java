/*
 * Runs as a thread that fills the owner's dita_q with the second source, taken from
 * owner.dita_t.dita_c(), disables it, and loads it with the owner's dita_s and dita_W. It enforces
 * the node limit and then runs dita_hc.checkInput. Captured failures go to the ErrorHolder.
 */
package com.lorsatia.dita_b;

import javax.xml.transform.Source;

class dita_mc extends Thread {
  final dita_hc owner;
  final Source                     argSrc2;
  final int                        nodeLimit;
  final boolean                    checkDelta;
  final ErrorHolder input2ExceptionStorer;

  dita_mc(dita_hc owner, Source src2, int
      limit,
      boolean chkDlta, ErrorHolder storer) {
    this.owner = owner;
    argSrc2 = src2;
    nodeLimit = limit;
    checkDelta = chkDlta;
    input2ExceptionStorer = storer;
  }

  public void run() {
    // Assigned from this thread; other threads need a happens-before edge such as join to read it
    // reliably.
    owner.dita_q = owner.dita_t.dita_c();
    owner.dita_q.setEnabled(false);
    try {
      owner.dita_q.load(argSrc2, owner.dita_s,
          owner.dita_W);
      // reject input with more nodes than the limit allows
      if (nodeLimit != -1 && owner.dita_q.getCount() > nodeLimit) {
        // Runs only when the limit is not -1 and the count exceeds it. The error is passed to
        // onFatal and then thrown, so the catch below stores it if it is a DitaException.
        dita_z underDelta =
            new dita_z(nodeLimit, owner.dita_q.getCount(),
            owner.dita_q.getRoot().dita_x());
        owner.dita_t.dita_e().onFatal(underDelta);
        throw underDelta;
      }
      dita_hc.checkInput(owner, owner.dita_q, checkDelta);
    } catch (DitaException cde) {
      // Errors are stored as well; other exceptions are not caught.
      input2ExceptionStorer.setError(cde);
    } catch (Error e) {
      input2ExceptionStorer.setError(e);
    }
  }
}
