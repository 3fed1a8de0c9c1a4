/*
 * Supplies static helpers for the Dita compare: it maps each OutputFormat to a stored string, runs
 * fixed sequences of XSL filters on a dita_c pipeline, and builds configured SAX readers. Each
 * filter helper makes a FilterProcessingExceptionCreator from the pipeline's system id and hands
 * it to every applyXslFilter call, so errors come back as FilterProcessingException carrying that
 * system id. All string constants are built at class initialization by passing each literal
 * through toChars and then decode.
 */
package com.lorsatia.dita;

import com.lorsatia.dita_b.WrappedError;
import com.lorsatia.dita_e.dita_u;
import com.lorsatia.util.dita_a.dita_c;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import org.xml.sax.EntityResolver;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/** support class for Dita compare */
class DitaUtil {
  /**
   * Each format value is computed once when the class loads and is then only returned by valueFor.
   */
  private static final String XMETAL_TCS_VALUE = decode(toChars("")); //$NON-NLS-1$
  private static final String OXYGEN_TCS_VALUE = decode(toChars("")); //$NON-NLS-1$
  private static final String ARBORTEXT_TCS_VALUE = decode(toChars("")); //$NON-NLS-1$
  private static final String DITA_MARKUP_VALUE = decode(toChars("")); //$NON-NLS-1$
  /** This class should never be instantiated */
  private DitaUtil( ) {} 
  
  /**
   * Given to applyXslFilter so that a filter error becomes a FilterProcessingException bound to
   * one pipeline's system id.
   */
  private static class FilterProcessingExceptionCreator
  implements com.lorsatia.util.dita_a.dita_a<FilterProcessingException> {
    /**
     * Appended to every message and stored in each exception this creator builds.
     */
    private final String systemId;
    FilterProcessingExceptionCreator(String f){
      systemId = f;
    }
    
    /**
     * The message is the nested STRINGS[0], the caller's message, the nested STRINGS[1] and the
     * system id, in that order. Here STRINGS means this class's own two-entry array, not the outer
     * one.
     */
    @Override
    public FilterProcessingException createException(String message,
        Throwable cause, Level level) {
      return new FilterProcessingException(STRINGS[0] + message + STRINGS[1] + systemId ,cause,systemId);
    }

    /**
     * These nested copies of toChars and decode use their own constants and shadow the outer ones,
     * so inside this class they build only the nested STRINGS.
     */
    private static char[] toChars(String s) {
      char[] result = s.toCharArray();
      if (result.length == 1) result[0] ^= 81;
      return result;
    }

    private static String decode(char[] chars) {
      for (int i = 0, length = chars.length; i < length; i++) {
        char c;
        switch (i % 5) {
          case 0: c = 115; break;
          case 1: c = 86; break;
          case 2: c = 93; break;
          case 3: c = 32; break;
          default: c = 81;
        }
        chars[i] = (char) (chars[i] ^ c);
      }
      return new String(chars).intern();
    }

    private static final String[] STRINGS = new String[] {
      decode(toChars("")), //$NON-NLS-1$ 
      decode(toChars("")), //$NON-NLS-1$ 
    };
  }
  
  /**
   * A null format throws NullPointerException, as any switch on an enum does. A constant with no
   * case reaches the default and raises WrappedError with the outer STRINGS[0] placed before the
   * format.
   */
  static String valueFor(OutputFormat format) {
    switch(format) {
    case XMETAL_TCS: return XMETAL_TCS_VALUE;
    case OXYGEN_TCS: return OXYGEN_TCS_VALUE;
    case ARBORTEXT_TCS: return ARBORTEXT_TCS_VALUE;
    case DITA_MARKUP: return DITA_MARKUP_VALUE;
    default : throw new WrappedError(STRINGS[0] + format);
    }
  }
  
  /**
   * Runs three filters in a fixed order. The first is STRINGS[4], with a one-entry map holding the
   * remove-rev attribute regex, and then come STRINGS[3] and STRINGS[2] with no parameters. If a
   * call throws, the later filters are not applied.
   */
  static void applyRemoveRevFilters(dita_c<FilterProcessingException> ppl,
      DitaCompareParameters diffCompareParameters)
  throws FilterProcessingException {
    
    FilterProcessingExceptionCreator x = new FilterProcessingExceptionCreator (ppl.getSystemId());
    Map<String,String> map = new TreeMap<String, String>();
    map.put(STRINGS[1], diffCompareParameters.getRemoveRevAttributeRegex());
    ppl.applyXslFilter(STRINGS[4], map, x);
    ppl.applyXslFilter(STRINGS[3], null, x);
    ppl.applyXslFilter(STRINGS[2], null, x);
  }

