package com.beltefen.slsmkt.mds2002.client.framework.security;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/*
 * Used to keep track of a particular cookie set by the server. We need to keep
 * track of the expiration date so we won't use expired cookies.
 * Since cookies are using the string format for expiring dates (with time included) we need 
 * to convert the date from the cookie to a INT representation and set our own GregorianCalendar object
 * to that date. The Calendar object keeps track of the time just like the server - we need to
 * have our own time zone for that.....
 *  
 */
public class DCCookie {
	private String key; 
	private String value;
	private boolean expired;
	private String domain;
	
	// When does this cookie expire?
	GregorianCalendar expDate;
	
	
	/**
	 * Constructor creates new cookie from a cookie header string
	 * @param cookieData String containing cookie data in the format "key=value; expires=...; path=..."
	 */
	public DCCookie(String cookieData) {
		// Cookie format:
		// key=value; expires=Wdy, DD-Mon-YYYY HH:MM:SS GMT; path=/
		int firstEq = cookieData.indexOf("=");
		int semiColon = cookieData.indexOf(";");
		// cookieData must contain '='. The key is the text before the first '=', and the value
		// runs to the first ';'.
		key = cookieData.substring(0, firstEq);
		if(semiColon < 0) {
			// No semicolon indicates that there is no exp time
			value = cookieData.substring(firstEq + 1);
		} else {
			value = cookieData.substring(firstEq + 1, semiColon);
		}
		
		// If the value is blank, then expire the cookie
		if(value.equals("")) {
			// A blank value is marked expired and expDate stays null, so Expired() keeps returning
			// true.
			expired = true;
			return;
		}
		
		// This matches the text "; expires=" in any letter case, which is 10 characters long.
		// Another spacing is treated as no expiry.
		int expFld = cookieData.toLowerCase(Locale.ENGLISH).indexOf("; expires=");
		if(expFld > 0 ) { // Do we have a exp time in the cookie?
			String exp = cookieData.substring((expFld + 10), cookieData.length());
			
			// Check to see if we have another semicolon (meaning we have another field after this one)
			int nextSemi = exp.indexOf(";");
			if(nextSemi < 0) {
				nextSemi = exp.length();
			}
		
		
			exp = exp.substring(0,nextSemi);
		
			// The weekday up to the comma is dropped and hyphens become spaces, so "Wdy,
			// DD-Mon-YYYY HH:MM:SS GMT" tokenizes to day, month, year, hour, minute, second, zone.
			exp = exp.substring(exp.indexOf(",") + 1, exp.length()).trim();
			exp = exp.replace('-', ' ');
		
			expDate = new GregorianCalendar();
		
			// gets this format "04 Jul 2001 18:26:47 GMT"
			StringTokenizer expFields = new StringTokenizer(exp, "\t\n\r\f :");
		
			// The calendar set has to be in this format: calendar.set(year, month, date, hourOfDay, minute, second)
			// Check the number of fields for validity
		
			// Warn on malformed data
			if(expFields.countTokens() < 5) {
				// This only warns. With too few tokens, a nextToken() call below throws
				// NoSuchElementException.
				System.out.println("Too few parameters for cookie exp time");
			}
			// Day
			int day = (new Integer(expFields.nextToken())).intValue();
		
			// Month
			String month = expFields.nextToken();
			// An unrecognised month name falls back to January (0).
			int mon;
			if(month.equals("Jan")) 
				mon = Calendar.JANUARY;
			else if(month.equals("Feb"))
				mon = Calendar.FEBRUARY;
			else if(month.equals("Mar"))
				mon = Calendar.MARCH;
			else if(month.equals("Apr"))
				mon = Calendar.APRIL;
			else if(month.equals("May"))
				mon = Calendar.MAY;
			else if(month.equals("Jun"))
				mon = Calendar.JUNE;
			else if(month.equals("Jul"))
				mon = Calendar.JULY;
			else if(month.equals("Aug"))
				mon = Calendar.AUGUST;
			else if(month.equals("Sep"))
				mon = Calendar.SEPTEMBER;
			else if(month.equals("Oct"))
				mon = Calendar.OCTOBER;
			else if(month.equals("Nov"))
				mon = Calendar.NOVEMBER;
			else if(month.equals("Dec"))
				mon = Calendar.DECEMBER;
			else
				mon = 0;
		
			// Year
			int yr = (new Integer(expFields.nextToken())).intValue();
		
			// Hours
			String hr = expFields.nextToken();
			hr = hr.trim();
			if(hr.charAt(0) == '0') {
				hr = "" + hr.charAt(1);
			}
			int hrInt = (new Integer(hr)).intValue();
		
			// Minutes
			String min = expFields.nextToken();
			min = min.trim();
			if(min.charAt(0) == '0') {
				min = "" + min.charAt(1);
			}
			int minInt = (new Integer(min)).intValue();
		
			// Seconds
			String sec = expFields.nextToken();
			sec = sec.trim();
			if(sec.charAt(0) == '0') {
				sec = "" + sec.charAt(1);
			}
			int secInt = (new Integer(sec)).intValue();
			
			// Time Zone
			String tz = expFields.nextToken();
			
			// The zone must be set before set() so that the fields are read in the cookie's zone.
			// Zone IDs that TimeZone does not know resolve to GMT.
			expDate.setTimeZone(TimeZone.getTimeZone(tz));

			expDate.set(yr, mon, day, hrInt, minInt, secInt);

			// Check whether it has already expired
			Date now = new Date();
			if(expDate.before(now)) {
				this.expired = true;
			}
			
			}	
		else {
			// No expiry date in the cookie
			expired = false;
		}			
	}
	
	/**
	 * No expiry date is kept, so Expired() just returns the flag given here.
	 */
	public DCCookie(String k, String v, boolean e) {
		key = k; 
		value = v;
		expired = e;
		new GregorianCalendar();		
	}
	
	/**
	 * When an expiry date exists, it is checked against the clock on every call, so a stored
	 * cookie can turn expired later.
	 */
	public boolean Expired() {
		// Check this stuff,but only if we have an expDate set. If not, return whatever it has 
		// set to at the time ("expired" var is set in the constructor).
		if(this.expDate != null) {
			// Check on the expiration date every time we query the status
			Date now = new Date();
			expired = expDate.before(now);
		}		
		return(expired);
	}
	
	public String getKey() { return(key); }
	public String getValue() { return(value); }
	
	public String toString() {
		return(key + "=" + value);
	}
}
