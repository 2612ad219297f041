package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Relies on getNodeValue, getIntNodeValue and appendElement inherited through BaseFactory; every
 * reader and writer below goes through them for element values, so their handling of missing or
 * non-numeric text decides how the readers behave on such input.
 */
public class BaseCustomerFactoryHTTPImpl extends BaseFactory{

  /**
   * One logger shared by all instances; several methods log customer names, phone parts, campaign
   * id and language at info or debug level while they read or write them.
   */
  private static Log log = LogFactory.getLog(BaseCustomerFactoryHTTPImpl.class);

  /**
   * Readers compare only the direct children of the given parent against this tag, and every
   * writer uses it for the root element it returns.
   */
  public static final String TAG_NAME_BASE_CUSTOMER = "BaseCustomer";
  public static final String TAG_NAME_NAME = "Name";
  /**
   * Despite the ATTR_NAME prefix, the name, address, household, marketing, geocode and census
   * constants are matched by the readers as child element tag names through getTagName, and the
   * writers pass them to appendElement; only the phone constants further down are read and written
   * as real XML attributes.
   */
  public static final String ATTR_NAME_NAME_TITLE_CD= "TitleAbrv";
  public static final String ATTR_NAME_PREF_TITLE = "TitlePref";
  public static final String ATTR_NAME_NAME_FIRST = "First";
  public static final String ATTR_NAME_NAME_MIDDLE = "Middle";
  public static final String ATTR_NAME_NAME_LAST = "Last";
  public static final String ATTR_NAME_NAME_SUFFIX_CD = "Suffix";
  public static final String ATTR_NAME_NAME_GENDER_CD = "Gender";
  public static final String ATTR_NAME_PREF_NAME = "Pref";
  /**
   * Postalcd is written and read in all three layouts; the US and MatchExtract layouts carry it
   * beside the numeric Zip5 and Zip4 tags, while the Canada address reader reads no zip tags at
   * all.
   */
  public static final String ATTR_NAME_ADDR_POSTAL_CD = "Postalcd";
  public static final String TAG_NAME_ADDRESS = "Address";
  public static final String ATTR_NAME_ADDR_LINE1 = "Line1";
  public static final String ATTR_NAME_ADDR_LINE2 = "Line2";
  public static final String ATTR_NAME_ADDR_URBZN = "Urbzn";
  public static final String ATTR_NAME_ADDR_CITY = "City";
  public static final String ATTR_NAME_ADDR_STATE_ABRV = "StateAbrv";
  public static final String ATTR_NAME_ADDR_ZIP5 = "Zip5";
  public static final String ATTR_NAME_ADDR_ZIP4 = "Zip4";
  public static final String ATTR_NAME_ADDR_ZIP2_HOUSE_NO = "Zip2HouseNo";
  public static final String ATTR_NAME_ADDR_ZIP1_CHECK_NO = "Zip1CheckNo";
  public static final String ATTR_NAME_ADDR_CARR_RTE = "CarrRte";
  /**
   * Language is read into getPrefLang().setValue and written from getPrefLang().getValue(); all
   * three writers emit it, so getPrefLang() must return an object whenever a writer runs, or a
   * NullPointerException follows.
   */
  public static final String ATTR_NAME_PREF_LANG= "prefLang";

  /**
   * The dealer tag strings here equal the MarketingDlr ones below (ChryslerDlr, DodgeDlr, JeepDlr,
   * RamDlr), so a reader tells a household dealer from a marketing dealer only by which parent
   * section it is walking.
   */
  public static final String TAG_NAME_HOUSEHOLD = "HouseholdDlr";
  public static final String ATTR_NAME_HSHLD_DLR_C = "ChryslerDlr";
  public static final String ATTR_NAME_HSHLD_DLR_D = "DodgeDlr";
  public static final String ATTR_NAME_HSHLD_DLR_J = "JeepDlr";
  public static final String ATTR_NAME_HSHLD_DLR_R = "RamDlr";

  /**
   * MarketingDlr adds FiatDlr here and AlfaRomeoDlr further down; only the MatchExtract reader
   * dispatches this section, to setUSMatchExtractMarketingTagAttributes.
   */
  public static final String TAG_NAME_MARKETING = "MarketingDlr";
  public static final String ATTR_NAME_MRKT_DLR_C = "ChryslerDlr";
  public static final String ATTR_NAME_MRKT_DLR_D = "DodgeDlr";
  public static final String ATTR_NAME_MRKT_DLR_J = "JeepDlr";
  public static final String ATTR_NAME_MRKT_DLR_R = "RamDlr";
  public static final String ATTR_NAME_MRKT_DLR_X = "FiatDlr";

  /**
   * Geocode holds coordinates and names at its own level and nests a Census element; latitude and
   * longitude are written with +"" and read back with getNodeValue, so no number format is imposed
   * on them.
   */
  public static final String TAG_NAME_GEOCODE = "Geocode";
  public static final String ATTR_NAME_GEO_LATITUDE = "Lat";
  public static final String ATTR_NAME_GEO_LONGITUDE = "Lon";
  public static final String ATTR_NAME_GEO_COUNTY_NAME = "County";
  public static final String ATTR_NAME_GEO_METRO_NAME = "Metro";

  public static final String TAG_NAME_GEO_CENSUS = "Census";
  public static final String ATTR_NAME_GEO_CENSUS_STATE = "State";
  /**
   * County appears twice, once directly in Geocode and once inside Census; the two US geocode
   * readers tell them apart by nesting, sending the Geocode-level one to setGeoCountyName and the
   * Census one to setGeoCensusCounty.
   */
  public static final String ATTR_NAME_GEO_CENSUS_COUNTY = "County";
  public static final String ATTR_NAME_GEO_CENSUS_TRACT = "Tract";
  public static final String ATTR_NAME_GEO_CENSUS_BLOCK_GROUP = "BlockGroup";
  
  /**
   * These double-underscore tags name the numbered phone elements that getBaseCCustomerDOMElement
   * writes and the phone readers match; they hold the same strings as TAG_NAME_PHONE1 to
   * TAG_NAME_PHONE3 below.
   */
  public static final String TAG_NAME__PHONE1 = "Phone1";
  public static final String TAG_NAME__PHONE2 = "Phone2";
  public static final String TAG_NAME__PHONE3 = "Phone3";
  /**
   * Business name tags inside the Name section, read by the Canada and US name readers and written
   * by the Canada and US writers; the MatchExtract layout carries neither. The string as spelled
   * is what appears in the XML, so it must stay as it is for XML already produced to be read back.
   */
  public static final String ATTR_NAME_NAME_BUS1 = "Busniess1";
  public static final String ATTR_NAME_NAME_BUS2 = "Busniess2";

  public static final String TAG_NAME_PHONE1 = "Phone1";
  public static final String TAG_NAME_PHONE2 = "Phone2";
  public static final String TAG_NAME_PHONE3 = "Phone3";
  
  /**
   * Phone is only a container; its children are Primary and Business in the US and MatchExtract
   * writers and Phone1 to Phone3 in the Canada writer, and the values live in attributes of those
   * children.
   */
  public static final String TAG_NAME_PHONE = "Phone";
  public static final String TAG_NAME_PRIMARY_PHONE = "Primary";
  /**
   * Type, Area and Base hold the same strings for primary, business and cell phones, which is why
   * the numbered-phone code uses the PRIMARY constants for Phone1, Phone2 and Phone3 alike.
   */
  public static final String ATTR_NAME_PRIMARY_PHONE_TYPE = "Type";
  public static final String ATTR_NAME_PRIMARY_PHONE_AREA = "Area";
  public static final String ATTR_NAME_PRIMARY_PHONE_BASE = "Base";

