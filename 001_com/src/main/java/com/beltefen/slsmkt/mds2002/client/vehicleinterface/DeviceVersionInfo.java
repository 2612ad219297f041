package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * This class is used to get the Copilot version information.
 *
 */
public class DeviceVersionInfo {
	/**
	 * Plain holder with public, unchecked fields, which stay zero until something sets them.
	 */
	public float version;
	public float BROMVersion;
	public float scardVersion;
	public int cardType;
}
