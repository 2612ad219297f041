package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

//Exception that would be thrown when there are problems updating the device software
public class DeviceSoftwareUpdateFailureException extends Exception {

    /**
     * Thrown by reprogramDRB and reprogramDevice when the native reprogram call returns false.
     */
    public DeviceSoftwareUpdateFailureException() {
       	super();
    }

	public DeviceSoftwareUpdateFailureException(String eMessage) {
		super(eMessage);
    }
}
