package com.lorsatia.dita.framework;

public class DitaFolderOutputFormat extends com.lorsatia.framework.dita_e {

  @Override
  public com.lorsatia.framework.dita_b getOutputMode() {
    return com.lorsatia.framework.dita_b.FOLDER;
  }

  // Converts an encoded string to characters; a single character is pre-masked.
  private static char[]  chars(String s) {
    char[] ca = s.toCharArray();
    if (ca.length == 1) {
      // A single character gets 0x48 now and 0x63 in decode, a net XOR of 0x2B.
      ca[0] ^= 0x48;
    }
    return ca;
  }

  // Decodes characters in place with a repeating five-value XOR key.
  private static String decode(char[] ca) {
    for (int i=0, n=ca.length; i < n; i++) {
      switch (i % 5) {
        case 0: ca[i] ^= 0x63; break;
        case 1: ca[i] ^= 0x11; break;
        case 2: ca[i] ^= 0x28; break;
        case 3: ca[i] ^= 0x45; break;
        default: ca[i] ^= 0x48; break;
      }
    }
    // The array is changed in place; interning makes equal results share one instance.
    return new String(ca).intern();
  }

}
