/*
 * Holds a named device area, with its checksum, size and critical flag, paired with a Flash.
 * toString renders all of these on one line.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class DeviceImageUpdateInfo {

	public Flash flash;
	public String areaName;
	public String areaChecksum;
	public int size;
	public boolean critical;
	public String name;
	
	/**
	 * @return a description of the area and its flash
	 */
	public String toString()
	{
		// Reads flash.url, flash.size and flash.checksum, so a null flash field raises
		// NullPointerException here.
		String val = "Area =" + areaName + 
					" Area checksum ="	+ areaChecksum +
					" Critial= " + critical + 
					" name =" + name + 
					" size=" + size +
					" flash url=" + flash.url +
			" flash.size=" + flash.size +
			" flash.checksum ="	+ flash.checksum;
		
		
		return val;
	}
	
}
