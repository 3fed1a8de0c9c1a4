package com.lorsatia.cores9api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.transform.URIResolver;

/**
 * The ComponentRegistry class represents a catalogue of Components, keyed by their names and kept in the order
 * in which they were added.
 */
public class ComponentRegistry {
  
  protected LinkedHashMap<String, Component> components;
  protected List<ComponentHook> hooks;
  private URIResolver resolver;
  private String className;
  private static final String[] STRINGS = {decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};
  
  /**
   * Creates a component registry. Initially empty.
   */
  public ComponentRegistry () {
    components = new LinkedHashMap<String, Component>();
    hooks = new ArrayList<ComponentHook>();
    className = getClass().getName();
  }
  
  /**
   * Constructs a component registry containing the components in the list. Components are added to the registry in
   * the order in which they occur in the list.
   * 
   * @param list the components to add
   * @throws DuplicateComponentException if two components in the list have the same name.
   * @throws IllegalArgumentException if component is {@code null}
   */
  public ComponentRegistry (List<Component> list) throws DuplicateComponentException, IllegalArgumentException {
    components = new LinkedHashMap<String, Component>();
    hooks = new ArrayList<ComponentHook>();
    className = getClass().getName();
    for (Component c : list) {
      if (c == null) {
        throw new IllegalArgumentException(STRINGS[1]);
      }
      if (components.containsKey(c.getName())) {
        String msg = STRINGS[0];
        throw new DuplicateComponentException(msg, c.getName());
      }
      components.put(c.getName(), c);
    }
  }
  
  /**
   * Adds supplied component to the registry
   * 
   * @param component the component to add to the registry
   * @throws DuplicateComponentException if the registry already contains a component with the same name
   * @throws IllegalArgumentException if component is {@code null}
   */
  public void add(Component component) throws IllegalArgumentException, DuplicateComponentException {
    if (component == null) {
      throw new IllegalArgumentException(STRINGS[6]);
    }
    if (components.containsKey(component.getName())) {
      String msg = STRINGS[7] + className + STRINGS[5] + component.getName();
      throw new DuplicateComponentException(msg, component.getName());
    }
    components.put(component.getName(), component);
  }
  
  /**
   * Remove the named component from the registry
   * 
   * @param name name of component to remove. If {@code null} this is a no-op.
   */
  public void remove(String name) {
    if (name != null) {
      components.remove(name);
    }
  }
  
  /**
   * Remove component occurring at the supplied index in the registry
   * 
   * @param index the index of the component to remove
   * @throws IndexOutOfBoundsException if index is out of bounds
   */
  public void remove(int index) throws IndexOutOfBoundsException {
    if (index < 0) {
      throw new IndexOutOfBoundsException(STRINGS[4]);
    }
    if (index >= components.size()) {
      throw new IndexOutOfBoundsException(STRINGS[3]
          + className + STRINGS[2] + components.size());
    }
    int i = 0;
    Iterator<String> it = components.keySet().iterator();
    while (i <= index) {
      it.next();
      i++;
    }
    it.remove();
  }
  
  /**
   * Gets the component associated with the given name
   * 
   * @param name the name of the component to retrieve
   * @return a Component object or {@code null} if named component has not been defined
   * @throws IllegalArgumentException if name is {@code null}
   */
  public Component get(String name) throws IllegalArgumentException {
    if (name == null) {
      throw new IllegalArgumentException(STRINGS[8]);
    }
    return components.get(name);
  }
  
  /**
   * Gets the component occurring at the supplied index in the registry
   * 
   * @param index the index of the component to retrieve
   * @throws IndexOutOfBoundsException if the index is out of bounds
   */
  public Component get (int index) throws IndexOutOfBoundsException {
    if (index < 0) {
      throw new IndexOutOfBoundsException(STRINGS[4]);
    }
    if (index >= components.size()) {
      throw new IndexOutOfBoundsException(STRINGS[3]
          + className + STRINGS[2] + components.size());
    }
    int i = 0;
    String key = null; // will be overwritten before use
    Iterator<String> it = components.keySet().iterator();
    while (i <= index) {
      key = it.next();
      i++;
    }
    return components.get(key);
  }
  
  
  /**
   * Returns the number of components in the registry
   */
  public int size () {
    if (components == null) {
      return 0;
    }
    return components.size();
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x57;
    }
    return chars;
  }

  // Reverses the XOR encoding of the entries in STRINGS.
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 43;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 87;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
