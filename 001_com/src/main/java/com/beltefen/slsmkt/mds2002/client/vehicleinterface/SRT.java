/*
 * Device implementation whose software update methods take no action: the path-based update
 * returns false, and both image-vector updates return without doing anything. The constructor
 * stores the given DeviceInterface for this instance and fetches the LogWriter singleton into a
 * static field. That static field is shared by every SRT, so each new instance assigns it again.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.util.Vector;

public class SRT implements Device, DRBMessageConstants {
	DeviceInterface deviceInterface;
	/**
	 * Static, so it stays null until the first SRT is constructed.
	 */
	static LogWriter logWriter = null;
	
	public SRT(DeviceInterface di) {
		this.deviceInterface = di;
		logWriter = LogWriter.getInstance();
	}
	
	
	/**
	 * Returns false on every call; neither the serial number nor the path is used.
	 */
	public boolean updateDeviceSoftware(int serialNum, String path) throws DeviceBusyException, DeviceNotConnectedException, DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException {
		DeviceNotConnectedException dnce=new DeviceNotConnectedException();
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.Device#updateDeviceSoftware(int, java.util.Vector, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceImageUpdateInfo, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext)
	 */
	public void updateDeviceSoftware(int serialNum, Vector images,
			DeviceImageUpdateInfo info, DeviceContext context) throws DeviceBusyException,
			DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
			UpdateControllerBusyException, DeviceDownloadFailureException {
		
	}
	
	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.Device#updateDeviceSoftware(int, int, java.util.Vector, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceImageUpdateInfo, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext)
	 */
	public void updateDeviceSoftware(int serialNum, int displayImage, Vector images,
			DeviceImageUpdateInfo info, DeviceContext context) throws DeviceBusyException,
			DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
			UpdateControllerBusyException, DeviceDownloadFailureException {
		
	}	
	
}
