/*
 * Per-element step that, when earlier steps left the element in the NORMAL state, resolves one of
 * its attributes against the stored reference. If the supplied map holds a value for the resolved
 * reference, it writes that value into a namespaced attribute on the same element. A resolution
 * failure becomes the inherited handler's result; in every other case the incoming result passes
 * through unchanged.
 */
package com.lorsatia.dita.dita_a;

import com.lorsatia.dita_g.dita_a.dita_a.dita_b;
import com.lorsatia.util.href.dita_h;
import com.lorsatia.util.href.dita_f;
import com.lorsatia.util.href.dita_i;

import java.util.Map;

import org.w3c.dom.Element;

public class AttributeValueSetter extends com.lorsatia.dita_g.dita_a.dita_a.dita_f<Void> {

	private final dita_h reference;
	private final Map<dita_h, String> valuesByReference;

	public AttributeValueSetter(dita_h reference, Map<dita_h, String> valuesByReference) {
		this.reference = reference;
		this.valuesByReference = valuesByReference;
	}

	@Override
	public dita_b dita_a(Element domNode, Void parameters, dita_b previousResult) {

		// Only NORMAL elements are processed; any other prior result is returned as is.
		if (previousResult == dita_b.NORMAL) {
			String srcAttr = domNode.getAttribute(strings[2]);
			dita_i hrefFactory = reference.dita_a();
			// getAttribute yields an empty string when the attribute is absent, so elements
			// without it are skipped.
			if (srcAttr.length() > 0) {
				try {
					dita_h targetReference = hrefFactory.dita_a(srcAttr, reference);
					// The resolved reference is the key, so a missing entry leaves the element
					// untouched.
					String newValue = valuesByReference.get(targetReference);
					if (newValue != null) {
						domNode.setAttributeNS(strings[0], strings[1], newValue);
					}
				} catch (dita_f e) {
					// The handler's result replaces previousResult, and no attribute is written.
					return dita_a(e);
				}
			}
		}

		return previousResult;
	}
	
	private static final String[] strings = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
	};

	// single-character constants get an extra mask before decoding
	private static char[] decodeChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length == 1) {
			chars[0] ^=  (char) (input.length()*101);
		}
		return chars;
	}

	// XOR-decodes a constant with a five-value repeating key
	private static String decodeString(char[] input) {
		int length = input.length;
		for (int i = 0; i < (length=length); i++) {
			input[i] ^=  (char) ((i%5==0) ? 23 : (i%5==1) ? 40 : (i%5==2) ? 38 : (i%5==3) ? 24 : 101);
		}
		return new String(input).intern();
	}
}
