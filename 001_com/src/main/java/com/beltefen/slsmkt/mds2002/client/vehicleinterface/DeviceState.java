/*
 * Defines the common operation set that each device state implements, so callers can issue every
 * device operation and get a behaviour that depends on the current state. All states share one
 * native device interface and one DRB wrapper, held in static fields and created by whichever
 * subclass constructor runs first. The DRB is built from the native interface, so the interface is
 * created first. The one-argument constructor also records the interface bus for any later
 * construction. Changing state goes through a DeviceContext, which holds the current state; an
 * operation switches it by passing in another state's singleton.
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
 * State class from which the other device states have to inherit
 * This is one of the State classes in the State design pattern
 *
 */
public abstract class DeviceState {
	/**
	 * boolean value to indicate if the copilot is connected or not
	 */
	protected boolean connectionstatusflag = false;
	
	/**
	 * Reference to the DRB
	 */
	protected static DRB connectedDevice;
	
	/**
	 * This is the reference to the DLL interface class
	 */
	protected static DeviceInterface device;
	
	/**
	 * To indicate the interface bus
	 */
	private static String interfaceBus = "GPIB";
		
	/**
	 * This is the reference to the logwriter to write exceptions to the log file
	 */
	static LogWriter logWriter = LogWriter.getInstance();
	
	/**
	 * Uses the bus last stored in the static field: the initial default, or whatever a
	 * one-argument constructor set earlier.
	 */
	protected DeviceState() throws DLLLoadFailureException{
		// Creates the native interface only once for all states; later state constructors reuse
		// it.
		if(device == null)  {
			try
			{
				// Creating the native interface can fail with UnsatisfiedLinkError if the native
				// library cannot be linked.
				device = new DeviceNativeInterfaceImpl(interfaceBus);
			}
			catch (UnsatisfiedLinkError e) 
			{
				System.out.println("Exception at DeviceState Constructor:" + e.toString());
				// Turns the linkage error into a checked exception that callers must handle. The
				// static field stays null, so the next state construction tries to load again.
				throw new DLLLoadFailureException();
			}
		}
		// The DRB is created only after the native interface exists, because it is built on top of
		// it.
		if (connectedDevice == null) {
			
			connectedDevice = new DRB(device, interfaceBus);
		}
	}

	protected DeviceState(String interfaceBus) throws DLLLoadFailureException {
		// The bus is stored before the null check. A later bus therefore affects later DRB or
		// interface creation, but it does not replace an interface or DRB that already exists.
		DeviceState.interfaceBus = interfaceBus;
		if(device == null)  {
			try
			{
				device = new DeviceNativeInterfaceImpl(interfaceBus);
			}
			catch (UnsatisfiedLinkError e) 
			{
				System.out.println("Exception at DeviceState Constructor:" + e.toString());
				throw new DLLLoadFailureException();
			}
		}
		if (connectedDevice == null) {			
			// Passes the stored static bus, which at this point equals the argument.
			connectedDevice = new DRB(device, DeviceState.interfaceBus);
		}
	}
	
	/**
	 * The state does not switch itself; it hands the new state to the context, which becomes the
	 * object that serves later calls.
	 */
	void changeState(DeviceContext context, DeviceState newState){
		context.changeState(newState);
	}
	
    /**
     * Each abstract operation is implemented per state, either by forwarding to the native device,
     * returning a fixed value, or throwing; for example, DisconnectedState throws
     * DeviceNotConnectedException here.
     */
    abstract boolean updateCopilotSoftware(int co_pilot, String Path)
	throws DeviceBusyException, DeviceNotConnectedException,
	DeviceSoftwareUpdateFailureException, UpdateControllerBusyException, DeviceDownloadFailureException;
	
	abstract boolean downloadBluetoothFlashes(int deidIndex, int[][] pidCapabilities, String deviceName, String flashName)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException;
	
	abstract byte measureDeidRequest(int com_select, int[] deids, int retransmission_count)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException;
	
	abstract int getComPortConfig (boolean forReading)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException ;
	
	abstract boolean setComPortConfig(int portNo, boolean setPort)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException;
	
	abstract int[] getAvailableCOMPorts()
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException;
	
	/**
	 * Takes the context so an implementation can move to another state as part of the call.
	 */
	abstract boolean getMeasureKeyOn(int cardType, DeviceContext context)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException, UpdateControllerBusyException;
	
	abstract int queryBluetoothAddress(int oPcode)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	UpdateControllerBusyException;
	
	/**
	 * DisconnectedState rejects this with DeviceNotConnectedException instead of returning a size.
	 */
	abstract int getAvailableSpace ()throws DeviceBusyException, DeviceNotConnectedException;
	
	abstract boolean getFile(int transfer_mode, String sov, String soerrv)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException,
	DeviceDownloadFailureException, UpdateControllerBusyException;
	
	abstract boolean downloadFiletoDRB(int fileformat, String filepath, String localPath)
	 throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, 
	 ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException;  
	 
	abstract boolean deleteFileOnDevice( int fileformat, String filepath, String Copilotsrb )
	throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, 
	DeviceBusyException, ReadPartNumBusyException, DeviceDownloadFailureException, UpdateControllerBusyException;
	