  public static final String TAG_NAME_BUSINESS_PHONE = "Business";
  public static final String ATTR_NAME_BUSINESS_PHONE_TYPE = "Type";
  public static final String ATTR_NAME_BUSINESS_PHONE_AREA = "Area";
  public static final String ATTR_NAME_BUSINESS_PHONE_BASE = "Base";
  /**
   * All three numbered phones use the one attribute name phoneNumber; the number is passed to
   * setPNumber as the attribute string and is never parsed.
   */
  public static final String ATTR_NAME_PHONE1_NUMBER = "phoneNumber";
  public static final String ATTR_NAME_PHONE2_NUMBER = "phoneNumber";
  public static final String ATTR_NAME_PHONE3_NUMBER = "phoneNumber";
  
  public static final String TAG_NAME_CELL_PHONE = "Cell";
  public static final String ATTR_NAME_CELL_PHONE_TYPE = "Type";
  public static final String ATTR_NAME_CELL_PHONE_AREA = "Area";
  public static final String ATTR_NAME_CELL_PHONE_BASE = "Base";

  /**
   * Email and HouseholdKey are top-level elements under BaseCustomer, read the same way by all
   * three readers.
   */
  public static final String TAG_NAME_EMAIL = "Email";
  public static final String TAG_NAME_HOUSEHOLD_KEY = "HouseholdKey";

  public static final String TAG_NAME_ASYNCTXID_KEY = "AsyncTxId";

  /**
   * CampaignId is written only by getBaseCCustomerDOMElement and read only by
   * updateBaseCustomerFromElement, which parses it with Long.parseLong.
   */
  public static final String TAG_NAME_CAMPAIGN_ID = "CampaignId";

  /**
   * Used by the two writers that build a MarketingDlr section and by the MatchExtract marketing
   * reader.
   */
  private static final String ATTR_NAME_MRKT_DLR_A = "AlfaRomeoDlr";
  
  /**
   * Returns a new, empty BaseCustomerDefaultImpl on every call; nothing is cached or shared
   * between callers.
   */
  public BaseCustomer getBaseCustomer() {
    return new BaseCustomerDefaultImpl();
  }

  /**
   * SourceCode, MEDIUMCODE and HSREFFDATE are top-level tags handled only by the Canada pair,
   * updateBaseCCustomerFromElement and getBaseCCustomerDOMElement.
   */
  public static final String TAG_NAME_SRCE_CODE = "SourceCode";
  public static final String TAG_NAME_MEDIUM_CODE = "MEDIUMCODE";

  /**
   * HSREFFDATE holds an int: it is written with Integer.toString and read with getIntNodeValue, so
   * for example 7 goes out as "7" and comes back as 7.
   */
  public static final String TAG_NAME_HSR_EFF_DATE = "HSREFFDATE";

