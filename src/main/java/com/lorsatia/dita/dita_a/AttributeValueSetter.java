package com.lorsatia.dita.dita_a;

import com.lorsatia.dita_g.dita_a.dita_a.DomVisitor;
import com.lorsatia.dita_g.dita_a.dita_a.VisitResult;
import com.lorsatia.util.href.URIReference;
import com.lorsatia.util.href.URIReferenceException;
import com.lorsatia.util.href.URIReferenceFactory;

import java.util.Map;

import org.w3c.dom.Element;

public class AttributeValueSetter extends DomVisitor<Void> {

	private final URIReference reference;
	private final Map<URIReference, String> valuesByReference;

	public AttributeValueSetter(URIReference reference, Map<URIReference, String> valuesByReference) {
		this.reference = reference;
		this.valuesByReference = valuesByReference;
	}

	@Override
	public VisitResult visit(Element domNode, Void parameters, VisitResult previousResult) {

		if (previousResult == VisitResult.NORMAL) {
			String srcAttr = domNode.getAttribute(strings[2]);
			URIReferenceFactory hrefFactory = reference.getFactory();
			if (srcAttr.length() > 0) {
				try {
					URIReference mapReference = hrefFactory.createReference(srcAttr, reference);
					String newValue = valuesByReference.get(mapReference);
					if (newValue != null) {
						domNode.setAttributeNS(strings[0], strings[1], newValue);
					}
				} catch (URIReferenceException e) {
					return handleException(e);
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
