package com.lorsatia.dita_h;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A node of a DITA tree, with child nodes, items and links.
 */
public interface Node  extends dita_w, Comparable<Node>  {

  
  /**
   * @return the name of this node
   */
  public String getName();
  
  
  /**
   * @return the path of this node
   */
  public String getPath();
 

  public String getId();
  
  /**
   * @return the value of this node
   */
  public String getValue();
  
  /**
   * @return the type of this node
   */
  public String getType();
 
  
  /**
   * @return the start position of this node
   */
  public int getStart();
  
  /**
   * @return the end position of this node
   */
  public int getEnd();


  /**
   * Returns true if this node has the given name
   * @param  name a name to compare this node name to
   * @return a boolean if this node name matches the given name
   */
  public boolean hasName(String name); 
  
  /**
   * Returns true if this node has the given name and value pair
   * @param  name a name to compare to
   * @param  value a value to compare to
   * @return a boolean if the pair matches
   */
  public boolean hasAttribute(String name,String value);
  

  /**
   * Returns true if this node is a root
   * @return a boolean true for a root node
   */
  public boolean isRoot();

  /**
   * @param all a boolean flag
   * @return a boolean result
   */
  public boolean accept(boolean all); 
  
  /**
   * Returns the depth of this node
   * @return an int depth
   */
  public int getDepth();  
  
  /**
   * Returns the child nodes
   * @return a java.util.List of child nodes
   */
  public java.util.List<Node> getChildren();
 
  
  /**
   * Returns the child nodes
   * @param  last a boolean flag
   * @return a java.util.List of child nodes
   */
  public java.util.List<Node> getChildren(boolean last);
  
  /**
   * Returns the items of this node
   * @return a List of items
   */
  public java.util.List<dita_w> getItems();
  
  /**
   * Returns the items of this node
   * @param  depth a boolean flag
   * @return a List of items
   */
  public java.util.List<dita_w> getItems(boolean depth);
  
 
  /**
   * Returns the links of this node
   * @return a List of links
   */
  public List<dita_ab> getLinks();
  
  /**
   * Returns the item for a key
   * @param key the key to look up
   * @return the item
   */
  public dita_f getItem (String key);
  
  
  /**
   * Returns the set of items
   * @return a java.util.Set 
   */
  public Set<dita_f> getItemSet();
  
  
  /**
   * Returns the set of items
   * @param  all a boolean flag
   * @return a java.util.Set 
   */
  public Set<dita_f> getItemSet(boolean all);
 
 

  /**
   * Returns the items by key
   * @return a java.util.Map
   */
  public Map<String,dita_f> getItemMap();
  
  
  /**
   * Returns the items by key
   * @param  all a boolean flag
   * @return a java.util.Map
   */
   public Map<String,dita_f> getItemMap(boolean all);
  
  
  /**
   * Returns a set from a map of items
   * @param  values a java.util.Map of items
   * @return a java.util.Set
   */
  public Set<dita_f> toSet(Map<String,dita_f> values);
  
  
  /**
   * Returns a map from a set of items
   * @param values a java.util.Set of items
   * @return a java.util.Map
   */
  public Map<String,dita_f> toMap(Set<dita_f> values);
  
  
  /**
   * @param name a name
   * @param location a location
   * @return an int index
   */
  public int indexOf(String name ,String location);
  
  
  public void reset();
  
  
  public void update();
  
  /**
   * @return the parent
   */
  public dita_x getParent();
  
  public boolean isEmpty();
  
  /**
   * @return the owner
   */
  public dita_f getOwner();
  
  
  public boolean isLeaf();
 
  
} // END OF INTERFACE
