/*
 * Translates update-customer results between a result object and one flat DOM element whose
 * attributes carry the status flags, return codes and change markers. Reading creates an
 * UpdateCustomerResultsHTTPImpl, copies each attribute through getBoolean or as raw text, and then
 * asks UpdateCustomerFactoryHTTPImpl for the after-update customer from that same element. Writing
 * creates an element named by getRootElementName, sets the same attributes through getBooleanXML,
 * and appends a customer child followed by an options child. The plain and "C" method pairs share
 * every attribute and differ only in which customer and options factory methods they call, so each
 * reader should be paired with its own writer.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds no instance fields, and every method builds its own result and helper factories, so a
 * single instance can serve repeated calls; the text-to-boolean and boolean-to-text conversions
 * come from the inherited getBoolean and getBooleanXML.
 */
public class UpdateCustomerResultsFactoryHTTPImpl extends BaseFactory {

	// /////////////////////////////////////////////// root
	private static final String ROOT_ELEMENT_NAME = "UpdateCustomerResults";

	/**
	 * Both writer methods name their element with this value, while the readers never check the
	 * tag name of the element they are given, so any element carrying the expected attributes is
	 * accepted.
	 */
	public static String getRootElementName() {
		return ROOT_ELEMENT_NAME;
	}

	// ///////////////////////////////////////////////
	// empty factory method for customer results
	public UpdateCustomerResults getCustomerResults() {
		// Returns the default implementation with nothing copied from XML, whereas the readers
		// below return the HTTP subclass filled from attributes.
		return new UpdateCustomerResultsDefaultImpl();
	}

	// /////////////////////////////////////////////// root attributes
	private static final String STATUS_OK = "StatusOk";
	/**
	 * Although the name ends in "StatusOk", this attribute is copied as raw text through
	 * setCciStatus rather than converted through getBoolean.
	 */
	private static final String CCI_STATUS = "CciStatusOk";

	/**
	 * DOM attribute names are case-sensitive, so the "CCi" spelling of these names must match the
	 * writer's literals exactly; "CciStatusOk" above uses a different case and is a separate name.
	 */
	private static final String CCI_CUSTOMER_ID = "CCiCustomerId";

	private static final String CCI_NAME = "CCiName";
	private static final String CCI_ADDRESS = "CCiAddress";
	private static final String CCI_PHONE = "CCiPhone";
	private static final String CCI_EMAIL = "CCiEmail";
	private static final String CCI_OWNERSHIP = "CCiOwnership";
	private static final String CCI_PROSPECT_CODE = "CCiProspectCode";
	private static final String CCI_CCF = "CCiCcf";

	/**
	 * The writer sets the literal "ReqestQueued"; this constant and that literal must stay
	 * identical or the flag will be read from an absent attribute.
	 */
	private static final String REQUEST_QUEUED = "ReqestQueued";

	/**
	 * Optional on the wire: both directions skip it when it is blank.
	 */
	private static final String ASYNC_TX_ID = "AsyncTxId";

	// the valid address flag travels in the "UpdateException" attribute
	private static final String VALID_ADDRESS = "UpdateException";

	// the timestamp travels in the "UpdateExceptionMessage" attribute
	private static final String CCI_TIMESTAMP = "UpdateExceptionMessage";

	private static final String SYSTEM_UNAVAILABLE = "SystemUnavailable";

	private static final String DECLINED_NAME = "DeclinedName";

	private static final String DECLINED_ADDRESS = "DeclinedAddress";

	private static final String DECLINED_PHONE = "DeclinedPhone";

	private static final String DECLINED_OWNERSHIP = "DeclinedOwnership";

	/**
	 * The four Sigchange values are carried as strings in both directions, not converted as
	 * booleans like the Declined flags above them.
	 */
	private static final String SIGCHANGE_NAME = "SigchangeName";

	private static final String SIGCHANGE_ADDRESS = "SigchangeAddress";

	private static final String SIGCHANGE_PHONE = "SigchangePhone";

	private static final String SIGCHANGE_OWNERSHIP = "SigchangeOwnership";

	// ///////////////////////////////////////////////
	private static final String NAME_OK = "NameOk";
	private static final String NAME_CHANGED = "NameChanged";

	private static final String ADDR_OK = "AddrOk";
	private static final String ADDR_CHANGED = "AddrChanged";

