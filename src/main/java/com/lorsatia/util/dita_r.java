package com.lorsatia.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps text into lines no longer than the width of its settings, splitting at the split character; each line of
 * the content starts a new paragraph, whose later lines take the hanging indent. A word longer than a line is cut.
 */
class dita_r {
  private final String content;
  private final dita_s settings;

  dita_r(String content, dita_s settings) {
    this.content = content;
    this.settings = settings;
  }

  List<String> dita_a() {
    List<String> lines = new ArrayList<String>();
    for (String paragraph : content.split("\n", -1)) {
      StringBuilder line = new StringBuilder(TextUtil.repeat(' ', settings.firstIndent));
      int start = line.length();
      for (String word : paragraph.split(java.util.regex.Pattern.quote(String.valueOf(settings.splitChar)))) {
        if (word.length() == 0) {
          continue;
        }
        if (line.length() > start && line.length() + 1 + word.length() > settings.width) {
          lines.add(line.toString());
          line = new StringBuilder(TextUtil.repeat(' ', settings.hangingIndent));
          start = line.length();
        }
        if (line.length() > start) {
          line.append(settings.splitChar);
        }
        while (line.length() + word.length() > settings.width && settings.width > line.length()) {
          int room = settings.width - line.length();
          lines.add(line.append(word, 0, room).toString());
          word = word.substring(room);
          line = new StringBuilder(TextUtil.repeat(' ', settings.hangingIndent));
          start = line.length();
        }
        line.append(word);
      }
      lines.add(line.toString());
    }
    return lines;
  }
}
