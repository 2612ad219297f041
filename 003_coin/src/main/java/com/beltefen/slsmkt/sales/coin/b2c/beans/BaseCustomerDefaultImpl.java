package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.values.Gender;
import com.beltefen.slsmkt.sales.coin.b2c.values.GenderDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumberDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.PrefLanguage;
import com.beltefen.slsmkt.sales.coin.b2c.values.PrefLanguageDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.Suffix;
import com.beltefen.slsmkt.sales.coin.b2c.values.SuffixDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.Title;
import com.beltefen.slsmkt.sales.coin.b2c.values.TitleDefaultImpl;

/**
 * The title, suffix, gender and preferred language fields always hold an object: they start as
 * default instances, and their object setters replace null with a new default. Plain String and
 * int fields start as null and 0.
 */
public class BaseCustomerDefaultImpl implements BaseCustomer {

	/**
	* The type of object (FOR_INPUT or FOR_OUTPUT), which determines logic applied in both set and get methods
	*/
	private int type = TYPE_DEFAULT;

	/**
	* Title {@link com.beltefen.slsmkt.sales.coin.b2c.values.Title}
	*/
	private Title nameTitle = new TitleDefaultImpl();

	private String prefTitle;

	/**
	* Name information
	*/
	private String nameFirst;
	private String nameMiddle;
	private String nameLast;
	/**
	 * Starting with default instances lets the String and code setters below work before any
	 * Suffix or Gender object has been set.
	 */
	private Suffix nameSuffix = new SuffixDefaultImpl();
	private Gender nameGender = new GenderDefaultImpl();
	private String prefName;


	private String cMkt;

	/**
	 * Assigned in the constructor rather than here. It is non-null once construction finishes.
	 */
	private PrefLanguage prefLang;

	/**
	* Military info
	*/
	private String bus1;
	private String bus2;


	/**
	* Address information
	*/
	private String addrLine1;
	private String addrLine2;
	private String addrUrbzn;
	private String addrCity;
	private String addrStateAbrv;
	private String addrPostalCd;
	/**
	 * Both zip parts start at 0, not ADDR_ZIP_DEFAULT, so a fresh object reports zip5 as "00000".
	 * The value -1 only appears after a String setter gets null, blank or non-numeric input.
	 */
	private int addrZip5;
	private int addrZip4;
	private String addrZip2HouseNo;
	private String addrZip1CheckNo;
	private String addrCarrRte;

	/**
	* Dealer related information
	*/
	private String hshldDealerChrys;
	private String hshldDealerDodge;
	private String hshldDealerJeep;
	private String hshldDealerRam;

	private String mrktDealerChrys;
	private String mrktDealerDodge;
	private String mrktDealerJeep;
	private String mrktDealerRam;
	private String mrktDealerFiat;
	private String mrktDealerAlfa;


	/**
	* Geographic information
	*/
	private double geoLatitude; // default no value
	private double geoLongitude; // default no value

	private String geoCountyName;
	private String geoMetroName;

	private String geoCensusState;
	private String geoCensusCounty;
	private String geoCensusTract;
	private String geoCensusBlockGroup;


	/**
	* Phone numbers
	*/
	private PhoneNumber primaryPhone = new PhoneNumberDefaultImpl();
	private PhoneNumber businessPhone = new PhoneNumberDefaultImpl();
	private PhoneNumber phone1 = new PhoneNumberDefaultImpl();
	private PhoneNumber phone2 = new PhoneNumberDefaultImpl();
	private PhoneNumber phone3 = new PhoneNumberDefaultImpl();

	/**
	* Email
	*/
	private String email;

	/**
	* Household Key
	*/
	private String householdKey;

	/**
	 * Family Key
	 */
	private int familyKey;

	/**
	 * Campaign Id
	 */
	private long campaignId;

	/**
	 * SrcCode
	 */
	private String srcCode;

	/**
	 * medium Code
	 */
	private String mediumCode;