	private static final String ADDR_MAJOR_CHANGE = "AddrMajorChange";

	private static final String PRIMARY_PHONE_OK = "PrimaryPhoneOk";
	private static final String PRIMARY_PHONE_CHANGED = "PrimaryPhoneChanged";

	private static final String BUSINESS_PHONE_OK = "BusinessPhoneOk";
	private static final String BUSINESS_PHONE_CHANGED = "BusinessPhoneChanged";

	private static final String EMAIL_OK = "EmailOk";
	private static final String EMAIL_CHANGED = "EmailChanged";

	/**
	 * GeocodeOk is a boolean flag, while GeoRc further down is carried as text.
	 */
	private static final String GEOCODE_OK = "GeocodeOk";

	/**
	 * NameRc, Addrc, AddrLineMatch, GeoRc and MatchSubcode are copied as text without conversion,
	 * so any code value passes through unchanged.
	 */
	private static final String NAME_RC = "NameRc";

	/**
	 * The wire name is "Addrc" and the writers use the same literal, so changing this value alone
	 * would stop the reader finding what the writers produce.
	 */
	private static final String ADDR_RC = "Addrc";

	private static final String ADDR_LINE_MATCH = "AddrLineMatch";

	private static final String GEO_RC = "GeoRc";

	private static final String MATCH_SUBCODE = "MatchSubcode";

	private static final String CUSTID_CHANGED = "CustidChanged";

	/**
	 * Reads a whole result from resultsElement; the after-update customer is read with
	 * getUpdateCustomerFromElement, matching what getUpdateCustomerResultsDOMElement writes.
	 * Exceptions from parsing or from the customer factory propagate to the caller and no result
	 * is returned.
	 */
	public UpdateCustomerResults getUpdateCustomerResultsFromElement(
			Element resultsElement) throws Exception {
		UpdateCustomerResultsHTTPImpl result = new UpdateCustomerResultsHTTPImpl();
		// Filling happens in the protected method so a subclass can reuse it on a result instance
		// it created itself.
		this.updateCustomerResultsFromElement(result, resultsElement);
		return result;
	}

