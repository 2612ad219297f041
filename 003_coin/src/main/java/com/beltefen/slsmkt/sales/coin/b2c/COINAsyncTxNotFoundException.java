/*
 * Exception for an asynchronous transaction that cannot be found; both shorter constructors pass
 * null through to the full one, so message and cause stay null unless given.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * exception thrown by asynchronous methods when transaction not found
 * 
 * 
 */
public class COINAsyncTxNotFoundException extends COINServiceException
{
	private static Log log = LogFactory.getLog(COINAsyncTxNotFoundException.class);

	public COINAsyncTxNotFoundException()
	{
		this((String)null);
	}
	
	public COINAsyncTxNotFoundException(String eMessage)
	{
		this(eMessage, (Throwable)null);
	}
	
	public COINAsyncTxNotFoundException(String eMessage, Throwable cause)
	{
		super(eMessage, cause);
	}
	
	/**
	 * Wraps the parent's text in element-style tags so nested exception output shows which class
	 * produced it.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<COINAsyncTxNotFoundException>");
		sb.append(super.toString());
		sb.append("</COINAsyncTxNotFoundException>");
		return sb.toString();
	}
}
