/*
 * Compiles an XSLT stylesheet found at a URL into a ready-to-run component. The source comes from
 * the component's resolver when one is set and returns something. Otherwise the URL is opened
 * directly and read through a SAXSource with an XML reader from XmlImplementationLoader.
 * Compilation, parameter declaration, transformer loading and default evaluation then follow, in
 * the same order as the file-based variant.
 */
package com.lorsatia.cores9api;

import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XsltCompiler;

import org.xml.sax.InputSource;

class dita_w extends dita_u {
	
	/**
	 * Message fragments placed around the URL and the object name in the exception texts below.
	 */
	private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

	dita_w(final URL sourceURL, final String objectName, final Processor saxonProcessor,
			final URIResolver resolver) throws com.lorsatia.dita_e.dita_q {
		this.name = objectName;
		// The URL's external form becomes className, which the inherited transform uses in its
		// failure message.
		this.className = sourceURL.toExternalForm();
		this.processor = saxonProcessor;
		if (resolver != null) {
			this.resolver = resolver;
		}
		
		final String sourceURLExternalForm = sourceURL.toExternalForm();
		Source xSLTSource = null;
		if (this.resolver != null) {
			try {
				// The resolver is asked with an empty base, so the URL has to be absolute for it
				// to be resolved. A TransformerException from it stops construction.
				xSLTSource = this.resolver.resolve(sourceURLExternalForm, "");
			} catch (final TransformerException e) {
				throw new com.lorsatia.dita_e.dita_q(strings[5]+sourceURLExternalForm+strings[6]+objectName+strings[0], e,sourceURLExternalForm);
			}
		}

		// Null here means there was no resolver, or the resolver declined. For example, the
		// inherited dita_y always returns null, so the code falls back to reading the URL stream.
		if (xSLTSource == null) {
			
			InputSource docSource;
			try{
			 docSource = new InputSource(sourceURL.openStream());
			} catch(IOException e) {
			  throw new com.lorsatia.dita_e.dita_q(strings[4]+sourceURLExternalForm+strings[6]+objectName+strings[0], e, sourceURLExternalForm);
			}

			// The system id gives relative imports in the stylesheet a base URL.
			docSource.setSystemId(sourceURLExternalForm);

			try {
			 // An XML reader from the loader, rather than the JAXP default, parses the stylesheet
			 // text.
			 xSLTSource = new SAXSource(com.lorsatia.dita_d.XmlImplementationLoader.create().newXmlReader(),docSource);
			} catch (com.lorsatia.dita_e.dita_u e) {
			  throw new com.lorsatia.dita_e.dita_q(strings[2]+sourceURLExternalForm+strings[6]+objectName+strings[0],e,sourceURLExternalForm);
			}

		}
		
		final XsltCompiler xsltCompiler = saxonProcessor.newXsltCompiler();

		// collect compilation errors to report as the cause
		final com.lorsatia.cores9api.dita_a.CapturingErrorListener errorListener = new com.lorsatia.cores9api.dita_a.CapturingErrorListener();
		xsltCompiler.setErrorListener(errorListener);
		// The same resolver serves xsl:import and xsl:include lookups during compilation.
		xsltCompiler.setURIResolver(this.resolver);
		try {
			executable = xsltCompiler.compile(xSLTSource);
		} catch (final SaxonApiException e) {
			// The captured compile error, not the SaxonApiException, is passed on as the cause.
			throw new com.lorsatia.dita_e.dita_q(strings[1]+sourceURLExternalForm+strings[3]+objectName+strings[0], errorListener.getException(),sourceURLExternalForm);
		}
		declareParameters();
		transformer = executable.load();
		evaluateParameters();
		
	}

	/**
	 * Only single-character inputs are changed here, by XOR with one fixed character.
	 */
	private static char[] decodeChars(String encodedString) {
		char[] chars = encodedString.toCharArray();
		if (chars.length == 1) {
				chars[0] ^= ')';
		}
		return chars;
	}

	/**
	 * A five-position repeating XOR key is applied over the characters, and the string is
	 * interned.
	 */
	private static String decodeString(char[] encodedChars) {
		char[] chars = encodedChars;
		for (int i = 0, len = chars.length; i < len; i++) {
			int mod = i%5;
			chars[i] ^= (mod == 0) ? ')' : (mod == 1) ? '=' : (mod == 2) ? '\r' : (mod == 3) ? '\r' : ')';
		}
		return new String(chars).intern();
	}

}
