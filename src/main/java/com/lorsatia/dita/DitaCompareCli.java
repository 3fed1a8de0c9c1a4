/*
 * Reads a command line, picks one of three modes from its first word and runs it: a license step
 * handled by dita_i, printing the default compare parameters, or comparing two topic files or two
 * map files with DitaTopicCompare or DitaMapCompare. run prints a banner and calls dispatch.
 * dispatch fills the instance fields (mode, docType, inPlace, the argument lists and the parameter
 * maps), and run then reads them to choose the work. Most argument errors print a message, usually
 * followed by the usage text, and end the process with status 1.
 */
package com.lorsatia.dita;

import com.lorsatia.cores9api.dita_j;
import com.lorsatia.cores9api.dita_p;
import com.lorsatia.dita.dita_c.dita_a;
import com.lorsatia.dita_a.dita_i;
import com.lorsatia.dita_a.dita_l;
import com.lorsatia.dita_d.XmlImplementationLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.saxon.s9api.SaxonApiException;

import org.xml.sax.InputSource;

class DitaCompareCli {
  
  /**
   * Each command word is matched against the lower-cased first argument, so the command word
   * itself is not case sensitive.
   */
  private static final String COMPARE_COMMAND       = decode(decodeChars(""));
  private static final String DESCRIBE_COMMAND      = decode(decodeChars(""));
  private static final String LICENSE_COMMAND       = decode(decodeChars(""));

  private boolean printStackTraces = false;
  
  /**
   * License is the default, so with no arguments dispatch prints usage and returns, and run still
   * goes on to runProcessor.
   */
  private dita_d mode = dita_d.License;
  private ConfigProperties config = com.lorsatia.dita.ConfigProperties.getSystemConfig();
  /**
   * Arguments after the command that contain no '=' go here in order. Index 0 is the document
   * type, 1 and 2 are the inputs, and 3 is the output file or, for maps, possibly the in-place
   * marker.
   */
  private List<String> positionalArgs = new ArrayList<String>(); 
  private List<String> propertyArgs   = new ArrayList<String>();
  private dita_a docType;
  private boolean inPlace = false;
  /**
   * Filled by loadCompareParams. Names in this map accept only two fixed values, while names that
   * appear only in defaultParams accept any value.
   */
  private Map<String, Boolean> paramTypes = null;
  private Map<String, String> defaultParams = null;
  /**
   * Validated name-to-value pairs that applyParams pushes into the compare object before it runs.
   */
  private Map<String, String> userParams = new HashMap<String, String>();
  
  public DitaCompareCli() {
    config.resolveProperties();
  }
  
  public static void main(String[] args) {
    DitaCompareCli cli = new DitaCompareCli();
    cli.run(args);
    System.exit(0);
  }
  
  /**
   * dispatch must run first, because the switch and the compare calls read the fields it sets.
   */
  protected void run(String[] args) {
    printBanner();
    dispatch(args);
    switch (mode) {
      case Describe:
        printDefaults();
        break;
      case Compare:
        // For topics, and for maps without the in-place marker, validateArgs has already required
        // exactly four positional arguments, so indexes 1 to 3 exist.
        if (docType == dita_a.DITA_TOPIC) {
          compareTopics(new File(positionalArgs.get(1)), 
              new File(positionalArgs.get(2)), new File(positionalArgs.get(3)));
        } else {
          if (inPlace) {
            compareMapsInPlace(new File(positionalArgs.get(1)), new File(positionalArgs.get(2)));  
          } else {
            compareMaps(new File(positionalArgs.get(1)), 
                new File(positionalArgs.get(2)), new File(positionalArgs.get(3)));
          }
        }
        break;
      case License:
        runProcessor();
        break;
    }
  }
  

  private void printUsage() {
    com.lorsatia.dita_d.XmlImplementation xmlImplementation = XmlImplementationLoader.create();
    // Both the command prefix and the infix printed on every usage line depend on whether the
    // loaded XML implementation reports itself as system provided.
    String prefix = xmlImplementation.isSystemProvided() ? strings[20] : strings[21];
    String infix = xmlImplementation.isSystemProvided() ? strings[14] : strings[22];
    
    System.out.println();
    System.out.println(strings[15]);
    System.out.println(prefix + strings[13] + infix + " " + LICENSE_COMMAND);
    System.out.println(prefix + strings[13] + infix + " " + DESCRIBE_COMMAND + strings[23]);
    System.out.println(prefix + strings[13] + infix + " " + DESCRIBE_COMMAND + strings[19]);
    System.out.println(prefix + strings[13] + infix + " " + COMPARE_COMMAND + strings[12]);
    System.out.println(prefix + strings[13] + infix + " " + COMPARE_COMMAND + strings[18]);
    System.out.println(prefix + strings[13] + infix + " " + COMPARE_COMMAND + strings[17]);
    System.out.println(strings[16]);
  }
  
