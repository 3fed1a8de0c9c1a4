package com.lorsatia.pipe.filters.dx2.wbw;

import com.lorsatia.pipe.filters.dx2.ChangeKind;

import org.xml.sax.SAXException;

/**
 * If there are a small number of same (unchanged) items in a
 * changed region then mark them as changed. 
 * The user can provide the threshold percentage with the 
 * property 'orphanedThresholdPercentage' and the 'orphanedLengthLimit' via properties. <ul>
 * <li> 'orphanedLengthLimit' specifies the maximum number of items that can be left as unchanged
 * <li> 'orphanedThresholdPercentage' specifies what percentage of words that are changed
 * for someone to want to change orphaned whitespaces into whitespaces that are deemed "changed".
 * </ul>
 * 
 */
public final class OrphanedWordOutfilter extends dita_g {
  /**
   * The default value for the property orphanedLengthLimit: {@value}
   */
  public static final int DEFAULT_ORPHANED_WORD_LIMIT = 2;

  /**
   * The default value for the property orphanedThresholdPercentage: {@value}
   */
  public static final int DEFAULT_ORPHANED_THRESHOLD_PERCENTAGE = 20;

  /**
   * Property to set the number of orphaned words tolerated before they are markedup
   */
  protected int lengthLimit = DEFAULT_ORPHANED_WORD_LIMIT;

  /**
   * Property to set the percentage of word changes we should tolerate unchanged words in the middle of
   */
  protected int thresholdPercentage = DEFAULT_ORPHANED_THRESHOLD_PERCENTAGE;

  private boolean debug = false;

  /**
   * Creates the filter, passing {@code true} to the superclass constructor.
   */
  public OrphanedWordOutfilter() {
    super(true);
  }

  /**
   * Marks short runs of same words lying between differing words as changed.
   */
  @Override
  protected void dita_k() {
    int x = dita_c.dita_e;
    if (super.dita_h() == 0) return;
    for (int i = 0; i < super.dita_h(); i++) {
      // for each SAME word
      dita_c wi = super.dita_a(i);
      if (!wi.dita_a().equals(ChangeKind.SAME)
          || !(wi.dita_e().equals(messages[3]) || wi
              .dita_e().equals(messages[2]))) {
        if (x != 0) break;
        continue;
      }

      // check the size of same word region: words counted in tempSameLength, all items in nextSameLength
      int tempSameLength = 1;
      int nextSameLength = 1;
      dita_c a = i + nextSameLength >= super
          .dita_h() ? null : super.dita_a(i
          + nextSameLength);

      int regionLength;
      while (true) {
        if (a == null) {
          regionLength = tempSameLength;
          break; // exit start same word count loop
        }
        boolean nextSOK = a.dita_a().equals(ChangeKind.SAME);
        if (x != 0) {
          regionLength = nextSOK ? 1 : 0;
          break;
        }
        if (!nextSOK && !a.dita_e().equals(messages[13])) {
          regionLength = tempSameLength;
          break;
        }
        nextSameLength++;
        if (a.dita_e().equals(messages[3])
            || a.dita_e().equals(messages[2])) {
          tempSameLength++;
        }
        if (i + nextSameLength >= super.dita_h()) {
          a = null;
          continue;
        }
        a = super.dita_a(i + nextSameLength);
        if (x != 0) {
          regionLength = tempSameLength;
          break;
        }
      }

      // if this is an orphaned whitespace region then examine it
      if (regionLength <= lengthLimit) {
        int amountToSearch = (int) (tempSameLength * 100.0 / thresholdPercentage);
        int backDifferenceCount = countPrecedingWords(i,
            amountToSearch);
        int forwardDifferenceCount = countFollowingWords(i,
            nextSameLength, amountToSearch);
        int percentageSameWithinLocalDifferences = (int) (((double) tempSameLength / (backDifferenceCount
            + forwardDifferenceCount + tempSameLength)) * 100);
        boolean betweenDifferences = tempSameLength > 0
            && backDifferenceCount > 0 && forwardDifferenceCount > 0;
        boolean withinLimits = percentageSameWithinLocalDifferences <= thresholdPercentage
            && tempSameLength <= lengthLimit;
        boolean changeToBlock = betweenDifferences && withinLimits;
        if (debug) {
          System.out.println(messages[14]);
          System.out.println(messages[10]
              + amountToSearch);
          System.out.println(messages[7] + tempSameLength);
          System.out.println(messages[6] + backDifferenceCount);
          System.out.println(messages[8] + forwardDifferenceCount);
          System.out.println(messages[15]
              + percentageSameWithinLocalDifferences);
          System.out.println(messages[9] + thresholdPercentage);
          System.out.println(messages[11] + lengthLimit);
          System.out.println(messages[12] + changeToBlock);
        }

        // we want to decide whether to block off the same whitespace value as differences
        if (changeToBlock) {
          markOrphans(i, nextSameLength);
        }
      }
      i += nextSameLength;
      if (x != 0) break;
    }
  }

