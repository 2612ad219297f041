package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * This is to be thrown where an operation is not
 * valid on a particular target.
 * 
 */
public class InvalidTargetException extends Exception {
	/**
	 * The no-argument form leaves the message null.
	 */
	public InvalidTargetException(){
		super();
	}
	public InvalidTargetException(String msg){
		super(msg);
	}
}
