package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.values.Gender;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;
import com.beltefen.slsmkt.sales.coin.b2c.values.PrefLanguage;
import com.beltefen.slsmkt.sales.coin.b2c.values.Suffix;
import com.beltefen.slsmkt.sales.coin.b2c.values.Title;

/**
 * Customer record shared by input and output handling. Some fields, such as the barcode parts,
 * carrier route, geographic fields and household key, have only getters here. Their setters exist
 * on BaseCustomerDefaultImpl, so code holding only a BaseCustomer can read those fields but not
 * write them.
 */
public interface BaseCustomer {
	/**
	 * FOR_INPUT (0) and FOR_OUTPUT (1) are the only type values BaseCustomerDefaultImpl keeps.
	 */
	public static final int FOR_INPUT = 0;
	public static final int FOR_OUTPUT = 1;

	/**
	* The type of object (FOR_INPUT or FOR_OUTPUT), which determines logic applied in both set and get methods
	*/
	public static final int TYPE_FOR_INPUT = FOR_INPUT;
	/**
	 * The TYPE_ names are aliases with the same values as FOR_INPUT and FOR_OUTPUT, so either name
	 * may be used in comparisons.
	 */
	public static final int TYPE_FOR_OUTPUT = FOR_OUTPUT;
	/**
	 * New BaseCustomerDefaultImpl objects start as input, and its setType falls back to this for
	 * any other number. Its toString tests the literal 0, so changing these values means changing
	 * that test too.
	 */
	public static final int TYPE_DEFAULT = TYPE_FOR_INPUT;

	/**
	* Address zip code default value (no value)
	*/
	public static final int ADDR_ZIP_DEFAULT = -1;

	/**
	* Latitude and Longitude default value (no value)
	*/
	public static final double LAT_LON_DEFAULT = 0.0d;

	/**
	* Gets the type of this object (for determines logic applied in Get/Set the object)
	*
	* @return
	*/
	public int getType();

	/**
	* Sets the type of this object (for determines logic applied in Get/Set the object)
	*/
	public void setType(int val);

	/**
	* Gets the title object
	*
	* @return
	*
	* @link aggregation
	* @associates <{Title}>
	* @supplierCardinality 1
	* @clientCardinality 1
	*/
	public Title getNameTitle();

	/**
	* Sets the title object
	*
	* @param val
	*/
	public void setNameTitle(Title val);

	/**
	* Gets the customer-preferred title
	*/
	public String getPrefTitle();

	/**
	* Sets the customer-preferred title
	*/
	public void setPrefTitle(String val);

	/**
	* Gets the customer's first name
	*
	* @return
	*/
	public String getNameFirst();

	/**
	* Sets the customer's first name
	*/
	public void setNameFirst(String val);

	/**
	* Gets the customer's middle name
	*
	* @return
	*/
	public String getNameMiddle();

	/**
	* Sets the customer's middle name
	*/
	public void setNameMiddle(String val);

	/**
	* Gets the customer's last name
	*
	* @return
	*/
	public String getNameLast();

	/**
	* Sets the customer's last name
	*/
	public void setNameLast(String val);

	/**
	* Gets the customer's suffix(es)
	*
	* @return
	*
	* @link aggregation
	* @associates <{Suffix}>
	* @supplierCardinality 1
	* @clientCardinality 1
	*/
	public Suffix getNameSuffix();

	/**
	* Sets the customer's suffix(es)
	*
	* @param val
	*/
	public void setNameSuffix(Suffix val);

	/**
	* Gets the customer's gender(s)
	*
	* @return
	*
	* @link aggregation
	* @associates <{Gender}>
	* @supplierCardinality 1
	* @clientCardinality 1
	*/
	public Gender getNameGender();

	/**
	* Sets the customer's gender(s)
	*
	* @param val
	*/
	public void setNameGender(Gender val);

	/**
	* Gets the (customer preferred) thing to call the customer
	*
	* @return
	*/
	public String getPrefName();

	/**
	* Sets the (customer preferred) thing to call the customer
	*/
	public void setPrefName(String val);

	/**
	* Gets the first line of the customer's street address
	*
	* @return
	*/
	public String getAddrLine1();

	/**
	* Sets the first line of the customer's street address
	*/
	public void setAddrLine1(String val);

	/**
	* Gets the second line of the customer's street address
	*
	* @return
	*/
	public String getAddrLine2();

	/**
	* Sets the second line of the customer's street address
	*/
	public void setAddrLine2(String val);

	/**
	* Gets the "urbanization code" used for Puerto Rico addresses.
	*
	* @return
	*/
	public String getAddrUrbzn();

