/*
 * Passes byte arrays from one thread to another, one at a time. setDataArray waits while an
 * earlier array is still unread. getDataArray waits until an array is set, then clears the flag.
 * Both use wait/notifyAll on this object's monitor.
 */
package com.beltefen.slsmkt.mds2002.client.framework;

public class DataCallback {		
	public byte dataArray[] = null;
	public int fileSize;
	public String fileName = null;
	
				
	public boolean connectionStatus = false; 
	private boolean dataAvailable = false;
	
	public boolean status = false;
	
	public DataCallback(){
		connectionStatus = true;
	}
	
	public synchronized void setDataArray(byte[] dataArray){		
		while(dataAvailable){
			try {
				wait();
			} 
			catch (InterruptedException e) {
				// On interrupt the new array is dropped and the interrupt flag is restored, so the
				// caller can still see it.
				Thread.currentThread().interrupt();
				return;
			} //wait for data
		}
		
		this.dataArray = dataArray;
		dataAvailable = true;
		notifyAll();
	}
	
	public synchronized boolean isDataAvailable(){
		return dataAvailable;
	}
	
	public synchronized byte[] getDataArray(){
		while(!dataAvailable){
			try {
				wait();
			} 
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}//wait for data
		}
		
		dataAvailable = false;
		notifyAll();
		return dataArray;
	}
	

public int getFileSize() {
return fileSize;
}

public void setFileName(String fileName){
	this.fileName = fileName;
}

public String getFileName(){
	return fileName;
}

}
