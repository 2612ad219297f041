package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

//Exception thrown when a device is not connected
public class DeviceNotConnectedException extends Exception {

    /**
     * No-message form; getMessage() then returns null.
     */
    public DeviceNotConnectedException() {
       	super();
    }

	public DeviceNotConnectedException(String eMessage) {
		super(eMessage);    	
    }
}
