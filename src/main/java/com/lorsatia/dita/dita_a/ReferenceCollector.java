/*
 * Adds to a caller-supplied set the resolved targets of elements that ReferenceClassifier counts
 * as references but not as map references. Each element's attribute is resolved against a base
 * reference that setBaseReference can replace. Elements flagged by requiresWarning are still
 * collected after a warning is logged. The set drops duplicates, so a target appears once however
 * many elements point to it.
 */
package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.dita_c.TopicPath;
import com.lorsatia.dita_g.dita_a.dita_a.dita_b;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_f;

import java.util.Set;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public class ReferenceCollector extends com.lorsatia.dita_g.dita_a.dita_a.dita_f<Set<dita_h>> {

	private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

	/**
	 * This field is not final: after setBaseReference, later calls resolve against the new base.
	 */
	private dita_h baseReference;

	public ReferenceCollector(dita_h baseReference) {
		setBaseReference(baseReference);
	}

	public void setBaseReference(dita_h baseReference) {
		this.baseReference = baseReference;
	}

	@Override
	public dita_b dita_a(Element domNode, Set<dita_h> referencesSet) {

		dita_b result = dita_b.NORMAL;

		String srcAttr = domNode.getAttribute(strings[0]);
		// An empty or absent attribute means there is nothing to resolve, so NORMAL is returned.
		if (srcAttr.length() > 0) {
			try {
				TopicPath ditaInfo = TopicPath.fromElement(domNode);

				// Map references are excluded, so only non-map targets enter the set.
				if (ReferenceClassifier.isReference(ditaInfo) && !ReferenceClassifier.isMapReference(domNode, ditaInfo)) {

					if (ReferenceClassifier.requiresWarning(ditaInfo)) {
						logger.warning(strings[1]);
					}
					
					// get the URIReference for the referenced file
					dita_h topicReference = baseReference.dita_a().dita_a(srcAttr, baseReference);
					
					// add it to the set if it isn't already there
					referencesSet.add(topicReference);
				}
			} catch (dita_f e) {
				// Returning here skips the add, so an unresolvable reference is never recorded,
				// and the handler's result replaces NORMAL.
				return dita_a(e);
			}
		}

		return result;
	}

	private static final String[] strings = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
	};

	// single-character constants get an extra mask before decoding
	private static char[] decodeChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length == 1) {
			chars[0] ^=  (char) (input.length()*116);
		}
		return chars;
	}

	// XOR-decodes a constant with a five-value repeating key
	private static String decodeString(char[] input) {
		int length = input.length;
		for (int i = 0; i < (length=length); i++) {
			input[i] ^=  (char) ((i%5==0) ? 66 : (i%5==1) ? 80 : (i%5==2) ? 41 : (i%5==3) ? 55 : 116);
		}
		return new String(input).intern();
	}
}
