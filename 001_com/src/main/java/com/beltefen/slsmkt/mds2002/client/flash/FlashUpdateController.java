/*
 * Keeps the given observer and sets the shared static LogWriter; the constructor obtains the
 * DeviceContext singleton but keeps no reference to it.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;

public class FlashUpdateController implements Constants
{
	DeviceObserver observer;

	private static LogWriter logWriter = null;



	public FlashUpdateController(DeviceObserver observer)
	{

		this.observer        = observer;
		DeviceContext.getInstance();
		logWriter = LogWriter.getInstance();
	}

}
