package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

import java.util.Vector;

/**
 * This state is to be used if the DRB is disconnected. It can be reconnected from this state,
 * so that all the methods defined here must match the interface in DRB
 * 
 *
 */
public class DisconnectedState extends DeviceState {
	/**
	 * Lazily created singleton shared by getInstance and getDeviceInstance.
	 */
	private static DisconnectedState instance;
	
	/**
	 * This is the reference to the logwriter to write exceptions to the log file
	 */
	private static LogWriter logWriter = LogWriter.getInstance();
	
	/**
	 * To indicate the interface bus
	 */
	private static String interfaceBus = "GPIB";
	
	/**
	 * Passes this class's own static bus ("GPIB" unless getDeviceInstance changed it) to
	 * DeviceState. That call overwrites the shared bus in DeviceState.
	 */
	private DisconnectedState() throws DLLLoadFailureException {
		super(interfaceBus);
	}
    
    /**
     * Updating the Copilot software is not possible while disconnected; always throws
     */
    public boolean updateCopilotSoftware(int nativeError, String maxDeids)
	throws DeviceBusyException, DeviceNotConnectedException,
	DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException{
		// The parameter names differ from the abstract signature, but the positions follow
		// DeviceState.updateCopilotSoftware.
		throw new DeviceNotConnectedException();
    }
	
	/**
     * No recording files are available while disconnected
     * @param buffertype buffer type
     * @return always null
     */
	public RecordingListData getlistofRecordingFiles(int buffertype){
		// Returns null rather than an empty list, so callers must check for null.
		return null;
	}
	
	/**
	 * Method to mount the RAM volume on a remote device; not possible while disconnected
	 * @param deviceToMount the device which is to be mounted
	 * @param lettername the lettername to use to mount the volume
	 * @return always false
	 */
    public boolean mountVolume(int deviceToMount, String lettername)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,
    DeviceDownloadFailureException, UpdateControllerBusyException{
    	return false;
    }
    
	/**
	 * Querying a bluetooth address is not possible while disconnected; always throws
	 * @param oPcode the opcode
	 */
	public int queryBluetoothAddress(int oPcode)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException{
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * Method to get copilot files (srb or errorlog); not possible while disconnected
	 * @param transfer_mode the transfer mode
	 * @param dtc_list_offset the source file name
	 * @param dtc_mask the localFileName
	 * @return always false
	 */
    public boolean getFile (int transfer_mode, String dtc_list_offset, String dtc_mask)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
    DeviceDownloadFailureException, UpdateControllerBusyException {
    	// Returns false without touching the device or any file.
    	return false;
    }

    /**
     * Method to set the COM port from the DLL
     */
	public boolean setComPortConfig(int portNo, boolean setPort)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
    	// COM port configuration works without a connection, so it is forwarded to the native
    	// interface.
    	return device.setComPortConfig(portNo, setPort);
    }
	
