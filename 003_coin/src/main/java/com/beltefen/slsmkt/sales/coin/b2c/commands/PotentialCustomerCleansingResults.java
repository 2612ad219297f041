package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;

/**
 * PotentialCustomerCleansingResults holds the outcome of cleansing a PotentialCustomer:
 * the customer before and after cleansing, status flags and the return codes.
 */

public interface PotentialCustomerCleansingResults {

	//"String" values for the return states.

	/**
	* UNKNOWN RC from cleansing server
	*/
	public static final String UNKNOWN_OK_RC = "";
	/**
	 * The default implementation's int getters never return UNKNOWN_CD. A null, empty or
	 * unrecognized letter makes them return OK_CD instead.
	 */
	public static final int UNKNOWN_CD = -1;
	
	/**
	* Cleansing is Ok
	*/
	public static final String OK = "OK";
	/**
	 * Every int getter in the default implementation also returns OK_CD when no letter is stored.
	 * So 3000 means both "cleansing OK" and "no code recorded".
	 */
	public static final int OK_CD = 3000;
	
	/**
	* Name cleansing reported an error for offensive terms.
	* RCValue : "E"
	* RC : 3100
	*/
	public static final String ERROR_OFFENSIVE_TERMS = "E";
	/**
	 * Each letter and number pair is translated in both directions by the default implementation's
	 * getters and code setters. A new pair needs a branch in each of them, or it reads back as
	 * OK_CD.
	 */
	public static final int ERROR_OFFENSIVE_TERMS_CD = 3100;

	/**
	* Name cleansing reported a warning for offensive terms.
	* RCValue : "W"
	* RC : 3101
	*/
	public static final String WARNING_OFFENSIVE_TERMS = "W";
	public static final int WARNING_OFFENSIVE_TERMS_CD = 3101;
	
	/**
	 * The Zip code was not found in cleansing data.
	 * RCValue : "Z"
	 * RC : 3201
	 */	
	public static final String ZIP_NOT_FOUND = "Z";
	public static final int ZIP_NOT_FOUND_CD = 3201;
	
	/**
	 * The Address is insufficient.
	 * RCValue : "B"
	 * RC : 3202
	 */		
	public static final String INSUFFICIENT_ADDRESS = "B";
	public static final int INSUFFICIENT_ADDRESS_CD = 3202;
	
	/**
	 * The street name was not found in cleansing data.
	 * RCValue : "S" 
	 * RC : 3203
	 */
	
	public static final String STREET_NOT_FOUND = "S";
	public static final int STREET_NOT_FOUND_CD = 3203;
	
	/**
	 * The house number was not found in cleansing data.
	 * RCValue : "H" 
	 * RC : 3204
	 */
	public static final String HOUSE_NOT_FOUND = "H";
	public static final int HOUSE_NOT_FOUND_CD = 3204;
	
	/**
	 * The apartment number was not found in cleansing data.
	 * RCValue : "A" 
	 * RC : 3205
	 */
	public static final String APARTMENT_NOT_FOUND = "A";
	public static final int APARTMENT_NOT_FOUND_CD = 3205;
	
	/**
	 * There are multiple address matches in cleansing data.
	 * RCValue  "M" 
	 * RC : 3206
	 */
	public static final String MULTIPLE_ADDRESS_MATCH = "M";
	public static final int MULTIPLE_ADDRESS_MATCH_CD = 3206;
	
	/**
	 * The license of the cleansing software has expired.
	 * RCValue : "X"
	 * RC : 3207
	 */
	public static final String EXPIRED_SOFTWARE_LICENSE = "X";
	public static final int EXPIRED_SOFTWARE_LICENSE_CD = 3207;
		
	/**
	* MATCH_ADDR_LINE1_CD - Primary address line was matched.
	* RCValue: "P"
	* code: 3300
	*/	
	public final static String MATCH_ADDR_LINE1 = "P";
	/**
	 * Letters are unique only within one field. "S" and "M" also mean STREET_NOT_FOUND and
	 * MULTIPLE_ADDRESS_MATCH in the address code, so a letter means something only alongside the
	 * getter it came from.
	 */
	public final static int MATCH_ADDR_LINE1_CD = 3300;
	
	/**
	* MATCH_ADDR_LINE2_CD - Secondary address line was matched.
	* RCValue: "S"
	* code: 3301
	*/
	public final static String MATCH_ADDR_LINE2 = "S";
	/**
	 * Same letter as STREET_NOT_FOUND. It is kept apart only because it is stored in the
	 * line-match field, not the address field.
	 */
	public final static int MATCH_ADDR_LINE2_CD = 3301;
	
