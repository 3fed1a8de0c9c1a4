/*
 * Marks a topic with a comparison result. It parses the input file into a DomDocumentImpl, sets a
 * namespaced attribute holding the given string on its root element, and saves the document to the
 * output reference, so the input file is not rewritten.
 */
package com.lorsatia.dita;

import com.lorsatia.util.href.dita_h;

/** The implementation of {@link MarkupTopicFunctionBase} that works on dom objects to create the results. */
class MarkupTopicFunctionDomImpl extends MarkupTopicFunctionBase {
  
  public MarkupTopicFunctionDomImpl(DitaCompareParameters params, com.lorsatia.util.ResolverSettings resolver) {
    super(params, resolver);
  }

  @Override
  public void performMarkup(dita_h inputFileReference,
      dita_h outputFileReference, String resultString)
      throws ParserException, SerializationException, InputLoadException, InvalidInputException {
    DomDocumentImpl document = new DomDocumentImpl(getLorsaTiaResolver(), inputFileReference, true);
    // Reads the package-level document field directly. The namespace URI and qualified name come
    // from decoded constants, and an attribute already present with the same namespace and local
    // name is replaced.
    document.document.getDocumentElement().setAttributeNS(STRINGS[1], STRINGS[0], resultString);
    document.saveAs(outputFileReference); 
  }

    private static final String[] STRINGS = new String[] { decode(toChars("")),
     decode(toChars(""))};
    
    private static char[] toChars(String s)
    {
            char[] theChars = s.toCharArray();
            if (theChars.length == 1) theChars[0] ^= ':';
            return theChars;
    }
    
    private static String decode(char[] theChars)
    {  
            for(int i=0, length=theChars.length; i<length; i++)
            {
                    theChars[i] ^= (i%5==0 ? '-' : (i%5==1 ? 'P' : (i%5==2 ? 'G' : (i%5==3 ? '@' : ':'))));
            }
            return new String(theChars).intern();
    }

}
