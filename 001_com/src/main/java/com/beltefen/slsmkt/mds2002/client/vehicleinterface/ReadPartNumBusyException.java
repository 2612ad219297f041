/*
 * Checked exception with no fields of its own; its optional message goes directly to Exception.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class ReadPartNumBusyException extends Exception {
	   public ReadPartNumBusyException(){
	        super();
	    }
	    public ReadPartNumBusyException(String msg){
	        super(msg);
}
}
