/*
 * Serves as the device state used while the client is connected to a Copilot. It is a lazily built
 * singleton whose methods do one of three things: pass straight through to the inherited device
 * field, route file-based Copilot software updates through a Copilot wrapper, or answer with a
 * fixed result. Configuration, recording-spec, connection, version, event, recording-list and file
 * get/delete calls reach the device. Vehicle reads return null, and several downloads return
 * false. DEID and Bluetooth-address requests throw DeviceNotConnectedException, live-display
 * requests are refused with an exception, and controller, flash and image updates do nothing.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

import java.util.Vector;

/**
 * Device state used while the client is connected to the Copilot device.
 *
 */

public class ConnectedToCopilotState extends DeviceState {

    /**
     * Wrapper built once in the constructor around the inherited device; only
     * updateCopilotSoftware uses it.
     */
    private Copilot     copilotDevice = null;
    /**
     * The one shared instance; it stays null until getInstance builds it without a
     * DLLLoadFailureException.
     */
    static private ConnectedToCopilotState instance = null;
    static LogWriter logWriter = LogWriter.getInstance();

    /**
     * Private so that instances come only from getInstance. A null inherited device is logged but
     * not rejected, and the Copilot wrapper is still built around it.
     */
    private ConnectedToCopilotState () throws DLLLoadFailureException
    {
        if(device == null)
            logWriter.write("device == null");

        copilotDevice = new Copilot(device);
    }

    /**
     * Updates the Copilot software from the given file through the Copilot device.
     * Returns false if no Copilot device is available.
     */

    public boolean updateCopilotSoftware (int deviceNum, String fileName)
        throws   DeviceBusyException,
                DeviceNotConnectedException,
                DeviceSoftwareUpdateFailureException,
                UpdateControllerBusyException,
                DeviceDownloadFailureException
    {
        logWriter.write("updateCopilotSoftware in Copil" +deviceNum+"fileName"+fileName);

        if (copilotDevice != null)
        {   logWriter.write("copilotDevice != null");
            // The wrapper hands the device number and file name to its device interface and
            // returns that result unchanged.
            return copilotDevice.updateDeviceSoftware(deviceNum, fileName);
        }
        else
            return false;
    }

    public boolean setComPortConfig(int deviceType,boolean wifiStatus)
            throws	DeviceNotConnectedException,
            LiveDisplayNotActiveException,
            DeviceNotActiveException,
            DeviceBusyException,
            ReadPartNumBusyException,
            UpdateControllerBusyException {

// Passes through with no check of its own; the three COM port methods behave the same here as in
// the vehicle-connected state.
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

    public int queryBluetoothAddress(int port_Stat)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // A Bluetooth address query is refused in this state instead of being sent to the device.
        throw new DeviceNotConnectedException();
    }


    /**
     * Erasing DTC DEIDs is not sent to the device here, and 0 comes back as the result, whereas
     * the vehicle-connected state forwards the request.
     */
    long eraseDTCDeids(int iDeviceNum, long lServiceID)
        throws  DeviceNotConnectedException,
                LiveDisplayBusyException,
                UpdateControllerBusyException,
                ReadPartNumBusyException,
                DeviceNotActiveException
    {
        return(0);
    }


    /**
     * Creates the singleton lazily under the class lock, so concurrent first calls build only one
     * instance. If construction throws DLLLoadFailureException, the error is logged, instance
     * stays null and null is returned. Callers must therefore check for null, and the next call
     * tries to build it again.
     */
    public static synchronized ConnectedToCopilotState getInstance()
    {
        try {
            if(instance == null)
                    instance = new ConnectedToCopilotState();
        } catch (DLLLoadFailureException e) {
            logWriter.write("Exception occured at ConnectedToCopilotState.getInstance():"+e.toString());
        }
        return instance;
    }

