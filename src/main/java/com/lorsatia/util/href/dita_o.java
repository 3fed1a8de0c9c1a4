package com.lorsatia.util.href;

import java.io.File;

/** Helpers for references: the default factory and the texts that show a reference. */
public class dita_o {

  private dita_o() {}

  public static dita_i dita_a() {
    return dita_n.dita_d;
  }

  /** The reference for people: the file path of a file, else the URI. */
  public static String dita_a(dita_h ref) {
    return "file".equals(ref.uri.getScheme()) && ref.uri.getAuthority() == null ? new File(ref.uri.getPath()).getPath()
                                                                               : ref.uri.toString();
  }

  /** The name of the document, the last step of its path. */
  public static String dita_b(dita_h ref) {
    String path = ref.uri.getPath();
    return (path == null) ? ref.uri.toString() : path.substring(path.lastIndexOf('/', path.length() - 2) + 1);
  }

  /** The system id of the document. */
  public static String dita_c(dita_h ref) {
    return ref.uri.toString();
  }
}