	/**
	* Sets the "urbanization code" used for Puerto Rico addresses.
	*/
	public void setAddrUrbzn(String val);

	/**
	* Gets the customer's city
	*
	* @return
	*/
	public String getAddrCity();

	/**
	* Sets the customer's city
	*/
	public void setAddrCity(String val);

	/**
	* Gets the customer's state (abbreviation)
	*
	* @return
	*/
	public String getAddrStateAbrv();

	/**
	* Sets the customer's state (abbreviation)
	*/
	public void setAddrStateAbrv(String val);

	/**
	* Gets the customer's postal code
	*
	* @return
	*/
	public String getAddrPostalCd();

	/**
	* Sets the customer's postal code
	*/
	public void setAddrPostalCd(String val);

	/**
	* Gets the zip5 portion of the customer's full zip.
	*
	* @return
	*/
	public int getAddrZip5();

	/**
	* Gets the zip5-to-(String) portion of the customer's full zip.
	*
	* @return
	*/
	public String getAddrZip5AsString();

	/**
	* Sets the zip5 portion of the customer's full zip.
	*/
	public void setAddrZip5(int val);

	/**
	* Sets the zip5 portion of the customer's full zip.
	*/
	public void setAddrZip5(String val);

	/**
	* Gets the zip4 portion of the customer's full zip.
	*
	* @return
	*/
	public int getAddrZip4();

	/**
	* Gets the zip4-to-(String) portion of the customer's full zip.
	*
	* @return
	*/
	public String getAddrZip4AsString();

	/**
	* Sets the zip4 portion of the customer's full zip.
	*/
	public void setAddrZip4(int val);

	/**
	* Sets the zip4 portion of the customer's full zip.
	*/
	public void setAddrZip4(String val);

	/**
	* Gets the second part of the zip/barcode - house number
	*
	* @return
	*/
	public String getAddrZip2HouseNo();

	/**
	* Gets the first part of the zip/barcode - check number
	*
	* @return
	*/
	public String getAddrZip1CheckNo();

	/**
	* Gets the postal carrier route
	*
	* @return
	*/
	public String getAddrCarrRte();

	/**
	* Gets the householded dealer code for Chrysler
	*
	* @return
	*/
	public String getHshldDealerChrys();

	/**
	* Sets the householded dealer code for Chrysler
	*/
	public void setHshldDealerChrys(String val);

	/**
	* Gets the householded dealer code for Dodge
	*
	* @return
	*/
	public String getHshldDealerDodge();

	/**
	* Sets the householded dealer code for Dodge
	*/
	public void setHshldDealerDodge(String val);

	/**
	* Gets the householded dealer code for Jeep
	*
	* @return
	*/
	public String getHshldDealerJeep();

	/**
	* Sets the householded dealer code for Jeep
	*/
	public void setHshldDealerJeep(String val);

	/**
	* Gets the householded dealer code for Ram
	*
	* @return
	*/
	public String getHshldDealerRam();

	/**
	* Sets the householded dealer code for Ram
	*/
	public void setHshldDealerRam(String val);

	/**
	* Gets the market (address) dealer code for Chrysler
	*
	* @return
	*/
	public String getMrktDealerChrys();

	/**
	* Sets the market (address) dealer code for Chrysler
	*/
	public void setMrktDealerChrys(String val);

	/**
	* Gets the market (address) dealer code for Dodge
	*
	* @return
	*/
	public String getMrktDealerDodge();

	/**
	* Sets the market (address) dealer code for Dodge
	*/
	public void setMrktDealerDodge(String val);

	/**
	* Gets the market (address) dealer code for Jeep
	*
	* @return
	*/
	public String getMrktDealerJeep();

	/**
	* Sets the market (address) dealer code for Jeep
	*/
	public void setMrktDealerJeep(String val);

	/**
	* Gets the market (address) dealer code for Ram
	*
	* @return
	*/
	public String getMrktDealerRam();

	/**
	* Sets the market (address) dealer code for Ram
	*/
	public void setMrktDealerRam(String val);

	/**
	* Gets the market (address) dealer code for Fiat
	*
	* @return
	*/
	public String getMrktDealerFiat();

	/**
	* Sets the market (address) dealer code for Fiat
	*/
	public void setMrktDealerFiat(String val);

	/**
	 * The alfa-numeric market code
	 */
	public void setMrktDealerAlfa(String val);

	/**
	 * Read counterpart of setMrktDealerAlfa. BaseCustomerDefaultImpl returns the value exactly as
	 * it was set, with no trimming or checking.
	 */
	public String getMrktDealerAlfa();

