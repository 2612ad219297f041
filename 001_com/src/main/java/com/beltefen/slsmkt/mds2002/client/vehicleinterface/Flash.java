/*
 * Plain holder whose public fields are read and written directly by callers.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class Flash {
    public int checksum;
    public int size;
    public String FMS_module;
    public String url;
   
}
