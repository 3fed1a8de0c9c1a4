package com.lorsatia.pipe.filters;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Passes events through and, if the document had a DTD, emits an empty
 * element right after the start of the root element whose attributes carry
 * the doctype name, public id and system id.
 */
@Deprecated
public class dita_u extends com.lorsatia.pipe.dita_f {

  // Namespace, prefix, local name and qualified name of the doctype element
  private static final String NAMESPACE_URI = toText(toChars(""));
  private static final String NAMESPACE_PREFIX = toText(toChars(""));
  private static final String DOCTYPE_LOCAL_NAME = toText(toChars(""));
  private static final String DOCTYPE_QNAME = toText(toChars(""));

  // Attribute names for the public id [0], name [1] and system id [2]; [3] is the attribute type
  private static final String[] ATTRIBUTE_STRINGS = {
      toText(toChars("")),
      toText(toChars("")),
      toText(toChars("")),
      toText(toChars(""))
    };

  private boolean atStart = true;
  private boolean hasDoctype = false;
  private String dtdName;
  private String publicId, systemId;

  private void reset(){
    atStart = true;
    hasDoctype=false;
  }

  @Override
  public  void startDocument() throws SAXException {
    reset();
     super.startDocument();
     super.startPrefixMapping(NAMESPACE_PREFIX,NAMESPACE_URI);
  }

  @Override
  public  void startElement(String ns, String ln, String qn, Attributes as)
        throws SAXException {
    super.startElement(ns, ln, qn, as);
    if (atStart) {
      atStart = false;
      if (hasDoctype) emitDoctype();
    }
  }

  @Override
  public void startDTD(String dtdName, String publicId, String systemId)
    throws SAXException {
    super.startDTD(dtdName,publicId,systemId);
    hasDoctype= true;
    this.dtdName=dtdName;
    this.publicId=publicId;
    this.systemId=systemId;

  }

  private void emitDoctype() throws SAXException {
    AttributesImpl as = new AttributesImpl();
    if (dtdName!=null) {
      as.addAttribute("", ATTRIBUTE_STRINGS[1], ATTRIBUTE_STRINGS[1], ATTRIBUTE_STRINGS[3], dtdName);
    }
    if (publicId!=null) {
      as.addAttribute("", ATTRIBUTE_STRINGS[0], ATTRIBUTE_STRINGS[0], ATTRIBUTE_STRINGS[3], publicId);
    }
    if (systemId!=null) {
      as.addAttribute("", ATTRIBUTE_STRINGS[2], ATTRIBUTE_STRINGS[2], ATTRIBUTE_STRINGS[3], systemId);
    }
    super.startElement(NAMESPACE_URI, DOCTYPE_LOCAL_NAME, DOCTYPE_QNAME, as);
    super.endElement(NAMESPACE_URI, DOCTYPE_LOCAL_NAME, DOCTYPE_QNAME);
  }

  // Decode the obfuscated string constants
  private static char[] toChars(String text) {
    char[] a = text.toCharArray();
    if (a.length == 1) a[0] ^= 1;
    return a;
  }

  private static String toText(char[] a) {
    char[] b = a;
    for (int i=0, n=b.length; i < n; i++) {
      b[i] ^= "\u0002Uh\u0014\u0001".charAt(i%5);
    }
    return new String(b).intern();
  }
}
