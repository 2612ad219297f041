/*
 * Checked exception carrying only an optional message, so callers must catch or declare it.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class InvalidDeviceVersionException extends Exception{

	public InvalidDeviceVersionException(){
		super();
	}
	public InvalidDeviceVersionException(String msg){
	    super (msg);
	}
}