	protected abstract void startLiveFrames(int cardType, JNIObserver observer, Object context)
	throws DeviceNotConnectedException, LiveDisplayBusyException, DeviceNotActiveException,
	UpdateControllerBusyException, ReadPartNumBusyException;
	
	/**
	 * Other operations use this to check whether they can run in the current state;
	 * DisconnectedState always answers false.
	 */
	public abstract boolean checkConnection(int cardType) throws CopilotNotConnectedException;
	
	abstract void stopLiveDisplay(int cardType, DeviceContext context)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, UpdateControllerBusyException,ReadPartNumBusyException;
	
	public abstract DeviceVersionInfo getDeviceVersionInfo(int c_select)
	throws DeviceNotConnectedException, InvalidDeviceVersionException;

	/**
	 * Receives the context, so a state can change the current state while downloading and
	 * validating.
	 */
	protected abstract int [] downloadAndValidateDEIDs (int transfer_mode, int mds, int[][] device_pn, int num_deids, DeviceContext context)
	throws DeviceNotConnectedException, ReadPartNumBusyException, UpdateControllerBusyException, LiveDisplayBusyException;
	
    abstract long eraseDTCDeids(int transfer_mode, long mds)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	UpdateControllerBusyException, ReadPartNumBusyException,
	DeviceNotActiveException;
	
	/**
	 * No checked exceptions are declared, so implementations report unavailability by return
	 * value; DisconnectedState returns null.
	 */
	abstract RecordingListData getlistofRecordingFiles(int buffertype);
	
	/**
	 * Like the recording list, this declares no exceptions; DisconnectedState returns null rather
	 * than throwing.
	 */
	abstract ECPEventData uploadEventData(int buffertype, String VIN,String XData,
			RecordingSpecification psrd,DeidInformation[] deidarray, int maxnumofdeids);
	
	/**
	 * DisconnectedState throws here, whereas DisconnectedFromVehicle forwards to the native
	 * device.
	 */
	abstract RecordingSpecification uploadRecSpec (int maxDeids)throws DeviceNotConnectedException;
		
	abstract boolean downloadRecSpec (int maxDeids, RecordingSpecification psrd, ECPTemplateData deidsarray)
    throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException,
    DeviceBusyException,ReadPartNumBusyException, UpdateControllerBusyException;
	
	/**
	 * DisconnectedState rejects this with DeviceNotConnectedException.
	 */
	abstract void clearSpace()
	throws DeviceBusyException, UpdateControllerBusyException, DeviceNotConnectedException;
	
	abstract boolean restartDevice(int buffertype)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException;
		
	/**
	 * Both disconnected states return false here instead of throwing.
	 */
	abstract boolean mountVolume(int deviceToMount, String lettername)
	throws DeviceNotConnectedException, LiveDisplayNotActiveException,
	DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,
	DeviceDownloadFailureException, UpdateControllerBusyException;
	
	/**
	 * Both disconnected states throw DeviceNotActiveException here rather than
	 * DeviceNotConnectedException.
	 */
	abstract String readVIN (int c_select, int[]pn, int secmem)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException,
	UpdateControllerBusyException, DeviceNotActiveException;

	abstract String readMileage (int c_select, int[]pn, int secmem)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException,
	UpdateControllerBusyException,DeviceNotActiveException;
	
	protected abstract float calibrateFrame(int c_select)
	throws DeviceNotConnectedException, LiveDisplayBusyException, DeviceNotActiveException;
	
	/**
	 * DisconnectedFromVehicle throws VehicleNotConnectedException here, while DisconnectedState
	 * throws DeviceNotConnectedException.
	 */
	abstract void updateController( Flash pFlash, String filepath, DeviceContext context,String xv)
	throws DeviceNotConnectedException, DeviceBusyException, InvalidChecksumException,
	DeviceDownloadFailureException,VehicleNotConnectedException,ControllerFlashUpdateFailureException,UpdateControllerBusyException;
	
	abstract String readPartID(int secmem, int cardType, DeviceContext context, int [] partID, int cardadd)
	throws DeviceNotConnectedException, LiveDisplayBusyException,
	ReadPartNumBusyException, UpdateControllerBusyException, DeviceNotActiveException;
	
	abstract void downloadFlashesAndValidateChecksum(int c_select, String filepath, Vector PIDR,  DeviceContext context, String xv )
	throws DeviceNotConnectedException, DeviceBusyException, 
	InvalidChecksumException,DeviceDownloadFailureException;
	
	/**
	 * DisconnectedState forwards this to the native device first and only then throws
	 * DeviceNotActiveException.
	 */
	abstract void startDRBMessages(int cardType, JNIDRBMessageObserver observer, Object context)
	throws DeviceNotActiveException,DeviceNotConnectedException;
	
	/**
	 * Shared helper that subclasses call to move the context to the ConnectedToVehicle singleton.
	 */
	protected void changeToConnectedState(DeviceContext context){
		changeState(context, ConnectedToVehicle.getInstance());
	}

	/**
	 * DisconnectedState rejects this with DeviceNotConnectedException.
	 */
	abstract void updateDeviceSoftware( int c_select,  int cardadd, Vector devFilePath,
			DeviceImageUpdateInfo info, DeviceContext context ) throws DeviceBusyException,
			DeviceNotConnectedException,
			DeviceSoftwareUpdateFailureException,
			UpdateControllerBusyException, DeviceDownloadFailureException;
}
