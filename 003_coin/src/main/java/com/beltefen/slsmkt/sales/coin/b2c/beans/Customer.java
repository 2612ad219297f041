/*
 * Declares the read contract for a customer record built on BaseCustomer: identifiers, a contact
 * preference code, many boolean contact and address flags, two ownership arrays and a set of coded
 * string and int attributes. Only custId, VIN, Vin9, the phone number, CMkt, SrcCode, MediumCode
 * and HsrEffDate have setters here. Every other property is read-only through this type and can be
 * changed only through an implementing class such as CustomerDefaultImpl.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;

public interface Customer extends BaseCustomer {
	/**
	 * Single-letter contact preference codes; interface constants are implicitly public static
	 * final, so callers should compare against these rather than repeat the literals.
	 */
	String CONTACT_PREF_EMAIL = "E";
	String CONTACT_PREF_MAIL = "M";
	String CONTACT_PREF_PHONE = "P";
	String CONTACT_PREF_NONE = "N";

	/**
	 * The default is the same string as CONTACT_PREF_NONE, "N", so a stored "N" cannot show
	 * whether N was given explicitly or substituted for null or unknown input.
	 */
	String CONTACT_PREF_DEFAULT = CONTACT_PREF_NONE;

	public int getCustId();

	public void setCustId(int custId);

	public String getVIN();

	public void setVIN(String vin);

	public String getVin9();

	public void setVin9(String vin9);

	public PhoneNumber getPhoneNumber();

	public void setPhoneNumber(PhoneNumber phoneNumber);

	public String getCMkt();

	public void setCMkt(String mkt);

	public String getVanityCity();

	public String getOwnerIndexScore();

	public int getOwnershipCount();

	public String getOwnershipRetrieval();

	/**
	 * In CustomerDefaultImpl this is always one of the four CONTACT_PREF codes, because both the
	 * field initialiser and the setter only ever store those values.
	 */
	public String getContactPreference();

	public boolean isCCRMailable();

	public boolean isCCRCallable();

	public boolean isCCREmailable();

	public boolean isCustomerOptIn();

	public boolean isCustomerOptOut();

	public boolean isStateRegistrationR();

	public boolean isRestrictMail();

	public boolean isRestrictPhone();

	public boolean isRestrictEmail();

	public boolean isMailDealerOEMAddress();

	public boolean isMailDealerDCCAddress();

	/** Power Flags **/
	public boolean isDeceased();

	public boolean isDubiousName();

	public boolean isMoverRestricted();

	public boolean isNixieAddress();

	public boolean isNameCensored();

	public boolean isPOUndeliverable();

	public boolean isAPOFPO();

	public boolean isBusinessTitleCode06();

	public boolean isChryslerGroupAddress();

	public boolean isFirmName();

	public boolean isGovernmentAddress();

	public boolean isInvalidAddress();

	public boolean isLeaseCoAddress();

	public boolean isMissingAptNo();

	public boolean isMultipleDwelling();

	public boolean isPrisonAddress();

	public boolean isRestrictedSurvey();

	/** arrays **/

	public VehicleOwnership[] getVehicleOwnershipArray();

	public SubscrOwnership[] getSubscrOwnershipArray();

	public int getVhclsOwned();

	public int getCurrVhcl();

	public int getDubiousVhcl();

	public String getMultiOwnHousehold();

	public String getPersnBus();

	public String getBus();

	public int getBirthYear();

	public String getEmailType();

	public String getNDNCRRstrn();

	public String getConfState();
	
	public String getPhoneType();
	
	public String getCustomerSource();

	public String getNameSource();

	public String getAddressSource();
    public String getMrktDealerAlfa();
	
	public void setSrcCode(String srcCode);

	public String getSrcCode();

	public void setMediumCode(String mediumCode);

	public String getMediumCode();
	
	public void setHsrEffDate(int date);

	public int getHsrEffDate();
}