    public boolean restartDevice (int deviceNum)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // Restart is not sent to the device in this state; the caller gets false.
        return false;
    }

    public boolean downloadRecSpec (int deviceNumber, RecordingSpecification recSpec,ECPTemplateData ECPTemplate)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // The recording specification and ECP template go to the device unchanged, and its result
        // is returned.
        return device.downloadRecSpec(deviceNumber, recSpec,ECPTemplate);
    }

    void stopLiveDisplay (int deviceNum, DeviceContext deviceContext)
        throws	LiveDisplayNotActiveException,
                DeviceNotConnectedException,
                DeviceNotActiveException,
                ReadPartNumBusyException,
                    UpdateControllerBusyException
    {
        // Stopping the live display is refused outright with LiveDisplayNotActiveException.
        throw new LiveDisplayNotActiveException();
	}

    /**
     * No vehicle is read through this state: VIN, mileage and part ID all return null without
     * touching the device, so callers must handle a null string.
     */
    String readVIN (int deviceNum, int[] protocol, int deviceType)
        throws	DeviceNotConnectedException,
                LiveDisplayBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
	{
        return null;
	}

    String readMileage (int deviceNum, int[] protocol, int deviceType)
        throws	DeviceNotConnectedException,
                LiveDisplayBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
	{
        return null;
	}

    String readPartID(int deviceType, int mode, DeviceContext deviceContext, int[] protocol, int deviceNum)
        	throws DeviceNotConnectedException,
                       DeviceNotActiveException,
            LiveDisplayBusyException,
                   ReadPartNumBusyException,
                   UpdateControllerBusyException
    {
        return null;
    }

    public byte measureDeidRequest(int deviceNum, int[] buffer, int bufferLength)
        throws	DeviceNotConnectedException,
                LiveDisplayNotActiveException,
                DeviceNotActiveException,
                DeviceBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        // DEID measurement is refused in this state rather than forwarded.
        throw new DeviceNotConnectedException();
    }

    boolean getMeasureKeyOn (int deviceNum, DeviceContext context)
        throws	DeviceNotConnectedException,
                LiveDisplayBusyException,
                ReadPartNumBusyException,
                UpdateControllerBusyException
    {
        return false;
    }

    /**
     * Resume is ignored here, while the vehicle-connected state restarts the live display on the
     * device.
     */
    protected void resumeLiveDisplay(int deviceNumber, JNIObserver observer, Object object)
	{
	}

    protected void startLiveFrames(int deviceNumber, JNIObserver observer, Object object)
        throws DeviceNotActiveException
	{
        // Live frames cannot be started from this state.
        throw new DeviceNotActiveException();
	}

    protected float calibrateFrame(int deviceNumber) {
        return 0;
    }


    /**
     * Controller updates are accepted and ignored; none of the declared exceptions is thrown and
     * the device is not called.
     */
    public void updateController (Flash flash,
                                    String controllerName,
                                    DeviceContext deviceContext,String theVIN)
        throws DeviceNotConnectedException,
                DeviceBusyException,
                InvalidChecksumException,
                DeviceDownloadFailureException,
                VehicleNotConnectedException,
                ControllerFlashUpdateFailureException,
                UpdateControllerBusyException

    {
    }

    /**
     * Does nothing; the vehicle-connected state has a working version of this helper.
     */
    private void downloadFlashes(int deviceNum, Vector flashes, DeviceContext deviceContext,
                                 String theLocalDir)
        throws DeviceDownloadFailureException
    {

    }

    public int[] downloadAndValidateDEIDs (int protocolHandle, int numDeids, int[][] theVIN, int iVehicleType, DeviceContext deviceContext)
        throws   DeviceNotConnectedException,
                ReadPartNumBusyException,
                UpdateControllerBusyException,
                LiveDisplayBusyException
    {
        // DEID download and validation is refused with DeviceNotConnectedException.
        throw new DeviceNotConnectedException();
    }


    /**
     * Image-based software updates do nothing here; Copilot software goes through
     * updateCopilotSoftware with a file name instead.
     */
    public void updateDeviceSoftware (int deviceNum, int deviceType, Vector images, DeviceImageUpdateInfo updateInfo, DeviceContext deviceContext)
                throws   DeviceBusyException,
                         DeviceNotConnectedException,
                         DeviceSoftwareUpdateFailureException,
                            DeviceDownloadFailureException,UpdateControllerBusyException
    { }



/**
 * Logs to standard output, then asks the device. Any CopilotNotConnectedException can only come
 * from the device call, since this method throws nothing itself.
 */
public boolean checkConnection(int port_Stat)
throws CopilotNotConnectedException {
System.out.println("checkConnection() of ConnectedToCopilotState is called");
return device.checkConnection(port_Stat);
}


public RecordingSpecification uploadRecSpec (int iDeviceNum) throws  DeviceNotConnectedException {
    return device.uploadRecSpec(iDeviceNum);
}

/**
 * A null result or a version of 0 counts as not ready. In that case the method waits one second
 * and asks once more. For example, if the first read has version 0 and the second has version 3,
 * the version-3 info is returned about a second later.
 */
