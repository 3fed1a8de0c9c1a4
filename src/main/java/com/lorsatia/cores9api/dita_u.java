package com.lorsatia.cores9api;

import com.lorsatia.cores9api.saxons.MsvVersions;
import com.lorsatia.cores9api.saxons.MultipleSaxonVersionAPI;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Controller;
import net.sf.saxon.expr.XPathContextMajor;
import net.sf.saxon.expr.instruct.GlobalVariable;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.Destination;
import net.sf.saxon.s9api.ItemType;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmSequenceIterator;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.s9api.XsltExecutable;
import net.sf.saxon.s9api.XsltTransformer;
import net.sf.saxon.trans.XPathException;

abstract class dita_u extends Component{

	protected XsltExecutable executable;
	protected XsltTransformer transformer;
	private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};



	protected void declareParameters() {
		Map<QName, XsltExecutable.ParameterDetails> params = null;
		try {
			params = executable.getGlobalParameters();
		} catch (NullPointerException e) {
			// no parameter information available
		}
		if (params != null) {
			for (final QName name : params.keySet()) {
				final XsltExecutable.ParameterDetails pDetails = params.get(name);
				final ItemType pIT = pDetails.getDeclaredItemType();
				properties.put(name.getClarkName(), new dita_z(this,pIT, pDetails.getDeclaredCardinality()));
			}
		}
	}

	
	protected void evaluateParameters() {
	    // evaluate the default values of the declared parameters
	    MultipleSaxonVersionAPI saxon = MsvVersions.getSaxonVersion();
	    boolean supportsSaxon93 = saxon.getSupportedVersionInterval().contains(MsvVersions.SAXON_VERSION_9_3);
	    
	  
	    for (String pNameClarkN : properties.keySet()) {
	      
	      dita_z pInfo = properties.get(pNameClarkN);
	      StructuredQName qName = StructuredQName.fromClarkName(pNameClarkN);
	      try {
	          GlobalVariable var = executable.getUnderlyingCompiledStylesheet().getGlobalVariable(qName);
	          Controller controller = this.transformer.getUnderlyingController();
	          XPathContextMajor c = controller.newXPathContext();
	          // patch the context when the supported Saxon versions include 9.3
	          try {
	            if (supportsSaxon93) {
	              saxon.patchContextDefaultParamInit(c);
	            }
		      controller.getExecutable().initializeBindery(controller.getBindery());
		      controller.defineGlobalParameters();
	          }
	          catch(XPathException err) {
	            throw err;
	          }
	          
	          pInfo.dita_a(saxon.evaluateVariable(var,c));
	        
	      } catch (XPathException err2) {
	        // the value stays unset when it cannot be evaluated
	      }
	      
	    }
	  }

	public void setProperty(final String pName, final Object pValue) throws IllegalArgumentException, com.lorsatia.core.PropertyException {

		if (strings[0].equals(pName)) {
			this.className = pValue.toString();
			return;
		}
		
		checkProperty(pName, false) ;
		
		final QName key = QName.fromClarkName(pName);
		final dita_z holder = properties.get(pName);
		final ItemType it = holder.dita_c();
		try {
			transformer.setParameter(key,toXdmValue(it, pValue));
		} catch (SaxonApiException e) {
			throw new com.lorsatia.core.PropertyException(strings[2]+pName+strings[1]+this.name+strings[3],e,pName);
		}
		holder.dita_a(pValue);
	}
	
	
	public void transform(XdmNode transformInput, Destination destination) throws dita_i {

		String baseExceptionMessage = strings[6]+this.name+strings[9]+strings[7]+this.className+strings[8];
		
		transformer.setDestination(destination);
		transformer.setInitialContextNode(transformInput);
		
		transformer.getUnderlyingController().setURIResolver(this.resolver);

		// collect errors so that the underlying cause can be reported
		final com.lorsatia.cores9api.dita_a.CapturingErrorListener errorListener = new com.lorsatia.cores9api.dita_a.CapturingErrorListener();
		transformer.getUnderlyingController().setErrorListener(errorListener);

		try {
			// run the transformation
			transformer.transform();
		} catch (SaxonApiException e) {

			Exception underlyingEx = e;
			if (errorListener.getException() != null) {
				underlyingEx = errorListener.getException();
			}
			throw new dita_i(baseExceptionMessage, underlyingEx, null, -1, this.className);
		}

	}

	public Object getTarget() {
		return executable;
	}
	
	private XdmValue toXdmValue(final ItemType pItemT, final Object pValue) throws SaxonApiException {
		// we must create the value from the runtime param value object

		if (pValue instanceof Collection<?>) {
			List<XdmItem> items = new ArrayList<XdmItem>();
			Iterator<?> it = ((Collection<?>) pValue).iterator();
			while (it.hasNext() ) {
				Object nextItem = it.next();
				try {
					if (nextItem instanceof XdmItem) {
						items.add((XdmItem)nextItem);
					} else if (ItemType.ANY_ATOMIC_VALUE.subsumes(pItemT)) {
						items.add(new XdmAtomicValue(nextItem.toString(),pItemT));
					} else {
						items.addAll(parseFragment(nextItem));	
					}
				} catch (SaxonApiException e) {
					throw e;
				}
			}
			return new XdmValue(items);
			
		} else 	if (pValue instanceof XdmValue) {
			return (XdmValue)pValue;
			
		} else if (ItemType.ANY_ATOMIC_VALUE.subsumes(pItemT)) {
			try {
				return new XdmAtomicValue(pValue.toString(), pItemT);
			} catch (SaxonApiException e) {
				throw e;
			}
			
		} else {

			List<XdmItem> items;
				try {
					items = parseFragment(pValue);
				} catch (SaxonApiException e) {
					throw e;
				}
			return new XdmValue(items);
		}

	}
	
	
	
	private List<XdmItem> parseFragment(final Object pValue) throws SaxonApiException {

		// parse the wrapped value and collect the child nodes of the result
		String wrappedDoc = strings[5]+pValue.toString()+strings[4];
		XdmSequenceIterator iterator;
		try {
			iterator = com.lorsatia.cores9api.dita_a.RootElements.findRootElement(processor.newDocumentBuilder()
			          .build(new StreamSource(new StringReader(wrappedDoc)))).axisIterator(Axis.CHILD);
		} catch (SaxonApiException e) {
			throw e;
		}
		List<XdmItem> items = new ArrayList<XdmItem>();
		while (iterator.hasNext()) {
			items.add(iterator.next());
	    }
		return items; 
	}

	private static char[] decodeChars(String encodedString) {
		char[] chars = encodedString.toCharArray();
		if (chars.length == 1) {
				chars[0] ^= '*';
		}
		return chars;
	}

	private static String decodeString(char[] encodedChars) {
		class CharEncoder{ private static final int DECODE_MAP_LENGTH = 5; };
		char[] chars = encodedChars;
		for (int i = 0, len = chars.length; i < len; i++) {
			int mod = i%CharEncoder.DECODE_MAP_LENGTH;
			chars[i] ^= (mod == 0) ? '_' : (mod == 1) ? 'C' : (mod == 2) ? ',' : (mod == 3) ? '\u0003' : '*';
		}
		return new String(chars).intern();
	}
}
