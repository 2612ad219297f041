/*
 * Stores cookies by name in a growable array, where a new cookie replaces an older one with the
 * same name and an expired one removes it. getCount and the indexed getters let callers walk the
 * stored names and values, and toStringBuffer joins the unexpired cookies with "; ".
 */
package com.beltefen.dealerconnect.ui.http;

class CookieMonster
{
	private MyCookie[] cookies = new MyCookie[100];
	private int counter = 0;

	public CookieMonster ()
	{
	}

// add a MyCookie object to the CookieMonster
	public void add(MyCookie cookie)
	{
		// An expired cookie is never stored; it deletes any held cookie with the same key, so a
		// server-side expiry removes the entry.
		if (cookie.Expired() )
		{
			remove( cookie );
			return;
		}
		if (counter==0 )
		{
			cookies[0] = cookie;
			counter++;
			return;
		}
		for (int i=0;i<counter;i++)
		{
			if (cookie.getKey().equals(cookies[i].getKey()) )
			{
				cookies[i] = cookie;
				return;
			}
		}
		if (counter >= cookies.length)
		{
			// Doubles capacity when full, e.g. the 101st distinct key grows the array from 100 to
			// 200 slots.
			MyCookie[] larger = new MyCookie[cookies.length * 2];
			System.arraycopy(cookies, 0, larger, 0, counter);
			cookies = larger;
		}
		cookies[counter++] = cookie;
	}

	public void clear()
	{
		counter = 0;
	}

	public int getCount()
	{
		return counter;
	}

	public String getMyCookieKey(int i)
	{
		if (i<counter) return cookies[i].getKey();
		else
			return null;
	}

	public String getMyCookieValue(int i)
	{
		if (i<counter) return cookies[i].getValue();
		else
			return null;
	}

	// remove a MyCookie object from the CookieMonster
	public void remove(MyCookie cookie)
	{
		if (counter==0 ) return;
		for (int i=0;i<counter;i++)
		{
			if (cookie.getKey().equals(cookies[i].getKey()) )
			{
				// The last cookie fills the freed slot, so removal is quick but insertion order is
				// lost.
				cookies[i] = cookies[counter-1];
				counter--;
				return;
			}
		}
	}

	/**
	 * turn this cookie to a single string
	 * String format is ---->
	 * (name1)=(value1); (name2)=(value2), ... <----
	 * @return StringBuffer
	 */

	public StringBuffer toStringBuffer()
	{
		if (counter==0) return new StringBuffer("");
		StringBuffer buf = new StringBuffer();
		for (int i=0; i<counter;i++)
		{	
			if ( ! cookies[i].Expired() )
			{
				if (buf.length() > 0) buf.append("; ");
				buf.append(cookies[i].toString() );
			}
		}
		return buf;
	}
}
