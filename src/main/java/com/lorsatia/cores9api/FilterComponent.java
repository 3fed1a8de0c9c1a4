package com.lorsatia.cores9api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.sax.SAXResult;

import com.lorsatia.core.ComponentCreationException;
import com.lorsatia.core.PropertyException;

import net.sf.saxon.Configuration;
import net.sf.saxon.event.ContentHandlerProxy;
import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.event.Receiver;
import net.sf.saxon.event.ReceivingContentHandler;
import net.sf.saxon.event.Sender;
import net.sf.saxon.s9api.Destination;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.trans.XPathException;

import org.xml.sax.XMLFilter;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * A {@code FilterComponent} can transform an XML document by means of a custom written {@code XMLFilterImpl} implementation.
 * See also the abstract class {@link com.lorsatia.cores9api.Component Component}.
 * 
 * <p>The component determines the supported options (and their types) for an implementation class by reflection
 * over the public single-argument methods of that class.</p>
 *    
 */
class FilterComponent extends Component {
	private XMLFilterImpl filter;
	private Map<String,Method> propertyMethods;
	
	private static Set<Class<?>> exemptClasses;
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars(""))};
	
	static {
		exemptClasses = new HashSet<Class<?>>();
		exemptClasses.add(Object.class);
		exemptClasses.add(XMLFilter.class);
		exemptClasses.add(XMLFilterImpl.class);
		exemptClasses.add(com.lorsatia.pipe.PipeFilter.class);
		exemptClasses.add(com.lorsatia.pipe.dita_f.class);
	}
	
	/**
	 * Constructs a filter component from the given XMLFilterImpl implementation class, configured with default values.
	 * 
	 * @param clazz an XMLFilterImpl implementation class
	 * @param name name to use for the component
	 * @param processor the Saxon processor used when running the filter
	 * @throws ComponentCreationException if the filter cannot be instantiated using the no-args constructor of the class.
	 */
	FilterComponent(Class<? extends XMLFilterImpl> clazz, String name, Processor processor) throws ComponentCreationException {
		this.name = name;
		this.propertyMethods = new HashMap<String,Method>();
		this.className = clazz.getCanonicalName();
		this.processor = processor;
		String msg = STRINGS[0] + clazz.getName() + STRINGS[1];
		try {
			filter = clazz.newInstance();
		} catch (InstantiationException e) {
			throw new ComponentCreationException(msg, e, clazz);
		} catch (IllegalAccessException e) {
			throw new ComponentCreationException(msg, e, clazz);
		} catch (SecurityException e) {
			throw new ComponentCreationException(msg, e, clazz);
		} 
		indexMethods();
	}
	
	FilterComponent(XMLFilterImpl filter, String name, Processor processor) {
		this.name = name;
		this.propertyMethods = new HashMap<String,Method>();
		this.className = filter.getClass().getCanonicalName();
		this.processor = processor;
		this.filter = filter;
		indexMethods();
	}
	
	// Registers a property for each matching single-argument method not declared by an exempt class.
	private void indexMethods () {
		Method[] methods = filter.getClass().getMethods();
		for (Method m : methods) {
			if (!exemptClasses.contains(m.getDeclaringClass()) && m.getName().startsWith(STRINGS[8]) && m.getParameterTypes().length == 1) {
				Class<?> type = m.getParameterTypes()[0]; 
				properties.put(m.getName().substring(3), new dita_z(this, type));
				propertyMethods.put(m.getName().substring(3), m);
			}
		}	
	}

	@Override
	public void setProperty (String property, Object value) throws PropertyException, IllegalArgumentException {
		checkProperty(property, true);
		Method method = propertyMethods.get(property);
		if (method == null) {
			String other = property.substring(0,1).toUpperCase() + property.substring(1);
			method = propertyMethods.get(other);
		}
		String msg = STRINGS[6] + property + STRINGS[7] + name;
		try {
			method.invoke(filter, value);
		} catch (IllegalArgumentException e) {
			throw new PropertyException(msg, e, property);
		} catch (IllegalAccessException e) {
			throw new PropertyException(msg, e, property);
		} catch (InvocationTargetException e) {
			throw new PropertyException(msg, e.getCause(), property);
		}
		properties.get(method.getName().substring(3)).dita_a(value);	
	}
	
	/**
	 * Gets the underlying XMLFilter implementation the component uses for its work.
	 */
	@Override
	public Object getTarget () {
		return this.filter;
	}
	
	@Override
	public void transform (XdmNode input, Destination output) throws dita_i {
		String msg = STRINGS[5] + name + STRINGS[4] + STRINGS[2] + className + STRINGS[3];
		Configuration config = processor.getUnderlyingConfiguration();
		PipelineConfiguration pipeconf = config.makePipelineConfiguration();
		ContentHandlerProxy p = new ContentHandlerProxy();
		com.lorsatia.pipe.ResultHandler r = new com.lorsatia.pipe.FilterResultHandler(this.filter);
		p.setUnderlyingContentHandler(r);
		p.setPipelineConfiguration(pipeconf);
		ReceivingContentHandler rcv = new ReceivingContentHandler();
		rcv.setPipelineConfiguration(pipeconf);
		pipeconf.setLocationProvider(null);
		Receiver rcvr;
		try {
			rcvr = output.getReceiver(config);
		    rcv.setReceiver(rcvr);
		} catch (SaxonApiException e) {
			throw new dita_i(msg, e, null, -1, className);
		}
		r.setResult(new SAXResult(rcv));
		try {
			Sender.send(input.asSource(), p, null);				
		} catch (XPathException e) {
			Throwable src = e;
			if (e.getCause() != null) {
				src = e.getCause();
			}
			throw new dita_i(msg, src, null, -1, className);
		}
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x3a;
		}
		return chars;
	}

	// Reverses the XOR encoding of the entries in STRINGS.
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 5;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 58;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
