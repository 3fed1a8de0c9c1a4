package com.lorsatia.cores9api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.URIResolver;

import com.lorsatia.core.PropertyException;

import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.s9api.Destination;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.XdmDestination;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.type.AnyItemType;
import net.sf.saxon.type.BuiltInAtomicType;

/**
 * This is an abstract class that represents a configuration of some Java logic.
 * A Component is supplied with a name, so multiple instances of the same Java object with different property
 * values can be used as different components.
 *  <p>
 *  Each option for a Component is named using a String.  The valid set of options is defined by each subclass.</p>
 *  
 */
public abstract class Component {

	protected String name;
	protected String className;
	protected Map<String, dita_z> properties = new HashMap<String, dita_z>();
	protected URIResolver resolver = new dita_y(this);
	protected Processor processor;
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
	
	abstract void transform(XdmNode input, Destination output) throws dita_i;
	
	/**
	 * Sets the value of an individual property
	 * 
	 * @param property name of the property
	 * @param value the new value of the property
	 * @throws PropertyException  If the value of the property cannot be successfully set for a number of possible reasons, including: the 
	 * 		 property to be set requires a different type of value, or the component implementation has its own restrictions on the property value.
	 * @throws IllegalArgumentException if property is {@code null}
	 */
	public abstract void setProperty (String property, Object value) throws PropertyException, IllegalArgumentException;

	/**
	 * Gets the underlying Java object that implements this component. The type of the object made available in this
	 * way depends on the subclass of {@code Component} being used.
	 * 
	 * @return object that implements this {@code Component}
	 */
	public abstract Object getTarget ();
	
	XdmNode transform (XdmNode input) throws dita_i {
		XdmDestination output = new XdmDestination();
		transform(input, output);
		return output.getXdmNode();
	}
	
	/**
	 * Gets the value of the named property of this {@code Component} 
	 * 
	 * @param property name of the property
	 * @return property value
	 * @throws PropertyException if the name of the property is unknown
	 * @throws IllegalArgumentException if property is {@code null}
	 */
	public Object getProperty(String property) throws PropertyException, IllegalArgumentException {
		return findProperty(property).dita_a();
	}
	
	/**
	 * Gets the type of the property of this {@code Component}
	 * 
	 * @param property name of the property
	 * @return class of property value
	 * @throws PropertyException if the name of the property is unknown 
	 * @throws IllegalArgumentException if property is {@code null}
	 */
	public Class<?> getPropertyType(String property) throws PropertyException, IllegalArgumentException {
		return findProperty(property).dita_b();
	}
	
	/**
	 * Gets the type of the property of this {@code Component}
	 * 
	 * @param property name of the property
	 * @return a String indicating the type of the property value
	 * @throws PropertyException if the name of the property is unknown 
	 * @throws IllegalArgumentException if property is {@code null}
	 */
	public String getPropertyTypeName(String property) throws PropertyException, IllegalArgumentException {
		dita_z p = findProperty(property);
		if (p.dita_b() == BuiltInAtomicType.class) {
			return ((BuiltInAtomicType)p.dita_c().getUnderlyingItemType()).getDisplayName();
		}
		if (p.dita_b() == NodeKindTest.class) {
			return p.dita_c().getUnderlyingItemType().toString();
		}
		if (p.dita_b() == AnyItemType.class) {
			return p.dita_c().getUnderlyingItemType().toString();
		}
		return p.dita_b().getCanonicalName();
	}
	
	/**
	 * Gets the property names of this {@code Component}
	 * 
	 * @return a set of property names (you can modify this set without changing the underlying property list)
	 */
	public Set<String> getPropertyNames () {
		return new HashSet<String>(properties.keySet());
	}
	
	/**
	 * Get the name of this component
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the class name of this component
	 * 
	 * @return the class name
	 */
	public String getClassName () {
		return className;
	}
	
	// Raises Exception if we don't have a property of this name. When acceptCapitalized is set, the name with its
	// first character converted to uppercase is accepted as well.
	protected void checkProperty (String property, boolean acceptCapitalized) throws PropertyException, IllegalArgumentException {
		if (property == null) {
		  throw new IllegalArgumentException(STRINGS[2]);
		}
		String other;
		if (acceptCapitalized) {
			other = property.substring(0, 1).toUpperCase() + property.substring(1);
		} else {
			other = property;
		}
		if (!properties.containsKey(property) && !(acceptCapitalized && properties.containsKey(other))) {
			throw new PropertyException(STRINGS[1] + property + STRINGS[0], property);
		}
	}		
	

	protected Processor getProcessor() {
		return this.processor;
	}
	
	private dita_z findProperty(String property) throws PropertyException, IllegalArgumentException {
		boolean acceptCapitalized = (this instanceof FilterComponent);
		checkProperty(property, acceptCapitalized);
		dita_z p = properties.get(property);
		if (p != null || !acceptCapitalized) {
			return p;
		} else {
			String other = property.substring(0, 1).toUpperCase() + property.substring(1);
			return properties.get(other);
		}
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2a;
		}
		return chars;
	}

	// Reverses the XOR encoding of the entries in STRINGS.
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 20;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
