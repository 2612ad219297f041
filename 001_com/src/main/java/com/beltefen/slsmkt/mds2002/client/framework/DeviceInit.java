/*
 * Wraps a native library of device and driver checks behind a shared instance. The static block
 * loads the library once, when the class is loaded, and records any link failure. getInitInstance
 * reports that failure as DLLLoadFailureException, while getInstance does no such check. Each
 * instance method forwards to a static native function.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DLLLoadFailureException;

public class DeviceInit
{
	private static DeviceInit instance = null;	
	private static LogWriter logWriter = LogWriter.getInstance();
	private static UnsatisfiedLinkError loadError = null;
	
	// Load the native DeviceInit library
	static {
		try { 
			System.loadLibrary("DeviceInit");
			logWriter.write ("DeviceInit DLL Loaded successfully");
		}
		catch (UnsatisfiedLinkError uError)
		{             
			logWriter.write("DeviceInit DLL Load failed"+ uError.toString());
			// The error is kept rather than rethrown, so the class still loads. It is never
			// cleared, so every later getInitInstance call throws.
			loadError = uError;
		}            
    }

	
    
	/**
	 * Returns a sigleton Instance of this class.
	 */
	public static synchronized DeviceInit getInitInstance() throws DLLLoadFailureException
	{
		if(loadError != null)
		{
			throw new DLLLoadFailureException();
		}
		if(instance == null)
		{
		    try{
		        instance = new DeviceInit();
		    }
		    catch(UnsatisfiedLinkError exception)
		    {
		        logWriter.write("Exception at DeviceInit Constructor:"+exception.toString());
		        throw new DLLLoadFailureException();
		    }
		}
		return instance;
	}
	
	public static synchronized DeviceInit getInstance()
	{
		// Unlike getInitInstance, this ignores loadError. If the library did not load, native
		// calls on the returned object fail with UnsatisfiedLinkError.
		if(instance == null)
			instance = new DeviceInit();
		return instance;
	}
	

	public boolean findGPIBBoard()
	{
		return JNIFindGPIBBoard();
	}
	public boolean checkNIDrivers()
	{
		return JNICheckNIDrivers();
	}
	public boolean checkNIDrivers_Vista()
	{
		return JNICheckNIDriversVista();
	}
	public boolean checkNIVISADriver_Vista()
	{
		return JNICheckNIVisaVista();
	}
	public int[] getAvailableCOMPorts()
	{
		return JNIGetAvailableCOMPorts();
	}
	public int getComPortConfig(boolean PulseMode) {
		return JNIGetComPortConfig(PulseMode);
	}
	
	public boolean setComPortConfig(int ReferenceLevel, boolean PulseMode) {
		return JNISetComPortConfig(ReferenceLevel, PulseMode);
	}
	
	public boolean findBluetoothDrivers()
	{
		return JNIFindBluetoothDrivers();
	}

    public void installSoftware(String arg)
	{
    	JNIInstallSoftware( arg); 
	}
			
    /**
     * The natives are static, so the wrappers hold no state of their own. The loaded library must
     * export matching JNI symbols for this class.
     */
    public static native boolean JNIFindBluetoothDrivers();
    public static native void JNIInstallSoftware(String mystring);
	public static native boolean JNIFindGPIBBoard();
	public static native boolean JNICheckNIDrivers();
	public static native boolean JNICheckNIDriversVista();
	public static native int[] JNIGetAvailableCOMPorts();
	public static native int JNIGetComPortConfig(boolean PulseMode);
	public static native boolean JNISetComPortConfig(int ReferenceLevel, boolean PulseMode);
	public static native boolean JNICheckNIVisaVista();
	
	public static void main(String[] args) {
		// Creating an instance runs the static block, which loads the library and logs whether
		// that worked.
		DeviceInit devInit=new DeviceInit();
	}

}