	/**
	 * HSR eff date
	 */
	private int hsrEffDate;


	public BaseCustomerDefaultImpl() {
		super();
		// Together with the null check in setPrefLang, this keeps getPrefLang from ever returning
		// null.
		prefLang = new PrefLanguageDefaultImpl();
	}

	/**
	* Gets the type of this object (for determines logic applied in Get/Set the object)
	*
	* @return
	*/
	@Override
	public int getType() {
		return type;
	}

	/**
	* Sets the type of this object (for determines logic applied in Get/Set the object)
	*/
	@Override
	public void setType(int val) {
		// Only 0 and 1 are kept. Any other value, e.g. 7, is stored as TYPE_FOR_INPUT, which the 0
		// test in toString depends on.
		if (val == TYPE_FOR_INPUT) type = val;
		else if (val == TYPE_FOR_OUTPUT) type = val;
		else type = TYPE_FOR_INPUT;
	}

	/**
	* Gets the title object
	*
	* @return
	*/
	@Override
	public Title getNameTitle() {
		return nameTitle;
	}

	/**
	* Sets the title object
	*
	* @param val
	*/
	@Override
	public void setNameTitle(Title val) {
		// Null is replaced by a new default rather than stored, so setNameTitle(String),
		// getNameTitleCd and setNameTitleCd never work on a null reference.
		if (val == null) {
			nameTitle = new TitleDefaultImpl();
		} else {
			// The caller's object is stored, not copied. Later calls to setNameTitle(String) or
			// setNameTitleCd change that same object.
			nameTitle = val;
		}
	}

	/**
	 * Sets the title object string value
	 *
	 * @param val
	 * @throws Exception
	 */
	public void setNameTitle(String val) throws Exception {
		// Changes the current Title in place instead of replacing it. Whatever setValue throws
		// reaches the caller, and the field still refers to the same object.
		nameTitle.setValue(val);
	}

	/**
	 * Get the title object 'code' value
	 */
	public int getNameTitleCd() {
		return nameTitle.getCd();
	}

	/**
	 * Set the title object 'code' value
	 *
	 * @param val
	 * @throws Exception
	 */
	public void setNameTitleCd(int val) throws Exception {
		nameTitle.setCd(val);
	}


	/**
	 * Gets the customer-preferred title
	 */
	@Override
	public String getPrefTitle() {
		return prefTitle;
	}

	/**
	 * Sets the customer-preferred title
	 */
	@Override
	public void setPrefTitle(String val) {
		prefTitle = val;
	}

	/**
	* Gets the customer's first name
	*
	* @return
	*/
	@Override
	public String getNameFirst() {
		return nameFirst;
	}

	/**
	* Sets the customer's first name
	*/
	@Override
	public void setNameFirst(String val) {
		nameFirst = val;
	}

	/**
	* Gets the customer's middle name
	*
	* @return
	*/
	@Override
	public String getNameMiddle() {
		return nameMiddle;
	}

	/**
	* Sets the customer's middle name
	*/
	@Override
	public void setNameMiddle(String val) {
		nameMiddle = val;
	}

	/**
	* Gets the customer's last name
	*
	* @return
	*/
	@Override
	public String getNameLast() {
		return nameLast;
	}

	/**
	* Sets the customer's last name
	*/
	@Override
	public void setNameLast(String val) {
		nameLast = val;
	}

	/**
	* Gets the customer's suffix(es)
	*
	* @return
	*/
	@Override
	public Suffix getNameSuffix() {
		return nameSuffix;
	}

	/**
	* Sets the customer's suffix(es)
	*
	* @param val
	*/
	@Override
	public void setNameSuffix(Suffix val) {
		// Same null rule as setNameTitle: a fresh default is stored instead of null.
		if (val == null) {
			nameSuffix = new SuffixDefaultImpl();
		} else {
			nameSuffix = val;
		}
	}

