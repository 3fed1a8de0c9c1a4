/*
 * Implements the version wrapper for Saxon 9.4 releases and reports the [9.4, 9.5) interval;
 * MsvVersions creates it reflectively when the running Saxon falls in that interval. Most methods
 * forward directly to the 9.4 API. It differs from the 9.3 wrapper in how the tiny-tree builder is
 * created and in using the named child axis, and it needs no context patch.
 */
package com.lorsatia.cores9api.saxons;

import java.util.Set;

import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.expr.instruct.GlobalVariable;
import net.sf.saxon.om.Axis;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.om.ValueRepresentation;
import net.sf.saxon.query.StaticQueryContext;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.iter.AxisIterator;
import net.sf.saxon.tree.tiny.TinyBuilder;
import net.sf.saxon.value.SequenceType;

/**
 * SAXON wrapper code to run on all released versions of SAXON that are
 * supported by the relevant product.
 */
public class Saxon_9_4 implements MultipleSaxonVersionAPI {

    @Override
    public MsvVersionInterval getSupportedVersionInterval() {
        return MsvVersions.SAXON_9_4_MINOR_INTERVAL;
    }

    public void declareXQueryVariables(StaticQueryContext sqc,
            Set<String> setOfVariableNames) throws XPathException {
            for (String variableName : setOfVariableNames) {
                // Declares each name as an external global variable in no namespace, typed as an
                // optional atomic value and left unbound.
                sqc.declareGlobalVariable(new StructuredQName("", null, variableName),
                                          SequenceType.OPTIONAL_ATOMIC, null /*unbound*/, true);
            }
    }
    
    public String getStylesheetName(XdmValue stylesheetName) throws XPathException {
      return stylesheetName.getUnderlyingValue().getStringValue();
    }

    public TinyBuilder getTinyTreeBuilder(PipelineConfiguration pipelineCfg) {
      // The 9.4 builder takes its pipeline configuration as a constructor argument.
      return new TinyBuilder(pipelineCfg);
    }

    public void patchContextDefaultParamInit(XPathContext context) {
      // not needed for Saxon 9.4
    }

    public Object evaluateVariable(GlobalVariable var, XPathContext context)
        throws XPathException {
      return var.evaluateVariable(context);

    }

    public AxisIterator getAxisIterator(NodeInfo info) {
      return info.iterateAxis(Axis.CHILD);
    }

    public Object getNextAxisIteratorItem(AxisIterator iter) {
      return iter.next();
    }

    public Object getUnderlyingValue(XdmValue xpathResult) {
       return xpathResult.getUnderlyingValue();
    }


    /**
     * Objects that are not ValueRepresentation fall back to toString, so a null argument throws
     * NullPointerException.
     */
    public String getStringValue(Object obj) throws XPathException{
      if (obj instanceof ValueRepresentation) {
        return ((ValueRepresentation)obj).getStringValue();
      } else {
        return obj.toString();
      }
    }
  
}
