/*
 * Wraps an already compiled stylesheet instead of compiling one. It takes the processor from the
 * stylesheet's configuration and declares its parameters.
 */
package com.lorsatia.cores9api;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.XsltExecutable;

class dita_x extends dita_u {

	
	dita_x(final XsltExecutable source,	final String objectName) {

		// the processor is taken from the configuration of the compiled stylesheet
		this.executable = source;
		transformer = executable.load();
		this.name = objectName;
		this.className = source.toString();
		this.processor = (Processor) source.getUnderlyingCompiledStylesheet().getConfiguration().getProcessor();
		declareParameters();
		
		// Holders get the values currently set on the fresh transformer, because this constructor
		// never calls evaluateParameters.
		for (String pNameClarkN : properties.keySet()) {
		  dita_z holder = properties.get(pNameClarkN);
		  QName key= QName.fromClarkName(pNameClarkN);
		  Object value = transformer.getParameter(key);
		  holder.dita_a(value);
		}
	}
	
}
