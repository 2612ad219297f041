/*
 * Wraps a DeviceInterface for Copilot software updates. Only the overload taking a device number
 * and file name does work: it passes both to the interface and returns its result. The
 * image-vector overload without a device type throws DeviceNotConnectedException, and the one with
 * a device type does nothing. The file-name overload needs the interface set, which only the
 * one-argument constructor does.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.util.Vector;

public class Copilot implements Device, DRBMessageConstants {

	/**
	 * The update methods take their own deviceNum argument, which shadows this field.
	 */
	int deviceNum = 2;
    DeviceInterface deviceInterface;
	final static String fileLocation = "c:\\temp\\";

    /**
     * Static, so every construction reassigns the one writer shared by all instances.
     */
    static LogWriter logWriter = null;
    private boolean downloadFailure  = false;

    public Copilot (DeviceInterface deviceInterface)
    {
        this.deviceInterface = deviceInterface;
        logWriter = LogWriter.getInstance();
    }

    public Copilot()
    {
        logWriter = LogWriter.getInstance();
    }


    public void updateDeviceSoftware (int deviceNum, Vector images, DeviceImageUpdateInfo updateInfo, DeviceContext deviceContext)
                throws   DeviceBusyException,
                         DeviceNotConnectedException,
                         DeviceSoftwareUpdateFailureException,
                            UpdateControllerBusyException,
                            DeviceDownloadFailureException

    {
        // Image-based updates are refused here with DeviceNotConnectedException.
        throw new DeviceNotConnectedException();

    }

    public boolean updateDeviceSoftware (int deviceNum, String fileName)
                throws   DeviceBusyException,
                         DeviceNotConnectedException,
                         DeviceSoftwareUpdateFailureException,
                            UpdateControllerBusyException,
                            DeviceDownloadFailureException
    {
        logWriter.write("Call Native Method Here");
        return deviceInterface.updateDeviceSoftware(deviceNum, fileName);
    }
    public void updateDeviceSoftware (int deviceNum,int deviceType, Vector images, DeviceImageUpdateInfo updateInfo, DeviceContext deviceContext)
                throws   DeviceBusyException,
                         DeviceNotConnectedException,
                         DeviceSoftwareUpdateFailureException,
                            UpdateControllerBusyException,
                            DeviceDownloadFailureException

    {}

}
