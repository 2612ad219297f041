package com.beltefen.slsmkt.mds2002.client.framework;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.io.File;

/**
 * Downloads the Bluetooth SDK and .NET Framework installer named by MDS_BLUETOOTH_DRIVER_FILENAME
 * from the server, installs it and exits, as NIDriverDownloadDialog does for the NI drivers.
 */
public class BTDriverDownloadDialog extends NIDriverDownloadDialog {

	public BTDriverDownloadDialog(MDSApp mdsApp, String title) {
		super(mdsApp, title, "MDS_BLUETOOTH_DRIVER_FILENAME");
	}

	protected String getInstallerFileName() {
		return new File(MDSApp.getMDSproperties().getProperty("MDS_BLUETOOTH_DRIVER_FILENAME")).getName();
	}
}
