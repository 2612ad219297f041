package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Checked exception declared by the download methods of DeviceInterface, such as downloadFile,
 * downloadDeviceUpdate and putFLUpdate.
 */
public class DeviceDownloadFailureException extends java.lang.Exception
{
	/**
	 * Constructs a <code>DeviceDownloadFailureException</code> with no detail message.
	 */
	public DeviceDownloadFailureException()
	{
		super();
	}

	/**
	 * Constructs a <code>DeviceDownloadFailureException</code> with the
	 * specified detail message.
	 */
	public DeviceDownloadFailureException(String s)
	{
		super(s);
	}

}
