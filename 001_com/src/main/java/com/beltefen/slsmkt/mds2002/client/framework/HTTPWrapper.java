/*
 * Java front end to a native library named HTTPWrapper. Class initialization loads the library and
 * only logs a failure, while getInitInstance retries the load and throws DLLLoadFailureException
 * instead. Both accessors share one instance. Each public method forwards to a static native
 * method, adding the proxy flag, user name and password from Domain at call time.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DLLLoadFailureException;

public class HTTPWrapper
{
	/** The single instance of this wrapper **/
	private static HTTPWrapper instance= null;
	private static  LogWriter logWriter = LogWriter.getInstance();

	static
	{
		//Loading only the DLL
		try
			{
			  // A failure here is only logged, so the class still initializes. A later call to any
			  // native method then throws UnsatisfiedLinkError.
			  System.loadLibrary("HTTPWrapper");
			  logWriter.write("HTTPWrapper DLL Loaded successfully");

			}
		catch(java.lang.UnsatisfiedLinkError error){logWriter.write("HTTPWrapper DLL Load failed"+error.toString());}
	}

    /** creates a singleton of this class **/
	public static synchronized HTTPWrapper getInstance()
	{
		if( instance == null )
		instance = new HTTPWrapper();
		return instance;
	}

	 /** creates a singleton of this class **/
	public static synchronized HTTPWrapper getInitInstance() throws DLLLoadFailureException
	{
		// The load is attempted only while no instance exists. After getInstance has made one,
		// this returns it without checking the library.
		if( instance == null ){
		try{
			System.loadLibrary("HTTPWrapper");
			instance = new HTTPWrapper();
		} catch(java.lang.UnsatisfiedLinkError error){
			logWriter.write("Exception at HTTPWrapper Constructor:"+error.toString());
			// The link error becomes a checked exception that callers must handle.
			throw new DLLLoadFailureException();
		}
		}
		return instance;
	}


	public byte[] getDataFromServer(String url,String host, byte[] data)
	{
		// Proxy settings are read from Domain on every call, so changes there apply to the next
		// request.
		return JNIGetDataFromServer(url,host,data, Domain.getProxyAuthFlag(), Domain.getProxyUserName(), Domain.getProxyPassword());
	}

	public boolean downloadFile( String host, String relativePath,int port, String StringFileName, DataCallback dataCallback, byte[] sendData)
	{
		return JNIDownloadFile( host, relativePath, port, StringFileName,dataCallback,sendData, Domain.getProxyAuthFlag(), Domain.getProxyUserName(), Domain.getProxyPassword() );
	}

	public byte[] uploadFile(String url,byte[] cookie, String data,byte[] file_path)
	{
		return JNIUploadFile(url,cookie,data,file_path, Domain.getProxyAuthFlag(), Domain.getProxyUserName(), Domain.getProxyPassword());
	}

	public boolean IsDriverInstalled()
	{
	  return JNIIsDriverInstalled();
	}

	public  static native byte[] JNIGetDataFromServer(String input_URL,String input_String_DataSend, byte[] input_String_CookiesSend, boolean proxyAuthFlag, String userName, String password);

	public  static native boolean  JNIDownloadFile(String protocol, String hostName, int port, String StringFileName,DataCallback dataCallback, byte[] sendData, boolean proxyAuthFlag, String userName, String password);

	public  static native byte[]  JNIUploadFile(String input_String_UploadFileURL,byte[] input_String_CookiesSend, String input_String_DataSend,byte[] inputFile, boolean proxyAuthFlag, String userName, String password);

	/**
	 * These natives are static, so the wrapper instance holds no state of its own.
	 */
	public  static native boolean JNIIsDriverInstalled();

	public static void main(String args[])
	{
		HTTPWrapper obj = new HTTPWrapper();
		String strBuffer = null;
	}

}
