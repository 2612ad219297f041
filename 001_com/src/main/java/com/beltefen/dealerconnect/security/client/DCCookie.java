/*
 * Parses one Set-Cookie style string of the form "key=value; ...; expires=..." into a name, a
 * value and an expiry state, and can check that state again later against the current time. The
 * parsing constructor takes the value up to the first ';' and, when an expires attribute is
 * present, turns its date text into a GregorianCalendar kept in expDate. Expired() compares
 * expDate with the current time on each call, so a stored cookie can become expired after it was
 * built. The second constructor skips parsing and uses a fixed expired flag, and toString() gives
 * the "key=value" pair.
 */
package com.beltefen.dealerconnect.security.client;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class DCCookie { 
     private String key; 
     private String value; 
     private boolean expired; 
     private String domain; 
     /**
      * Null unless an expires attribute was parsed; Expired() falls back to the stored flag while
      * this is null.
      */
     GregorianCalendar expDate; 

     //constructor 
     public DCCookie(String cookieString) { 
           // The input must contain '='; with none, ei is -1 and substring(0, -1) throws
           // StringIndexOutOfBoundsException.
           int ei=cookieString.indexOf("="); 
           int si = cookieString.indexOf(";");   
           key = cookieString.substring(0, ei);  
           // The value ends at the first ';' or at the end of the string, e.g. "id=42; path=/"
           // gives key "id" and value "42".
           if(si<0) {   
                value = cookieString.substring(ei+1); 
          }else {  
                value = cookieString.substring(ei+1,si); 
          } 
          // An empty value, as in "id=; expires=...", marks the cookie expired at once and leaves
          // expDate null, so Expired() keeps returning true.
          if(value.equals("")) { 
                expired = true; 
                return; 
          }  
          //check for expiration tag 
          si = cookieString.toLowerCase(Locale.ENGLISH).indexOf("; expires="); 
          if (si > 0) {      
          String subString = cookieString.substring((si+10), cookieString.length());  
          si = subString.indexOf(";");    
          if (si < 0)  {               
                 si =  subString.length();            
             }   
             subString = subString.substring(0, si);  //get expires value  
             // Drops the weekday before the comma and turns dashes into spaces, e.g. "Wed,
             // 09-Jun-2021 10:18:14 GMT" becomes "09 Jun 2021 10:18:14 GMT"; with no comma, si is
             // -1 and the whole text is kept.
             si = subString.indexOf(",");  
             subString = subString.substring(si+1, subString.length());  
             subString = subString.trim();      
             subString = subString.replace('-',' ');    
             expDate = new GregorianCalendar();  
             // Splitting on whitespace and ':' gives tokens in the order day, month, year, hour,
             // minute, second, zone, e.g. "09","Jun","2021","10","18","14","GMT".
             StringTokenizer st2 = new StringTokenizer(subString, "\t\n\r\f :");       
             int cntr = st2.countTokens();       
             // Only prints a message; parsing continues and reads seven tokens in any case.
             if (cntr < 5) {  
                    System.out.println("Too few parameters for cookie exp time");      
               }      
              int exp_day = (new Integer(st2.nextToken())).intValue();     
              String exp_month = st2.nextToken();      
              // Calendar months are zero-based; a month name not listed below leaves the value at
              // 0, January.
              int exp_month_i=0;  
              if (exp_month.equals("Jan"))  exp_month_i = 0;  
              else if (exp_month.equals("Feb")) exp_month_i = 1;  
              else if (exp_month.equals("Mar")) exp_month_i = 2;  
              else if (exp_month.equals("Apr")) exp_month_i = 3;  
              else if (exp_month.equals("May")) exp_month_i = 4;  
              else if (exp_month.equals("Jun")) exp_month_i = 5;  
              else if (exp_month.equals("Jul")) exp_month_i = 6;  
              else if (exp_month.equals("Aug")) exp_month_i = 7;  
              else if (exp_month.equals("Sep")) exp_month_i = 8;  
              else if (exp_month.equals("Oct")) exp_month_i = 9;  
              else if (exp_month.equals("Nov")) exp_month_i = 10;   
              else if (exp_month.equals("Dec")) exp_month_i = 11;    
              int exp_year = (new Integer(st2.nextToken())).intValue();    
              String exp_hour = st2.nextToken().trim();      
              // Strips one leading zero, so "08" becomes "8" before parsing.
              if (exp_hour.charAt(0)=='0') exp_hour = "" + exp_hour.charAt(1);  
              int exp_hour_i = (new Integer( exp_hour)).intValue();    
              String exp_minute = st2.nextToken().trim();    
              if (exp_minute.charAt(0)=='0') exp_minute = "" + exp_minute.charAt(1);  
              int exp_minute_i = (new Integer ( exp_minute)).intValue();       
              String exp_second = st2.nextToken().trim();      
              if (exp_second.charAt(0)=='0') exp_second = "" + exp_second.charAt(1);   
              int exp_second_i = (new Integer(exp_second)).intValue();      
              String timeZone = st2.nextToken();     
              // TimeZone.getTimeZone returns GMT for an ID it does not recognize.
              expDate.setTimeZone(TimeZone.getTimeZone(timeZone));     
              expDate.set(exp_year, exp_month_i, exp_day, exp_hour_i, exp_minute_i, exp_second_i);     
              // The flag is only set to true here; a future date leaves it false.
              if (expDate.before(new Date()))  {         
                    expired = true;  
               } 
        } else {   
              // Without an expires attribute the cookie never expires by time, since expDate stays
              // null.
              expired = false;  
        } 
  } 
  public DCCookie(String key, String value, boolean expired) { 
        this.key = key; 
        this.value = value; 
        this.expired = expired; 
        GregorianCalendar gcal = new GregorianCalendar(); 
  } 
  /**
   * Recomputes and stores the flag from expDate on every call, so the result tracks the current
   * clock rather than the time of parsing.
   */
  public boolean Expired() {  
        if(expDate != null) {  
              expired = expDate.before(new Date());  
        }    
        return expired; 
  } 
  public String getKey() { 
        return key; 
  } 
  public String getValue() { 
        return value; 
  } 
  /**
   * This pair is what the cookie collection joins into its output string.
   */
  public String toString() { 
        return key+"="+value; 
  } 
}
