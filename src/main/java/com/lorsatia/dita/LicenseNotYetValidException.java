package com.lorsatia.dita;

import java.util.Date;

public class LicenseNotYetValidException extends LicenseException {

  private static final long serialVersionUID = 1L;
  private final Date startDate;
  private static final String PREFIX = decode(toChars(""));

  
  protected LicenseNotYetValidException(Date date) {
    super(PREFIX + date + "");
    startDate = date;
  }

  public Date getStartDate(){
    return startDate;
  }
  
    private static char[] toChars(String s)
    {
            char[] theChars = s.toCharArray();
            if (theChars.length == 1) theChars[0] ^= '`';
            return theChars;
    }
    
    private static String decode(char[] theChars)
    {  
            for(int i=0, length=theChars.length; i<length; i++)
            {
                    theChars[i] ^= (i%5==0 ? '9' : (i%5==1 ? '\u0001' : (i%5==2 ? 'b' : (i%5==3 ? '3' : '`'))));
            }
            return new String(theChars).intern();
    }
}
