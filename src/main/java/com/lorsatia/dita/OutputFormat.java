package com.lorsatia.dita;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration representing the DitaCompare output formats.
 */
public enum OutputFormat implements DitaCompareDisplayable {
    DITA_MARKUP("dita-markup",  "DITA Markup", "Differences are marked up using DITA's rev and status attributes."),
    ARBORTEXT_TCS("arbortext-tcs",  "Arbortext Tracked Changes", "Differences are marked up in the Arbortext tracked change format."),
    OXYGEN_TCS("",  "oXygen Tracked Changes", "Differences are marked up in the oXygen tracked change format."),
    XMETAL_TCS("xmetal-tcs",  "XMetaL Tracked Changes", "Differences are marked up in the XMetaL tracked change format.");
    
    private static final Map<String, OutputFormat> LOOKUP = new HashMap<String, OutputFormat>();
    static {
        for (final OutputFormat value : EnumSet.allOf(OutputFormat.class)){
            LOOKUP.put(value.toString(), value);
        }
        LOOKUP.put(null, DITA_MARKUP);
    }

    private String stringVal;
    private String displayName;
    private String displayDescription;
    
    private OutputFormat(String stringVal, String displayName, String displayDescription) {
        this.stringVal = stringVal;
        this.displayName = displayName;
        this.displayDescription = displayDescription;
    }  
    
    /** 
     * Returns a description of the enumeration value for display purposes.
     */
    public String getDisplayName() {
      return displayName;
    }
    
    /** 
     * Returns a description of the enumeration value for display purposes.
     */
    public String getDisplayDescription() {
      return displayDescription;
    }
    
    /**
     * Returns a String representation of this enumeration value.
     * @return a String
     */
    public String toString() {
        return stringVal;
    }

    /**
     * Converts a String into a value of the enumeration.
     * @param name the name of the enumeration instance to be retrieved
     * @return the enumeration instance represented by the supplied String, null if the name supplied does not match any OutputFormat enumeration
     */
    public static OutputFormat getOutputFormat(String name) {
        return LOOKUP.get(name);
    }

    /**
     * Converts a String into a value of the enumeration and throws an IllegalArgumentException if not matching.
     * @param name a String representing a OutputFormat permitted value
     * @throws IllegalArgumentException if the name argument does not match an OutputFormat enumeration.
     * @return the OutputFormat enumeration matching the supplied String representation
     */
    public static OutputFormat parseValue(String name) throws IllegalArgumentException {
        OutputFormat result = LOOKUP.get(name);
        if (result == null) {
            throw new IllegalArgumentException("The string "+name+" does not represent a OutputFormat enumeration.");
        }
        return result;
    }
}
