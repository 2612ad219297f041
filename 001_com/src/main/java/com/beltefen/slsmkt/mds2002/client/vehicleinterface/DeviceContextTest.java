/*
 * JUnit tests for the DeviceContext obtained through getInstance and for the
 * DeviceNativeInterfaceImpl native calls. setUp builds a new native wrapper and fetches the
 * context before each test. The context tests branch on whether context.state is a BusyState. When
 * it is not busy, the operation is called directly. When it is busy, the call must throw
 * DeviceBusyException, and any other exception fails the test. The JNI tests call native methods
 * for device 0 and fail on a false or negative result.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import java.util.Vector;

import junit.framework.TestCase;

public class DeviceContextTest extends TestCase
{
	/**
	 * Device number passed to every JNI call in these tests; nothing changes it from 0.
	 */
	int deviceNum = 0;
	DeviceNativeInterfaceImpl jniImpl = null;
	/**
	 * Its state field decides which branch each context-level test takes.
	 */
	DeviceContext context = null;

	/**
	 * Constructor for DeviceContextTest.
	 * @param arg0 name of the test
	 */
	public DeviceContextTest(String arg0)
	{
		super(arg0);
	}


	public void testCheckConnection()
	{
	}


	/**
	 * Any exception other than the expected DeviceBusyException, including one thrown by the
	 * not-busy call, reaches the outer catch and fails the test.
	 */
	public void testClearSpace()
	{
		//Test Removing all data files.
		try
		{
			// The context is fetched with getInstance rather than built here, so the right outcome
			// depends on the state it already holds.
			if ( ! (context.state instanceof BusyState) )
			{
				context.clearSpace();
			}	
			else
			{ 
				//Context was already Busy, so the call must be rejected.
				try {
					context.clearSpace();
					// Reached only if clearSpace returned normally while busy. A
					// DeviceBusyException skips this line and is caught as the expected result.
					assertTrue(false);
				}
				catch (DeviceBusyException e){
				 }
			}
		}	

		catch(Exception e1)
		{ assertTrue(false); }
	}

	public void testGetFileDownloadProgress()
	{
	}

	public void testDownloadFlashesAndValidateChecksum()
	{
		// The two Flash entries, each with url, size and checksum, form the list handed to
		// downloadFlashesAndValidateChecksum.
		Vector flashesVect = new Vector();
		//Add flashes to vector.
		Flash flashBT = new Flash();
		flashBT.url = "http://flashserver.example/slsmkt/mds2002/Flash/f0/50/10/f0501040.1aa";
		// 256 * 1024 = 262144 bytes.
		flashBT.size = 256 * 1024; //large maximum.
		flashBT.checksum = 0x6A01;

		flashesVect.add(flashBT);
		Flash flashPK = new Flash();
		flashPK.url = "http://flashserver.example/slsmkt/mds2002/Flash/f0/50/10/f0501040.2aa";
		flashPK.size = 256 * 1024; //large maximum.
		flashPK.checksum = 0x6A02;
		flashesVect.add(flashPK);
		
		try
		{
			if ( ! (context.state instanceof BusyState) )
			{

				// Passes the whole vector and a local Windows directory; the first two arguments
				// are 0 and an empty string.
				context.downloadFlashesAndValidateChecksum(
					 0, "", flashesVect, "c:\\temp");
			}	
			else
			{ 
				//Context is Busy, so the call must be rejected.
				try {
					context.downloadFlashesAndValidateChecksum(
							0, "", flashesVect, "c:\\temp");
					assertTrue(false);
				}
				catch (DeviceBusyException e){
				 }
			}
		}	
		catch (Exception e)
		{assertTrue(false);}

	}

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp()
	{
		// A new native wrapper is created before every test with an empty string argument. The
		// context is obtained through getInstance instead.
		jniImpl = new DeviceNativeInterfaceImpl("");
		context = DeviceContext.getInstance();
	}

	public void testGetAvailableSpace()
	{
		try
		{ 
			// Only the busy case is checked; when the context is not busy this test makes no call.
			if ( context.state instanceof BusyState )
			{
				try {
					context.clearSpace();
					assertTrue(false);
				}
				catch (DeviceBusyException e){
				 }
			}
		}	
		catch(Exception e1)
		{ assertTrue(false); }
	}


	public void testJNICheckConnection()
	{
		if ( ! jniImpl.JNICheckConnectionStatus(deviceNum) )
		{ assertTrue(false); }
	} 
	
	public void testJNIGetAvailableSpace()
	{
		int space = jniImpl.JNIGetAvailableSpace(deviceNum);
		// A negative result fails the test; zero or more passes.
		if ( space < 0)
		{
			assertTrue(false);
		}


	}

	public void testJNIClearSpace()
	{
		int space = jniImpl.JNIGetAvailableSpace(deviceNum);

		if ( space < 0)
		{
			assertTrue(false);
		}
	}

	public void testJNIDownloadFile()
	{
		//Specify the various arguments for doing a download.
		String nativePathPKName = "C:\\temp\\f0501040.0aa";
		String netPathPKName = "f0501040.0aa";
		
		// Copies the network-side name to a local Windows path and fails when the native call
		// returns false.
		if ( ! jniImpl.JNIDownloadFile(deviceNum, nativePathPKName, netPathPKName) )
		{ assertTrue(false); }
	}

	public void testJNIValidateChecksum()
	{
	} 
	
	/*
	 * @see TestCase#tearDown()
	 */
	protected void tearDown()
	{
	}


	/**
	 * The three native steps run in order: download file, put FL update, update controller flash.
	 * assertTrue(false) throws, so a false return at any step ends the test before the later steps
	 * run.
	 */
	public void testJNIUpdateController()
	{
		//Specify the various arguments for doing a download.
		String nativePathPKName = "C:\\temp\\f0501040.0aa";
		String netPathPKName = "f0501040.0aa";
		
		if ( ! jniImpl.JNIDownloadFile(deviceNum, nativePathPKName, netPathPKName))
		{ assertTrue(false); }

		String nativePathFLUpdate = "flupdate";

		if ( ! jniImpl.JNIPutFLUpdate(deviceNum, nativePathFLUpdate) )
		{ assertTrue(false); }

		if ( ! jniImpl.JNIUpdateControllerFlash(deviceNum) )
		{ assertTrue(false); }

		return;
	}

	public void testUpdateController()
	{
		//Add flashes to vector.
		Vector flashesVect = new Vector();
		Flash flashBT = new Flash();
		flashBT.url = "http://flashserver.example/slsmkt/mds2002/Flash/f0/50/10/f0501040.1aa";
		flashBT.size = 256 * 1024; //large maximum.
		flashBT.checksum = 0x6A01;

		flashesVect.add(flashBT);
		Flash flashPK = new Flash();
		flashPK.url = "http://flashserver.example/slsmkt/mds2002/Flash/f0/50/10/f0501040.2aa";
		flashPK.size = 256 * 1024; //large maximum.
		flashPK.checksum = 0x6A02;
		flashesVect.add(flashPK);
		
		try
		{
			// Only element 0 of the vector is passed to updateController, together with the name
			// flupdate and a local directory.
			if ( ! (context.state instanceof BusyState) )
			{

				//Do the update
				context.updateController (
					(Flash)flashesVect.elementAt(0) , 
					 "flupdate", "c:\\temp");
			}	
			else
			{ 
				//Context is Busy, so the call must be rejected.
				try {
					context.updateController (
						(Flash)flashesVect.elementAt(0) , 
						 "flupdate", "c:\\temp");
					assertTrue(false);
				}
				catch (DeviceBusyException e){ }
			}
		}	
		catch (Exception e)
		{assertTrue(false);}


		return;
	}

	public void testCalibrateFrame()
	{
	}


	public void testDownloadAndValidateDEIDs()
	{
	}




	public void testStartLiveDisplay()
	{
	}

}
