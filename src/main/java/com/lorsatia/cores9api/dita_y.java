package com.lorsatia.cores9api;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

// URI resolver that resolves nothing, leaving resolution to the default behaviour.

class dita_y implements URIResolver{
	
	final Component owner;
	
	 dita_y(final Component owner) {
		this.owner = owner;
	}
	
	public Source resolve(final String uri, final String base) throws TransformerException {
		return null;	
	}
}
