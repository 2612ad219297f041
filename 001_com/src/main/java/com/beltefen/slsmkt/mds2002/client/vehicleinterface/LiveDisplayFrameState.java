package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

/**
 * Busy state used while live frames stream. It refuses DEID downloads, part ID reads and measure
 * key queries with LiveDisplayBusyException, but passes calibration, restart and COM port calls
 * through to the device.
 */
public class LiveDisplayFrameState extends BusyState implements DRBMessageConstants{
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static LiveDisplayFrameState instance;
    private static LogWriter logWriter = LogWriter.getInstance();
    /** 
     * Create a singleton object
     * @throws DLLLoadFailureException 
     */
    private LiveDisplayFrameState() throws DLLLoadFailureException{  
	}

    /**
     * Mounting a volume is not supported while in the Live Display Frame state.
     */
	 public boolean mountVolume(int sn,String path)throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException,DeviceBusyException,ReadPartNumBusyException,DeviceDownloadFailureException,UpdateControllerBusyException{
		return false;
	}
	 
	/**
	 * Calibrates the live frame on the device.
	 * 
	 * @param sn the serial number to which the call is to be made.
	 * @return the calibration value reported by the device
	 */
	 protected float calibrateFrame(int sn) {
		 // Calibration passes straight to the device, so it is allowed while frames stream.
		 return device.calibrateFrame(sn);
	 }

	/**
	 * Reset a DRB unit.
	 * 
	 * @param sn the serial number to which the call is to be made.  The device with the
	 * matching serial number will be connected to.
	 * @return success or failure of restarting the device
	 * @throws DeviceNotConnectedException
	 * @throws LiveDisplayNotActiveException
	 */
	 public boolean restartDevice(int sn)throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException{
		// Frames are stopped before the restart. Only the restart result is returned, whatever
		// stopDataFrames did.
		device.stopDataFrames(sn);
		boolean restarted=device.restartDevice();
		return restarted;
	}
	
    /**
     * This method throws exception, since a DEID download cannot occur
     * while a live frame session is active.
     */
	 protected int[] downloadAndValidateDEIDs(int sn, int deid, int[][] buffers, int timeout, DeviceContext context) throws LiveDisplayBusyException{
		throw new LiveDisplayBusyException();
	}

     /**
      * Sets COM Port Configuration
      * @param sn DRB serial number
      * @param bluetoothOn whether bluetooth is to be used
      * @return success or failure of the call
      * @throws DeviceNotConnectedException
      * @throws LiveDisplayNotActiveException
      * @throws DeviceNotActiveException
      * @throws DeviceBusyException
      * @throws ReadPartNumBusyException
      * @throws UpdateControllerBusyException
      */
     public boolean setComPortConfig(int sn, boolean bluetoothOn) throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
    	 // COM port calls pass straight through even while a live session is active.
    	 return device.setComPortConfig(sn,bluetoothOn);    	 
     }
     
     /**
      * Gets Current COM Port Configuration
      * @return the configured COM port
      * @throws DeviceNotConnectedException
      * @throws LiveDisplayNotActiveException
      * @throws DeviceNotActiveException
      * @throws DeviceBusyException
      * @throws ReadPartNumBusyException
      * @throws UpdateControllerBusyException
      */
     public int getComPortConfig(boolean bluetoothOnBoolean) throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
    	 return device.getComPortConfig(bluetoothOnBoolean);    	 
     }
     
     /**
      * Gets the available COM ports
      * @return the available COM ports
      * @throws DeviceNotConnectedException
      * @throws LiveDisplayNotActiveException
      * @throws DeviceNotActiveException
      * @throws DeviceBusyException
      * @throws ReadPartNumBusyException
      * @throws UpdateControllerBusyException
      */
     public int[] getAvailableCOMPorts() throws DeviceNotConnectedException,LiveDisplayNotActiveException,DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException,UpdateControllerBusyException {
    	 return device.getAvailableCOMPorts();    	 
     }


	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#getInstance()
	 */
	public static BusyState getInstance() {
		// If the constructor throws, the error is only logged and null is returned, so callers
		// must handle a null state.
		try {
			if (instance == null) {
				instance = new LiveDisplayFrameState();
			}
		} catch (DLLLoadFailureException e) {
			 logWriter.write("Exception occured at LiveDisplayFrameState.getInstance():" + e.toString());
		}
		return instance;
	}

	/** 
	 * This throws exception, since there is already a live display session
	 * active.  
	 * @param sn
	 * @return
	 * @throws LiveDisplayBusyException
	 */
	boolean getMeasureKeyOn(int sn, DeviceContext context) throws LiveDisplayBusyException,
			ReadPartNumBusyException {
		throw new LiveDisplayBusyException();
	}

	/* (non-Javadoc)
	 * @see com.beltefen.slsmkt.mds2002.client.vehicleinterface.BusyState#readPartID(int, int, com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext, int[], int)
	 */
	String readPartID(int sn, int bufferSize, DeviceContext context, int[] buffer,
			int index) throws LiveDisplayBusyException,
			ReadPartNumBusyException {		
		
		throw new LiveDisplayBusyException();
	}
	
	 /**
		 * This is used to start live frames.
		 * 
		 * @param sn the serial number to which the call is to be made.  The device with the
		 * matching serial number will be connected to.
		 * @param args an object to be returned to the caller when the frame has been received
		 */
		protected void startLiveFrames(int sn, JNIObserver observer, Object args) {
			device.startLiveDisplay(sn, observer, args);  
		}
		
		/**
		 * This is to stop all live frame activity.  The actual JNI call is made by 
		 * a separate thread, so that the caller is not blocked while live frame
		 * communication is stopped.
		 * 
		 * @param sn the serial number of the device expected to be connected.
		 */
		void stopLiveDisplay(int sn, DeviceContext context) {
			// The stop runs on its own thread, so this method returns at once. The context
			// switches to connected only later, after stopDataFrames returns or fails.
			Thread t=new StopLiveThread(sn,context);
			t.start();

		}
		/**
		 * Carries the serial number and context that the background stop needs.
		 */
		class StopLiveThread extends Thread {
			int sn;
			DeviceContext deviceContext;
			StopLiveThread(int sn,DeviceContext context) {
				this.sn=sn;
				this.deviceContext=context;				
			}
			public void run() {
			try {				
				device.stopDataFrames(sn);
			} catch (Exception e) {
				logWriter.write("Exception occured at LiveDisplayFrameState.StopLiveThread.run():" + e.toString());
				return;
			}finally{
				// This runs after both success and failure, so once a stop has been attempted the
				// context always leaves the live display state.
				changeToConnectedState(deviceContext);
			}
			
				
			}
		}
    
}