	/**
	 * Sets the suffix object string value.
	 *
	 * @param val
	 * @throws Exception
	 */
	public void setNameSuffix(String val) throws Exception {
		// Changes the current Suffix in place. Any object set earlier through
		// setNameSuffix(Suffix) is the one changed.
		nameSuffix.setValue(val);
	}

	/**
	 * Gets the suffix object 'code' value.
	 */
	public int getNameSuffixCd() {
		return nameSuffix.getCd();
	}

	/**
	 * Sets the suffix object 'code' value.
	 *
	 * @param val
	 * @throws Exception
	 */
	public void setNameSuffixCd(int val) throws Exception {
		nameSuffix.setCd(val);
	}

	/**
	* Gets the customer's gender(s)
	*
	* @return
	*/
	@Override
	public Gender getNameGender() {
		return nameGender;
	}

	/**
	* Sets the customer's gender(s)
	*
	* @param val
	*/
	@Override
	public void setNameGender(Gender val) {
		// Same null rule as setNameTitle: a fresh default is stored instead of null.
		if (val == null) {
			nameGender = new GenderDefaultImpl();
		} else {
			nameGender = val;
		}
	}

	/**
	 * Sets the gender object string value.
	 *
	 * @param val
	 * @throws Exception
	 */
	public void setNameGender(String val) throws Exception {
		// Changes the current Gender in place. Any object set earlier through
		// setNameGender(Gender) is the one changed.
		nameGender.setValue(val);
	}


	/**
	 * Gets the gender object 'code' value.
	 */
	public int getNameGenderCd() {
		return nameGender.getCd();
	}

	/**
	* Gets the "preferred name"
	*
	* @return
	*/
	@Override
	public String getPrefName() {
		return prefName;
	}

	/**
	* Sets the "preferred name"
	*/
	@Override
	public void setPrefName(String val) {
		prefName = val;
	}

	/**
	* Gets the first line of the customer's street address
	*
	* @return
	*/
	@Override
	public String getAddrLine1() {
		return addrLine1;
	}

	/**
	* Sets the first line of the customer's street address
	*/
	@Override
	public void setAddrLine1(String val) {
		addrLine1 = val;
	}

	/**
	* Gets the second line of the customer's street address
	*
	* @return
	*/
	@Override
	public String getAddrLine2() {
		return addrLine2;
	}

	/**
	* Sets the second line of the customer's street address
	*/
	@Override
	public void setAddrLine2(String val) {
		addrLine2 = val;
	}
	/**
	* Gets the "urbanization code" used for Puerto Rico addresses.
	*
	* @return
	*/
	@Override
	public String getAddrUrbzn() {
		return addrUrbzn;
	}

	/**
	* Sets the "urbanization code" used for Puerto Rico addresses.
	*/
	@Override
	public void setAddrUrbzn(String val) {
		addrUrbzn = val;
	}
	/**
	* Gets the customer's city
	*
	* @return
	*/
	@Override
	public String getAddrCity() {
		return addrCity;
	}

	/**
	* Sets the customer's city
	*/
	@Override
	public void setAddrCity(String val) {
		addrCity = val;
	}

	/**
	* Gets the customer's state (abbreviation)
	*
	* @return
	*/
	@Override
	public String getAddrStateAbrv() {
		return addrStateAbrv;
	}

	/**
	* Sets the customer's state (abbreviation)
	*/
	@Override
	public void setAddrStateAbrv(String val) {
		addrStateAbrv = val;
	}

	/**
	* Gets the customer's postal code
	*
	* @return
	*/
	@Override
	public String getAddrPostalCd() {
		return addrPostalCd;
	}

	/**
	* Sets the customer's postal code
	*/
	@Override
	public void setAddrPostalCd(String val) {
		addrPostalCd = val;
	}

	/**
	* Gets the zip5 portion of the customer's full zip.
	* (5 digit, always had a value.)
	*
	* @return
	*/
	@Override
	public int getAddrZip5() {
		return addrZip5;
	}

