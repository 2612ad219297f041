/*
 * Serves as the singleton device state for a device connected to a vehicle, forwarding most
 * requests to the inherited device field. Part-ID reads, controller updates and DEID downloads
 * first switch the device context to a dedicated state. Controller updates and DEID downloads then
 * hand the work to BusyState. Copilot software updates, stopping the live display and starting
 * live frames are refused with exceptions. A private helper copies a list of flash files to the
 * device one at a time and logs how long each took.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.util.Vector;

/**
 * Device state used while the device is connected to a vehicle.
 *
 */

public class ConnectedToVehicle extends ConnectedState {

    /**
     * The one shared instance; it stays null until getInstance builds it.
     */
    static private ConnectedToVehicle instance = null;
    static LogWriter logWriter = LogWriter.getInstance();

    /**
     * The body is empty, so a DLLLoadFailureException can only come from the superclass
     * constructor chain.
     */
    private ConnectedToVehicle () throws DLLLoadFailureException
    {
    }

    /**
     * Always throws, since no Copilot is connected in this state.
     * @throws DeviceNotConnectedException
     */

    public boolean updateCopilotSoftware (int deviceNum, String fileName)
        throws   DeviceBusyException,
                DeviceNotConnectedException,
                DeviceSoftwareUpdateFailureException,
                UpdateControllerBusyException,
                DeviceDownloadFailureException
    {
        throw new DeviceNotConnectedException();
    }


    long eraseDTCDeids(int iDeviceNum, long lServiceID)
        throws  DeviceNotConnectedException,
                LiveDisplayBusyException,
                UpdateControllerBusyException,
                ReadPartNumBusyException,
                DeviceNotActiveException
    {
        // Passes the service id to the device and returns its result; the Copilot state returns 0
        // instead.
        return(device.eraseDTCDeids(iDeviceNum, lServiceID));
    }

    /**
     * Uses the same lazy, synchronized pattern as the Copilot state, but returns the
     * ConnectedState type. On DLLLoadFailureException it logs the error, returns null and retries
     * on the next call.
     */
    public static synchronized ConnectedState getInstance()
    {

        try {
            if(instance == null) {
                instance = new ConnectedToVehicle();
            }
        } catch (DLLLoadFailureException e) {
            logWriter.write("Exception occured at ConnectedToVehicle.getInstance():"+e.toString());
        }
    
        return instance;
    }

    public boolean getFile(int iDeviceNum, String fileName, String strDirectoryPath)
        throws DeviceNotConnectedException,
        LiveDisplayNotActiveException,
        DeviceNotActiveException,
        DeviceBusyException,
        ReadPartNumBusyException,
        DeviceDownloadFailureException,UpdateControllerBusyException
    {
        return device.getFile(iDeviceNum,fileName,strDirectoryPath);
    }

    

    public boolean mountVolume(int iDeviceNum, String volume)
        throws DeviceNotConnectedException,
        LiveDisplayNotActiveException,
        DeviceNotActiveException,
        DeviceBusyException,
        ReadPartNumBusyException,
        DeviceDownloadFailureException,
        UpdateControllerBusyException {
        // Forwarded to the device; the Copilot state answers false without asking.
        return device.mountVolume(iDeviceNum, volume);
    }

    public byte measureDeidRequest(int deviceNum, int[] buffer, int bufferLength)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // The buffer and its length are passed to the device unchanged.
        return device.measureDeidRequest(deviceNum,buffer,bufferLength);
    }

    public  int queryBluetoothAddress(int port_type)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // Forwarded here, while the Copilot state refuses the same query.
        return device.queryBluetoothAddress(port_type);
    }

    public boolean restartDevice (int deviceNum)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // The device's restartDevice takes no device number, so deviceNum is not passed on.
        return device.restartDevice();
    }

    public boolean downloadRecSpec (int deviceNumber, RecordingSpecification recSpec, ECPTemplateData ECPTemplate)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
    return device.downloadRecSpec(deviceNumber, recSpec,ECPTemplate);
    }

    void stopLiveDisplay (int deviceNum, DeviceContext deviceContext)
        throws	LiveDisplayNotActiveException,
                DeviceNotConnectedException,
                DeviceNotActiveException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // Stopping the live display is refused from this state.
        throw new LiveDisplayNotActiveException();
	}

    /**
     * The context is switched to the read-part-number state before the device is asked, so the
     * switch has already happened if the device call throws. With mode 0, the single part ID text
     * is returned. Any other mode calls readMultiPartID, ignores its result and returns null. The
     * protocol and deviceType arguments are not passed on; the device gets null and 0.
     */
    String readPartID(int deviceNum, int mode, DeviceContext deviceContext, int[] protocol, int deviceType)
        	throws DeviceNotConnectedException,
                       DeviceNotActiveException,
            LiveDisplayBusyException,
                   ReadPartNumBusyException,
                   UpdateControllerBusyException
    {
        String textID = null;
        changeState(deviceContext, (ReadPartNumState) ReadPartNumState.getInstance());
        //Call the api based on mode selected
        if(mode == 0)
        {
            textID = device.readPartID(deviceNum, null, 0);
        }
        else
            device.readMultiPartID(deviceNum);
        return textID;
    }


String readVIN(int deviceNum, int[] protocol, int deviceType)	throws DeviceNotConnectedException,
	LiveDisplayBusyException,
	ReadPartNumBusyException,
	UpdateControllerBusyException
	{
		// As with readMileage, the caller's protocol and deviceType are replaced by null and 0 in
		// the device call.
		return device.readVIN(deviceNum,null,0);
}

