package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.slsmkt.mds2002.MDSApp;

import java.io.File;

/**
 * The WinFlash PC tool, a download target beside the device.
 */
public class WinFlash
{
    /**
     * Tells whether WinFlash is installed on this PC: its data folder, MDS_CLIENT_WINFLASH_LOCATION
     * (c:\ccflash\ccdata\ by default), exists.
     */
    public boolean lookupRegistryKey()
    {
        String location = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_WINFLASH_LOCATION",
            "c:\\ccflash\\ccdata\\");
        return new File(location).isDirectory();
    }
}
