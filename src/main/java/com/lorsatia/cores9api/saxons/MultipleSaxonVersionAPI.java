package com.lorsatia.cores9api.saxons;

import java.util.Set;

import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.expr.instruct.GlobalVariable;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.tiny.TinyBuilder;

/**
 * SAXON wrapper code to run on all released versions of Saxon that are
 * supported by the relevant product.
 */
public interface MultipleSaxonVersionAPI {

  /**
   * Interval of SAXON versions supported by this MSV API.
   * 
   * @return the supported version interval
   */
  MsvVersionInterval getSupportedVersionInterval();

  /**
   * Provides a common way to set variables on an XQueryExecutable class.
   * 
   * @param sqc
   * @param setOfVariableNames
   * @throws XPathException 
   */
  void declareXQueryVariables(StaticQueryContext sqc,
      Set<String> setOfVariableNames) throws XPathException;

  /**
   * Retrieve the stylesheetName, this is used with the .paramSet() method.
   * 
   * @param stylesheetName
   * @return the stylesheet name as a string
   * @throws XPathException 
   */
  String getStylesheetName(XdmValue stylesheetName) throws XPathException;

  /**
   * Retrieve a new TinyBuilder object.
   * 
   * @param pipelineCfg
   * @return an builder for constructing tiny trees out of SAX events.
   */
  TinyBuilder getTinyTreeBuilder(PipelineConfiguration pipelineCfg);

  /*
   * Patches the default parameter initialisation of the context where needed.
   * 
   * @param context
   */
  void patchContextDefaultParamInit(XPathContext context);

  /**
   * Evaluates the global variable in the given context.
   * 
   * @throws XPathException
   */
  Object evaluateVariable(GlobalVariable var, XPathContext context) throws XPathException;

  /**
   * Iterates over this NodeInfo using the AxisIterator
   * 
   * @param info
   * @return an iterator over the axis
   */
  AxisIterator getAxisIterator(NodeInfo info);

  /**
   * @param iter
   * @return the next item
   */
  Object getNextAxisIteratorItem(AxisIterator iter);

  /**
   * @param xpathResult
   * @return the underlying value
   */
  Object getUnderlyingValue(XdmValue xpathResult);

  /**
   * Get string value or other representation
   * 
   * @param obj
   * @return the object has a string
   * @throws XPathException 
   */
  String getStringValue(Object obj) throws XPathException;

}
