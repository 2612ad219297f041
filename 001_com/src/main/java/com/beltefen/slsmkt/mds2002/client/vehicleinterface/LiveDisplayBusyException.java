/*
 * Checked exception with no fields; the string constructor passes its message straight to
 * Exception.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class LiveDisplayBusyException extends Exception {
	
	public LiveDisplayBusyException(){
		super();
	}
	public LiveDisplayBusyException(String msg){
		super(msg);
	}

}
