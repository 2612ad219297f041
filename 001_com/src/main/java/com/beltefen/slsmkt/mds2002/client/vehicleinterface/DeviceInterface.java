/*
 * Declares the operations a device implementation offers. They cover COM port setup and Bluetooth
 * port discovery, file transfer and deletion, recordings and recording specifications, DRB, BIOS
 * and controller reprogramming, DEID measurement and reads, and live display and message
 * callbacks. Most operations take a device number. Some report failure through a boolean or
 * numeric return, others through checked exceptions. Several methods share one list of six
 * exceptions covering not-connected, not-active, busy and live-display conditions.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

public interface DeviceInterface {
	/* -------------------------------  METHODS  ---------------------------- */
	
	public	int getComPortConfig(boolean parameter);
	
	/**
	 * Takes the same boolean parameter as getComPortConfig, plus the port number to set.
	 */
	public	boolean setComPortConfig(int comPort, boolean parameter);
    
	// Bluetooth Communication Port Discovery.
	public int[] getAvailableCOMPorts()
		throws com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException,       
		com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException,
		com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException,
		com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException,
		com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException,
		com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException ;

	public int queryBluetoothAddress(int comPort);

	public boolean restartDevice();
	/**
	 * Shares the six-exception throws list of getAvailableCOMPorts, so callers must handle busy,
	 * not-connected and not-active cases. The result is a single byte.
	 */
	public byte measureDeidRequest(int deviceNum, int[] parameters, int parameterCount)
	throws com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException,
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException,
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException,
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException,
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException,
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
	
	// Takes a path and file name of a file and deletes the file.
	// Returns true if file was deleted, false if not
	public boolean deleteFile( int deviceNum, String path, String fileName );
	
	/**
	 * Takes a long mask and returns a long; the interface leaves the bit meaning to
	 * implementations.
	 */
	public long eraseDTCDeids(int deviceNum, long mask);

	/**
	 * Reports failure by throwing DeviceSoftwareUpdateFailureException, whereas
	 * executeDRBUpdateProgram and loadDRBUpdateProgram return a boolean.
	 */
	public void reprogramDRB(String remoteLoc , String drbProgram) throws DeviceSoftwareUpdateFailureException;
	public boolean executeDRBUpdateProgram(int deviceNum, String progDrive,
			String progName, int forceUpdate);
	public boolean loadDRBUpdateProgram(String driveName);
	
	// Bios flash programming.
	public boolean loadBiosUpdateProgram(String driveName);
	
	// Takes the path and name of the flash file and the drive that will receive the update.
	public boolean updateFlashCard(String remoteLoc, String fileName, int drive );
	
	/**
	 * One of the recording operations, alongside uploadEventData, downloadRecSpec and
	 * uploadRecSpec.
	 */
	public RecordingListData getlistofRecordingFiles(int deviceNum);

	/**
	 * Takes local and remote names plus the recording specification and DEID information, and
	 * returns the event data as ECPEventData.
	 */
	public ECPEventData uploadEventData(int deviceNum, String local, String remote,
			RecordingSpecification spec,  
			DeidInformation[] deidInfoArray, 
			int deidCount);

	public boolean getFile( int deviceNum, String localFileName, 
	                        String remoteFileName);
	
	// Mounts the specified volume.
	public boolean mountVolume(int deviceNum, String volume);

	/**
	 * Takes no device number and returns nothing, unlike most operations here. getAvailableSpace
	 * and getFileDownloadProgress likewise take no arguments.
	 */
	public void clearSpace();  
	
	public boolean downloadRecSpec(int deviceNum, RecordingSpecification spec, ECPTemplateData template);

	/**
	 * Declares both a boolean result and DeviceDownloadFailureException, so callers must handle
	 * both a false return and the exception.
	 */
	public boolean downloadDeviceUpdate(int deviceNum, 
			String url,  //Path of update.
			String destPath) throws DeviceDownloadFailureException;

	public boolean downloadFile(int deviceNum, String desPath, String url) throws DeviceDownloadFailureException;

	public	int	getAvailableSpace();

	public	int	getFileDownloadProgress();
    
	/**
	 * Signals failure only through DeviceDownloadFailureException, since it returns nothing.
	 */
	public void putFLUpdate(String  localFilePath) throws DeviceDownloadFailureException; 
    
	//Used with putFLUpdate.
	public void updateVehicleControllerFlash() 
    throws com.beltefen.slsmkt.mds2002.client.vehicleinterface.ControllerFlashUpdateFailureException, 
	com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException, 
	DeviceDownloadFailureException;
    
	/**
	 * Declares checksum mismatch and download failure as separate checked exceptions, so callers
	 * can tell them apart.
	 */
	public void validateChecksum() 
	    throws com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException, 
		DeviceDownloadFailureException;

	public boolean getMeasureKeyOn(int deviceNum); 

	/**
	 * Declares InvalidDeviceVersionException instead of returning null or a flag.
	 */
	public DeviceVersionInfo getDeviceVersionInfo(int deviceNum) throws InvalidDeviceVersionException;

	public	void	enableConnectMsg(boolean state); 
	
	public	float calibrateFrame(int deviceNum);

	/**
	 * Takes a two-dimensional DEID array and an option value, and returns an int array.
	 */
	public int[] downloadAndValidateLogicalDEIDs(int deviceNum, int controllerDEIDNo /*Number of DEIDS*/, 
			int[][] DEIDArray, 
			int dlOption); //Bit oriented.

	// Generic way to reprogram the component based upon programming options.
	public void reprogramDevice(int deviceNum, String iniName, String confName) throws DeviceSoftwareUpdateFailureException;

	/**
	 * Shares the six-exception throws list of getAvailableCOMPorts and measureDeidRequest, and
	 * also returns a boolean.
	 */
	public boolean downloadBluetoothFlashes(int deviceNum, int[][] logFlashNums, String tempPath, String netPath)
	throws com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException, 
		    com.beltefen.slsmkt.mds2002.client.vehicleinterface.LiveDisplayNotActiveException,
		    com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotActiveException, 
		    com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException,
		    com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException,
		    com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
	
	
	//Starts live display with a callback and parameter pair.
	public void startLiveDisplay(int deviceNum, JNIObserver observer, Object theData);
	
	

	/**
	 * Returns the part ID as a String, built from an address mask array and a readData value.
	 */
	public String readPartID(int deviceNum, int[] inaddrMask , int readData);

	public boolean readMultiPartID(int deviceNum); 

	/**
	 * Takes the same DEID array and count arguments as readMileage and returns a String.
	 */
	public String readVIN(int deviceNum, int[] dids, int deidCount);
	public String readMileage(int deviceNum, int[] dids, int deidCount);
	
	/**
	 * Takes a recording type instead of a device number, unlike the start methods, which take an
	 * observer and a data object.
	 */
	public void stopDataFrames(int recType);

	// Live DRB Messaging
	public void startDRBMessages(int deviceNumber, JNIDRBMessageObserver observer, Object theData);
	
	/**
	 * The same check that testCheckConnection in the test class targets at context level.
	 */
	public	boolean checkConnection(int deviceNumber);
	
	public RecordingSpecification uploadRecSpec(int deviceNumber);

	/**
	 * Reports success through a boolean, whereas reprogramDRB and reprogramDevice throw
	 * DeviceSoftwareUpdateFailureException.
	 */
	public boolean updateDeviceSoftware(int deviceNumber, String drbProgram); 
	
	/**
	 * Takes no device number and returns a boolean.
	 */
	public boolean sendDoneCommand();

}
