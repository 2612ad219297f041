/*
 * Stands for a device that is attached and idle: a lazily created singleton whose query and file
 * methods mostly pass straight through to the inherited device object. Some operations are refused
 * by throwing a state-specific exception. Longer operations switch the context to another state
 * object with changeState and then call the same operation on that object. Only getMeasureKeyOn
 * switches back to this state afterwards; the flash-download and software-update hand-offs leave
 * the context in the state they switched to.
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
 * @file ConnectedState.java
 *
 *	This class represents the Connected state of the client i.e. the client has a device connected to it.
 */
public class ConnectedState extends DeviceState{

	/**
	 * Shared by every instance and fetched once at class load; it records construction failures in
	 * getInstance and calls to getFileDownloadProgress.
	 */
	static LogWriter logWriter = LogWriter.getInstance();
	/**
	 * Stays null until the first getInstance call succeeds.
	 */
	private static ConnectedState instance;

	/**
	 * Constructor for ConnectedState
	 */
	protected ConnectedState() throws DLLLoadFailureException{
		// The superclass constructor can raise DLLLoadFailureException, which getInstance catches.
		super();
	}

	/**
	 * Passes the requested count straight through; this state adds no checks.
	 */
	public RecordingListData getlistofRecordingFiles(int nof){
			return device.getlistofRecordingFiles(nof);
	}