	/**
	* Gets the zip5-to-(String) portion of the customer's full zip.
	* (5 digit, always had a value.)
	*
	* @return
	*/
	@Override
	public String getAddrZip5AsString() {
		// Pads on the left and keeps only the last five characters, e.g. 501 gives "00000501" and
		// then "00501".
		String temp = "00000" + addrZip5;
		return temp.substring(temp.length() - 5, temp.length());
	}

	/**
	* Sets the zip5 portion of the customer's full zip.
	* (5 digit, always had a value.)
	*/
	@Override
	public void setAddrZip5(int val) {
		addrZip5 = val;
	}

	/**
	* Gets the zip4-to-(String) portion of the customer's full zip.
	* (4 digit, might not have a value.)
	*
	* @return
	*/
	@Override
	public String getAddrZip4AsString() {
		// Same padding with four characters, e.g. 42 gives "000042" and then "0042".
		if (addrZip4 == ADDR_ZIP_DEFAULT) return "";
		String temp = "0000" + addrZip4;
		return temp.substring(temp.length() - 4, temp.length());
	}

	/**
	* Sets the zip5 portion of the customer's full zip.
	* (5 digit, always had a value.)
	*/
	@Override
	public void setAddrZip5(String val) {
		// Goes through buildAddrZipPart, so null, "", "  " or "ABCDE" all store ADDR_ZIP_DEFAULT
		// (-1).
		addrZip5 = buildAddrZipPart(val);
	}

	/**
	* Gets the zip4 portion of the customer's full zip.
	* (4 digit, might not have a value.)
	*
	* @return
	*/
	@Override
	public int getAddrZip4() {
		return addrZip4;
	}

	/**
	* Sets the zip4 portion of the customer's full zip.
	* (4 digit, might not have a value.)
	*/
	@Override
	public void setAddrZip4(int val) {
		addrZip4 = val;
	}

	/**
	* Sets the zip4 portion of the customer's full zip.
	* (4 digit, might not have a value.)
	*/
	@Override
	public void setAddrZip4(String val) {
		// Same parsing rules as setAddrZip5(String).
		addrZip4 = buildAddrZipPart(val);
	}

	/**
	* Gets the second part of the zip/barcode - house number
	*
	* @return
	*/
	@Override
	public String getAddrZip2HouseNo() {
		return addrZip2HouseNo;
	}

	/**
	* Sets the second part of the zip/barcode - house number
	*/
	public void setAddrZip2HouseNo(String val) {
		addrZip2HouseNo = val;
	}

	/**
	* Gets the first part of the zip/barcode - check number
	*
	* @return
	*/
	@Override
	public String getAddrZip1CheckNo() {
		return addrZip1CheckNo;
	}

	/**
	* Sets the first part of the zip/barcode - check number
	*/
	public void setAddrZip1CheckNo(String val) {
		addrZip1CheckNo = val;
	}

	/**
	* Gets the postal carrier route
	*
	* @return
	*/
	@Override
	public String getAddrCarrRte() {
		return addrCarrRte;
	}

	/**
	* Sets the postal carrier route
	*/
	public void setAddrCarrRte(String val) {
		addrCarrRte = val;
	}


	/**
	* Gets the householded dealer code for Chrysler
	*
	* @return
	*/
	@Override
	public String getHshldDealerChrys() {
		return hshldDealerChrys;
	}

	/**
	* Sets the householded dealer code for Chrysler
	*/
	@Override
	public void setHshldDealerChrys(String val) {
		hshldDealerChrys = val;
	}


	/**
	* Gets the householded dealer code for Dodge
	*
	* @return
	*/
	@Override
	public String getHshldDealerDodge() {
		return hshldDealerDodge;
	}

	/**
	* Sets the householded dealer code for Dodge
	*/
	@Override
	public void setHshldDealerDodge(String val) {
		hshldDealerDodge = val;
	}

	/**
	* Gets the householded dealer code for Jeep
	*
	* @return
	*/
	@Override
	public String getHshldDealerJeep() {
		return hshldDealerJeep;
	}

