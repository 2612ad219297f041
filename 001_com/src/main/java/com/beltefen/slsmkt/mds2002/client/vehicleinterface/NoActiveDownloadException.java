/*
 * Checked exception without added state; callers must declare or catch it where thrown.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class NoActiveDownloadException extends Exception {

	
public NoActiveDownloadException() {
	super();	
}

public NoActiveDownloadException(String msg) {
	super(msg);	
}
}
