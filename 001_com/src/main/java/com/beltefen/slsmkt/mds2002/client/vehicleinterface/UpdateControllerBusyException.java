package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * This exception is thrown when a command is issued while
 * a controller update operation is pending.
 *  
 */
public class UpdateControllerBusyException extends Exception {
	/**
	 * The no-argument form leaves the message null.
	 */
	public UpdateControllerBusyException(){
		super();
	}
	public UpdateControllerBusyException(String msg){
	    super (msg);
}
}
