package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.InputLoadException;
import com.lorsatia.dita.InvalidInputException;
import com.lorsatia.dita.ParserException;
import com.lorsatia.dita.dita_c.DitaClass;
import com.lorsatia.dita_g.dita_a.dita_a.DomVisitor;
import com.lorsatia.dita_g.dita_a.dita_a.VisitResult;
import com.lorsatia.util.href.URIReference;
import com.lorsatia.util.href.URIReferenceException;

import java.util.Map;

import org.w3c.dom.Element;

public class MapReferenceLoader<M extends DomDitaMap> extends DomVisitor<Map<URIReference, M>> {

	private final URIReference baseReference;
	private final DomDitaMapFactory<M> factory;

	public MapReferenceLoader(M source) {
		this.baseReference = source.getReference();
		this.factory = source.getDomDitaMapFactory();
	}

	@Override
	public VisitResult visit(Element domNode, Map<URIReference, M> parameters) {

		VisitResult result = VisitResult.NORMAL;

		String srcAttr = domNode.getAttribute(attributeName);
		if (srcAttr.length() > 0) {
			try {
				// does this element contain a map reference??
				if (ReferenceClassifier.isMapReference(domNode, DitaClass.fromElement(domNode))) {

					// OK find/load map
					URIReference mapReference = baseReference.getFactory().createReference(srcAttr, baseReference);
					
					if(baseReference.equals(mapReference)) return result;
					if (!parameters.containsKey(mapReference)) {
						// this is the first time we've encountered it, load the map
						M map = factory.open(mapReference);
						parameters.put(mapReference, map);
					}
				}
			} catch (URIReferenceException e) {
				result =handleException(e);
			} catch (InputLoadException e) {
				result = handleException(e);
			} catch (InvalidInputException e) {
				result = handleException(e);
			} catch (ParserException e) {
				result = handleException(e);
			}
		}

		return result;
	}
	
	private final static String attributeName = decodeString(decodeChars(""));

	// single-character constants get an extra mask before decoding
	private static char[] decodeChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length == 1) {
			chars[0] ^=  (char) (input.length()*22);
		}
		return chars;
	}

	// XOR-decodes a constant with a five-value repeating key
	private static String decodeString(char[] input) {
		int length = input.length;
		for (int i = 0; i < (length=length); i++) {
			input[i] ^=  (char) ((i%5==0) ? 50 : (i%5==1) ? 27 : (i%5==2) ? 8 : (i%5==3) ? 123 : 22);
		}
		return new String(input).intern();
	}
}
