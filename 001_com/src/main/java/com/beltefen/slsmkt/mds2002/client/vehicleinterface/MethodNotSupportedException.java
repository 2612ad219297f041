/*
 * Checked exception with two constructors, one of which supplies a message to Exception.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class MethodNotSupportedException extends Exception{

	public MethodNotSupportedException(){
			super();
		}
	public MethodNotSupportedException(String msg){
		    super (msg);
		}
}
