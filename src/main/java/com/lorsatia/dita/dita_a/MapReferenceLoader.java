/*
 * For each element with a non-empty attribute that ReferenceClassifier treats as a map reference,
 * resolves that attribute against the source's base reference. It then opens the target through
 * the source's document factory and stores it in the caller's map, keyed by the resolved
 * reference. Because the map is shared across calls, each distinct target is opened at most once
 * per map instance passed in. Resolution and load failures are turned into the returned result by
 * the inherited handler.
 */
package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.InputLoadException;
import com.lorsatia.dita.InvalidInputException;
import com.lorsatia.dita.ParserException;
import com.lorsatia.dita.dita_c.TopicPath;
import com.lorsatia.dita_g.dita_a.dita_a.dita_b;
import com.lorsatia.util.href.dita_h;

import java.util.Map;

import org.w3c.dom.Element;

public class MapReferenceLoader<M extends dita_e> extends com.lorsatia.dita_g.dita_a.dita_a.dita_f<Map<dita_h, M>> {

	private final dita_h baseReference;
	private final dita_f<M> factory;

	public MapReferenceLoader(M source) {
		this.baseReference = source.getReference();
		this.factory = source.getDomDocumentFactory();
	}

	@Override
	public dita_b dita_a(Element domNode, Map<dita_h, M> parameters) {

		dita_b result = dita_b.NORMAL;

		String srcAttr = domNode.getAttribute(attributeName);
		if (srcAttr.length() > 0) {
			try {
				// does this element contain a map reference??
				if (ReferenceClassifier.isMapReference(domNode, TopicPath.fromElement(domNode))) {

					// OK find/load map
					dita_h mapReference = baseReference.dita_a().dita_a(srcAttr, baseReference);
					
					// A reference that resolves to the source itself returns NORMAL without
					// opening anything, so a map never loads itself again.
					if(baseReference.equals(mapReference)) return result;
					// This uses containsKey rather than get, so a key already present is never
					// reopened, even one stored with a null value.
					if (!parameters.containsKey(mapReference)) {
						// this is the first time we've encountered it, load the map
						M map = factory.open(mapReference);
						parameters.put(mapReference, map);
					}
				}
			} catch (com.lorsatia.util.href.dita_f e) {
				// When resolving or opening throws, nothing is put for this element, and the
				// handler's result is returned instead of NORMAL.
				result =dita_a(e);
			} catch (InputLoadException e) {
				result = dita_a(e);
			} catch (InvalidInputException e) {
				result = dita_a(e);
			} catch (ParserException e) {
				result = dita_a(e);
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