    /**
     * Method to get the COM port from the DLL
     */
	public int getComPortConfig (boolean forReading)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
    	return device.getComPortConfig(forReading);
    }
    
    /**
     * Method to get the available COM ports from the DLL
     */
	public int[] getAvailableCOMPorts()
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
		return device.getAvailableCOMPorts();
	}
	
	/**
	 * Methods to erase DEIDs on the vehicle; always throws as the device is not active
	 */
	long eraseDTCDeids(int cardadd, long smode_offset)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	UpdateControllerBusyException, ReadPartNumBusyException, DeviceNotActiveException {
		// Throws DeviceNotActiveException, whereas most rejections in this class throw
		// DeviceNotConnectedException.
		throw new DeviceNotActiveException();
	}
	
	/**
	 * Downloading a file to the device is not possible while disconnected; always returns false
	 */
	public boolean downloadFiletoDRB(int fileName, String file1, String file2)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException{
		return false;
	}
	
    /**
     * Deleting a file on the device is not possible while disconnected; always returns false
     */
	public boolean deleteFileOnDevice(int fileName, String file1, String file2)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	DeviceDownloadFailureException, UpdateControllerBusyException{
		return false;
	}
	
	/**
	 * Method to download flash from bluetooth device from DLL
	 */
	public boolean downloadBluetoothFlashes(int deidIndex, int[][] pidCapabilities, String deviceName, String flashName)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException{
		// Forwarded to the device even in the disconnected state.
		return device.downloadBluetoothFlashes(deidIndex, pidCapabilities, deviceName, flashName);
	}
	
	/**
	 * No event data can be uploaded while disconnected; always returns null
	 */
	public ECPEventData uploadEventData(int buffertype, String VIN,String XData,
			RecordingSpecification pRecSpec,DeidInformation[] deidarray, int maxnumofdeids){
		// Returns null, not an empty event object.
		return null;
	}
	
	/**
	 * Restarting the device is not possible while disconnected; always throws
	 */
	public boolean restartDevice(int buffertype)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
		throw new DeviceNotConnectedException();
	}
	
	public RecordingSpecification uploadRecSpec (int maxDeids) throws DeviceNotConnectedException
	{
		// Throws, whereas DisconnectedFromVehicle forwards uploadRecSpec to the device.
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * Downloading the recording specification is not possible while disconnected; always throws
	 */
	public boolean downloadRecSpec (int maxDeids, RecordingSpecification psrd, ECPTemplateData deidsarray)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
    UpdateControllerBusyException {
    	// Rejected with DeviceNotConnectedException, as in the other disconnected rejections.
    	throw new DeviceNotConnectedException();
    }
	
	
	/**
	 *  Requesting DEIDs is not possible while disconnected; always throws
	 */
	public byte measureDeidRequest(int com_select, int[] measure_mds, int retransmission_count)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
		throw new DeviceNotConnectedException();
	}
	
	
	/**
	 * Always throws because the device is not connected
	 */
	boolean getMeasureKeyOn(int cardType, DeviceContext context)
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * To return the constant object at any time
	 */	
	public static synchronized DisconnectedState getInstance() {
		// Synchronized, so concurrent first calls create a single instance. A DLL load failure is
		// only logged and null is returned; instance stays null, so the next call tries again.
		try{
			if (instance == null) {
				instance = new DisconnectedState();
			}
		}
		catch(DLLLoadFailureException dllloadexception){
			logWriter.write("Exception occured at DisconnectedState.getInstance():" + dllloadexception.toString());
		}
		return instance;
	}

	/**
	 * To return the constant object at any time, using the given interface bus
	 */	
	public static synchronized DisconnectedState getDeviceInstance(String interfaceBus) throws DLLLoadFailureException {
		// The bus is stored before the null check, but it takes effect only if this call creates
		// the instance. Once the singleton exists, the new value is kept and the shared device
		// keeps its old bus. Unlike getInstance, a DLL load failure propagates to the caller.
		DisconnectedState.interfaceBus = interfaceBus;
		if (instance == null) {
			instance = new DisconnectedState();
		}
		return instance;
	}

	/**
	 * To read the VIN from the DRB but throws exception
	 */
	String readVIN (int c_select, int[]pn, int secmem)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException  {
		throw new DeviceNotActiveException();
	}	
	
	void clearSpace()
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	
	/**
	 * To read the Mileage. This method throws an exception as it cannot be performed.
	 */
	String readMileage (int c_select, int[]pn, int secmem)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException,
	UpdateControllerBusyException,DeviceNotActiveException{
		throw new DeviceNotActiveException();
	}	
	/**
	 * Always throws; there is no space figure to report while disconnected.
	 */
	int getAvailableSpace ()
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * returns the percentage of file downloaded for one image flash file
	 * @return Percentage of File Downloaded
	 * @throws DeviceNotConnectedException: device is not connected
	 */
	int getFileDownloadProgress () throws DeviceNotConnectedException{
		// Always throws, so no progress value is ever returned in this state.
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * To update the controller but always throws exceptions
	 */
	public void updateController( Flash pFlash, String filepath, DeviceContext context,String xv)
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	void downloadFlashesAndValidateChecksum(int c_select, String filepath, Vector PIDR, DeviceContext context, String xv )
	throws DeviceNotConnectedException, DeviceBusyException, InvalidChecksumException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * To read the part ID; always throws as the device is not connected
	 */
	String readPartID(int secmem, int cardType, DeviceContext context, int [] partID, int cardadd)
	throws DeviceNotConnectedException {
				throw new DeviceNotConnectedException();
	}
	
	/**
	 * Method to get the version info from the DLL
	 */
	public DeviceVersionInfo getDeviceVersionInfo(int c_select)
	throws DeviceNotConnectedException, InvalidDeviceVersionException {
		// Version information is read from the native interface even while disconnected.
		return device.getDeviceVersionInfo(c_select);    	
	}

	public float calibrateFrame(int c_select)
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * Starts DRB messages on the device, then throws because the device is not active
	 */
	public void startDRBMessages(int cardType, JNIDRBMessageObserver observer, Object context)
	throws DeviceNotActiveException {
		// The native call runs first, and the exception follows afterwards. The caller sees
		// DeviceNotActiveException even after the device has started messaging, unless the native
		// call throws first.
		device.startDRBMessages(cardType, observer, context);
		throw new DeviceNotActiveException();
	}
	
    public int [] downloadAndValidateDEIDs (int transfer_mode, int mds, int[][] device_pn, int num_deids, DeviceContext context)
	throws DeviceNotConnectedException, LiveDisplayBusyException {
    	throw new DeviceNotConnectedException();
    }

	/**
	 * Starting live frames is not possible while disconnected; always throws
	 */
	public void startLiveFrames(int cardadd, JNIObserver observer, Object context)
	throws DeviceNotConnectedException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * Updating the DRB software is not possible while disconnected; always throws
	 *
	 */
	public void updateDeviceSoftware( int c_select, int cardadd, Vector devFilePath,
			DeviceImageUpdateInfo info, DeviceContext context ) throws DeviceBusyException,
			DeviceNotConnectedException,
			DeviceSoftwareUpdateFailureException,
			DeviceDownloadFailureException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * To check if the DRB is connected or not. This method is used by other functions
	 * to determine if a method can be done depending upon the state of it.
	 */
	public boolean checkConnection(int cardType) throws CopilotNotConnectedException{
		// Returns false instead of throwing, so callers can test the state without a catch block.
		return false;
	}

	void stopLiveDisplay(int cardType, DeviceContext context)
	throws DeviceNotConnectedException {
		// Always throws; there is no live display to stop in this state.
		throw new DeviceNotConnectedException();
	}

}
