package com.beltefen.dealerconnect.ui.util;

/**
 * 
 * The <code>UIFSortValuePredicate</code> class provides the predicates
 * used when sorting values.
 */
public class UIFSortValuePredicate
{
	/**
	 * Compare these two object to determine which should maintain the smallest
	 * position in a set
	 * 
	 * @param lobj
	 *            java.lang.Object
	 * @param robj
	 *            java.lang.Object
	 * @param caseSensitive
	 *            boolean
	 * @return boolean
	 */
	public static boolean executeAscending(Object lobj, Object robj,
			boolean caseSensitive)
	{
		// Null becomes the empty string, which cannot parse as a number, so any comparison with a
		// null uses text order.
		String ltext = lobj == null ? "" : lobj.toString().trim();
		String rtext = robj == null ? "" : robj.toString().trim();

		// Numeric order applies only when both texts parse: "9" sorts before "10", but against
		// "9a" text order puts "10" first.
		try
		{
			// Try and determine if value is numeric
			Double lnumber = Double.valueOf(ltext);
			Double rnumber = Double.valueOf(rtext);

			// Strictly less, so equal values give false.
			return lnumber.doubleValue() < rnumber.doubleValue();
		}
		catch (Exception e)
		{
			// Use text comparison instead
			if (!caseSensitive)
			{
				return (ltext.toLowerCase().compareTo(rtext.toLowerCase()) < 0);
			}
			else
			{
				return (ltext.compareTo(rtext) < 0);
			}
		}
	}

	/**
	 * Compare these two object to determine which should maintain the largest
	 * position in a set
	 * 
	 * @param lobj
	 *            java.lang.Object
	 * @param robj
	 *            java.lang.Object
	 * @param caseSensitive
	 *            boolean
	 * @return boolean
	 */
	public static boolean executeDescending(Object lobj, Object robj,
			boolean caseSensitive)
	{
		String ltext = lobj == null ? "" : lobj.toString().trim();
		String rtext = robj == null ? "" : robj.toString().trim();

		try
		{
			// Try and determine if value is numeric
			Double lnumber = Double.valueOf(ltext);
			Double rnumber = Double.valueOf(rtext);

			// Mirror of executeAscending; equal values also give false here.
			return lnumber.doubleValue() > rnumber.doubleValue();
		}
		catch (Exception e)
		{
			// Use text comparison instead
			if (!caseSensitive)
			{
				return (ltext.toLowerCase().compareTo(rtext.toLowerCase()) > 0);
			}
			else
			{
				return (ltext.compareTo(rtext) > 0);
			}
		}
	}
}