  private void dispatch(String[] args) {
    if (args.length == 0) {
      printUsage();
      return;
    }
    String cmd = args[0].toLowerCase(); 
    if (COMPARE_COMMAND.equals(cmd)) {
      mode = dita_d.Compare;
    } else if (DESCRIBE_COMMAND.equals(cmd)) {
      mode = dita_d.Describe;
    } else if (LICENSE_COMMAND.equals(cmd)) {
      mode = dita_d.License;
    } else  {
      System.err.println(strings[43] + cmd + "");
      printUsage();
      System.exit(1);
    }

    // Splitting happens only after the command word is recognised; an unknown word has already
    // exited.
    splitArgs(args);
    switch (mode) {
      case Compare:
        checkDocType(cmd);
        validateArgs();
        // The returned object is discarded here. The call is made so that paramTypes and
        // defaultParams are filled before validateProperties reads them.
        loadCompareParams();
        validateProperties();
        break;
      case Describe:
        checkDocType(cmd);
        // Describe accepts at most the document type and no name=value arguments.
        if (positionalArgs.size() > 1 || propertyArgs.size() > 0) {
          System.err.println(strings[42]);
          return;
        }
        break;  
      default:
        if (positionalArgs.size() > 0 || propertyArgs.size() > 0) {
          System.err.println(strings[41]);
        }
        break;
    }
  }

  private void splitArgs(String[] args) {
    // args[0] is the command word, so scanning starts at index 1.
    if (args.length > 1) {
      for (int i = 1; i < args.length; i++) {
        if (args[i].indexOf('=') == -1) {
          positionalArgs.add(args[i]);
        } else {
          propertyArgs.add(args[i]);
        }
      }
    }
  }

  private void checkDocType(String command) {
    int argCount = positionalArgs.size();
    if (argCount > 0) {
      String argType = positionalArgs.get(0).toLowerCase();
      if (strings[35].equals(argType)) {
        docType = dita_a.DITA_TOPIC;
      } else if (strings[36].equals(argType)) {
        docType = dita_a.DITA_MAP;
        // With four positionals, a map compare treats the fourth as the in-place marker when it
        // equals strings[34]; otherwise it is taken as the output file.
        if (argCount > 3) {
          inPlace = strings[34].equals(positionalArgs.get(3));
        }
      } else {
        System.err.println(strings[32] + command + strings[33] + argType + "");
        printUsage();
        System.exit(1);
      }
    }
  }

  private void validateArgs() {
    
    // Exactly four positionals are required: the type, the two inputs and the output or marker.
    if (positionalArgs.size() < 4) {
      System.err.println(strings[29]);
      printUsage();
      System.exit(1);
    }
    if (positionalArgs.size() > 4) {
      System.err.println(strings[31]);
      printUsage();
      System.exit(1);
    }
    // Only the two inputs must already exist. The third entry may be a file still to be created,
    // or the in-place marker.
    for (int i : new int[] {1, 2}) {
      File argFile = new File(positionalArgs.get(i));
      if (!argFile.exists()) {
        System.err.println(strings[28] + positionalArgs.get(i) + strings[30]);
        printUsage();
        System.exit(1);
      }
    }
  }
  
  private dita_p loadCompareParams() {
    // The parameter definition resource is chosen by document type, with any type other than topic
    // using the map resource.
    String resourceName = (docType == dita_a.DITA_TOPIC ? strings[47] : strings[46]);
    InputStream in = getClass().getClassLoader().getResourceAsStream(resourceName);
    if (in == null) {
      System.err.println(strings[45]);
      System.exit(1);
    }
    InputSource inputSource = new InputSource(in);
    // The resource URL is set as the system id so the parser has a base URI for any relative
    // references inside the resource.
    inputSource.setSystemId(getClass().getClassLoader().getResource(resourceName).toString());
    dita_p compareParams = null;
    try {
      compareParams = new dita_p(inputSource);
    } catch (SaxonApiException e) {
      e.printStackTrace();
      System.err.println(strings[44]);
      System.exit(1);
    } catch (Exception e) {
      System.err.println(strings[48]);
      e.printStackTrace(System.err);
      System.exit(1);
    }
    paramTypes = compareParams.dita_h();
    defaultParams = compareParams.dita_j();
    return compareParams;
  }

