package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * This interface allows the JNI JAR to pass up the raw
 * DRB messages from the native dll.
 *  
 */
public interface JNIDRBMessageObserver {
	/**
	 * Each raw message arrives as an untyped Object, so implementations must cast it.
	 */
	public void sendDRBMessage(Object msg);

}
