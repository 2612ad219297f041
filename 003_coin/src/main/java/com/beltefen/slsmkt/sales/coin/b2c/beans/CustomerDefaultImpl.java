/*
 * Holds a Customer as a mutable bean on top of BaseCustomerDefaultImpl, with one field per
 * interface property plus public setters for the properties the interface leaves read-only. Almost
 * every accessor stores and returns its value unchanged. setContactPreference is the one setter
 * that validates, keeping the preference within the four CONTACT_PREF codes. toString reads the
 * fields together and renders an XML-like element: attributes first, then the superclass's
 * toString text, then the vehicle ownership list.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;

/**
 * No constructor is declared, so the implicit no-arg constructor runs and each field starts at its
 * initialiser or Java default: 0, false or null. The exceptions are contactPreference and the two
 * arrays.
 */
public class CustomerDefaultImpl extends BaseCustomerDefaultImpl implements
		Customer {
	
	/**
	 * An int, so it reads 0 until setCustId runs; toString always writes it.
	 */
	private int custId;

	/**
	 * vin and vin9 are independent fields: nothing here derives one from the other or checks their
	 * lengths.
	 */
	private String vin;
	
	private String vin9;

	private String vanityCity;
	
	private String cMkt;

	private String ownerIndexScore;

	/**
	 * Kept apart from vehicleOwnershipArray; no code here keeps this count equal to the array
	 * length, and the same holds for vhclsOwned and currVhcl.
	 */
	private int ownershipCount;

	private String ownershipRetrieval;

	/**
	 * Starts at the default rather than null, and the setter never stores null, so
	 * getContactPreference always returns E, M, P or N.
	 */
	private String contactPreference = CONTACT_PREF_DEFAULT;

	private PhoneNumber phoneNumber;

	/**
	 * Boolean flags start false until their setter runs, and no setter checks one flag against
	 * another, so for example customerOptInFlag and customerOptOutFlag can both be true.
	 */
	private boolean CCRMailableFlag;

	private boolean CCRCallableFlag;

	private boolean CCREmailableFlag;

	private boolean customerOptInFlag;

	private boolean customerOptOutFlag;

	private boolean stateRegistrationRFlag;

	private boolean restrictMailFlag;

	private boolean restrictPhoneFlag;

	private boolean restrictEmailFlag;

	private boolean mailDealerOEMAddressFlag;

	private boolean mailDealerDCCAddressFlag;

	/** Power Flags **/
	private boolean deceasedFlag;

	private boolean dubiousNameFlag;

	private boolean moverRestrictedFlag;

	private boolean nixieAddressFlag;

	private boolean nameCensoredFlag;

	private boolean pOUndeliverableFlag;

	private boolean aPOFPOFlag;

	private boolean businessTitleCode06Flag;

	private boolean chryslerGroupAddressFlag;

	private boolean firmNameFlag;

	private boolean governmentAddressFlag;

	private boolean invalidAddressFlag;

	private boolean leaseCoAddressFlag;

	private boolean missingAptNoFlag;

	private boolean multipleDwellingFlag;

	private boolean prisonAddressFlag;

	private boolean restrictedSurveyFlag;

	/** arrays **/

	private VehicleOwnership[] vehicleOwnershipArray = new VehicleOwnershipDefaultImpl[0];

	/**
	 * Both ownership arrays start as zero-length arrays, so their getters return an empty array
	 * rather than null unless a setter stores null. The runtime component type is the default
	 * implementation class. That type matters only for element stores, and a zero-length array
	 * accepts none.
	 */
	private SubscrOwnership[] subscrOwnershipArray = new SubscrOwnershipDefaultImpl[0];

	/**
	 * The fields from here to the end, and also vin9, phoneNumber and subscrOwnershipArray, are
	 * stored as given and never written by toString.
	 */
	private String phoneType;
	private int vhclsOwned;
	private int currVhcl;
	private int dubiousVhcl;
	private String multiOwnHousehold;
	private String persnBus;
	private String bus;
	private int birthYear;
	private String emailType;
	private String NDNCRRstrn;
	private String confState;
	private String customerSource;
	private String nameSource;
	private String addressSource;
	private String mrktDealerAlfa;
	private String srcCode;
	private String mediumCode;
	private int hsrEffDate;

	public int getCustId() {
		return custId;
	}

	public void setCustId(int custId) {
		this.custId = custId;
	}

	public String getVIN() {
		return vin;
	}

	public void setVIN(String vin) {
		this.vin = vin;
	}

	public String getVanityCity() {
		return vanityCity;
	}

	public void setVanityCity(String vanityCity) {
		this.vanityCity = vanityCity;
	}

	public String getOwnerIndexScore() {
		return ownerIndexScore;
	}

	public void setOwnerIndexScore(String ownerIndexScore) {
		this.ownerIndexScore = ownerIndexScore;
	}

	public int getOwnershipCount() {
		return ownershipCount;
	}

	public void setOwnershipCount(int ownershipCount) {
		this.ownershipCount = ownershipCount;
	}

	public String getOwnershipRetrieval() {
		return ownershipRetrieval;
	}

	public void setOwnershipRetrieval(String ownershipRetrieval) {
		this.ownershipRetrieval = ownershipRetrieval;
	}

	public String getContactPreference() {
		return contactPreference;
	}

	/**
	 * Normalises the stored preference: null becomes CONTACT_PREF_DEFAULT, and any other input is
	 * trimmed and kept only if it equals one of the four codes exactly. For example " P " is
	 * stored as "P". The inputs "p", "" and "X" all fall through to "N", because equals is
	 * case-sensitive.
	 */
	public void setContactPreference(String preference) {
		if (preference == null) {
			contactPreference = CONTACT_PREF_DEFAULT;
		} else {
			// Trimming before the comparison lets padded codes such as "E " match; reassigning the
			// parameter does not change the caller's variable.
			preference = preference.trim();
			// Each matching branch stores the trimmed string, which equals the constant it was
			// compared with, so only the four code values can ever reach the field.
			if (CONTACT_PREF_EMAIL.equals(preference)) {
				contactPreference = preference;
			} else if (CONTACT_PREF_MAIL.equals(preference)) {
				contactPreference = preference;
			} else if (CONTACT_PREF_PHONE.equals(preference)) {
				contactPreference = preference;
			} else if (CONTACT_PREF_NONE.equals(preference)) {
				contactPreference = preference;
			} else {
				// Unrecognised codes are replaced silently, with no exception, so a caller cannot
				// tell from the getter whether its input was rejected.
				contactPreference = CONTACT_PREF_DEFAULT;
			}
		}
	}

	public boolean isCCRMailable() {
		return CCRMailableFlag;
	}

	public void setCCRMailable(boolean ccrMailable) {
		CCRMailableFlag = ccrMailable;
	}

	public boolean isCCRCallable() {
		return CCRCallableFlag;
	}

	public void setCCRCallable(boolean ccrCallable) {
		CCRCallableFlag = ccrCallable;
	}

	public boolean isCCREmailable() {
		return CCREmailableFlag;
	}

	public void setCCREmailable(boolean ccrEmailable) {
		CCREmailableFlag = ccrEmailable;
	}

	public boolean isCustomerOptIn() {
		return customerOptInFlag;
	}

	public void setCustomerOptIn(boolean customerOptIn) {
		customerOptInFlag = customerOptIn;
	}

	public boolean isCustomerOptOut() {
		return customerOptOutFlag;
	}

	public void setCustomerOptOut(boolean customerOptOut) {
		customerOptOutFlag = customerOptOut;
	}

	public boolean isStateRegistrationR() {
		return stateRegistrationRFlag;
	}

	public void setStateRegistrationR(boolean stateRegistrationR) {
		stateRegistrationRFlag = stateRegistrationR;
	}

	public boolean isRestrictMail() {
		return restrictMailFlag;
	}

	public void setRestrictMail(boolean restrictMail) {
		this.restrictMailFlag = restrictMail;
	}

	public boolean isRestrictPhone() {
		return restrictPhoneFlag;
	}

	public void setRestrictPhone(boolean restrictPhone) {
		this.restrictPhoneFlag = restrictPhone;
	}

	public boolean isRestrictEmail() {
		return restrictEmailFlag;
	}

	public void setRestrictEmail(boolean restrictEmail) {
		this.restrictEmailFlag = restrictEmail;
	}

	public boolean isMailDealerOEMAddress() {
		return mailDealerOEMAddressFlag;
	}

	public void setMailDealerOEMAddress(boolean mailDealerOEMAddress) {
		mailDealerOEMAddressFlag = mailDealerOEMAddress;
	}

	public boolean isMailDealerDCCAddress() {
		return mailDealerDCCAddressFlag;
	}

	public void setMailDealerDCCAddress(boolean mailDealerDCCAddress) {
		mailDealerDCCAddressFlag = mailDealerDCCAddress;
	}

	public boolean isDeceased() {
		return deceasedFlag;
	}

	public void setDeceased(boolean deceased) {
		deceasedFlag = deceased;
	}

	public boolean isDubiousName() {
		return dubiousNameFlag;
	}

	public void setDubiousName(boolean dubiousName) {
		dubiousNameFlag = dubiousName;
	}

	public boolean isMoverRestricted() {
		return moverRestrictedFlag;
	}

	public void setMoverRestricted(boolean moverRestricted) {
		moverRestrictedFlag = moverRestricted;
	}

	public boolean isNixieAddress() {
		return nixieAddressFlag;
	}

	public void setNixieAddress(boolean nixieAddress) {
		nixieAddressFlag = nixieAddress;
	}

	public boolean isNameCensored() {
		return nameCensoredFlag;
	}

	public void setNameCensored(boolean nameCensored) {
		nameCensoredFlag = nameCensored;
	}

	public boolean isPOUndeliverable() {
		return pOUndeliverableFlag;
	}

	public void setPOUndeliverable(boolean undeliverable) {
		pOUndeliverableFlag = undeliverable;
	}

	public boolean isAPOFPO() {
		return aPOFPOFlag;
	}

	public void setAPOFPO(boolean FPO) {
		aPOFPOFlag = FPO;
	}

	public boolean isBusinessTitleCode06() {
		return businessTitleCode06Flag;
	}

	public void setBusinessTitleCode06(boolean businessTitleCode06) {
		businessTitleCode06Flag = businessTitleCode06;
	}

	public boolean isChryslerGroupAddress() {
		return chryslerGroupAddressFlag;
	}

	public void setChryslerGroupAddress(boolean chryslerGroup) {
		chryslerGroupAddressFlag = chryslerGroup;
	}

	public boolean isFirmName() {
		return firmNameFlag;
	}

	public void setFirmName(boolean firmName) {
		firmNameFlag = firmName;
	}

	public boolean isGovernmentAddress() {
		return governmentAddressFlag;
	}

	public void setGovernmentAddress(boolean government) {
		governmentAddressFlag = government;
	}

	public boolean isInvalidAddress() {
		return invalidAddressFlag;
	}

	public void setInvalidAddress(boolean invalidAddress) {
		invalidAddressFlag = invalidAddress;
	}

	public boolean isLeaseCoAddress() {
		return leaseCoAddressFlag;
	}

	public void setLeaseCoAddress(boolean leaseCoAddress) {
		leaseCoAddressFlag = leaseCoAddress;
	}

	public boolean isMissingAptNo() {
		return missingAptNoFlag;
	}

	public void setMissingAptNo(boolean missingAptNo) {
		missingAptNoFlag = missingAptNo;
	}

	public boolean isMultipleDwelling() {
		return multipleDwellingFlag;
	}

	public void setMultipleDwelling(boolean multipleDwelling) {
		multipleDwellingFlag = multipleDwelling;
	}

	public boolean isPrisonAddress() {
		return prisonAddressFlag;
	}

	public void setPrisonAddress(boolean prisonAddress) {
		prisonAddressFlag = prisonAddress;
	}

	public boolean isRestrictedSurvey() {
		return restrictedSurveyFlag;
	}

	public void setRestrictedSurvey(boolean restrictedSurvey) {
		restrictedSurveyFlag = restrictedSurvey;
	}

	/** arrays **/

	public VehicleOwnership[] getVehicleOwnershipArray() {
		// Returns the internal array itself, not a copy, so element changes a caller makes are
		// seen by this object and by toString.
		return vehicleOwnershipArray;
	}

	/**
	 * Stores the reference without copying or a null check. After a null is stored, toString
	 * prints an isnull marker instead of a list, and callers of the getter receive null.
	 */
	public void setVehicleOwnershipArray(
			VehicleOwnership[] vehicleOwnershipArray) {
		this.vehicleOwnershipArray = vehicleOwnershipArray;
	}

	public SubscrOwnership[] getSubscrOwnershipArray() {
		return subscrOwnershipArray;
	}

	/**
	 * Like the vehicle array setter, this stores the reference as given and accepts null; toString
	 * never prints this array.
	 */
	public void setSubscrOwnershipArray(SubscrOwnership[] subscrOwnershipArray) {
		this.subscrOwnershipArray = subscrOwnershipArray;
	}

	/**
	 * Builds the text with string concatenation, so a null String field prints as the word null
	 * and a boolean as true or false. The attribute order is fixed as written below.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<Customer");
		// getClass().toString() names the runtime class, so on a CustomerHTTPImpl this attribute
		// holds "class" followed by that subclass's fully qualified name.
		sb.append(" impl=\"").append(this.getClass().toString()).append("\"");
		// Prefixing "" converts ints and booleans to text; a custId of 42 is written as
		// custId="42", and a vin of null as vin="null".
		sb.append(" custId=\"").append("" + this.custId).append("\"");
		sb.append(" vin=\"").append("" + this.vin).append("\"");
		sb.append(" cMkt=\"").append("" + this.cMkt).append("\"");
		sb.append(" vanityCity=\"").append("" + this.vanityCity).append("\"");
		sb.append(" ownerIndexScore=\"").append("" + this.ownerIndexScore)
				.append("\"");
		sb.append(" ownershipCount=\"").append("" + this.ownershipCount).append(
				"\"");
		sb.append(" ownershipRetrieval=\"").append(
				"" + this.ownershipRetrieval).append("\"");
		sb.append(" contactPreference=\"").append("" + this.contactPreference)
				.append("\"");
		sb.append(" CCRMailableFlag=\"").append("" + this.CCRMailableFlag)
				.append("\"");
		sb.append(" CCRCallableFlag=\"").append("" + this.CCRCallableFlag)
				.append("\"");
		sb.append(" CCREmailableFlag=\"").append("" + this.CCREmailableFlag)
				.append("\"");
		sb.append(" customerOptInFlag=\"").append("" + this.customerOptInFlag)
				.append("\"");
		sb.append(" customerOptOutFlag=\"").append("" + this.customerOptOutFlag)
				.append("\"");
		sb.append(" stateRegistrationRFlag=\"").append(
				"" + this.stateRegistrationRFlag).append("\"");
		sb.append(" restrictMailFlag=\"").append("" + this.restrictMailFlag)
				.append("\"");
		sb.append(" restrictPhoneFlag=\"").append("" + this.restrictPhoneFlag)
				.append("\"");
		sb.append(" restrictEmailFlag=\"").append("" + this.restrictEmailFlag)
				.append("\"");
		sb.append(" mailDealerOEMAddressFlag=\"").append(
				"" + this.mailDealerOEMAddressFlag).append("\"");
		sb.append(" mailDealerDCCAddressFlag=\"").append(
				"" + this.mailDealerDCCAddressFlag).append("\"");
		sb.append(" deceasedFlag=\"").append("" + this.deceasedFlag).append(
				"\"");
		sb.append(" dubiousNameFlag=\"").append("" + this.dubiousNameFlag)
				.append("\"");
		sb.append(" moverRestrictedFlag=\"").append(
				"" + this.moverRestrictedFlag).append("\"");
		sb.append(" nixieAddressFlag=\"").append("" + this.nixieAddressFlag)
				.append("\"");
		sb.append(" nameCensoredFlag=\"").append("" + this.nameCensoredFlag)
				.append("\"");
		sb.append(" pOUndeliverableFlag=\"").append(
				"" + this.pOUndeliverableFlag).append("\"");
		sb.append(" aPOFPOFlag=\"").append("" + this.aPOFPOFlag).append("\"");
		sb.append(" businessTitleCode06Flag=\"").append(
				"" + this.businessTitleCode06Flag).append("\"");
		sb.append(" chryslerGroupAddressFlag=\"").append(
				"" + this.chryslerGroupAddressFlag).append("\"");
		sb.append(" firmNameFlag=\"").append("" + this.firmNameFlag).append(
				"\"");
		sb.append(" governmentAddressFlag=\"")
				.append("" + this.governmentAddressFlag).append("\"");
		sb.append(" invalidAddressFlag=\"").append(
				"" + this.invalidAddressFlag).append("\"");
		sb.append(" leaseCoAddressFlag=\"")
				.append("" + this.leaseCoAddressFlag).append("\"");
		sb.append(" missingAptNoFlag=\"").append("" + this.missingAptNoFlag)
				.append("\"");
		sb.append(" multipleDwellingFlag=\"").append(
				"" + this.multipleDwellingFlag).append("\"");
		sb.append(" prisonAddressFlag=\"")
				.append("" + this.prisonAddressFlag).append("\"");
		sb.append(" restrictedSurveyFlag=\"").append(
				"" + this.restrictedSurveyFlag).append("\"");
		// The opening tag is closed before the superclass text, so that text becomes content
		// nested inside the Customer element.
		sb.append(">");
		// Whatever the superclass's toString returns is inserted unchanged between this tag and
		// the ownership list.
		sb.append(super.toString());

		// A null array gives a self-closing Ownerships element with isnull="true". An empty array,
		// which is the field's starting value, gives an Ownerships element with count="0" and no
		// children.
		if (vehicleOwnershipArray != null) {
			sb.append("\n").append(
					"<Ownerships count=\"" + vehicleOwnershipArray.length
							+ "\">");
			// Each element is wrapped with its zero-based index, so two ownerships give count="2"
			// followed by index="0" and index="1".
			for (int i = 0; i < vehicleOwnershipArray.length; i++) {
				sb.append("\n").append("<Ownership index=\"" + i + "\">");
				// Concatenating with "" turns a null element into the text null instead of
				// throwing; otherwise the element's own toString supplies the content.
				sb.append("" + vehicleOwnershipArray[i]);
				sb.append("\n").append("</Ownership>");
			}
			sb.append("\n").append("</Ownerships>");
		} else {
			sb.append("\n").append("<Ownerships isnull=\"true\"/>");
		}

		sb.append("</Customer>");

		return sb.toString();
	}

	public String getCMkt() {
		return this.cMkt;
	}

	public void setCMkt(String mkt) {
		this.cMkt= mkt;		
	}

	/**
	 * Returns the stored reference, which is null until setPhoneNumber runs; no copy is made.
	 */
	public PhoneNumber getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(PhoneNumber phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getVin9() {
		return vin9;
	}

	public void setVin9(String vin9) {
		this.vin9 = vin9;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public int getVhclsOwned() {
		return vhclsOwned;
	}

	public void setVhclsOwned(int vhclsOwned) {
		this.vhclsOwned = vhclsOwned;
	}

	public int getCurrVhcl() {
		return currVhcl;
	}

	public void setCurrVhcl(int currvhcl) {
		this.currVhcl = currvhcl;
	}

	public int getDubiousVhcl() {
		return dubiousVhcl;
	}

	public void setDubiousVhcl(int dubiousvhcl) {
		this.dubiousVhcl = dubiousvhcl;
	}

	public String getMultiOwnHousehold() {
		return multiOwnHousehold;
	}

	public void setMultiOwnHousehold(String multiownhousehold) {
		this.multiOwnHousehold = multiownhousehold;
	}

	public String getPersnBus() {
		return persnBus;
	}

	public void setPersnBus(String persnBus) {
		this.persnBus = persnBus;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public int getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(int birthYear) {
		this.birthYear = birthYear;
	}

	public String getEmailType() {
		return emailType;
	}

	public void setEmailType(String emailtype) {
		this.emailType = emailtype;
	}

	public String getNDNCRRstrn() {
		return NDNCRRstrn;
	}

	public void setNDNCRRstrn(String rstrn) {
		this.NDNCRRstrn = rstrn;
	}

	public String getConfState() {
		return confState;
	}

	public void setConfState(String confState) {
		this.confState = confState;
	}

	public String getCustomerSource() {
		return customerSource;
	}

	public void setCustomerSource(String customersource) {
		this.customerSource = customersource;
	}

	public String getNameSource() {
		return nameSource;
	}

	public void setNameSource(String nameSource) {
		this.nameSource = nameSource;
	}

	public String getAddressSource() {
		return addressSource;
	}

	public void setAddressSource(String addressSource) {
		this.addressSource = addressSource;
	}
    
    public String getMrktDealerAlfa() {
        return this.mrktDealerAlfa;
    }
    
    public void setMrktDealerAlfa(String mrktDealerAlfa) {
        this.mrktDealerAlfa = mrktDealerAlfa;
    }
    
    public String getSrcCode() {
    	return this.srcCode;
    }
    public void setSrcCode(String srcCode) {
    	this.srcCode=srcCode;
    }
    public String getMediumCode() {
    	return this.mediumCode;
    }
    public void setMediumCode(String mediumCode) {
    	this.mediumCode=mediumCode;
    }
	public int getHsrEffDate() {
		return hsrEffDate;
	}
	/**
	 * Stores the int as given, with no range or format check.
	 */
	public void setHsrEffDate(int date) {
		hsrEffDate=date;		
	}
}