  /**
   * Applies STRINGS[8] with no parameters, then reads nine settings into one map and applies
   * STRINGS[14] with it. Every value is read from the parameters before that second filter starts.
   */
  static void applyParameterFilters(dita_c<FilterProcessingException> ppl, DitaCompareParameters diffCompareParameters)
  throws FilterProcessingException {

    FilterProcessingExceptionCreator x = new FilterProcessingExceptionCreator (ppl.getSystemId());
    ppl.applyXslFilter(STRINGS[8], null, x);
    Map<String, String> map = new HashMap<String, String>();
    putParameter(diffCompareParameters, map, STRINGS[11], STRINGS[12]);
    putParameter(diffCompareParameters, map, STRINGS[18], STRINGS[18]);
    putParameter(diffCompareParameters, map, STRINGS[5], STRINGS[10]);
    putParameter(diffCompareParameters, map, STRINGS[7], STRINGS[13]);
    putParameter(diffCompareParameters, map, STRINGS[19], STRINGS[19]);
    putParameter(diffCompareParameters, map, STRINGS[15], STRINGS[15]);
    putParameter(diffCompareParameters, map, STRINGS[16], STRINGS[16]);
    putParameter(diffCompareParameters, map, STRINGS[6], STRINGS[6]);
    putParameter(diffCompareParameters, map, STRINGS[9], STRINGS[17]);
    ppl.applyXslFilter(STRINGS[14], map, x);
  }
  
  static void applyCleanupFilters(dita_c<FilterProcessingException> ppl)
  throws FilterProcessingException {
    
    FilterProcessingExceptionCreator x = new FilterProcessingExceptionCreator (ppl.getSystemId());
    ppl.applyXslFilter(STRINGS[20], null, x);
    ppl.applyXslFilter(STRINGS[21], null, x);
  }
  
  /**
   * Looks up the setting by diffCompareParameterName through dita_a and stores it under paramName.
   * A repeated paramName replaces the earlier entry.
   */
  static void putParameter(DitaCompareParameters diffCompareParameters, Map<String, String>map, String paramName, String diffCompareParameterName) {
    map.put(paramName, diffCompareParameters.dita_a(diffCompareParameterName));
  }
  
  
  /** returns a configured SAX reader, with default attributes enabled
   * @param entityResolver the entity resolver for the reader
   * @return the configured reader */
  public static XMLReader getConfiguredReader(EntityResolver entityResolver) 
   throws  ParserException{
   return getConfiguredReader(entityResolver, true); 
 }
 
  
  /**
   * The three checked exceptions from reader creation are each wrapped in a ParserException with
   * the same message, STRINGS[22], and the original is kept as the cause.
   */
  public static XMLReader getConfiguredReader(EntityResolver entityResolver, boolean defaultAttributes)  
   throws  ParserException {
    try {
      return com.lorsatia.util.dita_a.dita_d.dita_a(entityResolver, defaultAttributes);
    } catch (dita_u xpce) {
      throw new ParserException(STRINGS[22], xpce);
    } catch (SAXNotRecognizedException e) {
      throw new ParserException(STRINGS[22], e);
    } catch (SAXNotSupportedException e) {
      throw new ParserException(STRINGS[22], e);
    }
  }
  
  /**
   * A one-character string gets its single character XORed once more before decode runs, and
   * longer strings pass through as a fresh char array.
   */
  private static char[] toChars(String s) {
    char[] result = s.toCharArray();
    if (result.length == 1) result[0] ^= 82;
    return result;
  }

  /**
   * Each character is XORed in place with a value picked by its index modulo 5, so the pattern
   * repeats every five characters, and the interned result is returned.
   */
  private static String decode(char[] chars) {
    for (int i = 0, length = chars.length; i < length; i++) {
      char c;
      switch (i % 5) {
        case 0: c = 104; break;
        case 1: c = 66; break;
        case 2: c = 73; break;
        case 3: c = 15; break;
        default: c = 82;
      }
      chars[i] = (char) (chars[i] ^ c);
    }
    return new String(chars).intern();
  }

  /**
   * Entries are addressed only by index, so reordering them changes which filter or message each
   * call uses. Declared last, this array is filled after the four format values above.
   */
  private static final String[] STRINGS = new String[] {
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$ 
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
    decode(toChars("")), //$NON-NLS-1$
  };
}
