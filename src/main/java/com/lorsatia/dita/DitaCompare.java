/*
 * Compares DITA topics or maps by delegating to a topic comparator and a map comparator, each
 * created on first need and then reused. Public methods take files, while package methods take
 * href sources, and both routes reach the same comparators. A redistribution licence set here is
 * passed to whichever comparators already exist, and the base-class factory applies it to topic
 * comparators created later. getDocumentType parses an input only far enough to read its document
 * information, then classes it as a map, a topic or other.
 */
package com.lorsatia.dita;

import com.lorsatia.dita.dita_c.dita_a;
import com.lorsatia.dita.dita_c.TopicPath;
import com.lorsatia.dita.dita_c.dita_q;
import com.lorsatia.util.href.dita_g;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_o;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class DitaCompare extends DitaCompareBase {
  /**
   * Null until ensureTopicCompare first runs; after that it serves every topic compare and every
   * topic listener call.
   */
  private DitaTopicCompare topicCompare;
  /**
   * Null until ensureMapCompare builds it from this object.
   */
  private DitaMapCompare mapCompare;

  public DitaCompare() throws ParserException {}

  public void compareTopic( File input1, File input2, File result) 
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DitaIOException, FilterProcessingException, DifferentRootElementException {
    // A FileNotFoundException is wrapped as DitaIOException, with the exception text appended to a
    // message prefix; the other declared exceptions pass through unchanged.
    ensureTopicCompare();
    try {
      topicCompare.compare(input1, input2, result);
    } catch (FileNotFoundException e) {
      throw new DitaIOException(strings[4] + e, e);
    }
  }

  public void compareMap(File input1, File input2, File outputDir) 
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    // Both comparators exist before a map compare, with the topic one created first.
    ensureTopicCompare();
    ensureMapCompare();
    mapCompare.compare(input1, input2, outputDir);
  }

  public void compareMapInPlace( File input1, File input2) 
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    ensureTopicCompare();
    ensureMapCompare();
    mapCompare.compareInPlace(input1, input2);
  }

  void compareTopicSources(dita_h input1, dita_h input2, dita_h result)
      throws ParserException, LicenseException, SerializationException, InputLoadException
      , InvalidInputException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    ensureTopicCompare();
    // Sources are opened with the built-in resolver settings (getEntityResolver(true) returns
    // them) rather than with any user-set resolver; the cast is needed because the getter is typed
    // as EntityResolver.
    com.lorsatia.util.ResolverSettings entityResolver = (com.lorsatia.util.ResolverSettings) topicCompare.getEntityResolver(true);
    try {
      // Both inputs become input sources through that resolver; a failed lookup of either href
      // kind is rethrown as DitaIOException.
      topicCompare.compare(input1.dita_a(entityResolver), input2.dita_a(entityResolver),
          result.dita_q());
    } catch (com.lorsatia.util.href.dita_e notFoundEx) {
      throw new DitaIOException(strings[4] + notFoundEx, notFoundEx);
    } catch (dita_g hrefEx) {
      throw new DitaIOException(strings[4] + hrefEx, hrefEx);
    }
  }

  /**
   * Create a diff between two input maps
   * 
   * @param input1 The first map
   * @param input2 The second map
   * @param result The result file or directory
   * @throws LicenseException
   */
  void compareMapSources(dita_h input1, dita_h input2, dita_h result) 
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    // Unlike the public map methods, these package methods create only the map comparator.
    ensureMapCompare();
    mapCompare.dita_a(input1, input2, result);
  }

  void compareMapInPlaceSources(dita_h input1, dita_h input2) 
      throws InvalidInputException, ParserException, LicenseException, SerializationException
      , InputLoadException, DifferentRootElementException, DitaIOException, FilterProcessingException {
    ensureMapCompare();
    mapCompare.dita_a(input1, input2);
  }

  public DitaTopicCompare getTopicComparator() throws ParserException {
    ensureTopicCompare();
    return topicCompare;
  }

  public DitaMapCompare getMapComparator() throws ParserException {
    ensureMapCompare();
    return mapCompare;
  }

  @Override
  public void setRedistributionLicenseContent(long[] license) {
    super.setRedistributionLicenseContent(license);
    // Only comparators that already exist are updated here.
    if (mapCompare != null) mapCompare.setRedistributionLicenseContent(license);
    if (topicCompare != null) topicCompare.setRedistributionLicenseContent(license);
  }

  public void addTopicProgressListener(DitaTopicCompareProgressListener listener)
      throws ParserException {
    ensureTopicCompare();
    topicCompare.addDitaTopicCompareProgressListener(listener);
  }

  /**
   * If no topic comparator was ever created, nothing can be registered, so removal is skipped
   * rather than creating one.
   */
  public void removeTopicProgressListener(DitaTopicCompareProgressListener listener) {
    if (topicCompare != null) {
      topicCompare.removeDitaTopicCompareProgressListener(listener);
    }
  }

  public void addMapProgressListener(DitaMapCompareProgressListener listener)
      throws ParserException {
    ensureMapCompare();
    mapCompare.addProgressListener(listener);
  }

  public void removeMapProgressListener(DitaMapCompareProgressListener listener) {
    if (mapCompare != null) {
      mapCompare.removeProgressListener(listener);
    }
  }

  /**
   * Builds the topic comparator once through the base-class factory, so it shares the built-in
   * resolver and parameters. If creation throws, the field stays null and the next call tries
   * again.
   */
  private void ensureTopicCompare() throws ParserException {
    try {
      if (topicCompare == null) {
        topicCompare = createTopicCompare();
      }
    } catch (ParserException pe) {
      throw pe;
    }
  }

  /**
   * Same pattern for the map comparator: it is built once and then reused, and the field stays
   * null if construction fails.
   */
  private void ensureMapCompare() throws ParserException {
    try {
      if (mapCompare == null) {
        mapCompare = new DitaMapCompare(this);
      }
    } catch (ParserException pe) {
      throw pe;
    }
  }

  /**
   * Turns the file path into an href source and classifies it with the overload below; a path that
   * cannot become a reference raises InvalidInputException.
   */
  dita_a getDocumentType(File file) throws InvalidInputException {
    dita_h src = null;
    try {
      src = dita_o.dita_a().dita_a(file.getPath());
      return getDocumentType(src);
    } catch (com.lorsatia.util.href.dita_f hrefEx) {
      throw new InvalidInputException(strings[0]+file, hrefEx);
    }
  }

  /**
   * Given a reference for an input document return its type dita_a : either
   * dita_a.DITA_TOPIC, dita_a.DITA_MAP. or dita_a.OTHER if it is neither a DITA
   * topic nor a DITA map
   * 
   * @param inputRef
   * @return { dita_a.DITA_TOPIC, dita_a.DITA_MAP, dita_a.OTHER }
   * @throws InvalidInputException
   */
  dita_a getDocumentType(dita_h inputRef) throws InvalidInputException {
    // The flag is read once on entry; the MAP and TOPIC branches can return only while it is
    // clear.
    boolean enabled = LorsaTiaDitaException.enabled;
    com.lorsatia.util.ResolverSettings builtIn = getBuiltIn();
    // This filter collects document information, with the configured reader installed as its
    // parent.
    dita_q dd = new dita_q();
    try {
      XMLReader parser = DitaUtil.getConfiguredReader(builtIn);
      InputSource ip = inputRef.dita_a(builtIn);
      dd.setParent(parser);
      try {
        dd.parse(ip);
      } catch (com.lorsatia.util.dita_a.dita_f htde) {
        //it is expected that a exception will be thrown as the parse 
        //will terminate as soon the Doc Info has been read.
        //so this is not a problem
      } catch (IOException e) {
        // I/O and SAX failures during the parse become InvalidInputException naming the input.
        throw new InvalidInputException(strings[3]+dita_o.dita_b(inputRef), e);
      } catch (SAXException e) {
        throw new InvalidInputException(strings[3]+dita_o.dita_b(inputRef), e);
      }
    } catch (com.lorsatia.util.href.dita_e e) {
      throw new InvalidInputException(strings[0]+dita_o.dita_b(inputRef), e);
    } catch (ParserException e) {
      throw new InvalidInputException(strings[0]+dita_o.dita_b(inputRef), e);
    }
    // This is the information the filter collected; a null result with the flag clear gives OTHER.
    TopicPath di = dd.dita_b();
    if (di == null && !enabled) {
      return dita_a.OTHER;
    }
    // Maps are checked before topics, so a document that matches both is classed as a map.
    if (di.matchesAny(new String[] { strings[2] }) && !enabled) {
      return dita_a.DITA_MAP;
    }
    if (di.matchesAny(new String[] { strings[1] }) && !enabled) {
      return dita_a.DITA_TOPIC;
    }
    return dita_a.OTHER;
  }

  /**
   * Message prefixes used above: index 0 for a bad reference, 3 for parse failures, 4 for I/O
   * wrapping, and 1 and 2 for topic and map matching.
   */
  private static final String[] strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

  /**
   * Copies the seed to a char array and alters the character only when the seed is one character
   * long.
   */
  private static char[] toChars(String seed) {
    char[] chars = seed.toCharArray();
    if (chars.length == 1) chars[0] ^= 120;
    return chars;
  }

  /**
   * XORs each character in place with a five-character key that cycles by index, then interns the
   * resulting string.
   */
  private static String decode(char[] encoded) {
    char[] decoded = encoded;
    for (int i2 = 0, n2 = decoded.length; i2 < n2; ++i2) {
      decoded[i2] ^= "!&?qx".charAt(i2 % 5);
    }
    return new String(decoded).intern();
  }

}
