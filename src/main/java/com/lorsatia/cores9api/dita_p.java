package com.lorsatia.cores9api;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Source;

import net.sf.saxon.lib.AugmentedSource;
import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmNodeKind;
import net.sf.saxon.s9api.XdmSequenceIterator;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.XMLFilterImpl;

import com.lorsatia.core.ComponentCreationException;
import com.lorsatia.core.PropertyException;
import com.lorsatia.dita_b.WrappedException;
import com.lorsatia.dita_b.dita_gc;
import com.lorsatia.dita_b.dita_ic;
import com.lorsatia.dita_b.dita_xb;
import com.lorsatia.util.IoUtil;
import com.lorsatia.util.TextUtil;

/**
 * The core configuration: the parameters of a comparison and its pipeline of components. It describes the
 * parameters and builds comparators ({@link dita_fb}) for given parameter values.
 * <p>
 * The configuration is an XML document; names are in no namespace and the root element's name is free:
 * <pre>
 * &lt;core&gt;
 *   &lt;parameter name="NAME" type="boolean|string" default="VALUE"&gt;description&lt;/parameter&gt;
 *   &lt;input&gt; steps &lt;/input&gt;
 *   &lt;output&gt; steps &lt;/output&gt;
 * &lt;/core&gt;
 * </pre>
 * A step is {@code <filter name="STEP" class="CLASS">} (a SAX filter class, an XMLFilterImpl with a public no-argument
 * constructor) or {@code <xslt name="STEP" href="URI">} (a stylesheet; the URI is resolved against the
 * configuration's system id). A step may carry {@code if="BOOLEAN-PARAMETER"}: it is then left out while that
 * parameter is false. Its children {@code <property name="PROPERTY" parameter="PARAMETER"/>} set a property of
 * the component (a filter's setter name without "set", a stylesheet parameter's Clark name) to a parameter's value.
 * The input steps run on each of the two documents, the output steps on the result. A boolean default is "true" or
 * "false"; a missing default is false or the empty string.
 */
public class dita_p {
  private static final QName NAME = new QName("name");
  private static final QName TYPE = new QName("type");
  private static final QName DEFAULT = new QName("default");
  private static final QName PARAMETER = new QName("parameter");
  private static final QName CLASS = new QName("class");
  private static final QName HREF = new QName("href");
  private static final QName IF = new QName("if");

  private final Processor processor;
  private final Map<String, Boolean> booleans = new LinkedHashMap<String, Boolean>();
  private final Map<String, String> strings = new LinkedHashMap<String, String>();
  private final Map<String, String> descriptions = new HashMap<String, String>();
  private final List<XdmNode> inputSteps = new ArrayList<XdmNode>();
  private final List<XdmNode> outputSteps = new ArrayList<XdmNode>();
  private final String systemId;

  /**
   * Reads a configuration; elements it does not know are left alone.
   */
  public dita_p(InputSource config) throws SaxonApiException, com.lorsatia.dita_e.dita_e, com.lorsatia.dita_e.dita_u {
    this(config, null, false);
  }

  /**
   * Reads a configuration.
   *
   * @param config the configuration document
   * @param processor the Saxon processor of the components, or null for a new one
   * @param strict whether an element the format does not know is an error
   */
  public dita_p(InputSource config, Processor processor, boolean strict)
      throws com.lorsatia.dita_e.dita_e, SaxonApiException, com.lorsatia.dita_e.dita_u {
    this(((AugmentedSource) IoUtil.toSource(config)).getContainedSource(), processor, strict);
  }