	/**
	 * Copies every attribute of resultsElement into result in place. DOM getAttribute returns an
	 * empty string for an absent attribute, so a missing or non-numeric CCiCustomerId makes
	 * Integer.parseInt throw NumberFormatException; the setters after it never run and result is
	 * left partly filled. For example "1234" becomes 1234 and "-5" becomes -5, but "" or "12a"
	 * throws.
	 */
	protected void updateCustomerResultsFromElement(
			UpdateCustomerResultsHTTPImpl result, Element resultsElement)
			throws Exception {
		resultsElement.getChildNodes();

		// order is irrelevant
		// StatusOk
		result.setStatusOk(getBoolean(resultsElement.getAttribute(STATUS_OK)));

		// CciStatusOk
		result.setCciStatus(resultsElement.getAttribute(CCI_STATUS));

		// CCiCustomerId
		result.setCciCustomerId(Integer.parseInt(resultsElement
				.getAttribute(CCI_CUSTOMER_ID)));

		// UpdateExceptionMessage
		result.setCciTimestamp(resultsElement.getAttribute(CCI_TIMESTAMP));

		// boolean attributes
		result.setCciName(getBoolean(resultsElement.getAttribute(CCI_NAME)));
		// Each CCi flag goes through the inherited getBoolean, so the accepted spellings, and the
		// value given for an absent attribute, are whatever BaseFactory defines.
		result.setCciAddress(getBoolean(resultsElement
				.getAttribute(CCI_ADDRESS)));
		result.setCciPhone(getBoolean(resultsElement.getAttribute(CCI_PHONE)));
		result.setCciEmail(getBoolean(resultsElement.getAttribute(CCI_EMAIL)));
		result.setCciOwnership(getBoolean(resultsElement
				.getAttribute(CCI_OWNERSHIP)));
		result.setCciProspectCode(getBoolean(resultsElement
				.getAttribute(CCI_PROSPECT_CODE)));
		result.setCciCcf(getBoolean(resultsElement.getAttribute(CCI_CCF)));

		// ReqestQueued
		result.setRequestQueued(getBoolean(resultsElement
				.getAttribute(REQUEST_QUEUED)));

		// AsyncTxId - only taken when present
		String tval = resultsElement.getAttribute(ASYNC_TX_ID);
		// Since getAttribute yields "" for an absent attribute, a missing or whitespace-only
		// AsyncTxId such as "  " skips the setter and the result keeps the value its constructor
		// gave it.
		if (tval != null && tval.trim().length() > 0) {
			// The value is stored untrimmed: " 77 " keeps its spaces even though the test above
			// trimmed it.
			result.setAsyncTxId(tval);
		}

		// ValidAddress
		result.setValidAddress(getBoolean(resultsElement
				.getAttribute(VALID_ADDRESS)));

		// SystemUnavailable
		result.setSystemUnavailable(getBoolean(resultsElement
				.getAttribute(SYSTEM_UNAVAILABLE)));

		// DeclinedName
		result.setDeclinedName(getBoolean(resultsElement
				.getAttribute(DECLINED_NAME)));

		// DeclinedAddress
		result.setDeclinedAddress(getBoolean(resultsElement
				.getAttribute(DECLINED_ADDRESS)));

		// DeclinedPhone
		result.setDeclinedPhone(getBoolean(resultsElement
				.getAttribute(DECLINED_PHONE)));

		// DeclinedOwnership
		result.setDeclinedOwnership(getBoolean(resultsElement
				.getAttribute(DECLINED_OWNERSHIP)));

		// SigchangeName
		result
				.setSigchangeName(resultsElement
						.getAttribute(SIGCHANGE_NAME));
		// SigchangeAddress
		result.setSigchangeAddress(resultsElement
				.getAttribute(SIGCHANGE_ADDRESS));
		// SigchangePhone
		result
				.setSigchangePhone(resultsElement
						.getAttribute(SIGCHANGE_PHONE));
		// SigchangeOwnership
		result.setSigchangeOwnership(resultsElement
				.getAttribute(SIGCHANGE_OWNERSHIP));

		// NameOk
		result.setNameOk(getBoolean(resultsElement.getAttribute(NAME_OK)));

		// NameChanged
		result.setNameChanged(getBoolean(resultsElement
				.getAttribute(NAME_CHANGED)));

		// AddrOk
		result.setAddrOk(getBoolean(resultsElement.getAttribute(ADDR_OK)));

		// AddrChanged
		result.setAddrChanged(getBoolean(resultsElement
				.getAttribute(ADDR_CHANGED)));

		// AddrMajorChange
		result.setAddrMajorChange(getBoolean(resultsElement
				.getAttribute(ADDR_MAJOR_CHANGE)));

		// PrimaryPhoneOk
		result.setPrimaryPhoneOk(getBoolean(resultsElement
				.getAttribute(PRIMARY_PHONE_OK)));

		// PrimaryPhoneChanged
		result.setPrimaryPhoneChanged(getBoolean(resultsElement
				.getAttribute(PRIMARY_PHONE_CHANGED)));

		// BusinessPhoneOk
		result.setBusinessPhoneOk(getBoolean(resultsElement
				.getAttribute(BUSINESS_PHONE_OK)));

		// BusinessPhoneChanged
		result.setBusinessPhoneChanged(getBoolean(resultsElement
				.getAttribute(BUSINESS_PHONE_CHANGED)));

		// EmailOk
		result.setEmailOk(getBoolean(resultsElement.getAttribute(EMAIL_OK)));

		// EmailChanged
		result.setEmailChanged(getBoolean(resultsElement
				.getAttribute(EMAIL_CHANGED)));

		// GeocodeOk
		result.setGeocodeOk(getBoolean(resultsElement.getAttribute(GEOCODE_OK)));

		// NameRc
		result.setNameRc(resultsElement.getAttribute(NAME_RC));
		// AddrRc
		result.setAddrRc(resultsElement.getAttribute(ADDR_RC));
		// AddrLineMatch
		result.setAddrLineMatch(resultsElement.getAttribute(ADDR_LINE_MATCH));
		// GeoRc
		result.setGeoRc(resultsElement.getAttribute(GEO_RC));
		// MatchSubcode
		result.setMatchSubcode(resultsElement.getAttribute(MATCH_SUBCODE));

		// CustidChanged
		result.setCustidChanged(getBoolean(resultsElement
				.getAttribute(CUSTID_CHANGED)));

		// customer after update, read from the same element
		UpdateCustomerFactoryHTTPImpl customerFactory = new UpdateCustomerFactoryHTTPImpl();
		// The writer appends the customer as a child element of resultsElement, so the round trip
		// depends on getUpdateCustomerFromElement locating that data when handed the parent
		// element.
		result.setUpdateCustomerAfterUpdate(customerFactory
				.getUpdateCustomerFromElement(resultsElement));

	}

