/*
 * Integer codes for device connection and readiness states and for DEID data types and classes;
 * values such as 0 and 2 repeat across groups.
 */
package com.beltefen.slsmkt.mds2002.client.tools;


public interface DeviceConstants {
	public int DEVICE_CONNECTED = 0;
	public int DEVICE_NOT_CONNECTED = 1;

	public int DEVICE_READY = 0;
	public int DEVICE_NOT_ACTIVE = 2;
	public int DEVICE_BUSY = 3;
	public int DEID_DATATYPE_STATE = 2;
	public int DEID_CLASS_ASSOC_COUNTER = 623;
	public int DEID_DATATYPE_NUMERIC = 1;
	public int DEID_CLASS_SENSOR = 6;
	public int DEID_CLASS_IO_SWITCH = 5;
	public int DEID_CLASS_DVOM = 419;
}