	/**
	 * Gets the latitude
	 *
	 * @return
	 */
	public double getGeoLatitude();

	/**
	* Gets the longitude
	*
	* @return
	*/
	public double getGeoLongitude();

	/**
	* Gets the name of the county
	*
	* @return String
	*/
	public String getGeoCountyName();

	/**
	* Gets the name of the metro area
	*
	* @return String
	*/
	public String getGeoMetroName();

	/**
	* Gets the Census State code
	*
	* @return String
	*/
	public String getGeoCensusState();

	/**
	* Gets the Census County code
	*
	* @return String
	*/
	public String getGeoCensusCounty();

	/**
	* Gets the Census Tract code
	*
	* @return String
	*/
	public String getGeoCensusTract();

	/**
	* Gets the Census Block Group code
	*
	* @return String
	*/
	public String getGeoCensusBlockGroup();

	/**
	* Gets the PhoneNumber object denoting the customer's primary phone number
	*
	* @return
	*
	* @link aggregation
	* @associates <{PhoneNumber}>
	* @supplierCardinality 1
	* @clientCardinality 1
	*/
	public PhoneNumber getPrimaryPhone();

	/**
	* Sets the PhoneNumber object denoting the customer's primary phone number
	*
	* @param val
	*/
	public void setPrimaryPhone(PhoneNumber val);

	/**
	* Gets the additional phone1 number
	*/
	public PhoneNumber getPhone1();

	/**
	* Gets the additional phone2 number
	*/
	public PhoneNumber getPhone2();

	/**
	* Gets the additional phone3 number
	*/
	public PhoneNumber getPhone3();

	/**
	* Sets the additional phone1 number
	*
	* @param val
	*/
	public void setPhone1(PhoneNumber val);

	/**
	* Sets the additional phone2 number
	*
	* @param val
	*/
	public void setPhone2(PhoneNumber val);

	/**
	* Sets the additional phone3 number
	*
	* @param val
	*/
	public void setPhone3(PhoneNumber val);

	/**
	* Gets the PhoneNumber object denoting the customer's business phone number
	*
	* @return
	*
	* @link aggregation
	* @associates <{PhoneNumber}>
	* @supplierCardinality 1
	* @clientCardinality 1
	*/
	public PhoneNumber getBusinessPhone();

	/**
	* Sets the PhoneNumber object denoting the customer's business phone number
	*
	* @param val
	*/
	public void setBusinessPhone(PhoneNumber val);

	/**
	* Gets the customer's Email Address
	*
	* @return
	*/
	public String getEmail();

	/**
	* Sets the customer's Email Address
	*/
	public void setEmail(String val);

	/**
	* Gets this customer's householding key
	*
	* @return String
	*/
	public String getHouseholdKey();

	/**
	* Gets this customer's family key
	*
	* @return int
	*/
	public int getFamilyKey();

	/**
	* Sets this customer's family key
	*/
	public void setFamilyKey(int val);

	/**
	 * Gets this customer's campaign id
	 *
	 * @return long
	 */
	public long getCampaignId();

	/**
	 * Sets this customer's campaign id
	 */
	public void setCampaignId(long val);

	/**
	 * Gets this customer's source code
	 *
	 * @return String
	 */
	public String getSrcCode();

	/**
	 * Sets the customer's source code
	 */
	public void setSrcCode(String val);

	/**
	 * Gets this customer's medium code
	 *
	 * @return String
	 */
	public String getMediumCode();

	/**
	 * Sets the customer's medium code
	 */
	public void setMediumCode(String val);

	/**
	 * Gets this customer's HSR eff date
	 *
	 * @return int
	 */
	public int getHsrEffDate();

	/**
	 * Sets this customer's HSR eff date
	 */
	public void setHsrEffDate(int val);

	/**
	* Gets this customer's marketing code
	*
	* @return String
	*/
	public String getCMkt();

	/**
	* Sets this customer's marketing code
	*/
	public void setCMkt(String val);


	/**
	 * Gets this customer's preferred language
	 *
	 * @return PrefLanguage
	 */
	public PrefLanguage getPrefLang();

	/**
	 * Sets this customer's preferred language
	 */
	public void setPrefLang(PrefLanguage val);


	/**
	* Gets military (bus1) data
	*
	* @return String
	*/
	public String getBus1();

	/**
	* Sets military (bus1) data
	*/
	public void setBus1(String val);

	/**
	* Gets military (bus2) data
	*
	* @return String
	*/
	public String getBus2();

	/**
	* Sets military (bus2) data
	*/
	public void setBus2(String val);



	/**
	* Gets the String representation of the object
	*
	* @return String
	*/
	public String toString();
}
