package com.beltefen.slsmkt.mds2002.client.framework.security;

/*
 * A collection of cookies set by the server. 
 */
public class DCCookieMonster {
	// List of cookies
	private DCCookie[] cookies = new DCCookie[100];
	/**
	 * Entries 0 to counter-1 are live. The array holds at most 100 distinct keys.
	 */
	private int counter = 0;
	
	public DCCookieMonster() {	
	}
	
	/**
	 * Adds a new cookie to the list OR replaces one with the same key
	 * @param cook DCCookie to put on the list or to replace
	 */
	public void add(DCCookie cook) {
		// Make sure the cookie is actually current before taking the time to search for a match.
		// If it isn't, remove any cookie with the same key and return.
		if(cook.Expired()) {
			// An already expired cookie deletes any stored cookie with the same key instead of
			// being added.
			remove(cook);
			return;
		}
		
		// If no cookies have been set yet, just shove this cookie in
		if(counter == 0) {
			cookies[0] = cook;
			counter++;
			return;
		}
		
		// Check to see if a cookie with this KEY already exists, if so, replace it
		for(int ii = 0; ii < counter; ii++) {
			
			if(cook.getKey().equals(cookies[ii].getKey())) {
				cookies[ii] = cook;
				return;
			}
		}
		cookies[counter++] = cook;
	}
	
	/*
	 * Use this to clear all cookies from the list
	 */
	public void clear() {
		// Only the count is reset; old entries stay in the array until they are overwritten.
		counter = 0;
	}
	
	/**
	 * Returns number of cookies in list
	 * @return int Number of cookies in list
	 */
	public int getCount() {
		return(counter);
	}
	
	/**
	 * Return cookie KEY
	 * @param num The number of the cookie to return
	 * @return String The Key of the cookie
	 */
	public String getMyCookieKey(int num) {
		if (num < counter) {
			return(cookies[num].getKey());
		} else {
			return(null);
		}
	}
	
	/**
	 * Return cookie value
	 * @param num The number of the cookie to return
	 * @return String The value of the cookie
	 */
	public String getMyCookieValue(int num) {
		if (num < counter) {
			return(cookies[num].getValue());
		} else {
			return(null);
		}
	}
	
	/*
	 * Removes cookie from the list
	 * Useful to clear expired cookies
	 */
	public void remove(DCCookie ck) {
		// If no cookies have been set yet, then there is nothing to do
		if(counter == 0) {
			return;
		}
		
		// Check to see if a cookie with this KEY already exists, if so, blat it!
		for(int ii = 0; ii < counter; ii++) {
			if(ck.getKey().equals(cookies[ii].getKey())) {
				// Swap with last element
				cookies[ii] = cookies[counter - 1];
				counter--;
				return;
			}
		}
	}
	
//	# Client-side Cookie format:
	// Header name: Cookie
	// Header info: key1=value1; key2=value2; key3=value3
	public StringBuffer toStringBuffer() {
		// This builds "k1=v1; k2=v2" for a Cookie request header. Expired entries
		// are skipped but not removed.
		if(counter == 0) {
			return(new StringBuffer(""));
		}
		
		StringBuffer buf = new StringBuffer();
		
		for(int ii = 0; ii < counter; ii++) {
			if(!cookies[ii].Expired()) {
				if(buf.length() > 0) {
					buf.append("; ");
				}
				buf.append(cookies[ii].toString());
			}
		}
		
		return(buf);
	}
}
