package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Flash progress callback; implementers must also meet DeviceObserver.
 */
public interface DeviceFlashObserver extends DeviceObserver  {
	//Interface methods to implement.
	
	public void updateStatus(String text); //Text status update.

	public void updateProgress(int k_iFilePctDone); //Progress update by percent complete.

	public void notifyProgressBar(int value);

}