	/**
	* Sets the householded dealer code for Jeep
	*/
	@Override
	public void setHshldDealerJeep(String val) {
		hshldDealerJeep = val;
	}

	/**
	 * Gets the latitude
	 *
	 * @return
	 */
	@Override
	public double getGeoLatitude() {
		return geoLatitude;
	}

	/**
	* Sets the latitude.
	* Note: for this method, that value is a String.
	* The String representation is parsed as a Double value.
	*/
	public void setGeoLatitude(String val) {
		// Input that cannot be parsed stores LAT_LON_DEFAULT (0.0) and throws nothing.
		geoLatitude = parseLatLon(val);
	}

	/**
	 * Gets the longitude
	 *
	 * @return
	 */
	@Override
	public double getGeoLongitude() {
		return geoLongitude;
	}

	/**
	* Sets the longitude.
	* Note: for this method, that value is a String.
	* The String representation is parsed as a Double value.
	*/
	public void setGeoLongitude(String val) {
		geoLongitude = parseLatLon(val);
	}

	/**
	 * Gets the name of the County
	 *
	 * @return
	 */
	@Override
	public String getGeoCountyName() {
		return geoCountyName;
	}

	/**
	* Sets the name of the County
	*/
	public void setGeoCountyName(String val) {
		geoCountyName = val;
	}

	/**
	* Gets the name of the Metro area
	*
	* @return
	*/
	@Override
	public String getGeoMetroName() {
		return geoMetroName;
	}

	/**
	* Sets the name of the Metro area
	*/
	public void setGeoMetroName(String val) {
		geoMetroName = val;
	}


	/**
	 * Gets Census State code
	 *
	 * @return
	 */
	@Override
	public String getGeoCensusState() {
		return geoCensusState;
	}

	/**
	* Sets the Census State code
	*/
	public void setGeoCensusState(String val) {
		geoCensusState = val;
	}

	/**
	* Gets Census County code
	*
	* @return
	*/
	@Override
	public String getGeoCensusCounty() {
		return geoCensusCounty;
	}

	/**
	* Sets the Census County code
	*/
	public void setGeoCensusCounty(String val) {
		geoCensusCounty = val;
	}

	/**
	* Gets Census Tract code
	*
	* @return
	*/
	@Override
	public String getGeoCensusTract() {
		return geoCensusTract;
	}

	/**
	* Sets the Census Tract code
	*/
	public void setGeoCensusTract(String val) {
		geoCensusTract = val;
	}

	/**
	* Gets Census Block Group code
	*
	* @return
	*/
	@Override
	public String getGeoCensusBlockGroup() {
		return geoCensusBlockGroup;
	}

	/**
	* Sets the Census Block Group code
	*/
	public void setGeoCensusBlockGroup(String val) {
		geoCensusBlockGroup = val;
	}

	/**
	* Gets the PhoneNumber object denoting the customer's primary phone number
	*
	* @return
	*/
	@Override
	public PhoneNumber getPrimaryPhone() {
		return primaryPhone;
	}

	/**
	* Sets the PhoneNumber object denoting the customer's primary phone number
	*
	* @param val
	*/
	@Override
	public void setPrimaryPhone(PhoneNumber val) {
		if (val == null) {
			primaryPhone = new PhoneNumberDefaultImpl();
		} else {
			primaryPhone = val;
		}
	}

	/**
	 * Sets the PhoneNumber object denoting the customer's primary phone number
	 * It is expected that the regular expression representing a standard phone
	 * number is evaluated prior to this method call and that the argument is
	 * of the form '..xxx..xxx..xxxx*'
	 *
	 * @param val
	 */
	public void setPrimaryPhone(String val) throws Exception {
		// Replaces the whole object instead of changing the current one. If parseString throws,
		// the assignment never happens and the previous phone stays.
		primaryPhone = PhoneNumberDefaultImpl.parseString(val);
	}