	/**
	 * Builds a results element inside doc without attaching it, setting one attribute per result
	 * field and then appending two children in a fixed order: the customer from c, then the
	 * options. The customer written is c, not any customer held inside result, so the caller
	 * decides which customer accompanies these results.
	 */
	public Element getUpdateCustomerResultsDOMElement(
			UpdateCustomerResults result, UpdateCustomer c,
			UpdateCustomerOptions options, Document doc) throws Exception {

		Element resultsElement = doc.createElement(getRootElementName());

		// StatusOk
		resultsElement.setAttribute("StatusOk", this
				.getBooleanXML(result.isStatusOk()));

		// CciStatusOk
		resultsElement.setAttribute("CciStatusOk", result.getCciStatus());

		// CCiCustomerId
		resultsElement.setAttribute("CCiCustomerId", String.valueOf(result
				.getCciCustomerId()));

		// UpdateExceptionMessage
		resultsElement.setAttribute("UpdateExceptionMessage", result
				.getCciTimestamp());

		// CCiName
		resultsElement.setAttribute("CCiName", this.getBooleanXML(result
				.isCciName()));

		// CCiAddress
		resultsElement.setAttribute("CCiAddress", this.getBooleanXML(result
				.isCciAddress()));

		// CCiPhone
		resultsElement.setAttribute("CCiPhone", this.getBooleanXML(result
				.isCciPhone()));

		// CCiEmail
		resultsElement.setAttribute("CCiEmail", this.getBooleanXML(result
				.isCciEmail()));

		// CCiOwnership
		resultsElement.setAttribute("CCiOwnership", this.getBooleanXML(result
				.isCciOwnership()));

		// CCiProspectCode
		resultsElement.setAttribute("CCiProspectCode", this
				.getBooleanXML(result.isCciProspectCode()));

		// CCiCcf
		resultsElement.setAttribute("CCiCcf", this.getBooleanXML(result
				.isCciCcf()));

		// ReqestQueued
		resultsElement.setAttribute("ReqestQueued", this.getBooleanXML(result
				.isRequestQueued()));

		// AsyncTxId - only written when present
		String tval = result.getAsyncTxId();
		// Mirrors the reader: a null or blank id is left out entirely, so reading the element back
		// leaves AsyncTxId unset rather than blank.
		if (tval != null && tval.trim().length() > 0) {
			// Written as held, without trimming, matching the reader's untrimmed copy.
			resultsElement.setAttribute("AsyncTxId", tval);
		}

		// UpdateException
		resultsElement.setAttribute("UpdateException", this
				.getBooleanXML(result.isValidAddress()));

		// SystemUnavailable
		resultsElement.setAttribute("SystemUnavailable", this
				.getBooleanXML(result.isSystemUnavailable()));

		// DeclinedName
		resultsElement.setAttribute("DeclinedName", this.getBooleanXML(result
				.isDeclinedName()));

		// DeclinedAddress
		resultsElement.setAttribute("DeclinedAddress", this
				.getBooleanXML(result.isDeclinedAddress()));

		// DeclinedPhone
		resultsElement.setAttribute("DeclinedPhone", this
				.getBooleanXML(result.isDeclinedPhone()));

		// DeclinedOwnership
		resultsElement.setAttribute("DeclinedOwnership", this
				.getBooleanXML(result.isDeclinedOwnership()));

		// SigchangeName
		resultsElement.setAttribute("SigchangeName", result
				.getSigchangeName());

		// SigchangeAddress
		resultsElement.setAttribute("SigchangeAddress", result
				.getSigchangeAddress());

		// SigchangePhone
		resultsElement.setAttribute("SigchangePhone", result
				.getSigchangePhone());

		// SigchangeOwnership
		resultsElement.setAttribute("SigchangeOwnership", result
				.getSigchangeOwnership());

		// NameOk
		resultsElement.setAttribute("NameOk", this.getBooleanXML(result
				.isNameOk()));

		// NameChanged
		resultsElement.setAttribute("NameChanged", this.getBooleanXML(result
				.isNameChanged()));

		// AddrOk
		resultsElement.setAttribute("AddrOk", this.getBooleanXML(result
				.isAddrOk()));

		// AddrChanged
		resultsElement.setAttribute("AddrChanged", this.getBooleanXML(result
				.isAddrChanged()));

		// AddrMajorChange
		resultsElement.setAttribute("AddrMajorChange", this
				.getBooleanXML(result.isAddrMajorChange()));

		// PrimaryPhoneOk
		resultsElement.setAttribute("PrimaryPhoneOk", this
				.getBooleanXML(result.isPrimaryPhoneOk()));

		// PrimaryPhoneChanged
		resultsElement.setAttribute("PrimaryPhoneChanged", this
				.getBooleanXML(result.isPrimaryPhoneChanged()));

		// BusinessPhoneOk
		resultsElement.setAttribute("BusinessPhoneOk", this
				.getBooleanXML(result.isBusinessPhoneOk()));

		// BusinessPhoneChanged
		resultsElement.setAttribute("BusinessPhoneChanged", this
				.getBooleanXML(result.isBusinessPhoneChanged()));

		// EmailOk
		resultsElement.setAttribute("EmailOk", this.getBooleanXML(result
				.isEmailOk()));

		// EmailChanged
		resultsElement.setAttribute("EmailChanged", this.getBooleanXML(result
				.isEmailChanged()));

		// GeocodeOk
		resultsElement.setAttribute("GeocodeOk", this.getBooleanXML(result
				.isGeocodeOk()));

		// NameRc
		resultsElement.setAttribute("NameRc", result.getNameRc());

		// AddrRc
		resultsElement.setAttribute("Addrc", result.getAddrRc());

		// AddrLineMatch
		resultsElement.setAttribute("AddrLineMatch", result.getAddrLineMatch());

		// GeoRc
		resultsElement.setAttribute("GeoRc", result.getGeoRc());

		// MatchSubcode
		resultsElement.setAttribute("MatchSubcode", result.getMatchSubcode());

		// CustidChanged
		resultsElement.setAttribute("CustidChanged", this.getBooleanXML(result
				.isCustidChanged()));

		// A fresh customer factory is created per call; the plain getUpdateCustomerDOMElement is
		// used here, pairing with getUpdateCustomerFromElement in the plain reader.
		UpdateCustomerFactoryHTTPImpl customerFactory = new UpdateCustomerFactoryHTTPImpl();
		// customer after update
		resultsElement.appendChild(customerFactory
				.getUpdateCustomerDOMElement(c, doc));

		// Appended second, so the customer element always precedes the options element among the
		// children added here.
		UpdateCustomerOptionsFactoryHTTPImpl updateCustomerOptionsFactory = new UpdateCustomerOptionsFactoryHTTPImpl();
		// update customer options
		resultsElement.appendChild(updateCustomerOptionsFactory
				.getUpdateCustomerOptionsDOMElement(options, doc));

		// The caller must append the returned element to a parent or to doc itself for it to
		// appear in the document.
		return resultsElement;
	}

