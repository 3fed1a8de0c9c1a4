/*
 * Adapts a set of Saxon calls behind the MultipleSaxonVersionAPI interface for the version
 * interval it reports. XQuery parameter names become external global variables whose initial value
 * is a shared empty sequence. Global variables are evaluated directly, tiny trees are built from a
 * pipeline configuration, and child axes are walked item by item. Results are turned into text,
 * with Sequence values joined by spaces. The class keeps no instance state.
 */
package com.lorsatia.cores9api.saxons;

import java.util.Set;

import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.expr.instruct.GlobalVariable;
import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.iter.EmptyIterator;
import net.sf.saxon.tree.tiny.TinyBuilder;
import net.sf.saxon.value.SequenceType;

public class Saxon_9_5 implements MultipleSaxonVersionAPI {
  @Override
  public MsvVersionInterval getSupportedVersionInterval() {
    return MsvVersions.SAXON_9_5_MINOR_INTERVAL;
  }

  /**
   * Shared initial value for every declared parameter: head gives null and iterate yields the
   * empty iterator.
   */
  private static final Sequence EMPTY_SEQUENCE =  new Sequence() {
    @Override
    public Item head() throws XPathException {
      return null;
    }

    @Override
    public SequenceIterator<? extends Item> iterate() throws XPathException {
      // The raw cast adapts the shared empty iterator to the wildcard return type.
      return (SequenceIterator)EmptyIterator.getInstance();
    }
  };

  @Override
  public void declareXQueryVariables(StaticQueryContext sqc, Set<String> paramNames) throws XPathException {
    for(String name : paramNames) {
      // Each name is placed in no namespace with no prefix, and typed as zero or one atomic value.
      sqc.declareGlobalVariable(new StructuredQName("", "", name), SequenceType.OPTIONAL_ATOMIC, EMPTY_SEQUENCE, true);
    }
  }

  @Override
  public String getStylesheetName(XdmValue stylesheetName) throws XPathException {
    // Only the first item's string value is returned; any further items are ignored.
    return stylesheetName.getUnderlyingValue().head().getStringValue();
  }


  @Override
  public TinyBuilder getTinyTreeBuilder(PipelineConfiguration pipelineConfig) {
    return new TinyBuilder(pipelineConfig);
  }

  @Override
  public void patchContextDefaultParamInit(XPathContext context) {
    // does nothing
  }

  @Override
  public Object evaluateVariable(GlobalVariable var, XPathContext context) throws XPathException {
    return var.evaluateVariable(context);
  }

  @Override
  public AxisIterator getAxisIterator(NodeInfo info) {
    // axis number 3 is the child axis
    return info.iterateAxis(AxisInfo.CHILD);
  }

  @Override
  public Object getNextAxisIteratorItem(AxisIterator iter) {
    return iter.next();
  }

  @Override
  public Object getUnderlyingValue(XdmValue xpathResult) {
    return xpathResult.getUnderlyingValue();
  }

  @Override
  public String getStringValue(Object value) throws XPathException {
    // Sequence values are joined item by item; any other object falls back to its toString.
    if(value instanceof Sequence) {
      return sequenceToString((Sequence)value);
    }
    return value.toString();
  }

  /**
   * Joins the string values with single spaces and no leading or trailing separator: items "a",
   * "b", "c" give "a b c", and an empty sequence gives "". The first flag drops the separator
   * before the first item, and the loop ends when next returns null.
   */
  private String sequenceToString(Sequence seq) throws XPathException {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    SequenceIterator<? extends Item> iter = seq.iterate();
    Item item = iter.next();
    while(item != null) {
      if(first) {
        first = false;
      } else {
        sb.append(" ");
      }
      sb.append(item.getStringValue());
      item = iter.next();
    }
    return sb.toString();
  }
}