	/**
	 * The purpose of this method is to extract values from the given XML and set into the BaseCustomer Object
	 * @param result
	 * @param parentElement
	 * @throws Exception
	 */
	public void updateBaseCCustomerFromElement(BaseCustomerDefaultImpl result, Element parentElement) throws Exception {
		// Stays null unless a BaseCustomer element sits directly under parentElement; deeper
		// descendants are not searched.
		Element baseElement = null;
		
		NodeList bchildren = parentElement.getChildNodes();
		for (int i = 0; i < bchildren.getLength(); i++) {
			// Only element children are read; a text node, such as indenting whitespace between
			// tags, is skipped.
			if (!(bchildren.item(i) instanceof Element)) continue;
			Element e = (Element) bchildren.item(i);
			// getTagName gives the qualified name and equals is case sensitive, so the match is
			// exact: a prefixed tag such as x:BaseCustomer or a tag spelled basecustomer would not
			// match.
			if (e.getTagName().equals(TAG_NAME_BASE_CUSTOMER)) {
			   baseElement = e;
			   // Only the first BaseCustomer child is used; any later ones are ignored.
			   break;
			}
		}
			
		// With no BaseCustomer child the method returns without error and result keeps all its
		// prior values.
		if (baseElement != null) {
			NodeList children = baseElement.getChildNodes();
			
			// Sections are handled in document order with no check for duplicates, so a repeated
			// section calls the setters again and its values win; tags outside the chain below
			// fall through and are ignored.
			for (int i = 0; i < children.getLength(); i++) {

				if (!(children.item(i) instanceof Element)) continue;
				Element e = (Element) children.item(i);

				if (e.getTagName().equals(TAG_NAME_NAME)) {
				
					// Fills title, suffix and gender codes, the names, preferred title, name and
					// language, and both business names.
					setCanadaNameTagAttributes(result, e);
				
				}else if (e.getTagName().equals(TAG_NAME_ADDRESS)) {
					
					// Reads only the two address lines, Urbzn, city, state and postal code; zip
					// and carrier route tags are not read in this layout.
					setCanadaAddressTagAttributes(result,e);
				
				}else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD)){
				
					// Reads the four household dealers, Ram included.
					setCanadaHouseHoldTagAttributes(result,e);

				}else if (e.getTagName().equals(TAG_NAME_GEOCODE)){
					
					// Only latitude, longitude and county name are read here; Metro and any Census
					// child under Geocode are left alone.
					setCanadaGeocodeTagAttributes(result,e);
					
				}else if (e.getTagName().equals(TAG_NAME_PHONE)){
					
					// Reads Phone1 to Phone3 from attributes; a missing or non-numeric Area or
					// Base makes Integer.parseInt throw NumberFormatException, which ends this
					// method part way through, with the sections handled before it already copied
					// into result.
					setCanadaPhoneTagAttributes(result,e);
				
				}else if (e.getTagName().equals(TAG_NAME_EMAIL)){
					
					// The value from getNodeValue goes straight into result with no format check.
					result.setEmail(getNodeValue(e));
				}else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD_KEY)){
					
					result.setHouseholdKey(getNodeValue(e));
				
				} 
				else if (e.getTagName().equals(TAG_NAME_SRCE_CODE)){
				
					// Source and medium codes are stored as the values getNodeValue returns, with
					// no parsing.
					result.setSrcCode(getNodeValue(e));
					}
					else if (e.getTagName().equals(TAG_NAME_MEDIUM_CODE)){
					
					result.setMediumCode(getNodeValue(e));
				      }
					else if (e.getTagName().equals(TAG_NAME_HSR_EFF_DATE)){
						log.debug("e.getTagName().equals(TAG_NAME_HSR_EFF_DATE):: " + getIntNodeValue(e));
						// Stored as an int through getIntNodeValue; the debug line above parses
						// the same element a second time only for the log.
						result.setHsrEffDate(getIntNodeValue(e));
					}
				
			}//end for
			
			
				
		}//end if
	 } //end method

	 /**
	  * The purpose of this method is to extract values from the given XML and set into the BaseCustomer Object
	  * @param result
	  * @param parentElement
	  * @throws Exception
	  */
	 public void updateBaseCustomerFromElement(BaseCustomerDefaultImpl result, Element parentElement) throws Exception {
		 // Finds the BaseCustomer child the same way as updateBaseCCustomerFromElement; only the
		 // section helpers and the set of top-level tags differ.
		 Element baseElement = null;
    
		 NodeList bchildren = parentElement.getChildNodes();
		 for (int i = 0; i < bchildren.getLength(); i++) {
		 	if (!(bchildren.item(i) instanceof Element)) continue;
		 	Element e = (Element) bchildren.item(i);
		 	if (e.getTagName().equals(TAG_NAME_BASE_CUSTOMER)) {
		 	   baseElement = e;
		 	   break;
		 	}
		 }
	  	
		 if (baseElement != null) {
			  NodeList children = baseElement.getChildNodes();
			  
			for (int i = 0; i < children.getLength(); i++) {
		
				if (!(children.item(i) instanceof Element)) continue;
				Element e = (Element) children.item(i);
		
				if (e.getTagName().equals(TAG_NAME_NAME)) {
						
						// Same name tags as the Canada reader, with extra logging of language and
						// business names.
						setUSNameTagAttributes(result, e);
						
	
				}else if (e.getTagName().equals(TAG_NAME_ADDRESS)) {
							
							// Reads the full US address set, including numeric Zip5 and Zip4,
							// house number, check number and carrier route.
							setUSAddressTagAttributes(result,e);
			
	
				}else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD)){
						
						// Four household dealers; a RamDlr tag is read here even though
						// getBaseCustomerDOMElement writes only three.
						setUSHouseHoldTagAttributes(result,e);
			
	
				}else if (e.getTagName().equals(TAG_NAME_GEOCODE)){
							
							// Reads Metro and the nested Census block as well as coordinates and
							// county name.
							setUSGeoCodeTagAttributes(result,e);
				
						
				}else if (e.getTagName().equals(TAG_NAME_PHONE)){
							
							// Handles Primary, Business, Phone1 and Phone2; a Phone3 element is
							// skipped.
							setUSPhoneTagAttributes(result,e);
				
						
				}else if (e.getTagName().equals(TAG_NAME_EMAIL)){
							
							result.setEmail(getNodeValue(e));
				} 
				else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD_KEY)){
							
							// HouseholdKey is stored as the value getNodeValue returns.
							result.setHouseholdKey(getNodeValue(e));
				
				} else if (e.getTagName().equals(TAG_NAME_CAMPAIGN_ID)){
					log.info("Campaign ID to CUpdateCustomerHandler:"+getIntNodeValue(e));
					// CampaignId text is parsed with Long.parseLong: "42" gives 42, while empty or
					// non-numeric text throws NumberFormatException and ends the walk, leaving
					// later sections unread.
					result.setCampaignId(Long.parseLong(getNodeValue(e)));
				}		
			}//end for
					
						
		}//end if
	 } //end method

	 /**
	   * The purpose of this method is to extract values from the given XML and set into the BaseCustomer Object
	   * @param result
	   * @param parentElement
	   * @throws Exception
	   */
	 public void updateBaseCustomerFromElementMatchExtract(BaseCustomerDefaultImpl result, Element parentElement) throws Exception {
		   // Same search for the BaseCustomer child; this variant adds the MarketingDlr section
		   // and reads no CampaignId, SourceCode, MEDIUMCODE or HSREFFDATE.
		   Element baseElement = null;
      
		   NodeList bchildren = parentElement.getChildNodes();
		   for (int i = 0; i < bchildren.getLength(); i++) {
		   	if (!(bchildren.item(i) instanceof Element)) continue;
		   	Element e = (Element) bchildren.item(i);
		   	if (e.getTagName().equals(TAG_NAME_BASE_CUSTOMER)) {
		   	   baseElement = e;
		   	   break;
		   	}
		   }
		  	
		   if (baseElement != null) {
		  	 NodeList children = baseElement.getChildNodes();
		  					  
		  	 for (int i = 0; i < children.getLength(); i++) {
						  
						  if (!(children.item(i) instanceof Element)) continue;
						  Element e = (Element) children.item(i);
						  
						  if (e.getTagName().equals(TAG_NAME_NAME)) {
						  						
						  						// Reads name codes, names, preferred title and name,
						  						// and language, but no business names.
						  						setUSMatchExtractNameAttributes(result, e);
						  						
						  
						  }else if (e.getTagName().equals(TAG_NAME_ADDRESS)) {
						  							
						  							setUSMatchExtractAddressTagAttributes(result,e);
						  		
						  
						  }else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD)){
						  						
						  						setUSMatchExtractHouseHoldTagAttributes(result,e);
						  			
						  
						  }else if (e.getTagName().equals(TAG_NAME_MARKETING)){
							  						
							  						// Reads up to six marketing dealers into the Mrkt
							  						// setters.
							  						setUSMatchExtractMarketingTagAttributes(result,e);
							  			
						  }
						  else if (e.getTagName().equals(TAG_NAME_GEOCODE)){
						  							
						  							setUSMatchExtractGeoCodeTagAttributes(result,e);
						  				
						  						
						  }else if (e.getTagName().equals(TAG_NAME_PHONE)){
						  							
						  							// Same phone handling as the US reader: Primary,
						  							// Business, Phone1 and Phone2.
						  							setUSMatchextractPhoneTagAttributes(result,e);
						  				
						  						
						  }else if (e.getTagName().equals(TAG_NAME_EMAIL)){
						  							
						  							result.setEmail(getNodeValue(e));
						  } 
						  else if (e.getTagName().equals(TAG_NAME_HOUSEHOLD_KEY)){
							  							
							  							result.setHouseholdKey(getNodeValue(e));
							  				
						  }
					}//end for
						  					
					
			  	  	
			  					
		   	}//end if
	  } //end method

	/**
	 * Writes the Canada layout. The first log call already reads getPhone1(), and the body goes on
	 * to read getPhone2(), getPhone3(), getNameTitle(), getNameSuffix(), getNameGender() and
	 * getPrefLang(), so each must be non-null or a NullPointerException is thrown before any
	 * element is returned.
	 */
	public Element getBaseCCustomerDOMElement(BaseCustomer customer, Document doc) {
		
		log.info("in getBaseCCustomerDOMElement"+customer.getPhone1().getPNumber()+customer.getPhone1().getType());
		
		log.info("customer.getAddrPostalCd()"+customer.getAddrPostalCd());
		log.info("customer.getNameFirst()"+customer.getNameFirst());
		// Created by doc but not inserted anywhere; the caller decides where the returned element
		// goes.
		Element customerElement = doc.createElement(TAG_NAME_BASE_CUSTOMER);
		Element nameElement = doc.createElement(TAG_NAME_NAME);
		// Codes go out as decimal text, e.g. a title code of 3 becomes "3", which the name readers
		// parse back with getIntNodeValue.
		appendElement(nameElement,ATTR_NAME_NAME_TITLE_CD, customer.getNameTitle().getCd()+ "" , doc);
		appendElement(nameElement,ATTR_NAME_PREF_TITLE, customer.getPrefTitle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_FIRST, customer.getNameFirst(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_MIDDLE, customer.getNameMiddle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_LAST, customer.getNameLast(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_SUFFIX_CD, customer.getNameSuffix().getCd() + "" , doc);
		// Gender goes out as its numeric code, as in the other two writers; every reader parses it
		// with getIntNodeValue.
		appendElement(nameElement,ATTR_NAME_NAME_GENDER_CD, customer.getNameGender().getCd()+"", doc);
		appendElement(nameElement,ATTR_NAME_NAME_BUS1, customer.getBus1()+"", doc);
		appendElement(nameElement,ATTR_NAME_NAME_BUS2, customer.getBus2()+"", doc);
		appendElement(nameElement,ATTR_NAME_PREF_NAME, customer.getPrefName(), doc);
		// Preferred language goes out as the language object's value and comes back through
		// getPrefLang().setValue.
		appendElement(nameElement,ATTR_NAME_PREF_LANG, customer.getPrefLang().getValue(), doc);
		// Name is attached after its entries are added; the order of the appendElement calls fixes
		// the order of children in the output.
		customerElement.appendChild(nameElement);
		Element addressElement = doc.createElement(TAG_NAME_ADDRESS);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE1, customer.getAddrLine1(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE2, customer.getAddrLine2(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_CITY, customer.getAddrCity(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_STATE_ABRV, customer.getAddrStateAbrv(), doc);
		// In this layout latitude, longitude and metro name are written inside Address and no
		// Geocode section is built; the Canada address reader matches none of these three entries.
		appendElement(addressElement,ATTR_NAME_ADDR_POSTAL_CD,  customer.getAddrPostalCd() + "", doc);
		appendElement(addressElement,ATTR_NAME_GEO_LATITUDE,  customer.getGeoLatitude() + "", doc);
		appendElement(addressElement,ATTR_NAME_GEO_LONGITUDE,  customer.getGeoLongitude() + "", doc);
		appendElement(addressElement,ATTR_NAME_GEO_METRO_NAME,  customer.getGeoMetroName(), doc);
		customerElement.appendChild(addressElement);
	
		// Writes all four household dealers, Ram included; the US and MatchExtract writers stop at
		// Jeep.
		Element householdDlrElement = doc.createElement(TAG_NAME_HOUSEHOLD);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_C, customer.getHshldDealerChrys(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_D, customer.getHshldDealerDodge(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_J, customer.getHshldDealerJeep(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_R, customer.getHshldDealerRam(), doc);
		customerElement.appendChild(householdDlrElement);
	
		Element phoneElement = doc.createElement(TAG_NAME_PHONE);
		// Phone is attached before it has children; DOM nodes are live, so the children appended
		// to it afterwards still appear under the returned element.
		customerElement.appendChild(phoneElement);
		// Phone1 carries Area, Base and Type as attributes plus the number under phoneNumber;
		// readers need Area and Base as whole numbers, e.g. Area="7" reads back as 7.
		Element phonePrimaryElement = doc.createElement(TAG_NAME__PHONE1);
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_AREA, customer.getPhone1().getArea() + "");
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_BASE,customer.getPhone1().getBase() + "");
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE, customer.getPhone1().getType() + "");
		log.debug("phone11" + customer.getPhone1().getArea());
		log.debug("phone12" + customer.getPhone1().getBase());
		log.debug("phone13" + customer.getPhone1().getType());
		phonePrimaryElement.setAttribute(ATTR_NAME_PHONE1_NUMBER,customer.getPhone1().getPNumber());
		log.debug("phone1" + customer.getPhone1().getPNumber() + "end");
		phoneElement.appendChild(phonePrimaryElement);
		// Phone2 uses the PRIMARY attribute constants, which hold the same strings as the business
		// ones.
		Element phoneBusinessElement = doc.createElement(TAG_NAME__PHONE2);
		phoneBusinessElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE, customer.getPhone2().getType()+"");
		phoneBusinessElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_BASE,customer.getPhone2().getBase() + "");
		phoneBusinessElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_AREA,customer.getPhone2().getArea() + "");
		phoneBusinessElement.setAttribute(ATTR_NAME_PHONE2_NUMBER, ""+customer.getPhone2().getPNumber());
		phoneElement.appendChild(phoneBusinessElement);
		
		// Phone3 is read back only by setCanadaPhoneTagAttributes; the US and MatchExtract phone
		// readers skip it.
		Element cellPhoneElement = doc.createElement(TAG_NAME__PHONE3);
		log.debug("phone3 getType: "+customer.getPhone3().getType());
		cellPhoneElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE,""+customer.getPhone3().getType());
		log.debug("phone3 getBase: "+customer.getPhone3().getBase());
		cellPhoneElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_BASE,""+customer.getPhone3().getBase());
		log.debug("phone3 getArea: "+customer.getPhone3().getArea());
		cellPhoneElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_AREA,""+customer.getPhone3().getArea());
		log.debug("phone3 getPNumber: "+customer.getPhone3().getPNumber());
		cellPhoneElement.setAttribute(ATTR_NAME_PHONE3_NUMBER, ""+customer.getPhone3().getPNumber());
		phoneElement.appendChild(cellPhoneElement);
		// Email and HouseholdKey go directly under BaseCustomer, after the Phone section.
		appendElement(customerElement,TAG_NAME_EMAIL, customer.getEmail(), doc);
		
		appendElement(customerElement,TAG_NAME_HOUSEHOLD_KEY, customer.getHouseholdKey(), doc);
		//Append Campaign ID
		log.debug("Campaign ID: "+customer.getCampaignId());
		// Campaign id goes out as decimal text; only updateBaseCustomerFromElement reads it back,
		// with Long.parseLong.
		appendElement(customerElement,TAG_NAME_CAMPAIGN_ID, customer.getCampaignId()+"", doc);
		 
		appendElement(customerElement,TAG_NAME_SRCE_CODE, customer.getSrcCode(), doc);
				
		appendElement(customerElement,TAG_NAME_MEDIUM_CODE, customer.getMediumCode(), doc);
		
		log.debug("customer.getHsrEffDate():: "+customer.getHsrEffDate());		
		// Integer.toString gives plain decimal text, the form getIntNodeValue reads in
		// updateBaseCCustomerFromElement.
		appendElement(customerElement,TAG_NAME_HSR_EFF_DATE, Integer.toString(customer.getHsrEffDate()), doc);			
	
		return customerElement;
	}
	
	
	
	/**
	 * The purpose of this method is to get BaseCustomer
	 * DOM element for the classes, which populate
	 * the object from BaseCustomer.
	 */
	
	public Element getBaseCustomerDOMElement(BaseCustomer customer, Document doc) {
		
		// Writes the US layout: full address with zip parts, Geocode with Census, and Primary and
		// Business phones with Area and Base only. getNameTitle(), getNameSuffix(),
		// getNameGender(), getPrefLang(), getPrimaryPhone() and getBusinessPhone() must all return
		// objects.
		Element customerElement = doc.createElement(TAG_NAME_BASE_CUSTOMER);
		
		Element nameElement = doc.createElement(TAG_NAME_NAME);
		
		appendElement(nameElement,ATTR_NAME_NAME_TITLE_CD, customer.getNameTitle().getCd()+ "" , doc);
		appendElement(nameElement,ATTR_NAME_PREF_TITLE, customer.getPrefTitle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_FIRST, customer.getNameFirst(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_MIDDLE, customer.getNameMiddle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_LAST, customer.getNameLast(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_SUFFIX_CD, customer.getNameSuffix().getCd() + "" , doc);
		appendElement(nameElement,ATTR_NAME_NAME_GENDER_CD, customer.getNameGender().getCd() + "" , doc);
		appendElement(nameElement,ATTR_NAME_PREF_NAME, customer.getPrefName(), doc);
		
		
		
		log.info("Business Name1 in getBaseCustomerDOMElement: "+customer.getBus1());
		// Business names are passed through unchanged; the US name reader reads them back into
		// setBus1 and setBus2.
		appendElement(nameElement,ATTR_NAME_NAME_BUS1, customer.getBus1(), doc);
		log.info("Business Name2 in getBaseCustomerDOMElement: "+customer.getBus2());
		appendElement(nameElement,ATTR_NAME_NAME_BUS2, customer.getBus2(), doc);
		log.info("preferred Language in getBaseCustomerDOMElement: "+customer.getPrefLang().getValue());
		appendElement(nameElement,ATTR_NAME_PREF_LANG, customer.getPrefLang().getValue() , doc);
		
		customerElement.appendChild(nameElement);
		
		Element addressElement = doc.createElement(TAG_NAME_ADDRESS);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE1, customer.getAddrLine1(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE2, customer.getAddrLine2(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_URBZN, customer.getAddrUrbzn(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_CITY, customer.getAddrCity(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_STATE_ABRV, customer.getAddrStateAbrv(), doc);
		// Zip4 and Zip5 are ints written as plain decimal text with no padding, e.g. 12 becomes
		// "12", and the US address readers parse them back with getIntNodeValue.
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP4, customer.getAddrZip4() + "" , doc);
		appendElement(addressElement,ATTR_NAME_ADDR_POSTAL_CD, customer.getAddrPostalCd(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP5, customer.getAddrZip5() + "" , doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP2_HOUSE_NO, customer.getAddrZip2HouseNo(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP1_CHECK_NO, customer.getAddrZip1CheckNo(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_CARR_RTE, customer.getAddrCarrRte(), doc);
		customerElement.appendChild(addressElement);
		
		// Only three household dealers are written here; a reader of this output leaves the Ram
		// dealer as it was, since no RamDlr tag arrives.
		Element householdDlrElement = doc.createElement(TAG_NAME_HOUSEHOLD);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_C, customer.getHshldDealerChrys(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_D, customer.getHshldDealerDodge(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_J, customer.getHshldDealerJeep(), doc);
		
		customerElement.appendChild(householdDlrElement);
		
		// the marketing element is built but not attached to the customer element
		Element marketingDlrElement = doc.createElement(TAG_NAME_MARKETING);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_C, customer.getMrktDealerChrys(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_D, customer.getMrktDealerDodge(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_J, customer.getMrktDealerJeep(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_R, customer.getMrktDealerRam(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_X, customer.getMrktDealerFiat(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_A, customer.getMrktDealerAlfa(), doc);
		
		Element geocodeElement = doc.createElement(TAG_NAME_GEOCODE);
		// Latitude and longitude are turned to text with +"" and read back as text, so their
		// format passes through unchanged.
		appendElement(geocodeElement,ATTR_NAME_GEO_LATITUDE, customer.getGeoLatitude() + "", doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_LONGITUDE, customer.getGeoLongitude() + "", doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_COUNTY_NAME, customer.getGeoCountyName(), doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_METRO_NAME, customer.getGeoMetroName(), doc);
		
		customerElement.appendChild(geocodeElement);
		// Census is built as a child of Geocode, not of BaseCustomer; the geocode readers look for
		// it only at that depth.
		Element geoCensusElement = doc.createElement(TAG_NAME_GEO_CENSUS);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_STATE, customer.getGeoCensusState(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_COUNTY, customer.getGeoCensusCounty(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_TRACT, customer.getGeoCensusTract(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_BLOCK_GROUP, customer.getGeoCensusBlockGroup(), doc);
		// Appended after Geocode is already in the tree, which works because the DOM is live.
		geocodeElement.appendChild(geoCensusElement);
	
		Element phoneElement = doc.createElement(TAG_NAME_PHONE);
		customerElement.appendChild(phoneElement);
		
		// Primary and Business carry only Area and Base; the readers set nothing else from them,
		// so type and number on the result object stay as they were.
		Element phonePrimaryElement = doc.createElement(TAG_NAME_PRIMARY_PHONE);
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_AREA, customer.getPrimaryPhone().getArea() + "");
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_BASE,customer.getPrimaryPhone().getBase() + "");
		phoneElement.appendChild(phonePrimaryElement);
		
		Element phoneBusinessElement = doc.createElement(TAG_NAME_BUSINESS_PHONE);
		phoneBusinessElement.setAttribute(ATTR_NAME_BUSINESS_PHONE_AREA,customer.getBusinessPhone().getArea() + "");
		phoneBusinessElement.setAttribute(ATTR_NAME_BUSINESS_PHONE_BASE,customer.getBusinessPhone().getBase() + "");
		phoneElement.appendChild(phoneBusinessElement);
		
		appendElement(customerElement,TAG_NAME_EMAIL, customer.getEmail(), doc);
		appendElement(customerElement,TAG_NAME_HOUSEHOLD_KEY, customer.getHouseholdKey(), doc);
		
		return customerElement;
	}

	/**
	 * The purpose of this method is to get BaseCustomer
	 * DOM element for the classes, which populate
	 * the object from BaseCustomer.
	 */
	public Element getBaseCustomerDOMElementMatchExtract(BaseCustomer customer, Document doc) {
		
		
		// Writes the MatchExtract layout: the same sections as getBaseCustomerDOMElement but
		// without business names, and with MarketingDlr part of the output.
		Element customerElement = doc.createElement(TAG_NAME_BASE_CUSTOMER);
		
		Element nameElement = doc.createElement(TAG_NAME_NAME);
		
		appendElement(nameElement,ATTR_NAME_NAME_TITLE_CD, customer.getNameTitle().getCd()+ "" , doc);
		appendElement(nameElement,ATTR_NAME_PREF_TITLE, customer.getPrefTitle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_FIRST, customer.getNameFirst(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_MIDDLE, customer.getNameMiddle(), doc);
		appendElement(nameElement,ATTR_NAME_NAME_LAST, customer.getNameLast(), doc);
		// Integer.toString on the int codes yields the same text as the +"" form used by the other
		// writers.
		appendElement(nameElement,ATTR_NAME_NAME_SUFFIX_CD, Integer.toString(customer.getNameSuffix().getCd()) , doc);
		appendElement(nameElement,ATTR_NAME_NAME_GENDER_CD, Integer.toString(customer.getNameGender().getCd()), doc);
		appendElement(nameElement,ATTR_NAME_PREF_NAME, customer.getPrefName(), doc);
		appendElement(nameElement,ATTR_NAME_PREF_LANG, customer.getPrefLang().getValue(), doc);		
		
		log.info("getBaseCustomerDOMElementMatchExtract:customer.getPrefLang().getValue():" + customer.getPrefLang().getValue()+"is value");
		  
		customerElement.appendChild(nameElement);
		
		Element addressElement = doc.createElement(TAG_NAME_ADDRESS);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE1, customer.getAddrLine1(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_LINE2, customer.getAddrLine2(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_URBZN, customer.getAddrUrbzn(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_CITY, customer.getAddrCity(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_STATE_ABRV, customer.getAddrStateAbrv(), doc);
		// Zip parts as unpadded decimal text, parsed back by setUSMatchExtractAddressTagAttributes
		// with getIntNodeValue.
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP4, Integer.toString(customer.getAddrZip4()), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_POSTAL_CD, customer.getAddrPostalCd(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP5, Integer.toString(customer.getAddrZip5()), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP2_HOUSE_NO, customer.getAddrZip2HouseNo(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_ZIP1_CHECK_NO, customer.getAddrZip1CheckNo(), doc);
		appendElement(addressElement,ATTR_NAME_ADDR_CARR_RTE, customer.getAddrCarrRte(), doc);
		
		
		customerElement.appendChild(addressElement);
		
		Element householdDlrElement = doc.createElement(TAG_NAME_HOUSEHOLD);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_C, customer.getHshldDealerChrys(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_D, customer.getHshldDealerDodge(), doc);
		appendElement(householdDlrElement,ATTR_NAME_HSHLD_DLR_J, customer.getHshldDealerJeep(), doc);
		  
		customerElement.appendChild(householdDlrElement);
		
		// All six marketing dealers are written, FiatDlr and AlfaRomeoDlr included, and
		// setUSMatchExtractMarketingTagAttributes reads each one back.
		Element marketingDlrElement = doc.createElement(TAG_NAME_MARKETING);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_C, customer.getMrktDealerChrys(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_D, customer.getMrktDealerDodge(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_J, customer.getMrktDealerJeep(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_R, customer.getMrktDealerRam(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_X, customer.getMrktDealerFiat(), doc);
		appendElement(marketingDlrElement,ATTR_NAME_MRKT_DLR_A, customer.getMrktDealerAlfa(), doc);
		
		// Attached here, so this is the only writer whose output carries a MarketingDlr section.
		customerElement.appendChild(marketingDlrElement);
		
		Element geocodeElement = doc.createElement(TAG_NAME_GEOCODE);
		appendElement(geocodeElement,ATTR_NAME_GEO_LATITUDE, customer.getGeoLatitude() + "", doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_LONGITUDE, customer.getGeoLongitude() + "", doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_COUNTY_NAME, customer.getGeoCountyName(), doc);
		appendElement(geocodeElement,ATTR_NAME_GEO_METRO_NAME, customer.getGeoMetroName(), doc);
		
		customerElement.appendChild(geocodeElement);
		// Census nested under Geocode, matching where setUSMatchExtractGeoCodeTagAttributes looks
		// for it.
		Element geoCensusElement = doc.createElement(TAG_NAME_GEO_CENSUS);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_STATE, customer.getGeoCensusState(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_COUNTY, customer.getGeoCensusCounty(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_TRACT, customer.getGeoCensusTract(), doc);
		appendElement(geoCensusElement,ATTR_NAME_GEO_CENSUS_BLOCK_GROUP, customer.getGeoCensusBlockGroup(), doc);
		geocodeElement.appendChild(geoCensusElement);
	
		Element phoneElement = doc.createElement(TAG_NAME_PHONE);
		customerElement.appendChild(phoneElement);
		
		// Primary and Business phones with Area and Base only, as in the US writer.
		Element phonePrimaryElement = doc.createElement(TAG_NAME_PRIMARY_PHONE);
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_AREA, customer.getPrimaryPhone().getArea() + "");
		phonePrimaryElement.setAttribute(ATTR_NAME_PRIMARY_PHONE_BASE,customer.getPrimaryPhone().getBase() + "");
		phoneElement.appendChild(phonePrimaryElement);
		
		Element phoneBusinessElement = doc.createElement(TAG_NAME_BUSINESS_PHONE);
		phoneBusinessElement.setAttribute(ATTR_NAME_BUSINESS_PHONE_AREA,customer.getBusinessPhone().getArea() + "");
		phoneBusinessElement.setAttribute(ATTR_NAME_BUSINESS_PHONE_BASE,customer.getBusinessPhone().getBase() + "");
		phoneElement.appendChild(phoneBusinessElement);
		
		appendElement(customerElement,TAG_NAME_EMAIL, customer.getEmail(), doc);
		appendElement(customerElement,TAG_NAME_HOUSEHOLD_KEY, customer.getHouseholdKey(), doc);
		
		return customerElement;
	}
	
	/**
	 * Walks the Name section's children; each known tag sets one field, unknown tags are skipped,
	 * and a repeated tag overwrites the earlier value.
	 */
	public void setCanadaNameTagAttributes(BaseCustomerDefaultImpl result,Element e)throws Exception{
		NodeList subChildren = e.getChildNodes();
		
		for (int j = 0; j < subChildren.getLength(); j++) {
		
			// As in the outer walk, text nodes in the sub-sections are skipped.
			if (!(subChildren.item(j) instanceof Element)) continue;
			Element se = (Element) subChildren.item(j);
									
			if (se.getTagName().equals(ATTR_NAME_NAME_TITLE_CD)) {
				// Title, suffix and gender are stored by calling setCd on objects result already
				// holds, so those getters must return objects; the code comes from
				// getIntNodeValue.
				result.getNameTitle().setCd(getIntNodeValue(se));
			}
			else if (se.getTagName().equals(ATTR_NAME_PREF_TITLE)) {
					result.setPrefTitle(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_FIRST)) {
				result.setNameFirst(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_MIDDLE)) {
				result.setNameMiddle(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_LAST)) {
				result.setNameLast(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_SUFFIX_CD)) {
				result.getNameSuffix().setCd(getIntNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_GENDER_CD)) {
				result.getNameGender().setCd(getIntNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_PREF_NAME)) {
				result.setPrefName(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_PREF_LANG)) {
				// Language is set on the object getPrefLang() returns rather than replaced.
				result.getPrefLang().setValue(getNodeValue(se));
			}else if (se.getTagName().equals(ATTR_NAME_NAME_BUS1)) {
				result.setBus1(getNodeValue(se));
				
			}
			else if (se.getTagName().equals(ATTR_NAME_NAME_BUS2)) {
				result.setBus2(getNodeValue(se));
				
			}
				
		}
	}
/**
 * Same tags and same effect as setCanadaNameTagAttributes; it differs only in logging the language
 * and business names.
 */
public void setUSNameTagAttributes(BaseCustomerDefaultImpl result,Element e)throws Exception{
	NodeList subChildren = e.getChildNodes();
	
	for (int j = 0; j < subChildren.getLength(); j++) {
	
		if (!(subChildren.item(j) instanceof Element)) continue;
		Element se = (Element) subChildren.item(j);
								
		if (se.getTagName().equals(ATTR_NAME_NAME_TITLE_CD)) {
			result.getNameTitle().setCd(getIntNodeValue(se));
		} 
		else if (se.getTagName().equals(ATTR_NAME_PREF_TITLE)) {
				result.setPrefTitle(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_FIRST)) {
			result.setNameFirst(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_MIDDLE)) {
			result.setNameMiddle(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_LAST)) {
			result.setNameLast(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_SUFFIX_CD)) {
			result.getNameSuffix().setCd(getIntNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_GENDER_CD)) {
			result.getNameGender().setCd(getIntNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_PREF_LANG)) {
			log.info("###Pref Lang from XML###: "+getNodeValue(se));
			result.getPrefLang().setValue(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_PREF_NAME)) {
			result.setPrefName(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_BUS1)) {
			log.info("Business Name1 in updateBaseCustomerFromElement: "+getNodeValue(se));
			result.setBus1(getNodeValue(se));
			
		}
		else if (se.getTagName().equals(ATTR_NAME_NAME_BUS2)) {
			log.info("Business Name2 in updateBaseCustomerFromElement: "+getNodeValue(se));
			result.setBus2(getNodeValue(se));
			
		}
			
	}
}	
	

	
/**
 * Copies every US address tag; Zip5 and Zip4 go through getIntNodeValue, every other entry is
 * stored as getNodeValue returns it.
 */
public void setUSAddressTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
										
				if (se.getTagName().equals(ATTR_NAME_ADDR_LINE1)) {
					 result.setAddrLine1(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_LINE2)) {
					result.setAddrLine2(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_URBZN)) {
					result.setAddrUrbzn(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_CITY)) {
					result.setAddrCity(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_STATE_ABRV)) {
					result.setAddrStateAbrv(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP5)) {
					result.setAddrZip5(getIntNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP4)) {
					result.setAddrZip4(getIntNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP2_HOUSE_NO)) {
					result.setAddrZip2HouseNo(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP1_CHECK_NO)) {
					result.setAddrZip1CheckNo(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_POSTAL_CD)) {
					result.setAddrPostalCd(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_CARR_RTE)) {	
					result.setAddrCarrRte(getNodeValue(se));	
				}
		
			}
}

/**
 * The same four household dealer tags as setCanadaHouseHoldTagAttributes.
 */
public void setUSHouseHoldTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
	
	
				if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_C)) {
					result.setHshldDealerChrys(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_D)) {
					result.setHshldDealerDodge(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_J)) {
					result.setHshldDealerJeep(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_R)) {
					result.setHshldDealerRam(getNodeValue(se));
		    }
			}
}

/**
 * Census is the one nested section read by the geocode readers. Its children are read the same
 * way, elements only.
 */
public void setUSGeoCodeTagAttributes(BaseCustomerDefaultImpl result,Element e){
			
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
											
				if (se.getTagName().equals(ATTR_NAME_GEO_LATITUDE)) {
					 result.setGeoLatitude(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_GEO_LONGITUDE)) {
					result.setGeoLongitude(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_GEO_COUNTY_NAME)) {
					result.setGeoCountyName(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_GEO_METRO_NAME)) {
					result.setGeoMetroName(getNodeValue(se));
				}else if (se.getTagName().equals(TAG_NAME_GEO_CENSUS)) {
					NodeList subSubChildren = se.getChildNodes();
				    for (int k=0; k < subSubChildren.getLength(); k++) {
				        if (!(subSubChildren.item(k) instanceof Element)) continue;
				        Element sse = (Element) subSubChildren.item(k);
				        
				        if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_STATE)) {
				            result.setGeoCensusState(getNodeValue(sse));
				        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_COUNTY)) {
				            result.setGeoCensusCounty(getNodeValue(sse));
				        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_TRACT)) {
				            result.setGeoCensusTract(getNodeValue(sse));
				        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_BLOCK_GROUP)) {
				            result.setGeoCensusBlockGroup(getNodeValue(sse));
				        } 
				    }
				}
			}
}

/**
 * Primary and Business give only Area and Base; Phone1 and Phone2 also give Type and phoneNumber
 * as strings. getAttribute returns an empty string for an absent attribute, so a missing Area or
 * Base makes Integer.parseInt throw NumberFormatException, which this method does not catch.
 */
public void setUSPhoneTagAttributes(BaseCustomerDefaultImpl result,Element e){

			NodeList subChildren = e.getChildNodes();
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
										
				if (se.getTagName().equals(TAG_NAME_PRIMARY_PHONE)) {
					// The two parse calls run in order: with Area="7" and Base="x", the area is
					// set to 7 and then the Base parse throws, leaving the phone half updated.
					result.getPrimaryPhone().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
					result.getPrimaryPhone().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
				}else if (se.getTagName().equals(TAG_NAME_BUSINESS_PHONE)) {
					result.getBusinessPhone().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_BUSINESS_PHONE_AREA)));
					result.getBusinessPhone().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_BUSINESS_PHONE_BASE)));
				}else if (se.getTagName().equals(TAG_NAME__PHONE1)) {
				log.debug("ATTR_NAME_PHONE1_NUMBER" +se.getAttribute(ATTR_NAME_PHONE1_NUMBER));
				result.getPhone1().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
				result.getPhone1().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
				result.getPhone1().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
				result.getPhone1().setPNumber(se.getAttribute(ATTR_NAME_PHONE1_NUMBER));
				}else if (se.getTagName().equals(TAG_NAME__PHONE2)) {
				log.debug("ATTR_NAME_PHONE2_NUMBER" +se.getAttribute(ATTR_NAME_PHONE2_NUMBER));
				result.getPhone2().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
				result.getPhone2().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
				result.getPhone2().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
				result.getPhone2().setPNumber(se.getAttribute((ATTR_NAME_PHONE2_NUMBER)));
				}
				
			}
		
}

/**
 * Canada address: two lines, Urbzn, city, state and postal code; zip and carrier route tags are
 * skipped if present.
 */
public void setCanadaAddressTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
								
				if (se.getTagName().equals(ATTR_NAME_ADDR_LINE1)) {
					 result.setAddrLine1(getNodeValue(se));
				} else if (se.getTagName().equals(ATTR_NAME_ADDR_LINE2)) {
					result.setAddrLine2(getNodeValue(se));
				} else if (se.getTagName().equals(ATTR_NAME_ADDR_URBZN)) {
					result.setAddrUrbzn(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_CITY)) {
					result.setAddrCity(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_STATE_ABRV)) {
					result.setAddrStateAbrv(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_POSTAL_CD)) {
					result.setAddrPostalCd(getNodeValue(se));
				}
				
			}
}

