package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/** This exception is used for providing
 *  feedback to the Server that a fatal error has occurred that requires the Server
 *  to disconnect from the DRB
 */
public class FatalErrorException extends Exception{
	/**
	 * Checked exception. This message-less form leaves getMessage() returning null.
	 */
	public FatalErrorException(){
		super();
	}

	public FatalErrorException(String m){
		super(m);
	}
}
