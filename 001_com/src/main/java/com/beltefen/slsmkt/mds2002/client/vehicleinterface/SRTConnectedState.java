package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

import java.util.Vector;

/**
 * Connected state for the device. Most vehicle and device operations are refused, either by
 * throwing or by returning false or null. COM port calls, available space and the flash download
 * pass through.
 */
public class SRTConnectedState extends DeviceState implements DRBMessageConstants {
	private static SRTConnectedState instance;
	private static LogWriter logWriter = LogWriter.getInstance();

	/**
	 * Protected rather than private, so subclasses can extend it. Shared instances come from
	 * getInstance.
	 */
	protected SRTConnectedState() throws DLLLoadFailureException {	
	}

	/**
	 * This method is not supported in this state and throws exception.
	 */
	public int queryBluetoothAddress(int sn) throws DeviceNotConnectedException,
			LiveDisplayNotActiveException, DeviceNotActiveException,
			DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
		throw new DeviceNotConnectedException();
	}
	
	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState#checkConnection(int)
	 */
	public boolean checkConnection(int sN)
			throws CopilotNotConnectedException {
		// Always reports no connection without querying the device.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState#updateCopilotSoftware(int, java.lang.String)
	 */
	public boolean updateCopilotSoftware(int sn, String copilotFilePath)
			throws DeviceBusyException, DeviceNotConnectedException,
			DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException {
		throw new DeviceNotConnectedException();
	}

	

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState#measureDeidRequest(int, int[], int)
	 */
	public byte measureDeidRequest(int sn, int[] deid, int subCode) throws DeviceNotConnectedException,
	LiveDisplayNotActiveException, DeviceNotActiveException,
	DeviceBusyException, ReadPartNumBusyException,UpdateControllerBusyException{
		throw new DeviceNotConnectedException();
	}

	

	

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState#getFile(int, java.lang.String, java.lang.String)
	 */
	public boolean getFile(int sn, String srcFileNamePath, String dstFileNamePath)
			throws DeviceNotConnectedException, LiveDisplayNotActiveException,
			DeviceNotActiveException, DeviceBusyException,
			ReadPartNumBusyException, DeviceDownloadFailureException ,UpdateControllerBusyException {
		return false;
	}

	
	public boolean mountVolume(int sn,String path)throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,DeviceDownloadFailureException,UpdateControllerBusyException{
		return false;

	} 
	 
  public boolean downloadFiletoDRB(int sn, String URL, String remotePath)
                    throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
            return false;
  }
	
	/**
	 * Created on first use and shared after that. A DLL load failure is logged and null is
	 * returned.
	 */
	public static DeviceState getInstance() {
		try {
			if (instance == null) {
				instance = new SRTConnectedState();
			}
		} catch (DLLLoadFailureException e) {
			 logWriter.write("Exception occured at SRTConnectedState.getInstance():" + e.toString());
		}
		return instance;
	}

	

	public boolean downloadBluetoothFlashes(int sn, int[][] flashIds, String dstPath, String programId)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,UpdateControllerBusyException{
		return false;
}
	


	long eraseDTCDeids(int sn, long enableBitMask) throws DeviceNotConnectedException, LiveDisplayBusyException, UpdateControllerBusyException, ReadPartNumBusyException, DeviceNotActiveException{
		// Refused here, whereas ReadPartNumState forwards DTC erase to the device.
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * The download is handled by the busy state; the state returns
	 * to connected once the download is complete.
	 */
	 void downloadFlashesAndValidateChecksum(int serialNum, String deviceName, Vector flashInfo,
			DeviceContext context, String dstScriptPath)
			throws DeviceNotConnectedException, DeviceBusyException,
			InvalidChecksumException, DeviceDownloadFailureException{
			// The context switches to the busy state before the download starts, so requests made
			// meanwhile follow the busy state's rules.
			BusyState busyState=BusyState.getInstance();
			this.changeState(context, busyState);
			// The switch back below runs even if this call throws, so the context does not stay
			// in the busy state.
			try {
				busyState.downloadAndValidateChecksum(serialNum, deviceName, flashInfo, context, dstScriptPath);
			} finally {
				//change the state to connected when download is complete.
				this.changeState(context, SRTConnectedState.getInstance());
			}

	}

	/**
	 * Reading the part ID is not allowed in this state.
	 * @throws DeviceNotActiveException
	 */
	 String readPartID(int sn, int supplierVersion, DeviceContext context, int[] buffer, int index) throws DeviceNotConnectedException,LiveDisplayBusyException,ReadPartNumBusyException,UpdateControllerBusyException,DeviceNotActiveException{
		// Refused with DeviceNotActiveException, unlike the DeviceNotConnectedException used by
		// most refusals here.
		throw new DeviceNotActiveException() ;
	}
	
	/**
	 * Restart is not allowed in this state.
	 */
	public boolean restartDevice(int sn)throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException{
		throw new DeviceNotActiveException();
	}

	/**
	 * Update controller is not allowed in this state, since there is no communication
	 * with the vehicle in this state.
	 */
	 public void updateController(Flash flashData, String deviceName,
			DeviceContext context, String deviceVersion) throws DeviceNotConnectedException, DeviceBusyException,InvalidChecksumException,DeviceDownloadFailureException, VehicleNotConnectedException,
				ControllerFlashUpdateFailureException,UpdateControllerBusyException{
		throw new VehicleNotConnectedException();	
	}

	/**
	 * The use of this function is not permitted when in the connected state.
	 */
	public boolean downloadRecSpec(int serialNum, RecordingSpecification recSpec, ECPTemplateData templateInfo)throws DeviceNotConnectedException, //
	LiveDisplayNotActiveException, //
	DeviceNotActiveException, //
	DeviceBusyException, //
	ReadPartNumBusyException,UpdateControllerBusyException{
		throw new DeviceBusyException();
		
	}

	
	/**
	 * This method is not supported in this state and throws exception.
	 */
	boolean getMeasureKeyOn(int sn, DeviceContext context)
			throws DeviceNotConnectedException, LiveDisplayBusyException,
			ReadPartNumBusyException, UpdateControllerBusyException {
		throw new DeviceNotConnectedException();
	}	
	
String readMileage(int sn, int[] buffer, int index) throws DeviceNotConnectedException,LiveDisplayBusyException,ReadPartNumBusyException,UpdateControllerBusyException,DeviceNotActiveException{
	throw new DeviceNotConnectedException();
}

 String readVIN(int sn, int[] buffer, int index) throws DeviceNotConnectedException,LiveDisplayBusyException,ReadPartNumBusyException,UpdateControllerBusyException,DeviceNotActiveException{
	throw new DeviceNotConnectedException();
}
	
	/**
	 * Deleting a file on the device is not supported in this state.
	 */
	public boolean deleteFileOnDevice(int sn, String srcFileNamePath, String dstFileNamePath)
			throws DeviceNotConnectedException, LiveDisplayNotActiveException,
			DeviceNotActiveException, DeviceBusyException,
			ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException {
		return false;
	}
	
	/**
	 * A live frame is not permitted while in this state.
	 * @throws LiveDisplayBusyException 
	 */
	 protected void startLiveFrames(int sn, com.beltefen.slsmkt.mds2002.client.vehicleinterface.JNIObserver otrv, Object userInput) throws DeviceNotConnectedException, LiveDisplayBusyException, DeviceNotActiveException, UpdateControllerBusyException, ReadPartNumBusyException{
		throw new LiveDisplayBusyException();

	}
	 
		/**
		 * Does nothing in this state.
		 */
		void clearSpace(){
		}
	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceState#downloadAndValidateDEIDs(int, int, int[][], int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext)
	 */
	public int[] downloadAndValidateDEIDs(int serialNum, int mds2002Id, int[][] buffers,
			int timeout, DeviceContext context) throws DeviceNotConnectedException,
			ReadPartNumBusyException, UpdateControllerBusyException, LiveDisplayBusyException {
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * There is no active download in this state.
	 */
	int getFileDownloadProgress() throws NoActiveDownloadException {
		// Each call writes a log line and then throws, so no progress value is ever returned here.
		logWriter.write("in getFileDownloadProgress in ConnectedState");
		throw new NoActiveDownloadException();
	}
	
	/**
	 * This method is not supported in the Connected state.
	 */
	public void startDRBMessages(int sn, JNIDRBMessageObserver drbMessageObserver,
			Object frame) throws DeviceNotActiveException{
			throw new DeviceNotActiveException();
	}
	
	 /**
     * This method is not supported in the Connected state.
     * 
     */
	public DeviceVersionInfo getDeviceVersionInfo(int serialNum) throws InvalidDeviceVersionException {
		// Returns null instead of throwing, so callers must check the result for null.
		return null;
	}
		 /**
	     * This method is not supported in the Connected state.
	     */
		public  ECPEventData uploadEventData(int sN,String filePath,
	        		String fileName, RecordingSpecification recordingSpecification,
	        		DeidInformation[] deids, int deidsCount){
		// Returns null without touching the file or the device.
		return null;
		}
		 /**
	     * This method is not supported in the Connected state.
	     */
		
		public RecordingListData getlistofRecordingFiles(int serialNumber){
			// Returns null, so callers must check the result before using it.
			return null;
		}
		
		/**
		 * Available space is read from the device even in this state.
		 */
		int getAvailableSpace(){
			return device.getAvailableSpace();

		}
		
		/**
		 * This method is not supported in this state.
		 */
		@Override
		public float calibrateFrame(int sN) throws DeviceNotActiveException {
			throw new DeviceNotActiveException();
		}
		
		/**
		 * This method is not supported in this state.
		 */
		@Override
		public RecordingSpecification uploadRecSpec(int serialNum) throws DeviceNotConnectedException {
			throw new DeviceNotConnectedException();
		}
		 /**
		  * Sets COM Port Configuration
	     */
		 public boolean setComPortConfig(int sn, boolean bluetoothOn) throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
		    	 // COM port settings pass straight through to the device in every state shown.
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
		  
			/**
			 * Only the Vector form that takes an extra int is overridden here, and it refuses with
			 * DeviceNotConnectedException.
			 */
			@Override
			public void updateDeviceSoftware(int sN, int x, Vector images, DeviceImageUpdateInfo info, DeviceContext context)
					throws DeviceBusyException, DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
					UpdateControllerBusyException, DeviceDownloadFailureException {
				throw new DeviceNotConnectedException();
			}

	/**
	 * Since there is no live display to stop in this state,
	 * throw the live display not active exception.
	 */
	void stopLiveDisplay(int sn, DeviceContext context) throws LiveDisplayNotActiveException,DeviceNotConnectedException,DeviceNotActiveException,ReadPartNumBusyException,UpdateControllerBusyException{
		throw new LiveDisplayNotActiveException();
	}
}
