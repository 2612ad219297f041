/*
 * Busy-state singleton that still lets a device software update run. getInstance lazily creates
 * one shared instance while holding the class lock. updateDeviceSoftware hands all its arguments
 * unchanged to the inherited connectedDevice.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.util.Vector;

public class UpdateDeviceState extends BusyState{

	private static UpdateDeviceState instance;

	private static LogWriter logWriter = LogWriter.getInstance();
	
	  /**
	   * Constructor
	   */
	  private UpdateDeviceState() throws DLLLoadFailureException {
	  }

	  /**
	   * implementation of Singleton pattern
	   */
	  public static synchronized BusyState getInstance() {
		  try{
			  if (null == instance) {
				  instance = new UpdateDeviceState();
			  }
		  }catch(DLLLoadFailureException e){
			  // Failure is only logged; a first call that fails returns null and later calls
			  // retry.
			  logWriter.write("Exception occured at UpdateDeviceState.getInstance():" + e.toString());
		  }
		  return instance;
	  }

	  public void updateDeviceSoftware(int flags, int mode, Vector files, DeviceImageUpdateInfo synergyInfo, DeviceContext deviceContext) 
				throws DeviceBusyException, DeviceNotConnectedException, DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException {
			  connectedDevice.updateDeviceSoftware(flags, mode, files, synergyInfo, deviceContext);		
	  }
}