	/**
	 * Same attribute handling as getUpdateCustomerResultsFromElement; only the after-update
	 * customer is read through the "C" customer method, pairing with
	 * getCUpdateCustomerResultsDOMElement.
	 */
	public UpdateCustomerResults getCUpdateCustomerResultsFromElement(
			Element resultsElement) throws Exception {
		UpdateCustomerResultsHTTPImpl result = new UpdateCustomerResultsHTTPImpl();
		// Delegates to the "C" filler so the same subclass reuse applies here.
		this.updateCCustomerResultsFromElement(result, resultsElement);
		return result;
	}

	/**
	 * Attribute for attribute identical to updateCustomerResultsFromElement, including the
	 * CCiCustomerId parse that throws on an empty or non-numeric value and stops all later
	 * setters; an attribute added or renamed must be changed in both readers and both writers to
	 * keep all four in step.
	 */
	protected void updateCCustomerResultsFromElement(
			UpdateCustomerResultsHTTPImpl result, Element resultsElement)
			throws Exception {
		resultsElement.getChildNodes();

		// order is irrelevant
		// StatusOk
		result.setStatusOk(getBoolean(resultsElement.getAttribute(STATUS_OK)));

		// CciStatusOk
		result.setCciStatus(resultsElement.getAttribute(CCI_STATUS));

		// CCiCustomerId
		result.setCciCustomerId(Integer.parseInt(resultsElement
				.getAttribute(CCI_CUSTOMER_ID)));

		// UpdateExceptionMessage
		result.setCciTimestamp(resultsElement.getAttribute(CCI_TIMESTAMP));

		// boolean attributes
		result.setCciName(getBoolean(resultsElement.getAttribute(CCI_NAME)));
		// Same getBoolean conversion as the plain reader.
		result.setCciAddress(getBoolean(resultsElement
				.getAttribute(CCI_ADDRESS)));
		result.setCciPhone(getBoolean(resultsElement.getAttribute(CCI_PHONE)));
		result.setCciEmail(getBoolean(resultsElement.getAttribute(CCI_EMAIL)));
		result.setCciOwnership(getBoolean(resultsElement
				.getAttribute(CCI_OWNERSHIP)));
		result.setCciProspectCode(getBoolean(resultsElement
				.getAttribute(CCI_PROSPECT_CODE)));
		result.setCciCcf(getBoolean(resultsElement.getAttribute(CCI_CCF)));

		// ReqestQueued
		result.setRequestQueued(getBoolean(resultsElement
				.getAttribute(REQUEST_QUEUED)));

		// AsyncTxId - only taken when present
		String tval = resultsElement.getAttribute(ASYNC_TX_ID);
		// As in the plain reader, an absent attribute arrives as "" and leaves AsyncTxId at its
		// constructor value.
		if (tval != null && tval.trim().length() > 0) {
			result.setAsyncTxId(tval);
		}

		// ValidAddress
		result.setValidAddress(getBoolean(resultsElement
				.getAttribute(VALID_ADDRESS)));

		// SystemUnavailable
		result.setSystemUnavailable(getBoolean(resultsElement
				.getAttribute(SYSTEM_UNAVAILABLE)));

		// DeclinedName
		result.setDeclinedName(getBoolean(resultsElement
				.getAttribute(DECLINED_NAME)));

		// DeclinedAddress
		result.setDeclinedAddress(getBoolean(resultsElement
				.getAttribute(DECLINED_ADDRESS)));

		// DeclinedPhone
		result.setDeclinedPhone(getBoolean(resultsElement
				.getAttribute(DECLINED_PHONE)));

		// DeclinedOwnership
		result.setDeclinedOwnership(getBoolean(resultsElement
				.getAttribute(DECLINED_OWNERSHIP)));

		// SigchangeName
		result
				.setSigchangeName(resultsElement
						.getAttribute(SIGCHANGE_NAME));
		// SigchangeAddress
		result.setSigchangeAddress(resultsElement
				.getAttribute(SIGCHANGE_ADDRESS));
		// SigchangePhone
		result
				.setSigchangePhone(resultsElement
						.getAttribute(SIGCHANGE_PHONE));
		// SigchangeOwnership
		result.setSigchangeOwnership(resultsElement
				.getAttribute(SIGCHANGE_OWNERSHIP));

		// NameOk
		result.setNameOk(getBoolean(resultsElement.getAttribute(NAME_OK)));

		// NameChanged
		result.setNameChanged(getBoolean(resultsElement
				.getAttribute(NAME_CHANGED)));

		// AddrOk
		result.setAddrOk(getBoolean(resultsElement.getAttribute(ADDR_OK)));

		// AddrChanged
		result.setAddrChanged(getBoolean(resultsElement
				.getAttribute(ADDR_CHANGED)));

		// AddrMajorChange
		result.setAddrMajorChange(getBoolean(resultsElement
				.getAttribute(ADDR_MAJOR_CHANGE)));

		// PrimaryPhoneOk
		result.setPrimaryPhoneOk(getBoolean(resultsElement
				.getAttribute(PRIMARY_PHONE_OK)));

		// PrimaryPhoneChanged
		result.setPrimaryPhoneChanged(getBoolean(resultsElement
				.getAttribute(PRIMARY_PHONE_CHANGED)));

		// BusinessPhoneOk
		result.setBusinessPhoneOk(getBoolean(resultsElement
				.getAttribute(BUSINESS_PHONE_OK)));

		// BusinessPhoneChanged
		result.setBusinessPhoneChanged(getBoolean(resultsElement
				.getAttribute(BUSINESS_PHONE_CHANGED)));

		// EmailOk
		result.setEmailOk(getBoolean(resultsElement.getAttribute(EMAIL_OK)));

		// EmailChanged
		result.setEmailChanged(getBoolean(resultsElement
				.getAttribute(EMAIL_CHANGED)));

		// GeocodeOk
		result.setGeocodeOk(getBoolean(resultsElement.getAttribute(GEOCODE_OK)));

		// NameRc
		result.setNameRc(resultsElement.getAttribute(NAME_RC));
		// AddrRc
		result.setAddrRc(resultsElement.getAttribute(ADDR_RC));
		// AddrLineMatch
		result.setAddrLineMatch(resultsElement.getAttribute(ADDR_LINE_MATCH));
		// GeoRc
		result.setGeoRc(resultsElement.getAttribute(GEO_RC));
		// MatchSubcode
		result.setMatchSubcode(resultsElement.getAttribute(MATCH_SUBCODE));

		// CustidChanged
		result.setCustidChanged(getBoolean(resultsElement
				.getAttribute(CUSTID_CHANGED)));

		// customer after update, read from the same element
		UpdateCustomerFactoryHTTPImpl customerFactory = new UpdateCustomerFactoryHTTPImpl();
		// The only difference from the plain reader: the customer is read by
		// getUpdateCCustomerFromElement, the counterpart of the getCUpdateCustomerDOMElement call
		// in the "C" writer.
		result.setUpdateCustomerAfterUpdate(customerFactory
				.getUpdateCCustomerFromElement(resultsElement));

	}