  private void validateProperties() {
    boolean ok = true;
    // Every argument is checked before exiting, so one run reports all bad names and values at
    // once. For "foo=bar", eq is 3, giving name "foo" and value "bar".
    for (String propArg : propertyArgs) {
      int eq = propArg.indexOf('=');
      if (eq == 0) {
        ok = false;
        System.err.println(strings[2] + propArg + "");
      }
      String paramName = propArg.substring(0, eq);
      String paramValue = null;
      try {
        paramValue = propArg.substring(eq + 1); 
      } catch (IndexOutOfBoundsException e) {
        ok = false;
        System.out.println(strings[6] + paramName + "");
      }
      // paramTypes is checked first, so a name found in both maps gets the restricted two-value
      // check.
      if (paramTypes.containsKey(paramName)) {
        if (strings[4].equals(paramValue) || strings[1].equals(paramValue)) {
          userParams.put(paramName, paramValue);
        } else { // invalid parameter value
          ok = false;
          System.err.println(strings[3] + paramName + strings[5]);
        }
      } else if (defaultParams.containsKey(paramName)) {
        userParams.put(paramName, paramValue);
      } else { // no such parameter 
        ok = false;
        System.err.println(strings[0] + paramName + ""); 
      }
    }    
    if (!ok) {
      printUsage();
      System.exit(1);
    }
  }
  
  private void printDefaults() {
    dita_p compareParams = loadCompareParams();
    // The two numbers are passed through unchanged to dita_a on the parameter object.
    System.out.println(compareParams.dita_a(78, 2));
  }

  private boolean promptYesNo() {
    System.out.print(strings[8]);
    BufferedReader br = new BufferedReader ( new InputStreamReader ( System.in ));
    String line = "";
    
    // The loop repeats the prompt until the answer matches either accepted word, ignoring case.
    // End of input or a read error counts as no.
    while (true) {
      try {
        line = br.readLine();
      } catch (IOException ioe) {
        System.err.println(strings[9]);
        return false;
      }
      if (line == null) {
        return false;
      }
      if (!(strings[7].equalsIgnoreCase(line) | strings[10].equalsIgnoreCase(line))) {
        System.out.println(strings[11]);
        System.out.print(strings[8]);

      } else {
        break;
      }
    }
    
    // Only the word in strings[7] counts as yes; the other accepted word returns false.
    return strings[7].equals(line.toLowerCase());
  }
  
  private void compareTopics(File v1topic, File v2topic, File comparison) {   
    if (comparison.exists()) {
      // When the config flag is true, an existing output is overwritten without asking. A no
      // answer exits with status 0, since the user chose to stop.
      if (!config.getBoolean(strings[40], false)) { 
        System.out.println(strings[39] + comparison.toString() + "");
        if (!promptYesNo()) {
          System.exit(0);
        }
      }
    }
    
    try {
      DitaTopicCompare compare = new DitaTopicCompare();
      applyParams(compare);
      compare.compare(v1topic, v2topic, comparison);
    } catch (Exception e) {
      reportError(e);
    }        
  }

  private void compareMaps(File v1map, File v2map, File comparison) {
    // Unlike topics, an existing map output never prompts and exits with status 1.
    if (comparison.exists()) {
      System.out.println(strings[37] + comparison.toString() + strings[38]);
      System.exit(1);
    }
    try {
      DitaMapCompare compare = new DitaMapCompare();
      applyParams(compare);
      compare.compare(v1map, v2map, comparison);
    } catch (Exception e) {
      reportError(e);
    }        
  }
  
  /**
   * No output-file check is made here, because the compare writes against the inputs themselves.
   */
  private void compareMapsInPlace(File v1map, File v2map) {
    try {
      DitaMapCompare compare = new DitaMapCompare();
      applyParams(compare);
      compare.compareInPlace(v1map, v2map);
    } catch (Exception e) {
      reportError(e);
    }        
  }

  private void applyParams(DitaCompareParameters compare) {
    // The order of entries in a HashMap is unspecified, so parameters are applied in no fixed
    // order.
    for (Map.Entry<String, String> pair : userParams.entrySet()) {
      compare.dita_a(pair.getKey(), pair.getValue());
    }
  }

  private void applyParams(DitaTopicCompareParameters compare) {
    for (Map.Entry<String, String> pair : userParams.entrySet()) {
      compare.dita_a(pair.getKey(), pair.getValue());
    }
  }