	/**
	* Gets the PhoneNumber object denoting the customer's business phone number
	*
	* @return
	*/
	@Override
	public PhoneNumber getBusinessPhone() {
		return businessPhone;
	}

	/**
	* Sets the PhoneNumber object denoting the customer's business phone number
	*
	* @param val
	*/
	@Override
	public void setBusinessPhone(PhoneNumber val) {
		if (val == null) {
			businessPhone = new PhoneNumberDefaultImpl();
		} else {
			businessPhone = val;
		}
	}

	/**
	 * Sets the PhoneNumber object denoting the customer's business phone number
	 * It is expected that the regular expression representing a standard phone
	 * number is evaluated prior to this method call and that the argument is
	 * of the form '..xxx..xxx..xxxx*'
	 *
	 * @param val
	 */
	public void setBusinessPhone(String val) throws Exception {
		// Same replace rule as setPrimaryPhone(String): on an exception the previous business
		// phone stays.
		businessPhone = PhoneNumberDefaultImpl.parseString(val);
	}

	/**
	* Gets the customers Email Address
	*
	* @return
	*/
	@Override
	public String getEmail() {
		return email;
	}

	/**
	* Sets the customers Email Address
	*/
	@Override
	public void setEmail(String val) {
		email = val;
	}

	/**
	* Gets this customers householding key
	*
	* @return
	*/
	@Override
	public String getHouseholdKey() {
		return householdKey;
	}

	/**
	* Sets this customers householding key
	*/
	public void setHouseholdKey(String val) {
		householdKey = val;
	}


	/**
	* Gets this customers marketing code
	*
	* @return
	*/
	@Override
	public String getCMkt() {
		return cMkt;
	}

	/**
	* Sets this customers marketing code
	*/
	@Override
	public void setCMkt(String val) {
		cMkt = val;
	}

	/**
	 * Parses the given String as a double.
	 * Null or unparsable input yields LAT_LON_DEFAULT (no value).
	 *
	 * @param val
	 * @return
	 */
	public double parseLatLon(String val) {
		// Double.parseDouble throws NullPointerException for null and NumberFormatException for
		// bad text. Catching Exception covers both, so this method never throws.
		double result = LAT_LON_DEFAULT;
		try {
			// Surrounding whitespace is ignored by parseDouble, e.g. " 42.33 " gives 42.33.
			result = Double.parseDouble(val);
		} catch (Exception ex) {
			result = LAT_LON_DEFAULT;
		}
		return result;
	}

	/**
	 * Turns one zip part into an int. Null, blank or non-numeric input gives ADDR_ZIP_DEFAULT
	 * (-1).
	 */
	protected int buildAddrZipPart(String val) {
		if (val == null) {
			return ADDR_ZIP_DEFAULT;
		}
		// Trimming lets padded input such as "  02134 " parse. Leading zeros are lost (2134), and
		// getAddrZip5AsString puts them back.
		val = val.trim();
		// A string that is empty after trimming is treated like null, without trying to parse it.
		if (val.length() < 1) {
			return ADDR_ZIP_DEFAULT;
		}
		int result = ADDR_ZIP_DEFAULT;
		try {
			// Only plain digits parse, so a combined "12345-6789" gives -1. The zip5 and zip4
			// parts must be passed to their setters separately.
			result = Integer.parseInt(val);
		} catch (Throwable ex) {
			result = ADDR_ZIP_DEFAULT;
		}
		return result;
	}


	/**
	* Gets the String representation of the object
	*
	* @return String
	*/
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// getClass() reports the runtime class, so a subclass such as BaseCustomerHTTPImpl shows
		// its own name. Class.toString puts "class " before the name.
		sb.append("<BaseCustomer impl=\"").append(this.getClass().toString()).append("\"");
		String ts = "TYPE_FOR_OUTPUT";
		// The 0-or-OUTPUT choice depends on setType keeping type at 0 or 1. The literal 0 stands
		// for TYPE_FOR_INPUT.
		if (type == 0) ts = "TYPE_FOR_INPUT";
		sb.append(" type=\"" + ts + "\"");

