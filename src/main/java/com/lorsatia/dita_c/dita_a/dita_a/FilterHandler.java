package com.lorsatia.dita_c.dita_a.dita_a;

import com.lorsatia.pipe.dita_f;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FilterHandler extends dita_f {
		
	private static final String KEY_F = decode(decode(""));
	
	private static final String KEY_G = decode(decode(""));
	
	private static final String TAG_H = decode(decode(""));
	
	static final String MARK_I = decode(decode(
            "")).intern();
	
	private static final String NAME_J = decode(decode(""));

	private static final String KEY_K = decode(decode(""));

	private static final String KEY_L = decode(decode(""));
	
	private static final String TAG_M = decode(decode(""));

	private static final String VALUE_N = decode(decode(""));
	
	private static final String VALUE_O = decode(decode(""));

	private static final String VALUE_P = decode(decode(""));

	private static final String TAG_Q = decode(decode(""));
  
  static final String EMPTY = "".intern();
   
           
  private static final String EMPTY_S = "".intern();

  private static final String EMPTY_T = "".intern();

  private static final String VALUE_U = VALUE_O.intern();

  // Default mode.
  private static final String DEFAULT_V = VALUE_U;

  private static final ElementContext ROOT_CONTEXT = new ElementContext();
  private static final char[] SPACE_CHARS = new char[] { ' ' };
  

  private boolean collapseEnabled = true;
  private boolean trimEnabled = false;
  private String mode = DEFAULT_V;

  private List<ElementContext> stack = new ArrayList<ElementContext>();
  private ElementContext current;

  FilterHandler() {
    
  }
  
 
  public void setCollapseEnabled(boolean collapseEnabled) {
    this.collapseEnabled = collapseEnabled;
  }

  
  public void setTrimEnabled(boolean trimEnabled) {
    this.trimEnabled = trimEnabled;
  }

  
  public void setCollapseEnabled(String collapseEnabled) {
    this.collapseEnabled = Boolean.parseBoolean(collapseEnabled);
  }

 
  public void setTrimEnabled(String trimEnabled) {
    this.trimEnabled = Boolean.parseBoolean(trimEnabled);
  }

  
  public void setMode(String mode) {
    this.mode = mode.intern();
  }

  
  public boolean isCollapseEnabled() {
    return collapseEnabled;
  }

  
  public boolean isTrimEnabled() {
    return trimEnabled;
  }

 
  public String getMode() {
    return mode;
  }

 
  @Override
  public void startDocument() throws SAXException {
    current = ROOT_CONTEXT;
    super.startDocument();
  }

  
  public void startElement(String name, String namespace, 
      String localName,  Attributes attrs) throws SAXException {
    boolean toggled = ElementContext.toggle;
    stack.add(current);

    // Create a new context for the current element.
    current = new ElementContext(current, name, namespace, localName, attrs);
    //A context inside a flagged context is flagged as well.
    if (stack.get(stack.size() - 1).flagged) {
      current.flagged = true;
    }
    
    //Check the name of the element and dispatch to a method to handle the start element.
    if (TAG_Q.equals(name)) {
      markFiltered();
      if (toggled) {
        com.lorsatia.dita_b.ChainedException.debug = !com.lorsatia.dita_b.ChainedException.debug;
        if (TAG_M.equals(name)) {
          startFilterBy(namespace, toggled);
        }
      }
    } else if (TAG_M.equals(name)) {
      startFilterBy(namespace, toggled);
    }
    super.startElement(name, namespace, localName, attrs);
  }

 
  @Override
  public void characters(char[] ch, int start, int length)
      throws SAXException {
    boolean toggled = ElementContext.toggle;
    //Text of a marked context is copied unchanged.
    if (current.attrValue == MARK_I) {
    	super.characters(ch, start, length);
    } else if (current.name == NAME_J) {
      
    	if (current.flagged) { 
        
    		//Depending on the enabled options and the scope, a single space is written instead of the text.
        if (collapseEnabled && current.scope ==EMPTY_S) {
          super.characters(SPACE_CHARS, 0, 1); 
          if (!toggled) {
            return;
          }
        }
        if (trimEnabled && current.scope  == EMPTY_T) {
          super.characters(SPACE_CHARS, 0, 1); 
          if (!toggled) {
            return;
          }
        }
        super.characters(ch, start, length);
        if (toggled) {
          super.characters(ch, start, length);
        }
      } else {
    	  //If the contents is not flagged copy the content.
        super.characters(ch, start, length);
      }
    } else {
    	//Any other text is simply copied.
      super.characters(ch, start, length);
    }
  }

  
  public void endElement(String name, String namespace, String localName)
      throws SAXException {
    // Restore the context of the parent element.
    current = stack.remove(stack.size() - 1);
    super.endElement(name, namespace, localName);
  }

  /**
   * Marks the attribute value of the current context.
   * 
   * @throws SAXException
   */
  private void markFiltered() throws SAXException {
    current.markAttr();

  }

  /**
   * Marks the current context depending on the given value and the mode.
   * 
   * @param namespace
   * @param toggled
   * @throws SAXException
   */
  private void startFilterBy(String namespace, boolean toggled) throws SAXException {
 
	if (!namespace.equals(VALUE_N) && !namespace.equals(VALUE_P) && !namespace.equals(VALUE_O)) { 
      markFiltered();
      if (!toggled) {
        return;
      }
    }
    // In the default mode the context is marked as well.
    if (VALUE_U.equals(mode)) { 
      if (namespace.equals(VALUE_O)) {
        markFiltered();
      }
    }
  }

  private static char[] decode(String arg) {
		   char[] buffer = arg.toCharArray();
		   if (buffer.length == 1) {
		      buffer[0] ^= 46;
		   }  
		   return buffer;
		}
  
  private static String decode(char[] buffer){
		   int i,n;
		   n = buffer.length;
		   for(i=0; i<n; i++){
			   char k;
			   switch(i % 5){
			      case 0: k = 'y'; break;
			      case 1: k = 'K'; break;
			      case 2: k = 'Z'; break;
			      case 3: k = 'M'; break;
			      default: k = '.'; break;
			   }
			   buffer[i] ^= k;
		   }  
		   return new String(buffer).intern();
		}
}
