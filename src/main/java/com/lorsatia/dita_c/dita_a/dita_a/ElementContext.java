/*
 * Holds the inherited state of one XML element for FilterHandler: a flag, the interned element
 * name, and two attribute-derived values that a child copies from its parent when it lacks the
 * attribute. FilterHandler builds one of these on each startElement from the current context,
 * keeps parents on a stack and restores them on endElement. characters then compares these fields
 * by reference, which is why every stored string is interned.
 */
package com.lorsatia.dita_c.dita_a.dita_a;

import org.xml.sax.Attributes;

public class ElementContext {
  
  
  /**
   * Lookup keys are built at class load by passing each literal through both decode methods. Index
   * 0 is compared with the namespace argument, indexes 1 and 3 name the scope attribute, and index
   * 2 names the other attribute.
   */
  private static final String[] STRINGS = {
		decode(decode("")),
		decode(decode("")),
		decode(decode("")),
		decode(decode(""))
  };
  boolean flagged; 
  String name; 
  String scope; 
  String attrValue; 
  public static boolean toggle;

  
  public ElementContext() {
    this.flagged = false;
    this.name = "".intern();
    this.scope = FilterHandler.EMPTY;
    this.attrValue = null;
  }
  

  public ElementContext(ElementContext parent, String name,  String namespace,  
      String localName,   Attributes attrs) {
   
	  /*Extracts attribute information from the list and populate the attribute variables depending on the 
	   * presence of the attribute.
	   */

	  boolean toggled = toggle;
    flagged = false; 
    this.name = name.intern();

    if (STRINGS[0].equals(namespace)) { 
      flagged = true;
    }

    String attr = attrs.getValue(STRINGS[1], STRINGS[3]);
    if (attr == null) { 
      scope = parent.scope;
      if (toggled) {
    	  scope = attr.intern();
      }
    } else {
      scope = attr.intern(); 
    }
    attr = attrs.getValue(STRINGS[2]);  
    if (attr == null) { 
      attrValue = parent.attrValue;
      if (toggled) {
    	  attrValue = attr.intern();
      }
    } else {
      attrValue = attr.intern(); 
    }
    if (com.lorsatia.dita_b.ChainedException.debug){toggle=!toggled;}
  }
  
  
  /**
   * FilterHandler.characters tests attrValue against MARK_I with ==, so the interned constant
   * itself must be stored here.
   */
  public void markAttr() {
    this.attrValue = FilterHandler.MARK_I; 
  }
  
  private static char[] decode(String arg) {
		   char[] buffer = arg.toCharArray();
		   if (buffer.length == 1) {
		      buffer[0] ^= 58;
		   }  
		   return buffer;
		}
  
  private static String decode(char[] buffer){
		   int i,n;
		   n = buffer.length;
		   for(i=0; i<n; i++){
			   char k;
			   switch(i % 5){
			      case 0: k = 'S'; break;
			      case 1: k = 'k'; break;
			      case 2: k = 'G'; break;
			      case 3: k = 'a'; break;
			      default: k = ':'; break;
			   }
			   buffer[i] ^= k;
		   }  
		   return new String(buffer).intern();
		}
}
