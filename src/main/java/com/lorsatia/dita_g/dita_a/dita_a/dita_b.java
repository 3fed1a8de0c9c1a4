package com.lorsatia.dita_g.dita_a.dita_a;

/** What a visitor tells the traversal to do with the node it has visited. */
public enum dita_b {
  /** Go on into the children. */
  NORMAL,
  /** Leave the children out. */
  SKIP_CHILDREN,
  /** Leave the children out and remove the node. */
  DELETE_ME
}
