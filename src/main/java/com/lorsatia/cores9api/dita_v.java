/*
 * Compiles an XSLT stylesheet read from a local file into a ready-to-run component. The
 * constructor opens the file through CipherUtil, wraps the stream as a Source whose system id is
 * the file URL, and compiles it with the component's resolver and a capturing error listener. It
 * then fills the inherited parameter map and evaluates parameter defaults. Each failure surfaces
 * as dita_q carrying the source URL.
 */
package com.lorsatia.cores9api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;

import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XsltCompiler;

import org.xml.sax.InputSource;

class dita_v extends dita_u {

	/**
	 * Message fragments that the exceptions below join around the source URL and the object name.
	 */
	private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

	dita_v(final File sourceFile, final String objectName, final Processor saxonProcessor,
			final URIResolver resolver) throws com.lorsatia.dita_e.dita_q {
		this.name = objectName;
		// The file URI becomes className, which the inherited transform reports when a run fails.
		this.className = sourceFile.toURI().toString();
		this.processor = saxonProcessor;
		// A null argument leaves the inherited resolver field as it was.
		if (resolver != null) {
			this.resolver = resolver;
		}

		// This URL string is both the stylesheet's system id and the location given in every
		// error.
		final String sourceURIString = com.lorsatia.util.IoUtil.fileUrl(sourceFile);
    InputStream sourceIS;
		try {
			
		  // Security failures and I/O failures get different message prefixes but the same
		  // exception type.
		  sourceIS = com.lorsatia.util.CipherUtil.open(sourceFile);
		} catch (GeneralSecurityException e){
		  throw new com.lorsatia.dita_e.dita_q(strings[0]+sourceURIString+strings[6]+objectName+strings[1], e, sourceURIString);
		} catch(IOException e) {
		  throw new com.lorsatia.dita_e.dita_q(strings[2]+sourceURIString+strings[6]+objectName+strings[1], e, sourceURIString);
		}
		
    Source xSLTSource;
		try {
		  InputSource is = new InputSource(sourceIS);
      // Without a system id, relative xsl:import and xsl:include references in the stylesheet
      // would have no base to resolve against.
      is.setSystemId(sourceURIString);
		  xSLTSource = com.lorsatia.util.IoUtil.toSource(is);
    } catch (com.lorsatia.dita_e.dita_u e) {
      throw new com.lorsatia.dita_e.dita_q(strings[4]+sourceURIString+strings[6]+objectName+strings[1], e,sourceURIString);
    } 

		final XsltCompiler xsltCompiler = this.processor
				.newXsltCompiler();

		// collect compilation errors to report as the cause
		final com.lorsatia.cores9api.dita_a.CapturingErrorListener errorListener = new com.lorsatia.cores9api.dita_a.CapturingErrorListener();
		// On failure, the listener's captured error becomes the cause, rather than the wrapping
		// SaxonApiException.
		xsltCompiler.setErrorListener(errorListener);
		xsltCompiler.setURIResolver(this.resolver);

		try {
			executable = xsltCompiler.compile(xSLTSource);
		} catch (final SaxonApiException e) {
			throw new com.lorsatia.dita_e.dita_q(strings[5]+sourceURIString+strings[3]+objectName+strings[1], errorListener.getException(),sourceURIString);
		}
		// The order is required: declareParameters reads the executable, evaluateParameters needs
		// the loaded transformer, and it walks the map that declareParameters has just filled.
		declareParameters();
		transformer = executable.load();
		evaluateParameters();
		
	}

	/**
	 * A one-character input is XORed with a fixed character, and any other length passes through
	 * unchanged.
	 */
	private static char[] decodeChars(String encodedString) {
		char[] chars = encodedString.toCharArray();
		if (chars.length == 1) {
				chars[0] ^= '.';
		}
		return chars;
	}

	/**
	 * Each character is XORed with a key that repeats every five positions, and the result is
	 * interned.
	 */
	private static String decodeString(char[] encodedChars) {
		char[] chars = encodedChars;
		for (int i = 0, len = chars.length; i < len; i++) {
			int mod = i%5;
			chars[i] ^= (mod == 0) ? 'J' : (mod == 1) ? 'o' : (mod == 2) ? '=' : (mod == 3) ? 'N' : '.';
		}
		return new String(chars).intern();
	}
}
