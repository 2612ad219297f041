/*
 * Declares cleansing options as getter and setter pairs: six boolean switches, plus three strings,
 * COptUserId, COptProgId and COptAppId.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

public interface PotentialCustomerCleansingOptions {

	public void setCOptName(boolean val); 

	public boolean getCOptName();
	
	public void setCOptAddress(boolean val);
	
	public boolean getCOptAddress();
	
	public void setCOptPrimaryPhone(boolean val);
	
	public boolean getCOptPrimaryPhone();
	
	public void setCOptBusinessPhone(boolean val);
	
	public boolean getCOptBusinessPhone();
	
	public void setCOptEmail(boolean val);
	
	public boolean getCOptEmail();
	
	public void setCOptGeocode(boolean val);
	
	public boolean getCOptGeocode();
	
	/**
	 * These two setters declare throws Exception, so every caller must handle it whatever the
	 * implementation does.
	 */
	public void setCOptUserId(String val) throws Exception;
	
	public String getCOptUserId();
	
	public void setCOptProgId(String val) throws Exception;
	
	public String getCOptProgId();
	
	public String getCOptAppId();
	
	public void setCOptAppId(String val);
	
	public String toString();
	
	
}
