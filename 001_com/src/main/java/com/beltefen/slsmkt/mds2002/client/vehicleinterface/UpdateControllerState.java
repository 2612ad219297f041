/*
 * Busy state that refuses most device operations: a lazily created singleton whose read, download,
 * live display, key and clear methods all throw UpdateControllerBusyException before touching
 * their arguments. The COM port methods are the exception, passing straight through to the
 * inherited device field. Callers get the shared object from getInstance and call these overrides
 * on it. The refusing methods keep no state and do nothing besides throw.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

public class UpdateControllerState extends BusyState {

	private static UpdateControllerState instance;

	private static LogWriter logWriter = LogWriter.getInstance();

	 
	/**
	  * Constructor
	  */
	 private UpdateControllerState () throws DLLLoadFailureException {
	 }

	  /**
	   * implementation of Singleton pattern
	   */
	  public static BusyState getInstance() {
		  try{
			  if (null == instance) {
				  instance = new UpdateControllerState();
			  }
		  }catch(DLLLoadFailureException e){
			  // The exception is only logged, so a first call that fails returns null and the next
			  // call tries construction again.
			  logWriter.write("Exception occured at UpdateControllerState.getInstance():" + e.toString());
		  }
		  return instance;
	  }

	  protected int[] downloadAndValidateDEIDs(int deidClass, int transClass, int[][] groupInfo,
				int transObjects, DeviceContext deviceContext) throws LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
		  	// Throws regardless of the arguments, so no DEID download or validation starts while
		  	// this state is current.
		  	throw ( new UpdateControllerBusyException());
	  }

	  void clearSpace() throws DeviceBusyException, UpdateControllerBusyException {
			throw ( new UpdateControllerBusyException());
		}

	String readPartID(int numParts, DeviceContext deviceContext, int[] data, int j) throws LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw ( new UpdateControllerBusyException());
	}

	boolean getMeasureKeyOn(int i, DeviceContext deviceContext)
		throws DeviceNotConnectedException, LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException{
		throw ( new UpdateControllerBusyException());
	}

	protected void startLiveFrames(int aRate,	JNIObserver jdlObs, Object controller) throws LiveDisplayBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
		throw ( new UpdateControllerBusyException());
	}

	void stopLiveDisplay(int data, DeviceContext deviceContext)
				throws LiveDisplayNotActiveException, DeviceNotConnectedException, DeviceNotActiveException, ReadPartNumBusyException, UpdateControllerBusyException {
		throw ( new UpdateControllerBusyException());
	}
	
	public boolean setComPortConfig(int i, boolean flag) throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException
	{

			// COM port setup stays allowed here: the arguments, the result and any exception pass
			// through device unchanged.
			return device.setComPortConfig(i, flag);

	}

	public int getComPortConfig(boolean flag) throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException
	{
		return device.getComPortConfig(flag);
	}

	public int[] getAvailableCOMPorts() throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException
	{
			return device.getAvailableCOMPorts();

	}

}
