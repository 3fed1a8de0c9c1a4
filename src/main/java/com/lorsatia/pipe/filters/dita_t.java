/*
 * Filters a SAX event stream, dropping elements, attributes and namespace mappings tied to four
 * namespaces and passing the rest to the parent filter. Each element start pushes onto flags
 * whether its text should pass, and the matching end pops it, so characters forwards only text
 * whose innermost open element was kept. When DitaEntityFilter.skipFlag is false, elements in the
 * listed namespaces are swallowed, elements under the unfiltered URI prefix keep all attributes,
 * and other elements lose matching attributes.
 */
package com.lorsatia.pipe.filters;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Removes elements, attributes and prefix mappings that belong to a fixed set
 * of namespaces, together with the character content of removed elements.
 */
public final class dita_t extends com.lorsatia.pipe.dita_f {

  // Namespaces whose elements, attributes and prefix mappings are removed
  private static final String NAMESPACE_1 = toText(toChars(""));
  private static final String NAMESPACE_2 = toText(toChars(""));
  private static final String NAMESPACE_3 = toText(toChars(""));
  private static final String NAMESPACE_4 = toText(toChars(""));

  // Prefixes whose end of mapping is not passed on
  private static final String PREFIX_1 = toText(toChars(""));
  private static final String PREFIX_2 = toText(toChars(""));
  private static final String PREFIX_3 = toText(toChars(""));
  private static final String PREFIX_4 = toText(toChars(""));

  // Elements in a namespace starting with this keep all their attributes
  private static final String UNFILTERED_NAMESPACE_START = toText(toChars(""));

  // A stack to cache state when start and end elements are removed
  protected Stack<Boolean> flags = new Stack<Boolean>();

  // Attributes whose qualified name starts with this are removed
  private static final String REMOVED_QNAME_START = toText(toChars(""));

  @Override
  public void startPrefixMapping(String prefix, String uri)
    throws SAXException {
    // A mapping is dropped when its URI starts with any listed namespace, a looser test than the
    // exact match startElement uses for elements.
    boolean removed = (uri.startsWith(NAMESPACE_1) || uri.startsWith(NAMESPACE_2) || uri.startsWith(NAMESPACE_3) || uri.startsWith(NAMESPACE_4));

    if (!removed) {
      super.startPrefixMapping(prefix, uri);
    }
  }

  @Override
  public void endPrefixMapping(String prefix)
    throws SAXException {
    // Ends are matched by prefix name, not URI, so a mapping's start and end are both dropped only
    // when its prefix is one of these four.
    boolean removed = (prefix.equals(PREFIX_1) || prefix.equals(PREFIX_2) || prefix.equals(PREFIX_3) || prefix.equals(PREFIX_4));

    if (!removed) {
      super.endPrefixMapping(prefix);
    }
  }

  @Override
  public void startElement(String uri,
                    String localName,
                    String qName,
                    Attributes atts) throws SAXException {
	  boolean pass = DitaEntityFilter.skipFlag;
if(uri.equals(NAMESPACE_1)||uri.equals(NAMESPACE_2)||uri.equals(NAMESPACE_3)||uri.equals(NAMESPACE_4)){
    // False makes characters drop text directly inside this element, while children in other
    // namespaces push their own value.
    flags.push(new Boolean(false));
    if(!pass)
    	return;
}

	  if(uri.startsWith(UNFILTERED_NAMESPACE_START)){
    flags.push(new Boolean(true));
    super.startElement(uri,localName,qName,new AttributesImpl(atts));
    if(!pass)
    	return;
	  }

    flags.push(new Boolean(true));
    AttributesImpl filtered=new AttributesImpl(atts);

    // Walking from the last index down keeps the lower indexes of filtered aligned with atts after
    // a removal: with three attributes, removing index 2 leaves indexes 0 and 1 unchanged.
    for(int index=atts.getLength() - 1;index>=0; index--) {
      String attQName=atts.getQName(index);
      String attUri=atts.getURI(index);
      if(pass)return;
      if(attQName.startsWith(REMOVED_QNAME_START)) {
        filtered.removeAttribute(index);
        if(!pass)continue;
      }
      if(pass)break;
      if(attUri.equals(NAMESPACE_1)||attUri.equals(NAMESPACE_2)||attUri.equals(NAMESPACE_3)||attUri.equals(NAMESPACE_4)) filtered.removeAttribute(index);
    }

    super.startElement(uri,localName,qName,filtered);
  }

  @Override
  public void endElement(String uri, String localName,
                  String qName) throws SAXException {
	  boolean pass = DitaEntityFilter.skipFlag;
if(uri.equals(NAMESPACE_1)||uri.equals(NAMESPACE_2)||uri.equals(NAMESPACE_3)||uri.equals(NAMESPACE_4)){
    // Pops the value pushed by the matching startElement, so the stack depth stays equal to the
    // number of open elements.
    flags.pop();
    if (!pass) {
        return;
    }
}

    if (uri.startsWith(UNFILTERED_NAMESPACE_START)) {
        flags.pop();
        super.endElement(uri, localName, qName);
        if(!pass)
        	return;
    }

    flags.pop();
    super.endElement(uri, localName, qName);

  }

  @Override
  public void characters(char[] ch, int start, int length)
    throws SAXException {
    // Must come after at least one startElement, because peek on an empty stack throws
    // EmptyStackException.
    if (flags.peek().booleanValue()) super.characters(ch,start,length);
  }

  // Decode the obfuscated string constants

  private static char[] toChars(String text) {
    char[] a = text.toCharArray();
    if (a.length == 1) a[0] ^= 'H';
    return a;
  }

  private static String toText(char[] a) {
    char[] b = a;
    for (int i=0, n=b.length; i < n; i++) {
      // XORs each character with the key character at i modulo 5, changing the passed array in
      // place; intern returns the shared String instance.
      b[i] ^= "/}\u00112H".charAt(i%5);
    }
    return new String(b).intern();
  }

}