  /**
   * Rethrowing lets the catch clauses sort the exception by type. For dita_j the cause's message
   * is printed, and the exception's own message is used only when the cause's message is null.
   */
  private void reportError(Exception e) {
    try {
      throw e;
    } catch (dita_j ce) {
      Throwable cc = ce.getCause();
      String msg = cc.getMessage();
      if (msg == null) {
        msg = ce.getMessage();
      }
      System.err.println(strings[24] + msg);
      System.err.println();
      ce.printStackTrace(System.err);
      System.exit(1);
    } catch (Exception otherEx) {
      System.err.println(strings[24] + otherEx.getMessage());
      otherEx.printStackTrace(System.err);
      System.exit(1);
    }
  }
   
  private void runProcessor() {
    System.out.println();
    dita_l props = new com.lorsatia.dita_a.dita_l();
    dita_i p = new dita_i(props);
    try {
      p.dita_b();
    } catch (com.lorsatia.dita_a.dita_g he) {
      if (printStackTraces) {
        he.printStackTrace();
      }
      System.out.println();
      System.out.println(he.getMessage());
      System.exit(0);
    } catch (com.lorsatia.dita_a.dita_a ce) {
      if (printStackTraces) {
        ce.printStackTrace();
      }
      System.err.println();
      System.err.println(ce.getMessage());
      System.exit(1);
    }
  }
  
  private void printBanner() {
    System.out.print(strings[26]);
    System.out.print(' ');
    System.out.println(strings[25]);
    System.out.println(strings[27]);
    System.out.println();
    
  }

  /**
   * The table is built once when the class is initialised, and every lookup above indexes into it.
   */
  private static final String[] strings; static{String[] s=new String[49];
   s[0] = decode(decodeChars(""));
   s[1] = decode(decodeChars(""));
   s[2] = decode(decodeChars(""));
   s[3] = decode(decodeChars(""));
   s[4] = decode(decodeChars(""));
   s[5] = decode(decodeChars(""));
   s[6] = decode(decodeChars(""));
   s[7] = decode(decodeChars(""));
   s[8] = decode(decodeChars(""));
   s[9] = decode(decodeChars(""));
   s[10] = decode(decodeChars(""));
   s[11] = decode(decodeChars(""));
   s[12] = decode(decodeChars(""));
   s[13] = decode(decodeChars(""));
   s[14] = decode(decodeChars(""));
   s[15] = decode(decodeChars(""));
   s[16] = decode(decodeChars(""));
   s[17] = decode(decodeChars(""));
   s[18] = decode(decodeChars(""));
   s[19] = decode(decodeChars(""));
   s[20] = decode(decodeChars(""));
   s[21] = decode(decodeChars(""));
   s[22] = decode(decodeChars(""));
   s[23] = decode(decodeChars(""));
   s[24] = decode(decodeChars(""));
   s[25] = decode(decodeChars(""));
   s[26] = decode(decodeChars(""));
   s[27] = decode(decodeChars(""));
   s[28] = decode(decodeChars(""));
   s[29] = decode(decodeChars(""));
   s[30] = decode(decodeChars(""));
   s[31] = decode(decodeChars(""));
   s[32] = decode(decodeChars(""));
   s[33] = decode(decodeChars(""));
   s[34] = decode(decodeChars(""));
   s[35] = decode(decodeChars(""));
   s[36] = decode(decodeChars(""));
   s[37] = decode(decodeChars(""));
   s[38] = decode(decodeChars(""));
   s[39] = decode(decodeChars(""));
   s[40] = decode(decodeChars(""));
   s[41] = decode(decodeChars(""));
   s[42] = decode(decodeChars(""));
   s[43] = decode(decodeChars(""));
   s[44] = decode(decodeChars(""));
   s[45] = decode(decodeChars(""));
   s[46] = decode(decodeChars(""));
   s[47] = decode(decodeChars(""));
   s[48] = decode(decodeChars(""));
   strings = s;}
   /**
    * Only a one-character input gets this extra XOR, applied before decode's own key, so such a
    * character is changed twice. Longer arrays pass through untouched.
    */
   private static char[] decodeChars(String p_s){
    char[] c= p_s.toCharArray();
    if(c.length==1)c[0]^=61;
    return c;
   }
   // XOR-decodes the characters with a repeating five-value key
   private static String decode(char[] p_c){
    int l_l=p_c.length;
    
    for(int i = 0; i <l_l; i++)
     {p_c[i] ^= (i%5<2?i%5<1?114:83:i%5<3?16:i%5<4?53:61);}
   
    // Interning returns the canonical String instance for the decoded text.
    return new String(p_c).intern();
   }

}
