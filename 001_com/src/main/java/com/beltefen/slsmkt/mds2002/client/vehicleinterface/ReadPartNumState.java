package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

/**
 * Busy state used while a part number read is pending. DEID downloads, another part ID read,
 * measure key queries and live frame start or stop are rejected with ReadPartNumBusyException. DTC
 * erase, VIN, mileage and COM port calls are forwarded to the device.
 */
public class ReadPartNumState extends BusyState {
    private static ReadPartNumState  instance;
    
    private static LogWriter logWriter = LogWriter.getInstance();
    /** 
     * Create a singleton object
     * @throws DLLLoadFailureException 
     */
    private ReadPartNumState() throws DLLLoadFailureException{  
	}
    
    /**  
     * In the read part ID state, erasing DTCs is allowed.
     */ 
	long eraseDTCDeids(int sn, long dtcMask) throws DeviceNotConnectedException,LiveDisplayBusyException,UpdateControllerBusyException,ReadPartNumBusyException, DeviceNotActiveException{
		return device.eraseDTCDeids(sn, dtcMask);
	}

	/**
	 * Returns the singleton instance of this state.
	 */
	public static BusyState getInstance() {
		// A DLLLoadFailureException is only logged, and null is then returned to the caller.
		try {
			if (instance == null) {
				instance = new ReadPartNumState();
			}
		} catch (DLLLoadFailureException e) {
			 logWriter.write("Exception occured at ReadPartNumState.getInstance():" + e.toString());
		}
		return instance;
	}
	
	/**
	 * A DEIDs request conflicts with a read part number
	 * request, so an exception is thrown.
	 */
	protected int[] downloadAndValidateDEIDs(int sn, int deid, int[][] buffers, int timeout, DeviceContext context) throws LiveDisplayBusyException,ReadPartNumBusyException{
		throw new ReadPartNumBusyException();
	}

    /* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#readPartID(int, int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext, int[], int)
	 */
	String readPartID(int sn, int supplierVersion, DeviceContext context, int[] buffer, int index) throws LiveDisplayBusyException,ReadPartNumBusyException{
		//throw the exception since read part id is already in progress.
		throw new ReadPartNumBusyException();
	}

/*  (non-Javadoc)
 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#getMeasureKeyOn(int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext)
 */
boolean getMeasureKeyOn(int sn, DeviceContext context) throws LiveDisplayBusyException,
ReadPartNumBusyException {
	//throw the exception since part id read is in progress.
	throw new ReadPartNumBusyException();
}

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#readVIN(int, int[], int)
	 */
	String readVIN(int sn, int[] buffer, int index) throws DeviceNotConnectedException,LiveDisplayBusyException,ReadPartNumBusyException,UpdateControllerBusyException,DeviceNotActiveException{
		return device.readVIN(sn, null, 0);
	}

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#readMileage(int, int[], int)
	 */
	String readMileage(int sn, int[] buffer, int index) throws DeviceNotConnectedException,LiveDisplayBusyException,ReadPartNumBusyException,UpdateControllerBusyException,DeviceNotActiveException{
		return device.readMileage(sn, null, 0);
	}

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#startLiveFrames(int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIObserver, java.lang.Object)
	 * Live frames are not supported while part number query pending. 
	 */
	protected void startLiveFrames(int sn, JNIObserver otrv, Object userInput) throws ReadPartNumBusyException{
		// Starting live frames is rejected with the same busy exception used for every conflicting
		// request here.
		throw new ReadPartNumBusyException();

	}

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#stopLiveDisplay(int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext)
	 */
	void stopLiveDisplay(int sn, DeviceContext context) throws ReadPartNumBusyException{
		// Stopping is rejected the same way as starting, so a live session cannot be started or
		// stopped from this state.
		throw new ReadPartNumBusyException();
	}
	
	 /**
	 * Sets COM Port Configuration
     */
	 public boolean setComPortConfig(int sn, boolean bluetoothOn) throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
	    	 // COM port settings do not depend on the pending read and go straight to the device.
	    	 return device.setComPortConfig(sn,bluetoothOn);    	 
	     }
	    
	  /**
	   * Gets Current COM Port Configuration
	   */
	  public int getComPortConfig(boolean bluetoothOnBoolean) throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
	    	 return device.getComPortConfig(bluetoothOnBoolean);    	 
	     }
	  
	  /**
	   * Gets the available COM ports
	   *
	   */
	  public int[] getAvailableCOMPorts() throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
	    	 return device.getAvailableCOMPorts();    	 
	     }

}
