package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.util.Vector;

/**
 * @file BusyState.java
 *
 *	This class represents the Busy state of the device i.e. the device is occupied with a long running operation.
 * BusyState is a singleton.
 */
public class BusyState extends DeviceState implements Constants{

	/**
	 * Created lazily by getInstance and shared by every context. It stays null for as long as
	 * construction keeps failing with DLLLoadFailureException.
	 */
	private static BusyState instance;
	private static LogWriter logWriter = LogWriter.getInstance();

	/**
	 * Constructor for BusyState
	 */
	protected BusyState() throws DLLLoadFailureException{
		super();
	}

	/**
	 *	Returns the only existing instance of BusyState.
	 */
	public static synchronized BusyState getInstance(){
		// The method is synchronized, so concurrent first calls build only one BusyState.
		try {
			if (instance == null){
				instance = new BusyState();
			}
		}
		catch(DLLLoadFailureException dllEx){
			// The failure is only logged. instance stays null and null is returned, so callers
			// must expect null; the next call tries construction again.
			logWriter.write("Exception occured at BusyState.getInstance():"+dllEx.toString());
		}

		return instance;
	}

	/**
	 * Passes straight to the device. ConnectedState switches the context into this state for the
	 * length of this call.
	 */
	boolean getMeasureKeyOn(int devId, DeviceContext context) throws DeviceNotConnectedException,
																			LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException{		
		return device.getMeasureKeyOn(devId);
	}

	/**
	 * Getting a file from the device is not possible while busy; always returns false.
	 *
	 */
	public boolean getFile(int devId, String remoteFileName, String localFileName) throws DeviceNotConnectedException,
			LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
			DeviceDownloadFailureException, UpdateControllerBusyException {
		// Returns false instead of throwing, so callers see a refused transfer rather than an
		// exception.
		return false;
	}

	void clearSpace() throws DeviceBusyException, UpdateControllerBusyException{
		device.clearSpace();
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
	 * Bluetooth devices cannot be queried while the device is busy.
	 *
	 */
	public int queryBluetoothAddress(int devId) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
										DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw new DeviceBusyException();
	}

    /**
	 * A measureDeid request cannot be sent while the device is busy.
	 *
	 * @throws DeviceBusyException
	 */
    public byte measureDeidRequest(int devId, int[] deid, int num) throws DeviceNotConnectedException,
					LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
						UpdateControllerBusyException{
		throw new DeviceBusyException();
	}

	public boolean checkConnection(int copilotId) throws CopilotNotConnectedException {
		return false;
	}

	/**
	 * Returns null in this state, so callers must check for null before reading the list.
	 */
	public RecordingListData getlistofRecordingFiles(int nof){
		return null;
	}

	public boolean updateCopilotSoftware(int devId, String sourceFileName) throws DeviceBusyException, DeviceNotConnectedException,
																		DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException{
		return false;
	}

	public boolean deleteFileOnDevice(int deviceId, String sourceName, String destinationName) throws DeviceNotConnectedException,
		LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException{
		return false;
	}

	public ECPEventData uploadEventData(int deviceId, String destinationPath, String sourcePath, RecordingSpecification Spec, DeidInformation[] deid, int nof) {
		return null;
	}

	public boolean downloadFiletoDRB(int deviceId, String sourcePath, String destinationPath) throws DeviceNotConnectedException,
					LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException{
		return false;
	}

	public boolean mountVolume(int deviceId, String destinationPath) throws DeviceNotConnectedException,
					LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException{
		return false;
	}

