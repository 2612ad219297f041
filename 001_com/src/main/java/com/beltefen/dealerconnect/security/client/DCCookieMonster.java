/*
 * Keeps up to 100 cookies in a fixed array with a live count, one entry per key. add() replaces a
 * cookie with the same key in place or appends a new one, and an already expired cookie instead
 * deletes any stored cookie with its key. toStringBuffer() joins the cookies that are still
 * unexpired at call time as "k1=v1; k2=v2".
 */
package com.beltefen.dealerconnect.security.client;

public class DCCookieMonster {      
           
      /**
       * Fixed capacity; adding a 101st distinct key makes cookies[counter++] throw
       * ArrayIndexOutOfBoundsException.
       */
      private DCCookie[] cookies = new DCCookie[100];      
      private int counter = 0;      
      
      public void add(DCCookie cookie) {    
            // An expired incoming cookie deletes the stored one with the same key, so an expiry
            // sent for a known cookie clears it.
            if(cookie.Expired()){         
                  remove(cookie); //don't add        
                  return;     
             }       
            if(counter == 0){   
                  cookies[0] =  cookie;  
                  counter++; 
            }else{    
                  //check to see if one with same name already exists    
                  for(int k=0; k<counter; k++){           
                        // Keys match case-sensitively, and a replacement keeps the old slot's
                        // position.
                        if(cookie.getKey().equals(cookies[k].getKey())){         
                              cookies[k] = cookie; 
                              return; 
                        } 
                  }          
                  cookies[counter++] = cookie; 
            } 
      }      
      
      public void clear() {   
            // Only the count is reset; the old references stay in the array until new adds
            // overwrite them.
            counter = 0; 
      }      
      public int getCount() { 
            return counter; 
      }      
      
      public String getMyCookieKey(int index) {    
            // Only the upper bound is checked; a negative index reaches the array and throws.
            if (index < counter) {     
                  return cookies[index].getKey(); 
            } else {      
                  return null;  
            } 
      }      
      
      public String getMyCookieValue(int index) {  
            if (index < counter) {   
                  return cookies[index].getValue();  
            } else { 
                  return null;  
            } 
      }      
      
      public void remove(DCCookie cookie) {    
            if (counter == 0) {       
                  return;        
            }      
            for (int k = 0; k < counter; k++){   
                  if (cookie.getKey().equals(cookies[k].getKey())) { 
                        // Moves the last entry into the freed slot, so order changes: removing "a"
                        // from [a, b, c] gives [c, b].
                        cookies[k] = cookies[counter-1]; counter--; 
                        return;              
                  } 
            } 
      }      
      public StringBuffer toStringBuffer() {  
            if (counter == 0) {   
                  return new StringBuffer("");     
            }      
            StringBuffer returnSb = new StringBuffer();      
            for (int i = 0; i < counter; i++) {         
                  // Expiry is checked again here, so cookies that lapsed after being added are
                  // left out of the output but stay stored.
                  if (!cookies[i].Expired()) {       
                        // The separator is added only after something has been written, so a
                        // skipped first cookie leaves no leading "; ".
                        returnSb.append(returnSb.length() > 0 ? "; " : "").append(cookies[i].toString());    
                  } 
            }   
            return returnSb; 
      } 
}