  private int countPrecedingWords(int idx, int amountToSearch) {
    int x = dita_c.dita_e;
    int backDifferenceCount = 0;
    int backWordSearchCount = 1;
    int backWordsSeen = 0;
    while (idx - backWordSearchCount >= 0) {
      if (x != 0) return backWordsSeen;
      if (backWordsSeen >= amountToSearch) break;
      dita_c wi = super.dita_a(idx - backWordSearchCount);
      if (wi.dita_e().equals(messages[3])
          || wi.dita_e().equals(messages[2])) {
        backWordsSeen++;
        // stop at the first preceding same word; changed words count twice
        if (wi.dita_a().equals(ChangeKind.SAME) && x == 0)
          break;
        backDifferenceCount++;
        if (wi.dita_a().equals(ChangeKind.CHANGED)) {
          backDifferenceCount++;
        }
      }
      backWordSearchCount++;
      if (x != 0) break;
    }
    return backDifferenceCount;
  }

  private int countFollowingWords(int idx, int nextSameLength,
      int amountToSearch) {
    int x = dita_c.dita_e;
    int forwardDifferenceCount = 0;
    int forwardWordSearchCount = 0;
    int forwardWordsSeen = 0;

    while (idx + nextSameLength + forwardWordSearchCount < super
        .dita_h()) {
      if (x != 0) return forwardWordsSeen;
      if (forwardWordsSeen >= amountToSearch) break;
      dita_c wi = super.dita_a(idx
          + nextSameLength + forwardWordSearchCount);
      if (wi.dita_e().equals(messages[3])
          || wi.dita_e().equals(messages[2])) {
        forwardWordsSeen++;
        // stop at the first following same word; changed words count twice
        if (wi.dita_a().equals(ChangeKind.SAME) && x == 0)
          break;
        forwardDifferenceCount++;
        if (wi.dita_a().equals(ChangeKind.CHANGED)) {
          forwardDifferenceCount++;
        }
      }
      forwardWordSearchCount++;
      if (x != 0) break;
    }
    return forwardDifferenceCount;
  }

  private void markOrphans(int i, int nextSameLength) {
    int x = dita_c.dita_e;
    for (int ii = i; ii < i + nextSameLength; ii++) {
      dita_c wii = super.dita_a(ii);
      if (wii.dita_e().equals(messages[3])
          || wii.dita_e().equals(messages[2])) {
        wii.dita_a(ChangeKind.CHANGED);
        wii.dita_b(wii.dita_d());
        wii.dita_a(wii.dita_d());
      }
      if (x != 0) break;
    }
  }

  /**
   * Sets the orphaned length limit. The default value is {@value #DEFAULT_ORPHANED_WORD_LIMIT}
   * @param orphanedLengthLimit the limit number of same words within different words
   * for which the sames should be switched to different.
   * @throws SAXException If the argument is invalid.
   */
  public void setorphanedLengthLimit(String orphanedLengthLimit)
      throws SAXException {
    try {
      int wordsInSameToTriggerDifferencing = Integer
          .parseInt(orphanedLengthLimit);
      try {
        if (wordsInSameToTriggerDifferencing >= 0) {
          lengthLimit = wordsInSameToTriggerDifferencing;
          if (dita_c.dita_e == 0) return;
        }
      } catch (NumberFormatException _x) {
        throw _x;
      }
      try {
        lengthLimit = DEFAULT_ORPHANED_WORD_LIMIT;
        throw new SAXException(messages[5]);
      } catch (NumberFormatException _x) {
        throw _x;
      }
    } catch (NumberFormatException e) {
      lengthLimit = DEFAULT_ORPHANED_WORD_LIMIT;
      throw new SAXException(messages[4], e);
    }
  }

  /**
   * Sets the orphaned threshold percentage. The default value is {@value #DEFAULT_ORPHANED_THRESHOLD_PERCENTAGE}
   * @param orphanedThresholdPercentage the percentage 
   * wordchanges for which the we should start marking up orphaned whitespace as different.
   * @throws SAXException If the argument is invalid.
   */
  public void setorphanedThresholdPercentage(
      String orphanedThresholdPercentage) throws SAXException {
    try {
      int percentageChangedToTriggerWhiteSpaceSwitching = Integer
          .parseInt(orphanedThresholdPercentage);
      try {
        if (percentageChangedToTriggerWhiteSpaceSwitching >= 0) {
          thresholdPercentage = percentageChangedToTriggerWhiteSpaceSwitching;
          if (dita_c.dita_e == 0) return;
        }
      } catch (NumberFormatException _x) {
        throw _x;
      }
      try {
        thresholdPercentage = DEFAULT_ORPHANED_THRESHOLD_PERCENTAGE;
        throw new SAXException(messages[1]);
      } catch (NumberFormatException _x) {
        throw _x;
      }
    } catch (NumberFormatException e) {
      thresholdPercentage = DEFAULT_ORPHANED_THRESHOLD_PERCENTAGE;
      throw new SAXException(messages[0], e);
    }
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();

    if (chars.length == 1)
      chars[0] ^= 0x36;

    return chars;
  }

  private static String decode(char[] chars) {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
      case 0:
        key = 0x58;
        break;
      case 1:
        key = 0x76;
        break;
      case 2:
        key = 0x72;
        break;
      case 3:
        key = 0x17;
        break;
      default:
        key = 0x36;
        break;
      }
      c = (char) (((int) c) ^ key);
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  private static final String[] messages = { decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")) };

}
