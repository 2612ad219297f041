package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;

/**
 * Plain holder for the cleansing outcome. Each return code is stored only as its letter. The int
 * getters derive the number from that letter on every call, so setting by letter or by number ends
 * in the same stored state.
 */
public class PotentialCustomerCleansingResultsDefaultImpl implements
		PotentialCustomerCleansingResults {
	private PotentialCustomer valueBeanBeforeCleansing;
	private PotentialCustomer valueBeanAfterCleansing;
	private boolean cStatusOK;
	private boolean cNameOK;
	private boolean cNameChanged;
	private boolean cAddrOK;
	private boolean cAddrChanged;
	private boolean cAddrMajorChange;
	private boolean cPrimaryPhoneOK;
	private boolean cPrimaryPhoneChanged;
	private boolean cBusinessPhoneOK;
	private boolean cBusinessPhoneChanged;
	private boolean cEmailOK;
	private boolean cEmailChanged;
	private boolean cGeocodeOK;
	private String sNameRC;
	private String sAddrRC;
	private String sAddrLineMatch;
	private String sGeoRC;

	/**
	 * Leaves both beans and all four letters null. The value getters return null and the int
	 * getters return OK_CD until something is set.
	 */
	public PotentialCustomerCleansingResultsDefaultImpl(){
		
	}
	
	/**
	 * Both fields refer to the same object. A change made through the after-cleansing bean is
	 * visible through the before-cleansing one until either setter replaces it.
	 */
	public PotentialCustomerCleansingResultsDefaultImpl(PotentialCustomer pc){
		this.valueBeanBeforeCleansing = pc;
		this.valueBeanAfterCleansing = pc;
	}
	
	/**
	 * Get the customer bean before cleansing service invoked
	 * 
	 * @return PotentialCustomer Bean before cleansing service
	 */
	public PotentialCustomer getPotentialCustomerBeforeCleansing() {
		return valueBeanBeforeCleansing;
	}
	
	public void setPotentialCustomerBeforeCleansing(
			PotentialCustomer valueBeanBeforeCleansing) {
		this.valueBeanBeforeCleansing = valueBeanBeforeCleansing;
	}

	/**
	 * Get the customer bean after the cleansing service invoked
	 * 
	 * @return PotentialCustomer Bean After cleansing service
	 */
	public PotentialCustomer getPotentialCustomerAfterCleansing() {
		return valueBeanAfterCleansing;
	}
	
	public void setPotentialCustomerAfterCleansing(
			PotentialCustomer valueBeanAfterCleansing) {
		this.valueBeanAfterCleansing = valueBeanAfterCleansing;
	}
	
	/**
	 * Get Overall Customer cleanse Status
	 * 
	 * @return true if the overall cleansing status is OK
	 */
	public boolean isCStatusOK(){
		return cStatusOK;
	}
	
	public void setCStatusOK(boolean cStatusOK) {
		this.cStatusOK = cStatusOK;
	}

	/**
	 * Get the name cleanse status 
	 * 
	 * @return true if the name cleansing status is OK
	 */
	public boolean isCNameOK() {
		return cNameOK;
	}
	
	public void setCNameOK(boolean cNameOK) {
		this.cNameOK = cNameOK;
	}

	/**
	 * Has name changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCNameChanged() {
		return cNameChanged;
	}
	
	public void setCNameChanged(boolean cNameChanged) {
		this.cNameChanged = cNameChanged;
	}

	/**
	 * Address status check
	 * 
	 * @return true if the address cleansing status is OK
	 */
	public boolean isCAddrOK() {
		return cAddrOK;
	}
	
	public void setCAddrOK(boolean cAddrOK) {
		this.cAddrOK = cAddrOK;
	}

	/**
	 * Has address changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCAddrChanged(){
		return cAddrChanged;
	}
	
	public void setCAddrChanged(boolean cAddrChanged) {
		this.cAddrChanged = cAddrChanged;
	}

	/**
	 * Has there been a major address change?
	 * 
	 * @return true if the cleansing reported a major address change
	 */
	public boolean isCAddrMajorChange(){
		return cAddrMajorChange; 
	}

	public void setCAddrMajorChange(boolean cAddrMajorChange) {
		this.cAddrMajorChange = cAddrMajorChange;
	}

	/**
	 * Check Primary phone status
	 * 
	 * @return true if the Primary Phone cleansing status is OK
	 */
	public boolean isCPrimaryPhoneOK() {
		return cPrimaryPhoneOK;
	}
	
	public void setCPrimaryPhoneOK(boolean cPrimaryPhoneOK) {
		this.cPrimaryPhoneOK = cPrimaryPhoneOK;
	}
	
	/**
	 * Has primary phone changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCPrimaryPhoneChanged() {
		return cPrimaryPhoneChanged;
	}
	
	public void setCPrimaryPhoneChanged(boolean cPrimaryPhoneChanged) {
		this.cPrimaryPhoneChanged = cPrimaryPhoneChanged;
	}
	
	/**
	 * Check Business phone status
	 * 
	 * @return true if the Business Phone cleansing status is OK
	 */
	public boolean isCBusinessPhoneOK() {
		return cBusinessPhoneOK;
	}
	
	public void setCBusinessPhoneOK(boolean cBusinessPhoneOK) {
		this.cBusinessPhoneOK = cBusinessPhoneOK;
	}
	
	/**
	 * Has business phone changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCBusinessPhoneChanged() {
		return cBusinessPhoneChanged;
	}
	
	public void setCBusinessPhoneChanged(boolean cBusinessPhoneChanged) {
		this.cBusinessPhoneChanged = cBusinessPhoneChanged;
	}
	
	/**
	 * Check Email status
	 * 
	 * @return true if the EMail cleansing status is OK
	 */
	public boolean isCEmailOK() {
		return cEmailOK;
	}

	public void setCEmailOK(boolean cEmailOK) {
		this.cEmailOK = cEmailOK;
	}

	/**
	 * Has Email changed compared to the original values?
	 * 
	 * @return true if cleansed object has been updated with a different value to the original
	 * value
	 */
	public boolean isCEmailChanged() {
		return cEmailChanged;
	}

	public void setCEmailChanged(boolean cEmailChanged) {
		this.cEmailChanged = cEmailChanged;
	}

	/**
	 * Check Geo code status
	 * 
	 * @return true if the Geo code cleansing status is OK
	 */
	public boolean isCGeocodeOK() {
		return cGeocodeOK;
	}
	
	public void setCGeocodeOK(boolean cGeocodeOK) {
		this.cGeocodeOK = cGeocodeOK;
	}
	
	/**
	 * Gets the RC corresponding to cleansing of the name
	 */
	public int getSNameRC() {
		// Calling equals on the constant lets a null field fall through to OK_CD instead of
		// throwing.
		if (ERROR_OFFENSIVE_TERMS.equals(sNameRC)) {
			return ERROR_OFFENSIVE_TERMS_CD;
		} else if (WARNING_OFFENSIVE_TERMS.equals(sNameRC)) {
			return WARNING_OFFENSIVE_TERMS_CD;
		}
		return OK_CD;
	}
	
	/**
	 * Only 3100 and 3101 are kept. Any other number, including OK_CD and UNKNOWN_CD, stores an
	 * empty string, which getSNameRC reads back as 3000. Example: 3101 stores "W" and reads back
	 * 3101, while -1 stores "" and reads back 3000.
	 */
	public void setSNameRCCode(int sNameRCCode) {
		if (ERROR_OFFENSIVE_TERMS_CD== sNameRCCode) {
			this.sNameRC = ERROR_OFFENSIVE_TERMS;
		} else if (WARNING_OFFENSIVE_TERMS_CD== sNameRCCode) {
			this.sNameRC = WARNING_OFFENSIVE_TERMS;
		} else  {
			this.sNameRC = "";
		}
	}
	
	/**
	 * get the Return Code for the name cleansed
	 * 
	 * @return  String Return Code                          
	 */
	public String getSNameRCValue() {
		return sNameRC;
	}

	/**
	 * Stores the letter unchecked. An unlisted letter is still returned as-is by getSNameRCValue,
	 * but getSNameRC maps it to OK_CD.
	 */
	public void setSNameRC(String nameRC) {
		sNameRC = nameRC;
	}
	
	/**
	 * Gets the RC corresponding to cleansing of the address
	 */
	public int getSAddrRC() {
		// The seven address letters are distinct, so the order of these checks does not change the
		// result.
		if (ZIP_NOT_FOUND.equals(sAddrRC)) {
			return ZIP_NOT_FOUND_CD;
		}else if (INSUFFICIENT_ADDRESS.equals(sAddrRC)) {
			return INSUFFICIENT_ADDRESS_CD;
		}else if (STREET_NOT_FOUND.equals(sAddrRC)) {
			return STREET_NOT_FOUND_CD;
		}else if (HOUSE_NOT_FOUND.equals(sAddrRC)) {
			return HOUSE_NOT_FOUND_CD;
		}else if (APARTMENT_NOT_FOUND.equals(sAddrRC)) {
			return APARTMENT_NOT_FOUND_CD;
		}else if (MULTIPLE_ADDRESS_MATCH.equals(sAddrRC)) {
			return MULTIPLE_ADDRESS_MATCH_CD;
		}else if (EXPIRED_SOFTWARE_LICENSE.equals(sAddrRC)) {
			return EXPIRED_SOFTWARE_LICENSE_CD;
		}
		return OK_CD;
	}
	
	/**
	 * Mirrors getSAddrRC. A number outside 3201 to 3207 stores an empty string and reads back as
	 * OK_CD.
	 */
	public void setSAddrRCCode(int sAddrRCCode) {
		if (ZIP_NOT_FOUND_CD == sAddrRCCode) {
			this.sAddrRC = ZIP_NOT_FOUND;
		} else if (INSUFFICIENT_ADDRESS_CD == sAddrRCCode) {
			this.sAddrRC = INSUFFICIENT_ADDRESS;
		}else if (STREET_NOT_FOUND_CD == sAddrRCCode) {
			this.sAddrRC = STREET_NOT_FOUND;
		}else if (HOUSE_NOT_FOUND_CD == sAddrRCCode) {
			this.sAddrRC = HOUSE_NOT_FOUND;
		}else if (APARTMENT_NOT_FOUND_CD == sAddrRCCode) {
			this.sAddrRC = APARTMENT_NOT_FOUND;
		}else if (MULTIPLE_ADDRESS_MATCH_CD == sAddrRCCode) {
			this.sAddrRC = MULTIPLE_ADDRESS_MATCH;
		}else if (EXPIRED_SOFTWARE_LICENSE_CD == sAddrRCCode) {
			this.sAddrRC = EXPIRED_SOFTWARE_LICENSE;
		}else  {
			this.sAddrRC = "";
		}
	}
		
	/**
	 * @return String Return code for the address cleansed
	 */ 	
	public String getSAddrRCValue() {
		return sAddrRC;
	}

	public void setSAddrRC(String addrRC) {
		sAddrRC = addrRC;
	}
	
	/**
	 * Gets the RC corresponding to the line where address found
	 */
	public int getSAddrLineMatch() {
		// Here "S" and "M" mean the secondary and combined line, not street-not-found or multiple
		// match, because this field is read only against the line-match constants.
		if (MATCH_ADDR_LINE1.equals(sAddrLineMatch)) {
			return MATCH_ADDR_LINE1_CD;
		} else if (MATCH_ADDR_LINE2.equals(sAddrLineMatch)) {
			return MATCH_ADDR_LINE2_CD;
		}else if (MATCH_COMBINED_ADDR_LINE.equals(sAddrLineMatch)) {
			return MATCH_COMBINED_ADDR_LINE_CD;
		}
		return OK_CD;
	}
	
	/**
	 * A number other than 3300, 3301 or 3302 stores an empty string and reads back as OK_CD.
	 */
	public void setSAddrLineMatchCode(int sAddrLineMatchCode) {
		if (MATCH_ADDR_LINE1_CD == sAddrLineMatchCode) {
			this.sAddrLineMatch = MATCH_ADDR_LINE1;
		} else if (MATCH_ADDR_LINE2_CD == sAddrLineMatchCode) {
			this.sAddrLineMatch = MATCH_ADDR_LINE2;
		}else if (MATCH_COMBINED_ADDR_LINE_CD == sAddrLineMatchCode) {
			this.sAddrLineMatch = MATCH_COMBINED_ADDR_LINE;
		}else  {
			this.sAddrLineMatch = "";
		}
	}
	
	/**
	 * @return String Return code 
	 */ 	
	public String getSAddrLineMatchValue() {
		return sAddrLineMatch;
	}

	public void setSAddrLineMatch(String lineMatch) {
		sAddrLineMatch = lineMatch;
	}
	
	/**
	 * Gets the RC corresponding to cleansing of the GEO Code
	 */
	public int getSGeoRC() {
		if (MATCH_GEO_ZIP9.equals(sGeoRC)) {
			return MATCH_GEO_ZIP9_CD;
			} else if (MATCH_GEO_ZIP5.equals(sGeoRC)) {
			return MATCH_GEO_ZIP5_CD;
		}
		return OK_CD;
	}
	
	/**
	 * A number other than 3400 or 3401 stores an empty string and reads back as OK_CD.
	 */
	public void setSGeoRCCode(int sGeoRCCode) {
		if (MATCH_GEO_ZIP9_CD == sGeoRCCode) {
			this.sGeoRC = MATCH_GEO_ZIP9;
			} else if (MATCH_GEO_ZIP5_CD == sGeoRCCode) {
			this.sGeoRC = MATCH_GEO_ZIP5;
		}else  {
			this.sGeoRC = "";
		}
	}
	
	/**
	 * Returns the return code for Geo
	 * @return String Return Code for GeoCode
	 */
	public String getSGeoRCValue() {
		return sGeoRC;
	}

	public void setSGeoRC(String geoRC) {
		sGeoRC = geoRC;
	}

	public String toString() {
		// Concatenating with "" turns null letters and beans into the text "null" instead of
		// throwing. getClass().toString() prints the "class " prefix before the full name.
		StringBuffer sb = new StringBuffer();
		sb.append("<PotentialCustomerCleansingResults");
		sb.append(" impl=\"").append(this.getClass().toString()).append("\"");
		sb.append(" cStatusOK=\"").append("" + cStatusOK).append("\"");
		sb.append(" cNameOK=\"").append("" + cNameOK).append("\"");
		sb.append(" cNameChanged=\"").append("" + cNameChanged).append("\"");
		sb.append(" cAddrOK=\"").append("" + cAddrOK).append("\"");
		sb.append(" cAddrChanged=\"").append("" + cAddrChanged).append("\"");
		sb.append(" cAddrMajorChange=\"").append("" + cAddrMajorChange).append("\"");
		sb.append(" cPrimaryPhoneOK=\"").append("" + cPrimaryPhoneOK).append("\"");
		sb.append(" cPrimaryPhoneChanged=\"").append("" + cPrimaryPhoneChanged).append("\"");
		sb.append(" cBusinessPhoneOK=\"").append("" + cBusinessPhoneOK).append("\"");
		sb.append(" cBusinessPhoneChanged=\"").append("" + cBusinessPhoneChanged).append("\"");
		sb.append(" cEmailOK=\"").append("" + cEmailOK).append("\"");
		sb.append(" cEmailChanged=\"").append("" + cEmailChanged).append("\"");
		sb.append(" cGeocodeOK=\"").append("" + cGeocodeOK).append("\"");
		sb.append(" sNameRCValue=\"").append("" + sNameRC).append("\"");
		// The code attributes are recomputed from the letters, so they show what the int getters
		// return. For example, sNameRCValue="W" is paired with sNameRCCode="3101".
		sb.append(" sNameRCCode=\"").append("" + getSNameRC()).append("\"");
		sb.append(" sAddrRCValue=\"").append("" + sAddrRC).append("\"");
		sb.append(" sAddrRCCode=\"").append("" + getSAddrRC()).append("\"");
		sb.append(" sAddrLineMatchValue=\"").append("" + sAddrLineMatch).append("\"");
		sb.append(" sAddrLineMatchCode=\"").append("" + getSAddrLineMatch()).append("\"");
		sb.append(" sGeoRCValue=\"").append("" + sGeoRC).append("\"");
		sb.append(" sGeoRCCode=\"").append("" + getSGeoRC()).append("\"");
		sb.append(">");
		// With the one-argument constructor, this prints the same object twice.
		sb.append("\n<BeforeCleansing>").append("" + valueBeanBeforeCleansing).append("</BeforeCleansing>");
		sb.append("\n<AfterCleansing>").append("" + valueBeanAfterCleansing).append("</AfterCleansing>");
		sb.append("</PotentialCustomerCleansingResults>");
		return sb.toString();
	}

}
