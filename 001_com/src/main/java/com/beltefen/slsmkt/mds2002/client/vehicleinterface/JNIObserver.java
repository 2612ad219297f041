package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/** This interface allows the JNI JAR to pass up the live frames
 *  that it retrieves from the native dll.
 * 
 */
public interface JNIObserver {
	/**
	 * Called once per live frame, and the frame is passed as an untyped Object.
	 */
	public void getToolsFrame(Object frame);
}
