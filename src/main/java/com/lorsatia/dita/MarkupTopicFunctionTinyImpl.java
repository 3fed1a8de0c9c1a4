/*
 * Applies markup to one document by parsing the input href with a reader configured from the
 * inherited resolver and building a tree with the stored Saxon processor. It then runs the removal
 * filters, writes the markup value onto the document element together with three fixed strings,
 * runs the parameter and cleanup filters, and writes the tree to the output href. The steps run in
 * a fixed sequence, so the markup call sees the tree only after the removal filters and before
 * parameter filtering.
 */
package com.lorsatia.dita;

import com.lorsatia.dita_e.dita_u;
import com.lorsatia.saxon.tree.linked.dita_a;
import com.lorsatia.saxon.tree.linked.dita_b;
import com.lorsatia.util.href.dita_h;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

class MarkupTopicFunctionTinyImpl extends MarkupTopicFunctionBase{
  private final Processor processor;
  public MarkupTopicFunctionTinyImpl(DitaCompareParameters pars, 
      com.lorsatia.util.ResolverSettings resolver, 
      Processor processor) {
    super(pars, resolver);
    this.processor = processor;
  }
  
  public void performMarkup(dita_h inputHref, dita_h outputHref, String markupValue)
      throws ParserException, dita_u, SaxonApiException, IOException, SAXException, FilterProcessingException, dita_a, TransformerException {
    XMLReader reader = DitaUtil.getConfiguredReader(getLorsaTiaResolver());
    dita_b tree = new dita_b(processor, dita_a, reader,
        inputHref, DitaMapTinyTreeImpl.dita_b());    
    DitaUtil.applyRemoveRevFilters(tree, dita_b);
    // The fixed strings are passed in the order 0, 2, 1, not in their array order.
    com.lorsatia.saxon.tree.linked.dita_d.dita_a(tree.dita_c().getDocumentElement(),  
        strings[0], strings[2], strings[1], markupValue);
    DitaUtil.applyParameterFilters(tree, dita_b);
    DitaUtil.applyCleanupFilters(tree);
    tree.dita_a(outputHref);
  }
  private static final String[] strings = new String[] {
    toText(toChars("")), toText(toChars("")),
    toText(toChars(""))
  };
  private static String toText(char[] chars) {
    // Each char is XORed with a five-value key chosen by index modulo 5, and interning makes equal
    // results share one instance.
    for (int i = 0, l = chars.length; i < l; i++) chars[i] ^= new int[] {
      0x65, 0x35, 0x02, 0x71, 0x38
    }[i%5];
    return new String(chars).intern();
  }
  private static char[] toChars(String s) {
    char[] cs = s.toCharArray();
    if (cs.length == 1) cs[0] ^= 0x38;
    return cs;
  }
}
