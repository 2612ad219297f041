package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;

/**
 * This state is to be used if the DRB is disconnected from the vehicle. It can be reconnected from this state,
 * so that all the methods defined here must match the interface in DRB
 * 
 *
 */
public class DisconnectedFromVehicle extends ConnectedState {
	/**
	 * Lazily created singleton. It stays null if the native interface could not be loaded.
	 */
	private static DisconnectedFromVehicle instance;
	
	/**
	 * This is the reference to the logwriter to write exceptions to the log file
	 */
	private static LogWriter logWriter = LogWriter.getInstance();
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private DisconnectedFromVehicle() throws DLLLoadFailureException {
		super();
	}
	
	/**
	 * Method to set the COM port from the DLL
	 */
    public boolean setComPortConfig(int portNo, boolean setPort)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
    	// COM port configuration is forwarded to the native interface in this state as well.
    	return device.setComPortConfig(portNo, setPort);
    }
	
    /**
	 * Method to get the COM port from the DLL
	 * @param forReading true if COM port is to be used for reading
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
	
    public boolean downloadRecSpec (int maxDeids, RecordingSpecification psrd, ECPTemplateData deidsarray)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
    UpdateControllerBusyException {
    	return device.downloadRecSpec(maxDeids,psrd,deidsarray);
    }
    
    /**
     * Method to query bluetooth address from the DLL
     */
    public int queryBluetoothAddress(int deviceToUpdate)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException{
		return device.queryBluetoothAddress(deviceToUpdate);
	}
    
    /**
     * Method to get a file from the DLL
     */
    public boolean getFile(int fileName, String file1, String file2)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException, 
    DeviceBusyException, ReadPartNumBusyException,
    DeviceDownloadFailureException, UpdateControllerBusyException{
    	return device.getFile(fileName, file1, file2);
    }
    
    public boolean mountVolume(int deviceToMount, String lettername)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException,
    DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,
    DeviceDownloadFailureException, UpdateControllerBusyException{
    	// Always returns false without calling the device.
    	return false;
    }
	
	/**
	 * Methods to erase DEIDs on the vehicle; always throws as the vehicle is not connected
	 */
	long eraseDTCDeids(int cardadd, long smode_offset)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	UpdateControllerBusyException, ReadPartNumBusyException, DeviceNotActiveException {
		// Throws instead of returning a count.
		throw new DeviceNotConnectedException();
	}
	
	/**
	 * To return the constant object at any time
	 */	
	public static ConnectedState getInstance() {
		// A DLL load failure is only logged and null is returned, so callers must handle a null
		// state. Since instance stays null, the next call tries again.
		try{
			if (instance == null) {
				instance = new DisconnectedFromVehicle();
			}
		}
		catch(DLLLoadFailureException dllloadexception){
			logWriter.write("Exception occured at DisconnectedFromVehicle.getInstance():" + dllloadexception.toString());
		}
		return instance;
	}
	
	/**
	 * Method to start live frames but throws exception because this is disconnected
	 */
	protected void  startLiveFrames(int cardType, JNIObserver observer, Object context)
	throws LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
		// Reports LiveDisplayBusyException, not a not-connected exception.
		throw new LiveDisplayBusyException();
	}
	
	/**
	 * To read the VIN from the DRB but throws exception
	 */
	String readVIN (int c_select, int[]pn, int secmem)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException  {
		// Throws DeviceNotActiveException, the same type as readMileage.
		throw new DeviceNotActiveException();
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
	 *  To request_deids in the DRB from this state as this is done in both measure idle mode and connected mode
	 * @throws DeviceNotConnectedException 
	 */
	public byte measureDeidRequest(int com_select, int[] measure_mds, int retransmission_count)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException {
    	// DEID requests are still forwarded to the device in this state.
    	return device.measureDeidRequest(com_select, measure_mds, retransmission_count);
	}
	
	/** 
	 * To download bluetooth flashes from the interface
	 */
	public boolean downloadBluetoothFlashes(int deidIndex, int[][] pidCapabilities, String deviceName, String flashName)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException{
		return device.downloadBluetoothFlashes(deidIndex, pidCapabilities, deviceName, flashName);
	}
	
	/**
	 * To update the controller but always throws exceptions
	 */
	public void updateController( Flash pFlash, String filepath, DeviceContext context,String xv)
	throws VehicleNotConnectedException {
		// Uses VehicleNotConnectedException, a different type from the DeviceNotConnectedException
		// thrown elsewhere in this class.
		throw new VehicleNotConnectedException();
	}
	
    public int [] downloadAndValidateDEIDs (int transfer_mode, int mds, int[][] device_pn, int num_deids, DeviceContext context)
	throws DeviceNotConnectedException {
    	// Always throws; no DEIDs are downloaded in this state.
    	throw new DeviceNotConnectedException();
    }

    /**
     * Method to upload recording specification from the DLL
     */
    public RecordingSpecification uploadRecSpec (int maxDeids) throws DeviceNotConnectedException{
    	// Forwarded to the device, whereas DisconnectedState rejects this call.
    	return device.uploadRecSpec(maxDeids);
    }
}