public    DeviceVersionInfo getDeviceVersionInfo(    int deviceNumber)
    throws DeviceNotConnectedException, InvalidDeviceVersionException{

        DeviceVersionInfo versionInfo = device.getDeviceVersionInfo(deviceNumber);
        if(versionInfo == null || versionInfo.version == 0){
            // An interrupt during the wait is kept on the thread, and the retry still runs.
            try{
                //Wait for one sec
                Thread.sleep(1000);
            }
            catch(InterruptedException e){
                Thread.currentThread().interrupt();
            }
            // Only one retry is made, and its answer is returned unchecked, so null or version 0
            // can still reach the caller.
            versionInfo = device.getDeviceVersionInfo(deviceNumber);
        }
        return versionInfo;

    }

    /**
     * DRB message start is accepted and ignored.
     */
    void startDRBMessages(int deviceNum , JNIDRBMessageObserver observer, Object context)
        throws DeviceNotActiveException, 
        DeviceNotConnectedException {

    }

    /**
     * Flash download with checksum validation does nothing in this state.
     */
    void downloadFlashesAndValidateChecksum(int deviceNum, String localDirURL,
        Vector flashes, DeviceContext context, String docType)
        throws DeviceNotConnectedException, DeviceBusyException, 
        InvalidChecksumException, DeviceDownloadFailureException{
    
    }

    /**
    * Not implemented; always returns 0.
    */
    int getAvailableSpace() throws DeviceBusyException,
        DeviceNotConnectedException {
            return 0;
    }

    /**
     * Clearing space does nothing here.
     */
    void clearSpace() throws DeviceBusyException, UpdateControllerBusyException,
     DeviceNotConnectedException {

    }

    /**
     * Logs to standard output and hands the user name, asset id, recording spec, DEIDs and Data
     * value to the device, returning its event data. No checked exception is declared.
     */
    ECPEventData uploadEventData (int iDeviceNum, String username, String dcxiAssetId, 
                RecordingSpecification recspec, DeidInformation[] deids, int Data) 
    {
        System.out.println("uploadEventData of ConnectedToCopilotState is called");
        return device.uploadEventData(iDeviceNum,username, dcxiAssetId,recspec,deids,Data);
    }

    /**
     * Logs, then returns the device's list of recording files for that device number.
     */
    RecordingListData getlistofRecordingFiles(int iDeviceNum)
    {
        System.out.println("getlistofRecordingFiles is called") ;
         return device.getlistofRecordingFiles(iDeviceNum);
}

    boolean downloadBluetoothFlashes(int deviceNum, int[][] ids,
                                    String localDirURL, String docType)
    throws DeviceNotConnectedException,
    LiveDisplayNotActiveException,
    DeviceNotActiveException,
    DeviceBusyException,
    ReadPartNumBusyException,
    UpdateControllerBusyException
    {
        // Bluetooth flash download is not done in this state; false is returned.
        return false;
    }
    /**
     * Returns false without contacting the device, whereas the vehicle-connected state downloads
     * the file.
     */
    boolean downloadFiletoDRB(int iDeviceNum, String fileName, String strDirectoryPath)
    throws DeviceNotConnectedException,
    LiveDisplayNotActiveException,
    DeviceNotActiveException,
    DeviceBusyException,
    ReadPartNumBusyException,
    DeviceDownloadFailureException,UpdateControllerBusyException
    {return false;}

public boolean getFile(int iDeviceNum, String fileName, String strDirectoryPath)
throws DeviceNotConnectedException,
LiveDisplayNotActiveException,
DeviceNotActiveException,
DeviceBusyException,
ReadPartNumBusyException,
DeviceDownloadFailureException,UpdateControllerBusyException
{
System.out.println("getFile function is called");
// The file name and directory pass to the device unchanged, and its result is returned.
return device.getFile(iDeviceNum,fileName,strDirectoryPath);
}

public boolean deleteFileOnDevice(int iDeviceNum,String fileName, String strDirectoryPath)
throws DeviceNotConnectedException,
LiveDisplayNotActiveException,
DeviceNotActiveException,
DeviceBusyException,
ReadPartNumBusyException,
DeviceDownloadFailureException,UpdateControllerBusyException{
System.out.println("ConnectedToCopilot.deleteFileOnDevice()function is called");
// Maps to the device's deleteFile call with the same three arguments.
return device.deleteFile(iDeviceNum,fileName,strDirectoryPath);

}

public boolean mountVolume(int iDeviceNum, String volume)
throws DeviceNotConnectedException,
LiveDisplayNotActiveException,
DeviceNotActiveException,
DeviceBusyException,
ReadPartNumBusyException,
DeviceDownloadFailureException,
UpdateControllerBusyException {
// Volume mounting answers false here; the vehicle-connected state forwards it to the device.
return false;
}
}