		// The "" + concatenation writes a null field as the text "null" instead of failing.
		sb.append(" prefTitle=\"").append("" + prefTitle).append("\"");

		sb.append(" nameFirst=\"").append("" + nameFirst).append("\"");
		sb.append(" nameMiddle=\"").append("" + nameMiddle).append("\"");
		sb.append(" nameLast=\"").append("" + nameLast).append("\"");

		sb.append(" prefName=\"").append("" + prefName).append("\"");

		sb.append(" addrLine1=\"").append("" + addrLine1).append("\"");
		sb.append(" addrLine2=\"").append("" + addrLine2).append("\"");
		sb.append(" addrUrbzn=\"").append("" + addrUrbzn).append("\"");
		sb.append(" addrCity=\"").append("" + addrCity).append("\"");
		sb.append(" addrStateAbrv=\"").append("" + addrStateAbrv).append("\"");

		// Zips are written as raw ints without padding, e.g. 501 appears as "501" and the unset
		// marker as "-1".
		sb.append(" addrZip5=\"").append("" + addrZip5).append("\"");
		sb.append(" addrZip4=\"").append("" + addrZip4).append("\"");
		sb.append(" addrZip2HouseNo=\"").append("" + addrZip2HouseNo).append("\"");
		sb.append(" addrZip1CheckNo=\"").append("" + addrZip1CheckNo).append("\"");
		sb.append(" addrCarrRte=\"").append("" + addrCarrRte).append("\"");

		sb.append(" hshldDealerChrys=\"").append("" + hshldDealerChrys).append("\"");
		sb.append(" hshldDealerDodge=\"").append("" + hshldDealerDodge).append("\"");
		sb.append(" hshldDealerJeep=\"").append("" + hshldDealerJeep).append("\"");

		sb.append(" mrktDealerChrys=\"").append("" + mrktDealerChrys).append("\"");
		sb.append(" mrktDealerDodge=\"").append("" + mrktDealerDodge).append("\"");
		sb.append(" mrktDealerJeep=\"").append("" + mrktDealerJeep).append("\"");
		sb.append(" mrktDealerRam=\"").append("" + mrktDealerRam).append("\"");
		sb.append(" mrktDealerFiat=\"").append("" + mrktDealerFiat).append("\"");

		sb.append(" geoLatitude=\"").append("" + geoLatitude).append("\"");
		sb.append(" geoLongitude=\"").append("" + geoLongitude).append("\"");

		sb.append(" geoCountyName=\"").append("" + geoCountyName).append("\"");
		sb.append(" geoMetroName=\"").append("" + geoMetroName).append("\"");
		sb.append(" geoCensusState=\"").append("" + geoCensusState).append("\"");
		sb.append(" geoCensusCounty=\"").append("" + geoCensusCounty).append("\"");
		sb.append(" geoCensusTract=\"").append("" + geoCensusTract).append("\"");
		sb.append(" geoCensusBlockGroup=\"").append("" + geoCensusBlockGroup).append("\"");

		sb.append(" email=\"").append("" + email).append("\"");

		sb.append(" householdKey=\"").append("" + householdKey).append("\"");