/**
 * Reads four household dealer tags, and any other child is skipped.
 */
public void setCanadaHouseHoldTagAttributes(BaseCustomerDefaultImpl result,Element e){
			
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
				
				if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_C)) {
					result.setHshldDealerChrys(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_D)) {
						result.setHshldDealerDodge(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_J)) {
					result.setHshldDealerJeep(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_R)) {
					result.setHshldDealerRam(getNodeValue(se));
				}
}
}
	
/**
 * Reads coordinates and county name only; Metro and Census children are skipped in this layout.
 */
public void setCanadaGeocodeTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
				
				if (se.getTagName().equals(ATTR_NAME_GEO_LATITUDE)) {
					 result.setGeoLatitude(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_GEO_LONGITUDE)) {
					result.setGeoLongitude(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_GEO_COUNTY_NAME)) {
					result.setGeoCountyName(getNodeValue(se));
				}
			}
   }

	/**
	 * Handles Phone1, Phone2 and Phone3 with the same four attributes each, reading Area, Base and
	 * Type through the PRIMARY constants; for example Area="7" Base="8" sets 7 and 8 on the phone
	 * object, while Primary or Business children are ignored.
	 */
	public void setCanadaPhoneTagAttributes(BaseCustomerDefaultImpl result,Element e){
	NodeList subChildren = e.getChildNodes();
					
			for (int j = 0; j < subChildren.getLength(); j++) {
								
					if (!(subChildren.item(j) instanceof Element)) continue;
					Element se = (Element) subChildren.item(j);
				
				if (se.getTagName().equals(TAG_NAME__PHONE1)) {
					result.getPhone1().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
					result.getPhone1().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
					result.getPhone1().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
					result.getPhone1().setPNumber(se.getAttribute(ATTR_NAME_PHONE1_NUMBER));
					}else if (se.getTagName().equals(TAG_NAME__PHONE2)) {
					result.getPhone2().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
					result.getPhone2().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
					result.getPhone2().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
					result.getPhone2().setPNumber(se.getAttribute((ATTR_NAME_PHONE2_NUMBER)));
					}else if (se.getTagName().equals(TAG_NAME__PHONE3)) {
					result.getPhone3().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
					result.getPhone3().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
					result.getPhone3().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
					result.getPhone3().setPNumber(se.getAttribute((ATTR_NAME_PHONE3_NUMBER)));
					}
				}
	}
	
