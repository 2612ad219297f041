/*
 * Checked exception, optionally with a message, declared by device-interface methods for an
 * inactive device.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class DeviceNotActiveException extends Exception {

    public DeviceNotActiveException() {
       	super();
    }

	public DeviceNotActiveException(String eMessage) {
		super(eMessage);    	
    }
}