	/**
	* MATCH_COMBINED_ADDR_LINE_CD - Combined address line was matched.
	* RCValue: "M"
	* code: 3302
	*/
	public final static String MATCH_COMBINED_ADDR_LINE = "M";
	/**
	 * Same letter as MULTIPLE_ADDRESS_MATCH. It is told apart only by the field it is stored in.
	 */
	public final static int MATCH_COMBINED_ADDR_LINE_CD = 3302;
	
	/**
	* MATCH_GEO_ZIP5 - Geo code matched on Zip_5.
	* RCValue: "5"
	* code: 3401
	*/
	public static final String MATCH_GEO_ZIP5 = "5";
	public static final int MATCH_GEO_ZIP5_CD = 3401;
	
	/**
	* MATCH_GEO_ZIP9 - Geo code matched on Zip_9.
	* RCValue: "9"
	* code: 3400
	*/
	
	public static final String MATCH_GEO_ZIP9 = "9";
	/**
	 * The 9-digit match has the lower number, 3400, and the 5-digit match has 3401. The code shown
	 * compares these numbers only for equality, never by range.
	 */
	public static final int MATCH_GEO_ZIP9_CD = 3400;
	

	/**
	 * Get the customer bean before cleansing service invoked
	 * 
	 * @return PotentialCustomer Bean before cleansing service
	 */
	public PotentialCustomer getPotentialCustomerBeforeCleansing();
	
	/**
	 * Get the customer bean after the cleansing service invoked
	 * 
	 * @return PotentialCustomer Bean After cleansing service
	 */
	public abstract PotentialCustomer getPotentialCustomerAfterCleansing();
	
	/**
	 * Get Overall Customer cleanse Status
	 * 
	 * @return true if the overall cleansing status is OK
	 */
	public boolean isCStatusOK();

	/**
	 * Get the name cleanse status 
	 * 
	 * @return true if the name cleansing status is OK
	 */
	public boolean isCNameOK();
	
	/**
	 * Has name changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCNameChanged();

	/**
	 * Address status check
	 * 
	 * @return true if the address cleansing status is OK
	 */
	public boolean isCAddrOK();

	/**
	 * Has address changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCAddrChanged();

	/**
	 * Has there been a major address change?
	 * 
	 * @return true if the cleansing reported a major address change
	 */
	public boolean isCAddrMajorChange();
	
	/**
	 * Check Primary phone status
	 * 
	 * @return true if the Primary Phone cleansing status is OK
	 */
	public boolean isCPrimaryPhoneOK();
	
	/**
	 * Has primary phone changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCPrimaryPhoneChanged();
		
	/**
	 * Check Business phone status
	 * 
	 * @return true if the Business Phone cleansing status is OK
	 */
	public boolean isCBusinessPhoneOK();
	
	/**
	 * Has business phone changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCBusinessPhoneChanged();
	
	/**
	 * Check Email status
	 * 
	 * @return true if the EMail cleansing status is OK
	 */
	public boolean isCEmailOK();
	
	/**
	 * Has Email changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCEmailChanged();
	
	/**
	 * Check Geo code status
	 * 
	 * @return true if the Geo code cleansing status is OK
	 */
	public boolean isCGeocodeOK();
		
	/**
	 * Gets the RC corresponding to cleansing of the name
	 */
	public int getSNameRC();
	
	/**
	 * get the Return Code for the name cleansed
	 * 
	 * @return  String Return Code                          
	 */
	public String getSNameRCValue();
	
	/**
	 * Gets the RC corresponding to cleansing of the address
	 */
	public int getSAddrRC();
	
	/**
	 * @return String Return code for the address cleansed
	 */ 	
	public String getSAddrRCValue();
	
	/**
	 * Gets the RC corresponding to the line where address found
	 */
	public int getSAddrLineMatch();
	
	/**
	 * @return String Return code 
	 */ 	
	public String getSAddrLineMatchValue();
	
	/**
	 * Gets the RC corresponding to cleansing of the GEO Code
	 */
	public int getSGeoRC();
	
	/**
	 * Returns the return code for Geo
	 * @return String Return Code for GeoCode
	 */
	public String getSGeoRCValue();
	

	/**
	 * Declared here so that every implementation's text form is available. The factory writes it
	 * to the debug log after each XML load and unload.
	 */
	public abstract String toString();
}
