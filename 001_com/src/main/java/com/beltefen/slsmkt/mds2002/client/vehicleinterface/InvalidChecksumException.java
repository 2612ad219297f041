/*
 * Checked exception with no state of its own; the no-argument constructor leaves the message null.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class InvalidChecksumException extends Exception {
	
	public InvalidChecksumException(){
		super();
	}
	public InvalidChecksumException(String msg){
		super(msg);
	}

}
