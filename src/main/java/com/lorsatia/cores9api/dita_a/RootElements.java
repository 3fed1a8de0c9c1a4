package com.lorsatia.cores9api.dita_a;

import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmNodeKind;
import net.sf.saxon.s9api.XdmSequenceIterator;

public class RootElements {
  
  /*
   * Navigate the XdmNode to find the Node that represents the top level 
   * Element for this XML document.
   * @param XdmNode node a XdmNode that has Child Elements
   * @return XdmNode the top level element or null.
   */
  public static XdmNode findRootElement( XdmNode node) {
    boolean stopAfterFirstChild = CapturingErrorListener.stopAfterFirstChild; 
    if (node.getNodeKind() == XdmNodeKind.ELEMENT) {
      return node;
    } else if(node.getNodeKind() == XdmNodeKind.DOCUMENT){
      // the first element child of the document is taken as the root
      XdmSequenceIterator children = node.axisIterator(Axis.CHILD);
      while (children.hasNext()) {
        XdmNode child = (XdmNode) children.next();
        if (child.getNodeKind() == XdmNodeKind.ELEMENT) {
          return child;
        } else {
          if (stopAfterFirstChild) {
            return null;
          }  
        }
      }
    } 
    return null;
  }
  
}