/**
 * Name reader for the MatchExtract layout: codes, names, preferred title and name, and language,
 * but not the business names, matching what getBaseCustomerDOMElementMatchExtract writes.
 */
public void setUSMatchExtractNameAttributes(BaseCustomerDefaultImpl result,Element e)throws Exception{
	NodeList subChildren = e.getChildNodes();
	
	for (int j = 0; j < subChildren.getLength(); j++) {
	
		if (!(subChildren.item(j) instanceof Element)) continue;
		Element se = (Element) subChildren.item(j);
								
		if (se.getTagName().equals(ATTR_NAME_NAME_TITLE_CD)) {
			result.getNameTitle().setCd(getIntNodeValue(se));
		} 
		else if (se.getTagName().equals(ATTR_NAME_PREF_TITLE)) {
				result.setPrefTitle(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_FIRST)) {
			result.setNameFirst(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_MIDDLE)) {
			result.setNameMiddle(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_LAST)) {
			result.setNameLast(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_SUFFIX_CD)) {
			result.getNameSuffix().setCd(getIntNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_NAME_GENDER_CD)) {
			result.getNameGender().setCd(getIntNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_PREF_NAME)) {
			result.setPrefName(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_PREF_LANG)) {
			log.info("Tag name is:"+ se.getTagName());
			result.getPrefLang().setValue(getNodeValue(se));
			log.info("result.getPrefLang().setValue:"+result.getPrefLang().getValue());
		}
			
	}

	
}
	
	

	
/**
 * Same tags and parsing as setUSAddressTagAttributes, Zip5 and Zip4 as ints.
 */
public void setUSMatchExtractAddressTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
										
				if (se.getTagName().equals(ATTR_NAME_ADDR_LINE1)) {
					 result.setAddrLine1(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_LINE2)) {
					result.setAddrLine2(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_URBZN)) {
					result.setAddrUrbzn(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_CITY)) {
					result.setAddrCity(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_STATE_ABRV)) {
					result.setAddrStateAbrv(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP5)) {
					result.setAddrZip5(getIntNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP4)) {
					result.setAddrZip4(getIntNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP2_HOUSE_NO)) {
					result.setAddrZip2HouseNo(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_ZIP1_CHECK_NO)) {
					result.setAddrZip1CheckNo(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_POSTAL_CD)) {
					result.setAddrPostalCd(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_ADDR_CARR_RTE)) {	
					result.setAddrCarrRte(getNodeValue(se));	
				}
		
			}
}

/**
 * Same four household dealer tags as setUSHouseHoldTagAttributes.
 */
public void setUSMatchExtractHouseHoldTagAttributes(BaseCustomerDefaultImpl result,Element e){
			NodeList subChildren = e.getChildNodes();
			
			for (int j = 0; j < subChildren.getLength(); j++) {
			
				if (!(subChildren.item(j) instanceof Element)) continue;
				Element se = (Element) subChildren.item(j);
	
	
				if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_C)) {
					result.setHshldDealerChrys(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_D)) {
					result.setHshldDealerDodge(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_J)) {
					result.setHshldDealerJeep(getNodeValue(se));
				}else if (se.getTagName().equals(ATTR_NAME_HSHLD_DLR_R)) {
					result.setHshldDealerRam(getNodeValue(se));
		    }
			}
}