  dita_p(Source config, Processor processor, boolean strict) throws com.lorsatia.dita_e.dita_e, SaxonApiException {
    this.processor = processor == null ? new Processor(false) : processor;
    XdmNode doc = this.processor.newDocumentBuilder().build(config);
    systemId = config.getSystemId();
    for (XdmNode e : children(com.lorsatia.cores9api.dita_a.RootElements.findRootElement(doc))) {
      String kind = e.getNodeName().getLocalName();
      if (kind.equals("parameter")) {
        String name = required(e, NAME);
        String type = e.getAttributeValue(TYPE);
        String dflt = e.getAttributeValue(DEFAULT);
        if ("boolean".equals(type)) {
          booleans.put(name, Boolean.valueOf(dflt));
        } else if (type == null || type.equals("string")) {
          strings.put(name, dflt == null ? "" : dflt);
        } else {
          throw invalid("parameter " + name + " has an unknown type: " + type);
        }
        descriptions.put(name, e.getStringValue().trim());
      } else if (kind.equals("input") || kind.equals("output")) {
        for (XdmNode step : children(e)) {
          readStep(step, strict);
          (kind.equals("input") ? inputSteps : outputSteps).add(step);
        }
      } else if (strict) {
        throw invalid("unknown element: " + kind);
      }
    }
  }

  private void readStep(XdmNode step, boolean strict) throws com.lorsatia.dita_e.dita_e {
    String kind = step.getNodeName().getLocalName();
    required(step, NAME);
    if (!kind.equals("filter") && !kind.equals("xslt")) {
      throw invalid("unknown step: " + kind);
    }
    required(step, kind.equals("filter") ? CLASS : HREF);
    if (step.getAttributeValue(IF) != null) {
      checkParameter(step, step.getAttributeValue(IF), true);
    }
    for (XdmNode p : children(step)) {
      if (p.getNodeName().getLocalName().equals("property")) {
        required(p, NAME);
        checkParameter(p, required(p, PARAMETER), false);
      } else if (strict) {
        throw invalid("unknown element in step " + step.getAttributeValue(NAME) + ": " + p.getNodeName());
      }
    }
  }

  private void checkParameter(XdmNode e, String name, boolean isBoolean) throws com.lorsatia.dita_e.dita_e {
    if (!booleans.containsKey(name) && (isBoolean || !strings.containsKey(name))) {
      throw invalid("<" + e.getNodeName() + "> names an undeclared " + (isBoolean ? "boolean " : "") + "parameter: " + name);
    }
  }

  private String required(XdmNode e, QName attribute) throws com.lorsatia.dita_e.dita_e {
    String value = e.getAttributeValue(attribute);
    if (value == null) {
      throw invalid("<" + e.getNodeName() + "> lacks the attribute " + attribute);
    }
    return value;
  }

  private com.lorsatia.dita_e.dita_e invalid(String message) {
    return new com.lorsatia.dita_e.dita_e(systemId + ": " + message, null);
  }

  private static List<XdmNode> children(XdmNode parent) {
    List<XdmNode> list = new ArrayList<XdmNode>();
    XdmSequenceIterator it = parent.axisIterator(Axis.CHILD);
    while (it.hasNext()) {
      XdmNode n = (XdmNode) it.next();
      if (n.getNodeKind() == XdmNodeKind.ELEMENT) {
        list.add(n);
      }
    }
    return list;
  }

  /** @return the boolean parameters with their defaults */
  public Map<String, Boolean> dita_h() {
    return new LinkedHashMap<String, Boolean>(booleans);
  }

  /** @return the string parameters with their defaults */
  public Map<String, String> dita_j() {
    return new LinkedHashMap<String, String>(strings);
  }