		sb.append(">");
		// Object-valued fields come after the attribute list is closed by ">". Each is written
		// through its own toString inside a child element.
		sb.append("<nameTitle>").append("" + nameTitle).append("</nameTitle>");
		sb.append("<nameSuffix>").append("" + nameSuffix).append("</nameSuffix>");
		sb.append("<nameGender>").append("" + nameGender).append("</nameGender>");
		sb.append("<primaryPhone>").append("" + primaryPhone).append("</primaryPhone>");
		sb.append("<businessPhone>").append("" + businessPhone).append("</businessPhone>");
		sb.append("</BaseCustomer>");
		return sb.toString();
	}


	/**
	* Gets military (bus1) data
	*
	* @return String
	*/
	@Override
	public String getBus1() {
		return bus1;
	}

	/**
	* Sets military (bus1) data
	*/
	@Override
	public void setBus1(String val) {
		bus1 = val;
	}

	/**
	* Gets military (bus2) data
	*
	* @return String
	*/
	@Override
	public String getBus2() {
		return bus2;
	}

	/**
	* Sets military (bus2) data
	*/
	@Override
	public void setBus2(String val) {
		bus2 = val;
	}


	@Override
	public PrefLanguage getPrefLang() {
		return prefLang;
	}

	@Override
	public void setPrefLang(PrefLanguage val) {
		if(val == null) {
			prefLang = new PrefLanguageDefaultImpl();
		}else {
			prefLang = val;
		}
	}

	@Override
	public PhoneNumber getPhone1() {
		return phone1;
	}

	@Override
	public PhoneNumber getPhone2() {
		return phone2;
	}

	@Override
	public void setPhone1(PhoneNumber val) {
		this.phone1 = val;
	}

	@Override
	public void setPhone2(PhoneNumber val) {
		this.phone2 = val;
	}

	@Override
	public void setHshldDealerRam(String val) {
		this.hshldDealerRam = val;
	}

	@Override
	public String getHshldDealerRam() {
		return this.hshldDealerRam;
	}

	@Override
	public int getFamilyKey() {
		return familyKey;
	}

	@Override
	public void setFamilyKey(int val) {
		this.familyKey = val;
	}

	@Override
	public String getMrktDealerChrys() {
		return mrktDealerChrys;
	}

	@Override
	public void setMrktDealerChrys(String mrktDealerChrys) {
		this.mrktDealerChrys = mrktDealerChrys;
	}

	@Override
	public String getMrktDealerDodge() {
		return mrktDealerDodge;
	}

	@Override
	public void setMrktDealerDodge(String mrktDealerDodge) {
		this.mrktDealerDodge = mrktDealerDodge;
	}

	@Override
	public String getMrktDealerFiat() {
		return mrktDealerFiat;
	}

	@Override
	public void setMrktDealerFiat(String mrktDealerFiat) {
		this.mrktDealerFiat = mrktDealerFiat;
	}

	@Override
	public String getMrktDealerJeep() {
		return mrktDealerJeep;
	}

	@Override
	public void setMrktDealerJeep(String mrktDealerJeep) {
		this.mrktDealerJeep = mrktDealerJeep;
	}

	@Override
	public String getMrktDealerRam() {
		return mrktDealerRam;
	}

	@Override
	public void setMrktDealerRam(String mrktDealerRam) {
		this.mrktDealerRam = mrktDealerRam;
	}

	@Override
	public PhoneNumber getPhone3() {
		return phone3;
	}

	@Override
	public void setPhone3(PhoneNumber phone3) {
		this.phone3 = phone3;
	}

	@Override
	public long getCampaignId() {
		return campaignId;
	}

	@Override
	public String getSrcCode() {
		return srcCode;
	}

	@Override
	public void setSrcCode(String srcCode) {
		this.srcCode = srcCode;
	}

	@Override
	public String getMediumCode() {
		return mediumCode;
	}

	@Override
	public void setMediumCode(String mediumCode) {
		this.mediumCode = mediumCode;
	}

	@Override
	public int getHsrEffDate() {
		return hsrEffDate;
	}

	@Override
	public void setHsrEffDate(int hsrEffDate) {
		this.hsrEffDate = hsrEffDate;
	}

	@Override
	public void setCampaignId(long campaignId) {
		this.campaignId = campaignId;
	}

	@Override
	public void setMrktDealerAlfa(String mrktDealerAlfa) {
		this.mrktDealerAlfa = mrktDealerAlfa;
	}

	@Override
	public String getMrktDealerAlfa() {
		return mrktDealerAlfa;
	}

}
