/*
 * Parses one Set-Cookie value into a name, a value and an optional expiry time. Expired()
 * recomputes the flag from the parsed expiry on each call, so a cookie can lapse while stored;
 * without an expiry the flag set at construction stands.
 */
package com.beltefen.dealerconnect.ui.http;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * A single cookie parsed from a Set-Cookie header value.
 */
class MyCookie
{
	private String key;
	private String value;
	private boolean expired;
	private String domain;
	GregorianCalendar expDate;

	public MyCookie(String cookieString)
	{
		// The name ends at the first '=' and the value runs to the first ';' or the end, so "a=b;
		// path=/" gives key "a" and value "b"; with no '=' substring throws.
		int locOfEqualSign = cookieString.indexOf("=");
		int locOfSemicolon = cookieString.indexOf(";");

		key = cookieString.substring(0,locOfEqualSign);
		if ( locOfSemicolon < 0 ) value = cookieString.substring(locOfEqualSign+1);
		else
			value = cookieString.substring(locOfEqualSign+1 , locOfSemicolon );

		// for handling cases like
		// ---    JSESSIONID=;
		if (value.equals("") )
		{
			// An empty value makes the cookie expired at once and leaves expDate null, so
			// Expired() keeps returning true.
			expired = true;
			return;
		}

		// check expiration date
		int expirationKeyPosition = cookieString.toLowerCase(Locale.ENGLISH).indexOf("; expires=");
		// Matches "; expires=" in any letter case with one space, and never at position 0.
		if (expirationKeyPosition > 0 )
		{
			String expValueString = cookieString.substring(expirationKeyPosition + ("; expires=").length()  , cookieString.length() );
			locOfSemicolon = expValueString.indexOf(";");
			if (locOfSemicolon <0 ) locOfSemicolon = expValueString.length();
			expValueString = expValueString.substring(0, locOfSemicolon );
			// Drops the weekday before the comma and turns dashes into spaces, so both date styles
			// reduce to "day month year hh:mm:ss zone".
			String noWeekString = expValueString.substring( expValueString.indexOf(",") + 1   , expValueString.length() );
			noWeekString = noWeekString.trim().replace('-',' ');

			expDate = new GregorianCalendar();
			// Seven tokens are read; fewer than five only prints a message, and any missing token
			// makes nextToken throw.
			StringTokenizer strTok = new StringTokenizer(noWeekString, "\t\n\r\f :");
			if (strTok.countTokens() < 5) System.out.println("Too few parameters for cookie exp time");
			int dayOfMonth = new Integer(strTok.nextToken()).intValue();
			String monthName = strTok.nextToken();
			// An unrecognised month name leaves the month at January.
			int month = 0;
			if (monthName.equals("Jan")) month = Calendar.JANUARY;
			else if (monthName.equals("Feb")) month = Calendar.FEBRUARY;
			else if (monthName.equals("Mar")) month = Calendar.MARCH;
			else if (monthName.equals("Apr")) month = Calendar.APRIL;
			else if (monthName.equals("May")) month = Calendar.MAY;
			else if (monthName.equals("Jun")) month = Calendar.JUNE;
			else if (monthName.equals("Jul")) month = Calendar.JULY;
			else if (monthName.equals("Aug")) month = Calendar.AUGUST;
			else if (monthName.equals("Sep")) month = Calendar.SEPTEMBER;
			else if (monthName.equals("Oct")) month = Calendar.OCTOBER;
			else if (monthName.equals("Nov")) month = Calendar.NOVEMBER;
			else if (monthName.equals("Dec")) month = Calendar.DECEMBER;

			int year = new Integer(strTok.nextToken()).intValue();
			String hourString = strTok.nextToken().trim();
			if (hourString.charAt(0)=='0') hourString = hourString.charAt(1) + "";
			int hour = new Integer(hourString).intValue();
			String minuteString = strTok.nextToken().trim();
			if (minuteString.charAt(0) == '0') minuteString = minuteString.charAt(1) + "";
			int minute = new Integer(minuteString).intValue();
			String secondString = strTok.nextToken().trim();
			if (secondString.charAt(0)=='0') secondString = secondString.charAt(1) + "";
			int second = new Integer(secondString).intValue();
			String timeZone = strTok.nextToken();

			// TimeZone.getTimeZone falls back to GMT for an unknown zone ID.
			expDate.setTimeZone( TimeZone.getTimeZone(timeZone ) );
			expDate.set(year, month, dayOfMonth, hour, minute, second );

			if ( expDate.getTime().before(new Date() ) ) expired=true;
		}
		else expired = false;
	}

	/**
	 * The third argument becomes the expired flag, and with expDate null Expired() always returns
	 * it.
	 */
	public MyCookie(String mKey, String mValue, boolean NotGolden)
	{
		this.key = mKey;
		this.value = mValue;
		expired = NotGolden;
		new GregorianCalendar();
	}

	public boolean Expired()
	{
		if (expDate != null )	expired = expDate.getTime().before(new Date() );
		return expired;
	}

	public String getKey()
	{
		return key;
	}

	public String getValue()
	{
		return value;
	}

	public String toString()
	{
		return key + "="+value;
	}

}