  /**
   * Describes the parameters: one line with the name, type and default of each, then its description wrapped to
   * the width and indented.
   */
  public String dita_a(int width, int indent) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Boolean> p : booleans.entrySet()) {
      describe(sb, p.getKey(), "boolean", String.valueOf(p.getValue()), width, indent);
    }
    for (Map.Entry<String, String> p : strings.entrySet()) {
      describe(sb, p.getKey(), "string", "\"" + p.getValue() + "\"", width, indent);
    }
    return sb.toString();
  }

  private void describe(StringBuilder sb, String name, String type, String dflt, int width, int indent) {
    sb.append(name).append(" (").append(type).append(", default ").append(dflt).append(")\n");
    sb.append(TextUtil.indent(descriptions.get(name), width - indent, indent));
  }

  /**
   * Builds a comparator: the given values replace the defaults of the parameters of the same names (other names are
   * ignored); a new comparison engine is made.
   */
  public dita_fb dita_a(Map<String, Boolean> bParams, Map<String, String> sParams)
      throws com.lorsatia.dita_e.dita_j, com.lorsatia.dita_e.dita_h, com.lorsatia.dita_e.dita_i,
      PropertyException, com.lorsatia.dita_e.dita_o, MalformedURLException, ClassNotFoundException,
      com.lorsatia.dita_e.dita_p, com.lorsatia.dita_e.dita_l, com.lorsatia.dita_e.dita_w,
      com.lorsatia.dita_e.dita_q, com.lorsatia.dita_e.dita_m, com.lorsatia.dita_e.dita_n,
      com.lorsatia.dita_e.dita_u, dita_c {
    dita_gc engine;
    try {
      engine = dita_ic.dita_a().dita_b();
    } catch (WrappedException e) {
      throw new dita_c("no comparison engine: " + e.getMessage(), e);
    } catch (dita_xb e) {
      throw new dita_c("no comparison engine: " + e.getMessage(), e);
    }
    return dita_a(bParams, sParams, engine);
  }

  dita_fb dita_a(Map<String, Boolean> bParams, Map<String, String> sParams, dita_gc engine)
      throws PropertyException, MalformedURLException, ClassNotFoundException, com.lorsatia.dita_e.dita_q, dita_c {
    Map<String, Object> values = new HashMap<String, Object>(strings);
    values.putAll(booleans);
    for (String name : booleans.keySet()) {
      if (bParams != null && bParams.get(name) != null) {
        values.put(name, bParams.get(name));
      }
    }
    for (String name : strings.keySet()) {
      if (sParams != null && sParams.get(name) != null) {
        values.put(name, sParams.get(name));
      }
    }
    return new dita_fb(processor, build(inputSteps, values), build(outputSteps, values), engine);
  }

  private ComponentRegistry build(List<XdmNode> steps, Map<String, Object> values)
      throws PropertyException, MalformedURLException, ClassNotFoundException, com.lorsatia.dita_e.dita_q, dita_c {
    ComponentRegistry registry = new ComponentRegistry();
    for (XdmNode step : steps) {
      String condition = step.getAttributeValue(IF);
      if (condition != null && !((Boolean) values.get(condition))) {
        continue;
      }
      String name = step.getAttributeValue(NAME);
      Component c;
      if (step.getNodeName().getLocalName().equals("filter")) {
        Class<?> clazz = IoUtil.loadClass(step.getAttributeValue(CLASS), this);
        try {
          c = new FilterComponent(clazz.asSubclass(XMLFilterImpl.class), name, processor);
        } catch (ComponentCreationException e) {
          throw new dita_c(e.getMessage(), e);
        }
      } else {
        URL url = systemId == null ? new URL(step.getAttributeValue(HREF)) : new URL(new URL(systemId), step.getAttributeValue(HREF));
        if (url.getProtocol().equals("file")) {
          try {
            c = new dita_v(new File(url.toURI()), name, processor, null);
          } catch (URISyntaxException e) {
            throw new MalformedURLException(e.getMessage());
          }
        } else {
          c = new dita_w(url, name, processor, null);
        }
      }
      for (XdmNode p : children(step)) {
        String property = p.getAttributeValue(NAME);
        Object value = values.get(p.getAttributeValue(PARAMETER));
        if (c instanceof FilterComponent) {
          Class<?> type = c.getPropertyType(property);
          if (type == String.class) {
            value = String.valueOf(value);
          } else if (type == boolean.class || type == Boolean.class) {
            value = Boolean.valueOf(String.valueOf(value));
          }
        }
        c.setProperty(property, value);
      }
      registry.add(c);
    }
    return registry;
  }
}
