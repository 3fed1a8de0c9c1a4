package com.lorsatia.cores9api;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.XsltExecutable;

class dita_x extends dita_u {

	
	dita_x(final XsltExecutable source,	final String objectName) {

		// the processor is taken from the configuration of the compiled stylesheet
		this.executable = source;
		transformer = executable.load();
		this.dita_a = objectName;
		this.dita_b = source.toString();
		this.dita_e_2 = (Processor) source.getUnderlyingCompiledStylesheet().getConfiguration().getProcessor();
		declareParameters();
		
		for (String pNameClarkN : dita_c.keySet()) {
		  dita_z holder = dita_c.get(pNameClarkN);
		  QName key= QName.fromClarkName(pNameClarkN);
		  Object value = transformer.getParameter(key);
		  holder.dita_a(value);
		}
	}
	
}
