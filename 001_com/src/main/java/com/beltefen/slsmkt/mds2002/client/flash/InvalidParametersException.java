/*
 * Checked exception that parseParam throws when an update parameter message cannot be parsed.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

public class InvalidParametersException extends Exception
{
	public InvalidParametersException()
	{
		super();
	}

	public InvalidParametersException(String args)
	{
		super(args);
	}
}