String readMileage(int deviceNum, int[] protocol, int deviceType)	throws DeviceNotConnectedException,
	LiveDisplayBusyException,
	ReadPartNumBusyException,
	UpdateControllerBusyException
	{
		return device.readMileage(deviceNum,null,0);
}

public RecordingSpecification uploadRecSpec (int deviceNumber) throws DeviceNotConnectedException {
        return device.uploadRecSpec(deviceNumber);
}

    boolean getMeasureKeyOn (int deviceNum, DeviceContext context)
        throws	DeviceNotConnectedException,
                LiveDisplayBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // The context argument is not used; only the device number goes to the device.
        return device.getMeasureKeyOn(deviceNum);
    }

    protected void resumeLiveDisplay(int deviceNumber, JNIObserver observer, Object object)
	{
        // Resuming restarts the live display on the device with the given observer and object.
        device.startLiveDisplay(deviceNumber, observer, object);
	}

    protected void startLiveFrames(int deviceNumber, JNIObserver observer, Object object)
        throws DeviceNotActiveException
	{
        // Live frames cannot be started from this state.
        throw new DeviceNotActiveException();
	}

    public void updateController (Flash flash, String controllerName, DeviceContext deviceContext,String theNLSDir)
        throws DeviceNotConnectedException,
                DeviceBusyException,
                InvalidChecksumException,
                DeviceDownloadFailureException,
                VehicleNotConnectedException,
                ControllerFlashUpdateFailureException,
                UpdateControllerBusyException
    {
        // Switches the context to the update-controller state first, then has BusyState run the
        // update with the same arguments. Any exception from BusyState reaches the caller after
        // the state has already changed.
        changeState(deviceContext, (UpdateControllerState) UpdateControllerState.getInstance());
        BusyState.getInstance().updateController(flash, controllerName, deviceContext,theNLSDir);
    }

    private void downloadFlashes(int deviceNum, Vector flashes, DeviceContext deviceContext,
                                 String theLocalDir)
        throws DeviceDownloadFailureException
    {
        // Copies each flash to the device in list order. Every element must be a Flash, or the
        // cast throws ClassCastException. The file name is the URL text after its last slash: for
        // "a/b/c.bin", lastIndexOf gives 3, so localFile is "c.bin". A URL without a slash gives
        // -1 + 1 = 0 and keeps the whole URL. The source path is theLocalDir followed directly by
        // localFile, so theLocalDir must end with a separator.
        Timer stopWatchSingleFlash = new Timer();
        Timer stopWatch = new Timer();

        for(int i=0;i<flashes.size();i++)
        {
            String theURL = ((Flash)flashes.elementAt(i)).url;
            String localFile = theURL.substring(theURL.lastIndexOf("/")+1, theURL.length());
            // Reset before and stopped after each download, so each log line reports one file.
            stopWatchSingleFlash.reset();
            device.downloadFile(deviceNum, theLocalDir+localFile, localFile);
            stopWatchSingleFlash.stop();
            logWriter.write("Time elapsed to download " + localFile + "from client to DRB=" +
                            stopWatchSingleFlash.elapsed());
        }
        // stopWatch is stopped only after the loop, and its elapsed value is logged as the total
        // for the whole list.
        stopWatch.stop();
        logWriter.write("Time elapsed to download all files from client to DRB=" +   stopWatch.elapsed());

    }

    public int[] downloadAndValidateDEIDs (int protocolHandle,int numDeidids, int[][] deidids,
                                          int iVehicleType, DeviceContext deviceContext)
        throws   DeviceNotConnectedException,
                ReadPartNumBusyException,
                UpdateControllerBusyException,
            LiveDisplayBusyException
    {
        // Switches the context to the live-display-frame state, then lets BusyState download and
        // validate the DEIDs and returns its array.
        changeState(deviceContext, (LiveDisplayFrameState) LiveDisplayFrameState.getInstance());
        return BusyState.getInstance().downloadAndValidateDEIDs(protocolHandle,numDeidids,deidids,iVehicleType,deviceContext);
    }


/**
 * Get and set of the COM port configuration.
 */

    public boolean setComPortConfig(int deviceType,boolean wifiStatus)
            throws	DeviceNotConnectedException,
            LiveDisplayNotActiveException,
            DeviceNotActiveException,
            DeviceBusyException,
            ReadPartNumBusyException,
            UpdateControllerBusyException {

return device.setComPortConfig(deviceType,wifiStatus);
}

    public int getComPortConfig(boolean deviceType)
            throws	DeviceNotConnectedException,
            LiveDisplayNotActiveException,
            DeviceNotActiveException,
            DeviceBusyException,
            ReadPartNumBusyException,
            UpdateControllerBusyException {

return device.getComPortConfig(deviceType);

}
public int[] getAvailableCOMPorts()
            throws	DeviceNotConnectedException,
            LiveDisplayNotActiveException,
            DeviceNotActiveException,
            DeviceBusyException,
            ReadPartNumBusyException,
            UpdateControllerBusyException {

return device.getAvailableCOMPorts();

}

public boolean downloadFiletoDRB(int iDeviceNum, String fileName, String strDeviceDir)
    throws DeviceNotConnectedException,
    LiveDisplayNotActiveException,
    DeviceNotActiveException,
    DeviceBusyException,
    ReadPartNumBusyException,
    DeviceDownloadFailureException,UpdateControllerBusyException
{
    // Public here and forwarded to the device's downloadFile, while the Copilot state returns
    // false.
    return device.downloadFile(iDeviceNum,fileName,strDeviceDir);
}

}
