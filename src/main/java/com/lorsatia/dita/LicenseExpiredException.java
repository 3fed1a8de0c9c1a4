package com.lorsatia.dita;

import java.util.Date;

public class LicenseExpiredException extends LicenseException {

  private static final long serialVersionUID = 1L;
  private final Date expiryDate;
  private static final String PREFIX = decode(toChars(""));

  
  protected LicenseExpiredException(Date expiry) {
    super(PREFIX + expiry.toString());
    expiryDate = expiry;
  }

  public Date getLicenseExpiryDate(){
    return expiryDate;
  }
  
    private static char[] toChars(String s)
    {
            char[] theChars = s.toCharArray();
            if (theChars.length == 1) theChars[0] ^= '\u001e';
            return theChars;
    }
    
    private static String decode(char[] theChars)
    {  
            for(int i=0, length=theChars.length; i<length; i++)
            {
                    theChars[i] ^= (i%5==0 ? '+' : (i%5==1 ? '?' : (i%5==2 ? '\u0005' : (i%5==3 ? 'a' : '\u001e'))));
            }
            return new String(theChars).intern();
    }
}
