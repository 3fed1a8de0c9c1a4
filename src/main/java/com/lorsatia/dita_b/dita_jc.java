package com.lorsatia.dita_b;

/**
 * This is the default implementation of the <code>dita_ic</code> abstract factory class.
 *
 */
class dita_jc extends dita_ic {
  private static final java.lang.String[] strings = {
          unmask(toChars("")),
          unmask(toChars("")),
          unmask(toChars("")),
          };

  /**
   * Returns a new <code>dita_gc</code> implementation.
   */
  @Override
  public dita_gc dita_b() throws dita_xb {
    return new dita_hc();
  }

  /**
   * Returns a new <code>dita_kc</code> implementation built on a new <code>dita_gc</code>.
   */
  @Override
  public dita_kc dita_c() throws dita_xb {
    return new dita_yb(dita_b());
  }

  /**
   * Gets whether this implementation supports the given feature.
   *
   * @param featureName the name of the feature
   * @return true if the feature is supported, otherwise false
   */
  @Override
  public boolean dita_a(java.lang.String featureName) {
    return (featureName.equals(strings[ 0]) || (featureName.equals(strings[ 1]) || (featureName.equals(strings[ 2]) || featureName.equals(strings[ 2]))));
  }

  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) {
      cs[0] ^= 0114;
    }
    return cs;
  }

  private static String unmask(char[] cs) {
    for (int i = 0, len = cs.length; i < len; ++i) {
      switch (i % 5) {
        case 0:
          cs[ i] ^= 07;
          break;
        case 1:
          cs[ i] ^= 0165;
          break;
        case 2:
          cs[ i] ^= 0170;
          break;
        case 3:
          cs[ i] ^= 0164;
          break;
        default:
          cs[ i] ^= 0114;
          break;
      }
    }
    return new java.lang.String(cs).intern();
  }
}