/**
 * Reads up to six marketing dealers, keyed by the same ChryslerDlr, DodgeDlr, JeepDlr and RamDlr
 * strings as the household readers; only the section this method is called on tells them apart.
 */
public void setUSMatchExtractMarketingTagAttributes(BaseCustomerDefaultImpl result,Element e){
	NodeList subChildren = e.getChildNodes();
	
	for (int j = 0; j < subChildren.getLength(); j++) {
	
		if (!(subChildren.item(j) instanceof Element)) continue;
		Element se = (Element) subChildren.item(j);


		if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_C)) {
			result.setMrktDealerChrys(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_D)) {
			result.setMrktDealerDodge(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_J)) {
			result.setMrktDealerJeep(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_R)) {
			result.setMrktDealerRam(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_X)) {
			result.setMrktDealerFiat(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_MRKT_DLR_A)) {
			result.setMrktDealerAlfa(getNodeValue(se));
}
	}
}


/**
 * Same as setUSGeoCodeTagAttributes, Census nesting included.
 */
public void setUSMatchExtractGeoCodeTagAttributes(BaseCustomerDefaultImpl result,Element e){
	
	NodeList subChildren = e.getChildNodes();
	
	for (int j = 0; j < subChildren.getLength(); j++) {
	
		if (!(subChildren.item(j) instanceof Element)) continue;
		Element se = (Element) subChildren.item(j);
									
		if (se.getTagName().equals(ATTR_NAME_GEO_LATITUDE)) {
			 result.setGeoLatitude(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_GEO_LONGITUDE)) {
			result.setGeoLongitude(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_GEO_COUNTY_NAME)) {
			result.setGeoCountyName(getNodeValue(se));
		}else if (se.getTagName().equals(ATTR_NAME_GEO_METRO_NAME)) {
			result.setGeoMetroName(getNodeValue(se));
		}else if (se.getTagName().equals(TAG_NAME_GEO_CENSUS)) {
			NodeList subSubChildren = se.getChildNodes();
		    for (int k=0; k < subSubChildren.getLength(); k++) {
		        if (!(subSubChildren.item(k) instanceof Element)) continue;
		        Element sse = (Element) subSubChildren.item(k);
		        
		        if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_STATE)) {
		            result.setGeoCensusState(getNodeValue(sse));
		        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_COUNTY)) {
		            result.setGeoCensusCounty(getNodeValue(sse));
		        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_TRACT)) {
		            result.setGeoCensusTract(getNodeValue(sse));
		        } else if (sse.getTagName().equals(ATTR_NAME_GEO_CENSUS_BLOCK_GROUP)) {
		            result.setGeoCensusBlockGroup(getNodeValue(sse));
		        } 
		    }
		}
	}
}