	public boolean downloadRecSpec(int devId, RecordingSpecification rS, ECPTemplateData fV) throws DeviceNotConnectedException,
						LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw new DeviceBusyException();
	}

	int getAvailableSpace() throws DeviceBusyException{
		throw new DeviceBusyException();
	}

	public boolean downloadBluetoothFlashes(int devId, int [][] deid, String sourcePath, String destinationPath) throws DeviceNotConnectedException,
						LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		return false;
	}

    String readVIN(int devId, int[] deid, int num) throws DeviceNotConnectedException, LiveDisplayBusyException, 
													ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException{
		// Reports not-active rather than busy, unlike downloadRecSpec or restartDevice in this
		// state.
		throw new DeviceNotActiveException();
	}

	String readMileage(int devId, int[] deid, int num) throws DeviceNotConnectedException, LiveDisplayBusyException, 
													ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException{
		throw new DeviceNotActiveException();
	}

	/**
	 * DRB messaging cannot be started while the device is busy.
	 */
	public void startDRBMessages(int devId, JNIDRBMessageObserver observer, Object obsUserData) throws DeviceNotActiveException{
		throw new DeviceNotActiveException();
	}

    void  downloadFlashesAndValidateChecksum(int devId, String destinationPath, 
		Vector flashList, DeviceContext context, String sourcePath)
		throws DeviceNotConnectedException, DeviceBusyException, InvalidChecksumException {
		
		throw new DeviceBusyException();
	}

	/**
	 *	Downloads all the specified flashes to the device and validates the checksum.
	 */
	protected void downloadAndValidateChecksum(int devId, String destinationPath,
		Vector flashList, DeviceContext context, String sourcePath)
		throws InvalidChecksumException, DeviceDownloadFailureException {

		// Download the flashes
		downloadFlashes(devId, flashList, context, sourcePath);

		// The timer covers only the load and checksum steps, not the flash downloads before it.
		// For a devId other than 0 nothing runs between creation and stop, so the logged time is
		// near zero.
		Timer timer = new Timer();
		// Flashes are downloaded for any devId, but they are loaded and checksum-validated only
		// for devId 0.
		if (devId == 0) {
			//Load all flashes from DRB
			device.putFLUpdate(destinationPath);

			// Validate checksum
			device.validateChecksum();
		}
		timer.stop();
		logWriter.write("Time elapsed for checksum validation ="+timer.elapsed());
	}

	/**
	 *	Downloads all the specified flashes to the device, notifies the context
	 *	of the progress and records the download times in the context.
	 */
	private void downloadFlashes(int devId, Vector flashList, DeviceContext context, String sourcePath) throws DeviceDownloadFailureException {

		// timer is reset for each file. downloadTimer is never reset, so it spans from here
		// through the whole loop and both status messages.
		Timer timer = new Timer();
		Timer downloadTimer = new Timer();
		
		context.notifyStatusMsg("DOWNLOADING_FLASHES_CLIENT_TO_DEVICE_MSG");
		
		// Holds one entry per flash, in flashList order, each entry being that file's delta as a
		// string. An empty flashList gives an empty vector, and both status messages are still
		// sent.
		Vector fileDownloadTimes = new Vector();
		for (int i = 0; i < flashList.size(); i++) {
			Flash flash = (Flash) flashList.elementAt(i);
			String urlString = flash.url;

			// Keeps the text after the last '/', so "dir/sub/flash.bin" gives "flash.bin". With no
			// '/', lastIndexOf returns -1 and the whole URL is used as the file name.
			String fileName = urlString.substring(urlString.lastIndexOf("/") + 1,
													urlString.length());
			
			// Reset before each download so that delta holds only this file's time.
			timer.reset();					
			//	Download the flash
			device.downloadFile(devId, sourcePath + fileName, fileName);
			timer.stop();			
			fileDownloadTimes.add(Long.toString(timer.delta()));
			
			logWriter.write("Time elapsed to download "+fileName+"from client to DRB="+timer.elapsed());

		}

		context.notifyStatusMsg("MDS_FLASH_DOWNLOAD_COMPLETE_MSG");				
			
		// Save times in context		
		context.setDownloadTimes(fileDownloadTimes);
		
		downloadTimer.stop();			
		// The context receives the Timer object itself, stopped just above.
		context.setDownloadtoControllerTime(downloadTimer);
		logWriter.write("Time elapsed to download all files from client to DRB="+downloadTimer.elapsed());
	   	  	   
	}

	/**
	 *	Updates the vehicle controller with the specified flash.
	 */
	public void updateVehicleControllerFlash(Flash flash,
												String destinationPath,
												DeviceContext context,
												String sourcePath) throws DeviceDownloadFailureException,
								InvalidChecksumException, ControllerFlashUpdateFailureException {

		//Download files to DRB and load all flashes
		Vector flashList = new Vector();
		flashList.add(flash);
		// Device id 0 is fixed here, whatever device the caller works with. Unlike
		// updateController, no space is cleared and no checksum is validated before programming.
		downloadFlashes(0, flashList, context, sourcePath);
		device.putFLUpdate(destinationPath);

		// Update flash
		device.updateVehicleControllerFlash();
	}

	/**
	 *	Updates the controller with the specified flash file.
	 */
	public void updateController(Flash flash,
								String destinationPath,
								DeviceContext context,
								String sourcePath)
								throws DeviceNotConnectedException, DeviceBusyException,
								InvalidChecksumException, DeviceDownloadFailureException, ControllerFlashUpdateFailureException,
								UpdateControllerBusyException  {

		//	Clear any pre-existing data (recordings) on DRB
		device.clearSpace();

		//Download files to DRB and load all flashes
		Vector flashList = new Vector();
		flashList.add(flash);
		// The order matches updateVehicleControllerFlash: download, load, then program. Here,
		// though, space is cleared first and the checksum is checked between loading and
		// programming.
		downloadFlashes(0, flashList, context, sourcePath);

		device.putFLUpdate(destinationPath);

		// Validate checksum
		context.notifyStatusMsg("VALIDATING_CHECKSUM_MSG");
		// If validation throws, the controller is never programmed.
		device.validateChecksum();
		
		//	Check message queue before Update.
		context.checkDRBMessageQue();
		
		// Update flash
		context.notifyStatusMsg("START_PROGRAMMING");
		// Created right before programming, so the recorded update time excludes the download and
		// checksum steps.
		Timer timer = new Timer();
		device.updateVehicleControllerFlash();
		context.setDRBUpdateTime(timer);
		logWriter.write("Time elapsed to Update DRB Controller="+timer.elapsed());
	}	

	/**
	 *	The part ID cannot be read while the device is busy.
	 */
	String readPartID(int devId,
										int partNumInfo,
										DeviceContext context,
										int[] controllerInfo,
										int onoffFlag)
										throws DeviceNotConnectedException,
										LiveDisplayBusyException,
										ReadPartNumBusyException, UpdateControllerBusyException {

		// Part reads are refused in this state with ReadPartNumBusyException rather than
		// DeviceBusyException.
		throw new ReadPartNumBusyException();

	}

	/**
	 *	Returns the device version information.
	 */
	public DeviceVersionInfo getDeviceVersionInfo(int devId) throws InvalidDeviceVersionException{ 
		return device.getDeviceVersionInfo(devId); 
	}

	/**
	 * DTCs cannot be erased while the device is busy.
	 */
	long eraseDTCDeids(int devId, long lastDTC)  throws 
		DeviceNotConnectedException, 
		LiveDisplayBusyException,
		UpdateControllerBusyException,
		ReadPartNumBusyException,
		DeviceNotActiveException{ 
		throw new DeviceNotActiveException();
	}

	/**
	 *	The device cannot be restarted while it is busy.
	 */
	public boolean restartDevice(int deviceId) throws DeviceNotConnectedException, LiveDisplayNotActiveException,
						DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw new DeviceBusyException();
	}
	/**
	 *	The image of the device cannot be updated while it is busy.
	 */
	public void updateDeviceSoftware(int devId, int nof, Vector files, DeviceImageUpdateInfo fType, DeviceContext context) throws DeviceBusyException, DeviceNotConnectedException,
				DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException{
		throw new DeviceBusyException();
	}

	/**
	 *	The frame cannot be calibrated while the device is busy.
	 */
	protected float calibrateFrame(int devId) throws LiveDisplayBusyException {

		throw new LiveDisplayBusyException();
	}

	/**
	 *	Downloads and validates the specified deid list.
	 */
	protected int[] downloadAndValidateDEIDs(int devId, int deidFlag, int[][] deidList, int numOfDeids, DeviceContext context)
						throws LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException {

		// Unlike most requests in this state, DEID download is passed through to the device while
		// busy.
		return device.downloadAndValidateLogicalDEIDs(devId, deidFlag, deidList, numOfDeids);
	}

	/**
	 *	Live display is not active while the device is busy.
	 */
	void stopLiveDisplay(int devId, DeviceContext context) throws LiveDisplayNotActiveException, DeviceNotConnectedException,
								DeviceNotActiveException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw new LiveDisplayNotActiveException();
	}

	/**
	 * Live display cannot be started while the device is busy.
	 *
	 * @throws LiveDisplayBusyException
	 */
	protected void startLiveFrames(int devId, JNIObserver observer, Object userData) throws LiveDisplayBusyException,
								 ReadPartNumBusyException, UpdateControllerBusyException{

		throw new LiveDisplayBusyException();
	}
	public RecordingSpecification uploadRecSpec(int devId) throws DeviceNotConnectedException{
			throw new DeviceNotConnectedException();
	}
}
