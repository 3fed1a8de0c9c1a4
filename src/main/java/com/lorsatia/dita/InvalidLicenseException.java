/*
 * Reports a licence of the wrong type and keeps both the expected and the provided type. Its
 * message is built from three decoded fragments, with the provided type placed before the expected
 * one.
 */
package com.lorsatia.dita;

public class InvalidLicenseException extends LicenseException {

  private static final long serialVersionUID = 1L;
  private final String expectedLicenseType;
  private final String providedLicenseType;

  protected InvalidLicenseException(String expected, String provided) {
    super(STRINGS[0] + provided + STRINGS[2]
        + expected + STRINGS[1]);
    expectedLicenseType = expected;
    providedLicenseType = provided;
  }
  
  public String getExpectedLicenseType() {
    return expectedLicenseType;
  }
 
  public String getProvidedLicenseType() {
    return providedLicenseType;
  }

    private static final String[] STRINGS = new String[] { decode(toChars("")),
     decode(toChars("")),
      decode(toChars(""))};
    
    /**
     * A one-character constant is first XORed with ':'. decode then XORs each position with a key
     * repeating every five characters and interns the result.
     */
    private static char[] toChars(String s)
    {
            char[] theChars = s.toCharArray();
            if (theChars.length == 1) theChars[0] ^= ':';
            return theChars;
    }
    
    private static String decode(char[] theChars)
    {  
            for(int i=0, length=theChars.length; i<length; i++)
            {
                    theChars[i] ^= (i%5==0 ? '\u001a' : (i%5==1 ? 'm' : (i%5==2 ? '0' : (i%5==3 ? '%' : ':'))));
            }
            return new String(theChars).intern();
    }
}