	/**
	 * Set the Config mode of serial port
	 *
	 * @throws DeviceNotConnectedException
	 */
	public boolean setComPortConfig(int devId, boolean enable) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
			  DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		return device.setComPortConfig(devId, enable);
	}

	/**
	 * Get the Config mode of serial port
	 *
	 * @throws DeviceNotConnectedException
	 */
	public int getComPortConfig(boolean enable) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
			  DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		return device.getComPortConfig(enable);
	}

	/**
	 * Get a list of available COM Ports in the Laptop
	 *
	 * @throws DeviceNotConnectedException
	 */
	public int[] getAvailableCOMPorts() throws DeviceNotConnectedException, LiveDisplayNotActiveException,
			  DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		return device.getAvailableCOMPorts();
	}

	/**
	 * Queries the Bluetooth address of a specified Bluetooth device (ex Copilot).
	 *
	 */
	public int queryBluetoothAddress(int devId) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
																			 DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		// In this state the query goes to the device, whereas BusyState refuses it with
		// DeviceBusyException.
		return device.queryBluetoothAddress(devId);
	}

	public boolean updateCopilotSoftware(int devId, String sourceFileName) throws DeviceBusyException, DeviceNotConnectedException,
																		DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException{
		// Copilot software updates are refused here by reporting the device as not connected.
		throw new DeviceNotConnectedException();
	}

	public byte measureDeidRequest(int devId, int[] deid, int num) throws DeviceNotConnectedException,
																	LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
																	UpdateControllerBusyException{
		// Forwarded unchanged; the device's result byte is returned as is.
		return device.measureDeidRequest(devId, deid, num);
	}

	public boolean downloadFiletoDRB(int deviceId, String sourcePath, String destinationPath) throws DeviceNotConnectedException,
								LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException {
		// Maps onto the device's general downloadFile call with the same arguments in the same
		// order.
		return device.downloadFile(deviceId, sourcePath, destinationPath);
	}
	
	public boolean mountVolume(int deviceId, String destinationPath) throws DeviceNotConnectedException,
								LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException {
		return device.mountVolume(deviceId, destinationPath);
	}
	
	public boolean deleteFileOnDevice(int deviceId, String sourcePath, String destinationPath) throws DeviceNotConnectedException,
		LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException{
		// Maps onto the device's deleteFile call, passing both paths through.
		return device.deleteFile(deviceId, sourcePath, destinationPath);
	}

	public boolean downloadBluetoothFlashes(int devId, int [][] deid, String sourcePath, String destinationPath) throws DeviceNotConnectedException,
			  LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		return device.downloadBluetoothFlashes(devId, deid, sourcePath, destinationPath);
	}

	public ECPEventData uploadEventData(int deviceId, String sourcePath, String destinationPath, RecordingSpecification rS, DeidInformation[] mInfo, int nof) {
		return device.uploadEventData(deviceId, sourcePath, destinationPath, rS, mInfo, nof);
	}

	public boolean downloadRecSpec(int devId, RecordingSpecification rS, ECPTemplateData fV) throws DeviceNotConnectedException,
																		LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{																																									 																																								 
		// Recording specifications are refused in this state with DeviceBusyException.
		throw new DeviceBusyException();
	}	

	public boolean getFile(int devId, String remoteFileName, String localFileName) throws DeviceNotConnectedException,
															LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
															DeviceDownloadFailureException, UpdateControllerBusyException {
		// Unlike BusyState, which returns false, this state fetches the file from the device.
		return device.getFile(devId, remoteFileName, localFileName);
	}

	/**
	 * Takes the measurement through BusyState so that calls arriving meanwhile are handled by
	 * BusyState's rules.
	 */
	boolean getMeasureKeyOn(int devId, DeviceContext context) throws DeviceNotConnectedException,
																			LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException{

			// Change state to BusyState
			BusyState busyDeviceState = BusyState.getInstance();
			changeState(context, busyDeviceState);
			// The finally block switches the context back to ConnectedState whether the busy call
			// returns or throws, so a failed measurement never leaves the context stuck in
			// BusyState.
			try {
				return busyDeviceState.getMeasureKeyOn(devId, context);
			} finally {
				// Change state back to ConnectedState
				changeState(context, ConnectedState.getInstance());
			}
	}

	int getFileDownloadProgress() throws NoActiveDownloadException{
		logWriter.write("in getFileDownloadProgress in ConnectedState");
		// No download is tracked in this state, so every call logs and then throws.
		throw new NoActiveDownloadException();
	}

	String readVIN(int devId, int[] deid, int num) throws DeviceNotConnectedException, LiveDisplayBusyException, 
													ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException{
		// The deid and num arguments are not forwarded; the device is called with null and 0.
		return device.readVIN(devId, null, 0);
	}

	String readMileage(int devId, int[] deid, int num) throws DeviceNotConnectedException, LiveDisplayBusyException, 
													ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException{
		// As with readVIN, only devId reaches the device, together with null and 0.
		return device.readMileage(devId, null, 0);
	}

	/**
	 * Live display cannot be started in the Connected state.
	 */

	protected void startLiveFrames(int devId, JNIObserver observer, Object observerData)
									throws DeviceNotConnectedException, LiveDisplayBusyException,
									DeviceNotActiveException, UpdateControllerBusyException, ReadPartNumBusyException{
		// Live frames are refused here with LiveDisplayBusyException.
		throw new LiveDisplayBusyException();

	}

	/**
	 * Synchronized so that two threads cannot both see null and build two instances.
	 */
	public static synchronized ConnectedState getInstance(){
		try {
			if (instance == null){
				// If the constructor throws, instance stays null, so the next call tries again.
				instance = new ConnectedState();
			}
		}
		catch(DLLLoadFailureException dllEx){
			logWriter.write("Exception occured at ConnectedState.getInstance():"+dllEx.toString());
		}

		// Returns null when construction failed, after the failure has been logged.
		return instance;
	}

	void clearSpace() {
		// Clears device storage directly, with no state change.
		device.clearSpace();
	};

	String readPartID(int devId, int partNumInfo, DeviceContext context, int[] controllerInfo, int onoffFlag)
										throws DeviceNotConnectedException,
										LiveDisplayBusyException,
										ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException{
		// Part IDs cannot be read in this state.
		throw new DeviceNotActiveException();
	};

	public DeviceVersionInfo getDeviceVersionInfo(int devId) throws InvalidDeviceVersionException
	{ return device.getDeviceVersionInfo(devId);
	};

	long eraseDTCDeids(int devId, long lastDTC)  throws
												DeviceNotConnectedException,
												LiveDisplayBusyException,
												UpdateControllerBusyException,
												ReadPartNumBusyException,
												DeviceNotActiveException{
		// The lastDTC argument is not forwarded; the device always receives 0L.
		return device.eraseDTCDeids(devId, 0L);

	};

	/**
	 *	The device cannot be restarted in the Connected state.
	 */
	public boolean restartDevice(int deviceId) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
						DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		// Restart is refused here with DeviceNotActiveException, while BusyState refuses it with
		// DeviceBusyException.
		throw new DeviceNotActiveException();
	};

	int getAvailableSpace() {
		// Returns the device's free space directly, whereas BusyState throws for this call.
		return device.getAvailableSpace();
	}

	/**
	 *	Update the image of device
	 */
	public void updateDeviceSoftware(int devId, int nof, Vector files, DeviceImageUpdateInfo fType, DeviceContext context) throws DeviceBusyException, DeviceNotConnectedException,
			  DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException{
																			 // Fetches the UpdateDeviceState singleton, switches
																			 // the context to it and runs the update there;
																			 // nothing here switches the context back afterwards.
																			 UpdateDeviceState updateState = (UpdateDeviceState) (UpdateDeviceState) UpdateDeviceState.getInstance();
				                                            //Change state to UpdateDeviceState																		
																			 changeState(context, updateState);
				                                            //Invoke method of new state																										 																																										 																																																	  
																			 updateState.updateDeviceSoftware(devId, nof, files, fType, context);
}

	/**
	 *	Deids cannot be downloaded in the Connected state.
	 */
	public int[] downloadAndValidateDEIDs(int devId, int deidFlag, int[][] deidList, int numOfDeids, DeviceContext context) throws DeviceNotConnectedException,
			  ReadPartNumBusyException, UpdateControllerBusyException, LiveDisplayBusyException{
		// DEID download is refused here by reporting the device as not connected.
		throw new DeviceNotConnectedException ();
	}

	/**
	 *	Changes to the Busy state and lets it download the flashes and validate the checksum.
	 */
	void downloadFlashesAndValidateChecksum(int devId, String destinationPath, Vector flashList, DeviceContext context, String sourcePath)
											throws DeviceNotConnectedException, DeviceBusyException, InvalidChecksumException, DeviceDownloadFailureException{
		// Change state to BusyState
		BusyState deviceBusyState = BusyState.getInstance();
		// The context is moved to BusyState before work starts.
		// BusyState.downloadAndValidateChecksum then downloads every flash in flashList, and only
		// when devId is 0 loads the flashes and validates the checksum. Nothing in this method
		// switches the context back, even if that call throws.
		changeState(context, deviceBusyState);
		deviceBusyState.downloadAndValidateChecksum(devId, destinationPath, flashList, context, sourcePath);

	};

	/**
	 * Starts the DRB messaging with the specified Java stub observer,
	 * then reports that the device is not active.
	 */
	public void startDRBMessages(int devId, JNIDRBMessageObserver observer, Object obsUserData) throws DeviceNotActiveException{
		// The device call runs before the exception, so messaging has already been started by the
		// time the caller sees DeviceNotActiveException.
		device.startDRBMessages(devId, observer, obsUserData);
		throw new DeviceNotActiveException();
	}

	/**
	 *	The frame cannot be calibrated in the Connected state.
	 */
	public float calibrateFrame(int devId) throws DeviceNotActiveException{
		// Frame calibration is refused here with DeviceNotActiveException.
		throw new DeviceNotActiveException();
	}
	
	/**
	 *	The vehicle controller cannot be updated without a connected vehicle.
	 */
	public void updateController(Flash flash,
								String destinationPath,
								DeviceContext context,
								String sourcePath)
								throws DeviceNotConnectedException, DeviceBusyException,InvalidChecksumException, DeviceDownloadFailureException, VehicleNotConnectedException, ControllerFlashUpdateFailureException, UpdateControllerBusyException{
		// Controller updates are refused here with VehicleNotConnectedException, before any
		// download or space clearing takes place.
		throw new VehicleNotConnectedException();
	};
	/**
	 *	Live display is not active in the Connected state.
	 */
	void stopLiveDisplay(int devId, DeviceContext context) throws LiveDisplayNotActiveException, DeviceNotConnectedException,
		DeviceNotActiveException, ReadPartNumBusyException, UpdateControllerBusyException{
		// Live display cannot be running in this state, so stopping it always fails.
		throw new LiveDisplayNotActiveException();
	};

	/**
	 *	Uploads the recording specification from the device.
	 */
	public RecordingSpecification uploadRecSpec(int devId) throws DeviceNotConnectedException{
		// Reads the recording specification from the device; unlike BusyState, this state does not
		// throw.
		return device.uploadRecSpec(devId);
	}
	
	public boolean checkConnection(int copilotId) throws CopilotNotConnectedException {
		// Returns false for every copilotId without asking the device.
		return false;
	}

}