/**
 * Same phone handling as setUSPhoneTagAttributes: Primary, Business, Phone1 and Phone2 are read,
 * Phone3 is skipped, and an absent or non-numeric Area or Base ends the method with
 * NumberFormatException.
 */
public void setUSMatchextractPhoneTagAttributes(BaseCustomerDefaultImpl result,Element e){

	NodeList subChildren = e.getChildNodes();
	for (int j = 0; j < subChildren.getLength(); j++) {
	
		if (!(subChildren.item(j) instanceof Element)) continue;
		Element se = (Element) subChildren.item(j);
								
		if (se.getTagName().equals(TAG_NAME_PRIMARY_PHONE)) {
			result.getPrimaryPhone().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
			result.getPrimaryPhone().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
		}else if (se.getTagName().equals(TAG_NAME_BUSINESS_PHONE)) {
			result.getBusinessPhone().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_BUSINESS_PHONE_AREA)));
			result.getBusinessPhone().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_BUSINESS_PHONE_BASE)));
		}else if (se.getTagName().equals(TAG_NAME__PHONE1)) {
		log.debug("ATTR_NAME_PHONE1_NUMBER" +se.getAttribute(ATTR_NAME_PHONE1_NUMBER));
		result.getPhone1().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
		result.getPhone1().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
		result.getPhone1().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
		result.getPhone1().setPNumber(se.getAttribute(ATTR_NAME_PHONE1_NUMBER));
		}else if (se.getTagName().equals(TAG_NAME__PHONE2)) {
		log.debug("ATTR_NAME_PHONE2_NUMBER" +se.getAttribute(ATTR_NAME_PHONE2_NUMBER));
		result.getPhone2().setArea(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_AREA)));
		result.getPhone2().setBase(Integer.parseInt(se.getAttribute(ATTR_NAME_PRIMARY_PHONE_BASE)));
		result.getPhone2().setType((se.getAttribute(ATTR_NAME_PRIMARY_PHONE_TYPE)));
		result.getPhone2().setPNumber(se.getAttribute((ATTR_NAME_PHONE2_NUMBER)));
		}
		
	}


}

}
