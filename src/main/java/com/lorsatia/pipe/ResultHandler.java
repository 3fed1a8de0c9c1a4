package com.lorsatia.pipe;

import javax.xml.transform.Result;

import org.xml.sax.ContentHandler;
import org.xml.sax.ext.LexicalHandler;

/**
 * Receives the events of a document and delivers what it makes of them to a result.
 */
public interface ResultHandler extends ContentHandler, LexicalHandler {
  void setResult(Result result);
}
