/*
 * Keeps the cleansing options in memory. Each setter stores its argument in a field without any
 * check, and each getter returns that field. toString renders the values as one XML-like element.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

public class PotentialCustomerCleansingOptionsDefaultImpl implements
		PotentialCustomerCleansingOptions {

	
	/**
	 * The fields are protected, so subclasses and this package can reach them; the booleans start
	 * false and the three strings start null until set.
	 */
	protected boolean cOptName;
	protected boolean cOptAddress;
    protected boolean cOptPrimaryPhone;
    protected boolean cOptBusinessPhone;
    protected boolean cOptEmail;
    protected boolean cOptGeocode;
    protected String  cOptUserId;
    protected String  cOptProgId;
    protected String  cOptAppId;
	    
	
	@Override
	public void setCOptName(boolean val) {
		cOptName = val;
	}

	@Override
	public boolean getCOptName() {
		return cOptName;
	}

	@Override
	public void setCOptAddress(boolean val) {
		cOptAddress = val;
	}

	@Override
	public boolean getCOptAddress() {
		return cOptAddress;
	}

	@Override
	public void setCOptPrimaryPhone(boolean val) {
		cOptPrimaryPhone = val;
	}

	@Override
	public boolean getCOptPrimaryPhone() {
		return cOptPrimaryPhone;
	}

	@Override
	public void setCOptBusinessPhone(boolean val) {
		cOptBusinessPhone = val;
	}

	@Override
	public boolean getCOptBusinessPhone() {
		return cOptBusinessPhone;
	}

	@Override
	public void setCOptEmail(boolean val) {
		cOptEmail = val;
	}

	@Override
	public boolean getCOptEmail() {
		return cOptEmail;
	}

	@Override
	public void setCOptGeocode(boolean val) {
		cOptGeocode = val;
	}

	@Override
	public boolean getCOptGeocode() {
		return cOptGeocode;
	}

	/**
	 * The interface lets this throw, but here val, including null, is stored as given.
	 */
	@Override
	public void setCOptUserId(String val) throws Exception {
		cOptUserId = val;
	}

	@Override
	public String getCOptUserId() {
		return cOptUserId;
	}

	@Override
	public void setCOptProgId(String val) throws Exception  {
		cOptProgId = val;
	}

	@Override
	public String getCOptProgId() {
		return cOptProgId;
	}

	@Override
	public void setCOptAppId(String val) {
		cOptAppId = val;		
	}

	@Override
	public String getCOptAppId() {
		return cOptAppId;
	}

	
	
	/**
	 * Builds text shaped like <PotentialCustomerCleansingOptions impl="class ..." cOptName="false"
	 * ...></PotentialCustomerCleansingOptions>; getClass().toString() puts the "class " prefix and
	 * the runtime class name into impl.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<PotentialCustomerCleansingOptions impl=\"").append(
				getClass().toString()).append("\"");
		
		sb.append(" cOptName=\"").append("" + cOptName).append("\"");
		sb.append(" cOptAddress=\"").append("" + cOptAddress).append("\"");
		sb.append(" cOptPrimaryPhone=\"").append("" + cOptPrimaryPhone).append("\"");
		sb.append(" cOptBusinessPhone=\"").append("" + cOptBusinessPhone).append("\"");
		sb.append(" cOptEmail=\"").append("" + cOptEmail).append("\"");
		sb.append(" cOptGeocode=\"").append("" + cOptGeocode).append("\"");
		// Concatenating with "" renders a null id as the text "null".
		sb.append(" cOptUserId=\"").append("" + cOptUserId).append("\"");
		sb.append(" cOptProgId=\"").append("" + cOptProgId).append("\"");
		

		sb.append(">");

				
		
		sb.append("</PotentialCustomerCleansingOptions>");

		return sb.toString();

	}
}
