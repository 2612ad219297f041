/*
 * Exception raised by the client side itself, such as for an unsupported operation.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class COINClientException extends COINException
{
	private static Log log = LogFactory.getLog(COINClientException.class);

	public COINClientException()
	{
		this((String)null);
	}
	
	public COINClientException(String eMessage)
	{
		this(eMessage, (Throwable)null);
	}
	
	public COINClientException(String eMessage, Throwable cause)
	{
		// Passes empty strings for the seven leading parent arguments and null for the last, so
		// only message and cause carry information.
		super("", "", "", "", "", "", "", eMessage, cause, (String)null);
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<COINClientException>");
		sb.append(super.toString());
		sb.append("</COINClientException>");
		return sb.toString();
	}
}
