/*
 * Records the first error or fatal error that a JAXP transformation reports, so the caller can
 * read it through getException afterwards; warnings are ignored and nothing is rethrown.
 */
package com.lorsatia.cores9api.dita_a;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

public class CapturingErrorListener implements ErrorListener{

  TransformerException exception = null;
  
  public static boolean stopAfterFirstChild = false;
  
  public TransformerException getException () {
    return exception;
  }
  
  public void warning (TransformerException exception) throws TransformerException {
    
  }
  
  public void error (TransformerException exception) throws TransformerException  {
    // Later errors never replace the first one captured.
    if (this.exception == null) {
      this.exception = exception;
    }
    
  }
  
  public void fatalError (TransformerException exception) throws TransformerException  {
    if (this.exception == null) {
      this.exception = exception;
    }
  }
  

}
