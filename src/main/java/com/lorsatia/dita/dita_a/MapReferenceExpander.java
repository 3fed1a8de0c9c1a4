package com.lorsatia.dita.dita_a;

import com.lorsatia.dita.InputLoadException;
import com.lorsatia.dita.InvalidInputException;
import com.lorsatia.dita.ParserException;
import com.lorsatia.dita.dita_c.TopicPath;
import com.lorsatia.dita.dita_c.DitaSettings;
import com.lorsatia.dita_g.dita_a.dita_a.dita_b;
import com.lorsatia.util.href.dita_h;

import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapReferenceExpander<M extends dita_e> extends com.lorsatia.dita_g.dita_a.dita_a.dita_f<Map<dita_h, M>> {

	private final dita_h baseReference;
	private final DitaSettings settings;
	private final dita_f<M> factory;


	public MapReferenceExpander(M source, DitaSettings settings) {
		this.baseReference = source.getReference();
		this.factory = source.getDomDocumentFactory();
		this.settings = settings;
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
					M map = parameters.get(mapReference);

					if (map == null) {
						// this is the first time we've encountered it, load the map
						map = factory.open(mapReference);
						parameters.put(mapReference, map);
					}

					dita_h xmlBase = map.getReference();

					// note the position after the referencing element, then strip away
					// the children of that element
					Node container = domNode;
					Node insertBeforeElement = container.getNextSibling();
					Node child = container.getLastChild();
					while(child!=null) {
						container.removeChild(child);
						child = container.getLastChild();
					}

					// ...we now copy in the mapfile, one node at a time
					container = domNode.getParentNode();
					NodeList sourceList = map.getUnderpinningDocumentNode().getChildNodes();


					Document newOwnerDocument = domNode.getOwnerDocument();
					// the referencing element is the last child, append the copied node(s)
					if (insertBeforeElement==null) {
						for(int i=0; i< sourceList.getLength(); i++) {
							Node node = DomCopier.copyNode(sourceList.item(i), true, newOwnerDocument, xmlBase, baseReference, settings);
							if (node != null) container.appendChild(node.getFirstChild());
						}
						if (true) return dita_b.DELETE_ME;
					}
					// otherwise insert it before the point noted earlier
					for(int i=0; i< sourceList.getLength(); i++) {
						Node node = DomCopier.copyNode(sourceList.item(i), true, newOwnerDocument, xmlBase, baseReference, settings); 
						// null nodes and the document type are not inserted
						if (null != node) {
							if (! (node instanceof DocumentType)) {
								container.insertBefore(node, insertBeforeElement);
							}
						}
					}	

					return dita_b.DELETE_ME;
				}
			} catch (com.lorsatia.util.href.dita_f e) {
				result = dita_a(e);
			} catch (InputLoadException e) {
				result = dita_a(e);
			} catch (InvalidInputException e) {
				result = dita_a(e);
			} catch (ParserException e) {
				result = dita_a(e);
			} catch (ParserConfigurationException e) {
				result = dita_a(e);
			}
		}

		return result;
	}
	private static final String attributeName = decodeString(decodeChars(""));

	// single-character constants get an extra mask before decoding
	private static char[] decodeChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length == 1) {
			chars[0] ^=  (char) (input.length()*122);
		}
		return chars;
	}

	// XOR-decodes a constant with a five-value repeating key
	private static String decodeString(char[] input) {
		int length = input.length;
		for (int i = 0; i < (length=length); i++) {
			input[i] ^=  (char) ((i%5==0) ? 104 : (i%5==1) ? 56 : (i%5==2) ? 33 : (i%5==3) ? 65 : 122);
		}
		return new String(input).intern();
	}
}
