package com.lorsatia.pipe;

import org.xml.sax.XMLFilter;
import org.xml.sax.ext.LexicalHandler;

/**
 * A SAX filter of the pipeline: it passes on content and lexical events.
 */
public interface PipeFilter extends XMLFilter, LexicalHandler {
}