	/**
	 * Writes the same attributes as getUpdateCustomerResultsDOMElement under the same root name,
	 * so the two outputs differ only in their customer and options children; the element is not
	 * attached to doc.
	 */
	public Element getCUpdateCustomerResultsDOMElement(
			UpdateCustomerResults result, UpdateCustomer c,
			UpdateCustomerOptions options, Document doc) throws Exception {

		// Uses the same root name as the plain writer, so the tag alone cannot tell which variant
		// produced an element.
		Element resultsElement = doc.createElement(getRootElementName());

		// StatusOk
		resultsElement.setAttribute("StatusOk", this
				.getBooleanXML(result.isStatusOk()));

		// CciStatusOk
		resultsElement.setAttribute("CciStatusOk", result.getCciStatus());

		// CCiCustomerId
		resultsElement.setAttribute("CCiCustomerId", String.valueOf(result
				.getCciCustomerId()));

		// UpdateExceptionMessage
		resultsElement.setAttribute("UpdateExceptionMessage", result
				.getCciTimestamp());

		// CCiName
		resultsElement.setAttribute("CCiName", this.getBooleanXML(result
				.isCciName()));

		// CCiAddress
		resultsElement.setAttribute("CCiAddress", this.getBooleanXML(result
				.isCciAddress()));

		// CCiPhone
		resultsElement.setAttribute("CCiPhone", this.getBooleanXML(result
				.isCciPhone()));

		// CCiEmail
		resultsElement.setAttribute("CCiEmail", this.getBooleanXML(result
				.isCciEmail()));

		// CCiOwnership
		resultsElement.setAttribute("CCiOwnership", this.getBooleanXML(result
				.isCciOwnership()));

		// CCiProspectCode
		resultsElement.setAttribute("CCiProspectCode", this
				.getBooleanXML(result.isCciProspectCode()));

		// CCiCcf
		resultsElement.setAttribute("CCiCcf", this.getBooleanXML(result
				.isCciCcf()));

		// ReqestQueued
		resultsElement.setAttribute("ReqestQueued", this.getBooleanXML(result
				.isRequestQueued()));

		// AsyncTxId - only written when present
		String tval = result.getAsyncTxId();
		// Blank ids are omitted here too, matching the "C" reader's presence check.
		if (tval != null && tval.trim().length() > 0) {
			resultsElement.setAttribute("AsyncTxId", tval);
		}

		// UpdateException
		resultsElement.setAttribute("UpdateException", this
				.getBooleanXML(result.isValidAddress()));

		// SystemUnavailable
		resultsElement.setAttribute("SystemUnavailable", this
				.getBooleanXML(result.isSystemUnavailable()));

		// DeclinedName
		resultsElement.setAttribute("DeclinedName", this.getBooleanXML(result
				.isDeclinedName()));

		// DeclinedAddress
		resultsElement.setAttribute("DeclinedAddress", this
				.getBooleanXML(result.isDeclinedAddress()));

		// DeclinedPhone
		resultsElement.setAttribute("DeclinedPhone", this
				.getBooleanXML(result.isDeclinedPhone()));

		// DeclinedOwnership
		resultsElement.setAttribute("DeclinedOwnership", this
				.getBooleanXML(result.isDeclinedOwnership()));

		// SigchangeName
		resultsElement.setAttribute("SigchangeName", result
				.getSigchangeName());

		// SigchangeAddress
		resultsElement.setAttribute("SigchangeAddress", result
				.getSigchangeAddress());

		// SigchangePhone
		resultsElement.setAttribute("SigchangePhone", result
				.getSigchangePhone());

		// SigchangeOwnership
		resultsElement.setAttribute("SigchangeOwnership", result
				.getSigchangeOwnership());

		// NameOk
		resultsElement.setAttribute("NameOk", this.getBooleanXML(result
				.isNameOk()));

		// NameChanged
		resultsElement.setAttribute("NameChanged", this.getBooleanXML(result
				.isNameChanged()));

		// AddrOk
		resultsElement.setAttribute("AddrOk", this.getBooleanXML(result
				.isAddrOk()));

		// AddrChanged
		resultsElement.setAttribute("AddrChanged", this.getBooleanXML(result
				.isAddrChanged()));

		// AddrMajorChange
		resultsElement.setAttribute("AddrMajorChange", this
				.getBooleanXML(result.isAddrMajorChange()));

		// PrimaryPhoneOk
		resultsElement.setAttribute("PrimaryPhoneOk", this
				.getBooleanXML(result.isPrimaryPhoneOk()));

		// PrimaryPhoneChanged
		resultsElement.setAttribute("PrimaryPhoneChanged", this
				.getBooleanXML(result.isPrimaryPhoneChanged()));

		// BusinessPhoneOk
		resultsElement.setAttribute("BusinessPhoneOk", this
				.getBooleanXML(result.isBusinessPhoneOk()));

		// BusinessPhoneChanged
		resultsElement.setAttribute("BusinessPhoneChanged", this
				.getBooleanXML(result.isBusinessPhoneChanged()));

		// EmailOk
		resultsElement.setAttribute("EmailOk", this.getBooleanXML(result
				.isEmailOk()));

		// EmailChanged
		resultsElement.setAttribute("EmailChanged", this.getBooleanXML(result
				.isEmailChanged()));

		// GeocodeOk
		resultsElement.setAttribute("GeocodeOk", this.getBooleanXML(result
				.isGeocodeOk()));

		// NameRc
		resultsElement.setAttribute("NameRc", result.getNameRc());

		// AddrRc
		resultsElement.setAttribute("Addrc", result.getAddrRc());

		// AddrLineMatch
		resultsElement.setAttribute("AddrLineMatch", result.getAddrLineMatch());

		// GeoRc
		resultsElement.setAttribute("GeoRc", result.getGeoRc());

		// MatchSubcode
		resultsElement.setAttribute("MatchSubcode", result.getMatchSubcode());

		// CustidChanged
		resultsElement.setAttribute("CustidChanged", this.getBooleanXML(result
				.isCustidChanged()));

		// Customer child produced by getCUpdateCustomerDOMElement from c, not from result.
		UpdateCustomerFactoryHTTPImpl customerFactory = new UpdateCustomerFactoryHTTPImpl();
		// customer after update
		resultsElement.appendChild(customerFactory
				.getCUpdateCustomerDOMElement(c, doc));

		// Options child, appended after the customer, through getCUpdateCustomerOptionsDOMElement.
		UpdateCustomerOptionsFactoryHTTPImpl updateCustomerOptionsFactory = new UpdateCustomerOptionsFactoryHTTPImpl();
		// update customer options
		resultsElement.appendChild(updateCustomerOptionsFactory
				.getCUpdateCustomerOptionsDOMElement(options, doc));

		// Returned detached; the caller places it in the document.
		return resultsElement;
	}

} // end class
