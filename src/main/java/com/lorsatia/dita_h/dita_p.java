package com.lorsatia.dita_h;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The comparison: preparation of each input, the equality test, and the diff of two trees into a result builder.
 * Children are aligned on their longest common run of equal nodes (in any order when the options say the order
 * does not count); elements of the same name left between the aligned ones are paired and compared in depth;
 * whatever is left is removed (A only) or added (B only). Attributes are compared by name.
 */
public class dita_p {

  /**
   * Prepares the tree of one input for the text mode of the options.
   */
  public static void dita_a(dita_h context, dita_n root) {
    if (context.dita_j().dita_r() == dita_y.dita_c) {
      normalize(root);
    }
  }

  /**
   * @return true if both trees are equal; the three flags and the listener are not used
   */
  public static boolean dita_a(boolean a, boolean b, boolean c, dita_n first, dita_n second, dita_j listener) {
    return first.equals(second);
  }

  /**
   * Writes the differences of two root elements of the same name into the builder.
   */
  public static void dita_a(dita_h context, dita_n first, dita_n second, dita_cb out, dita_j listener) {
    diff(first, second, out, context.dita_j().dita_t());
  }

  private static void normalize(dita_n e) {
    for (Iterator<dita_n> it = e.children.iterator(); it.hasNext();) {
      dita_n c = it.next();
      if (c.kind == dita_n.TEXT) {
        c.value = c.value.replaceAll("\\s+", " ");
        if (c.value.equals(" ")) {
          it.remove();
        }
      } else {
        normalize(c);
      }
    }
  }

  private static void diff(dita_n a, dita_n b, dita_cb out, boolean ordered) {
    out.dita_a(0, a);
    merge(a.atts, b.atts, out, true);
    merge(a.children, b.children, out, ordered);
    out.dita_b(0, a);
  }

  private static void merge(List<dita_n> x, List<dita_n> y, dita_cb out, boolean ordered) {
    int n = x.size();
    int m = y.size();
    int[] match = new int[n];
    boolean[] used = new boolean[m];
    Arrays.fill(match, -1);
    if (ordered) {
      int[][] common = new int[n + 1][m + 1];
      for (int i = n - 1; i >= 0; i--) {
        for (int k = m - 1; k >= 0; k--) {
          common[i][k] = x.get(i).equals(y.get(k)) ? common[i + 1][k + 1] + 1
              : Math.max(common[i + 1][k], common[i][k + 1]);
        }
      }
      for (int i = 0, k = 0; i < n && k < m;) {
        if (x.get(i).equals(y.get(k))) {
          match[i++] = k;
          used[k++] = true;
        } else if (common[i + 1][k] >= common[i][k + 1]) {
          i++;
        } else {
          k++;
        }
      }
    } else {
      for (int i = 0; i < n; i++) {
        pair(x.get(i), i, y, match, used, 0, m, false);
      }
    }
    int last = -1;
    for (int i = 0; i < n; i++) {
      if (match[i] < 0 && x.get(i).dita_v()) {
        int hi = m;
        for (int p = i + 1; ordered && p < n && hi == m; p++) {
          hi = match[p] < 0 ? m : match[p];
        }
        pair(x.get(i), i, y, match, used, ordered ? last + 1 : 0, hi, true);
      }
      last = Math.max(last, match[i]);
    }
    int k = 0;
    for (int i = 0; i < n; i++) {
      int j = match[i];
      if (j < 0) {
        out.dita_a(0, (dita_w) x.get(i));
        continue;
      }
      for (; ordered && k < j; k++) {
        out.dita_a(1, (dita_w) y.get(k));
      }
      k = ordered ? j + 1 : k;
      if (x.get(i).equals(y.get(j))) {
        out.dita_a(x.get(i), y.get(j));
      } else {
        diff(x.get(i), y.get(j), out, ordered);
      }
    }
    for (; k < m; k++) {
      if (!used[k]) {
        out.dita_a(1, (dita_w) y.get(k));
      }
    }
  }

  private static void pair(dita_n e, int i, List<dita_n> y, int[] match, boolean[] used, int lo, int hi,
      boolean byName) {
    for (int k = lo; k < hi; k++) {
      if (!used[k] && (byName ? y.get(k).dita_v() && e.dita_a(y.get(k)) : e.equals(y.get(k)))) {
        match[i] = k;
        used[k] = true;
        return;
      }
    }
  }
}
