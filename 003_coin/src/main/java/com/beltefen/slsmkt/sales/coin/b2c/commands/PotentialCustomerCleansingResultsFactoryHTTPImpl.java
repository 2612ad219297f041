/*
 * Converts cleansing results to and from XML DOM elements. Reading walks the direct child elements
 * of a results element for the four string return codes, builds the after-cleansing customer from
 * that same element through PotentialCustomerFactoryHTTPImpl, then reads thirteen boolean flags
 * from its attributes. Writing goes the other way: a root element named by ROOT_ELEMENT_NAME gets
 * the four codes as child elements and the flags as attributes, then a customer element and an
 * options element, each built by its own factory. Both directions use the same tag and attribute
 * name constants, so the reader and the writers here stay in step.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The helpers appendElement, getNodeValue, getBoolean and getBooleanXML come from BaseFactory.
 */
public class PotentialCustomerCleansingResultsFactoryHTTPImpl extends BaseFactory {

	private static Log log = LogFactory.getLog(PotentialCustomerCleansingResultsFactoryHTTPImpl.class);

	private static final String ROOT_ELEMENT_NAME = "PotentialCustomerCleansingResults";
	
	/**
	 * Both DOM builders use this as the tag name of the element they create.
	 */
	public static String getRootElementName() { return ROOT_ELEMENT_NAME; } 
	
	// elements in XML
	public final static String TAG_NAME_S_NAME_RC = "SNameRC";
	/**
	 * The reader compares these tag names exactly, and case counts. A child whose tag no longer
	 * matches is skipped, so that code stays unset.
	 */
	public final static String TAG_NAME_S_ADDR_RC = "AddrRC";
	public final static String TAG_NAME_S_ADDR_LINE_MATCH = "AddrLMatch";
	public final static String TAG_NAME_S_GEO_RC = "SGeoRC";
	
	//attributes for results
	public static final String ATTR_NAME_C_STATUS_OK = "CStatOK";
	/**
	 * These attributes sit on the results element itself. DOM getAttribute returns an empty string
	 * when an attribute is absent, and that empty string is what getBoolean then receives.
	 */
	public static final String ATTR_NAME_C_NAME_OK = "CNameOK";
	public static final String ATTR_NAME_C_NAME_CHANGED = "CNameChg";
	public static final String ATTR_NAME_C_ADDR_OK = "CAddrOK";
	public static final String ATTR_NAME_C_ADDR_CHANGED = "CAddrChg";
	public static final String ATTR_NAME_C_ADDR_MAJOR_CHANGE = "CAddrMjrChg";
	public static final String ATTR_NAME_C_PRIMARY_PHONE_OK = "PPhoneOK";
	public static final String ATTR_NAME_C_PRIMARY_PHONE_CHANGED = "PPhoneChg";
	public static final String ATTR_NAME_C_BUSINESS_PHONE_OK = "CBPhoneOK";
	public static final String ATTR_NAME_C_BUSINESS_PHONE_CHANGED = "CBPhoneChg";
	public static final String ATTR_NAME_C_EMAIL_OK = "CEmailOK";
	public static final String ATTR_NAME_C_EMAIL_CHANGED = "CEmailChg";
	public static final String ATTR_NAME_C_GEOCODE_OK = "CGeoOK";
	
	/**
	 * The default constructor sets nothing, so this result has every flag false, both customers
	 * null and every string code null.
	 */
	public PotentialCustomerCleansingResults getPotentialCustomerCleansingResults(){
		return new PotentialCustomerCleansingResultsDefaultImpl();
	}

	/**
	 * Builds the HTTP-specific result and fills it from the element. Any exception thrown while
	 * parsing passes straight to the caller.
	 */
	public PotentialCustomerCleansingResultsHTTPImpl getPotentialCustomerCleansingResultsFromElement(Element resultsElement) throws Exception{
		PotentialCustomerCleansingResultsHTTPImpl result = new PotentialCustomerCleansingResultsHTTPImpl();
			updatePotentialCustomerCleansingResultsFromElement(result, resultsElement);
		return result;
	}
	
	/**
	 * The before-cleansing customer is never set here. Only the four codes, the after-cleansing
	 * customer and the flags come from the element.
	 */
	protected void updatePotentialCustomerCleansingResultsFromElement(PotentialCustomerCleansingResultsHTTPImpl result, Element resultsElement) throws Exception{
		NodeList children = resultsElement.getChildNodes();
		// getChildNodes yields only direct children, so codes nested deeper, such as inside the
		// customer element, are not seen by this loop.
		for (int i=0; i<children.getLength();i++){
			// skip text, comment and other non-element children
			if (!(children.item(i) instanceof Element)) {
				continue;
			}
			Element e = (Element) children.item(i);
			// Each matching tag overwrites the earlier value, so a repeated tag keeps its last
			// occurrence. Elements with any other tag are ignored.
			if (e.getTagName().equals(TAG_NAME_S_NAME_RC)) {
				result.setSNameRC(getNodeValue(e));
			}else if (e.getTagName().equals(TAG_NAME_S_ADDR_RC)) {
				result.setSAddrRC(getNodeValue(e));
			}else if (e.getTagName().equals(TAG_NAME_S_ADDR_LINE_MATCH)) {
				result.setSAddrLineMatch(getNodeValue(e));
			}else if (e.getTagName().equals(TAG_NAME_S_GEO_RC)) {
				result.setSGeoRC(getNodeValue(e));
			}
		}
		// The customer factory receives the whole results element, not one child, and must locate
		// the customer data within it.
		PotentialCustomerFactoryHTTPImpl potentialCustomerFactory=new PotentialCustomerFactoryHTTPImpl();
		   result.setPotentialCustomerAfterCleansing(
				   potentialCustomerFactory.getPotentialCustomerFromElement(resultsElement));
		// Each flag comes from one attribute of the root element. These thirteen calls mirror the
		// thirteen setAttribute calls in both writers, so adding a flag means changing all three
		// places.
		result.setCStatusOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_STATUS_OK)));
		result.setCNameOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_NAME_OK)));
		result.setCNameChanged(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_NAME_CHANGED)));
		result.setCAddrOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_ADDR_OK)));
		result.setCAddrChanged(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_ADDR_CHANGED)));
		result.setCAddrMajorChange(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_ADDR_MAJOR_CHANGE)));
		result.setCPrimaryPhoneOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_PRIMARY_PHONE_OK)));
		result.setCPrimaryPhoneChanged(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_PRIMARY_PHONE_CHANGED)));
		result.setCBusinessPhoneOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_BUSINESS_PHONE_OK)));
		result.setCBusinessPhoneChanged(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_BUSINESS_PHONE_CHANGED)));
		result.setCEmailOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_EMAIL_OK)));
		result.setCEmailChanged(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_EMAIL_CHANGED)));
		result.setCGeocodeOK(getBoolean(resultsElement.getAttribute(ATTR_NAME_C_GEOCODE_OK)));

			
		// The guard stops toString from running when debug logging is off. toString builds a full
		// dump of the result that includes both customers.
		if (log.isDebugEnabled()){
			log.debug("\n Finished XML Unload\n"+result);
		}
	}

	/**
	 * Returns the last character when the input has at least two characters, otherwise an empty
	 * string. For example, "ZIP_Z" gives "Z" and "Z" gives "". A null argument throws
	 * NullPointerException from length().
	 */
	public String getRightCharacter(String codeWithUnderscore) {
		if(codeWithUnderscore.length() > 1) {
			return codeWithUnderscore.substring(codeWithUnderscore.length()-1);
		}else {
			return "";
		}
	}
	
	/**
	 * Only the string form of each code is written, through the Value getters; the numeric codes
	 * are not written. Concatenating with "" turns a null code into the text "null". The customer
	 * written is the potentialCustomer argument, not either customer held in result.
	 */
	public Element getPotentialCustomerCleansingResultsDOMElement(PotentialCustomerCleansingResults result, 
												PotentialCustomer potentialCustomer,
														PotentialCustomerCleansingOptions options, Document document) throws Exception {
		Element resultsElement = document.createElement(getRootElementName());
		appendElement(resultsElement, TAG_NAME_S_NAME_RC, ""+result.getSNameRCValue(), document);
		appendElement(resultsElement, TAG_NAME_S_ADDR_RC, ""+result.getSAddrRCValue(), document);
		appendElement(resultsElement, TAG_NAME_S_ADDR_LINE_MATCH,""+result.getSAddrLineMatchValue(), document);
		appendElement(resultsElement, TAG_NAME_S_GEO_RC,""+result.getSGeoRCValue(), document);
		resultsElement.setAttribute(ATTR_NAME_C_STATUS_OK, getBooleanXML(result.isCStatusOK()));
		resultsElement.setAttribute(ATTR_NAME_C_NAME_OK,getBooleanXML(result.isCNameOK()));
		resultsElement.setAttribute(ATTR_NAME_C_NAME_CHANGED,getBooleanXML(result.isCNameChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_OK, getBooleanXML(result.isCAddrOK()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_CHANGED, getBooleanXML(result.isCAddrChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_MAJOR_CHANGE, getBooleanXML(result.isCAddrMajorChange()));
		resultsElement.setAttribute(ATTR_NAME_C_PRIMARY_PHONE_OK,getBooleanXML(result.isCPrimaryPhoneOK()));
		resultsElement.setAttribute(ATTR_NAME_C_PRIMARY_PHONE_CHANGED,getBooleanXML(result.isCPrimaryPhoneChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_BUSINESS_PHONE_OK, getBooleanXML(result.isCBusinessPhoneOK()));
		resultsElement.setAttribute(ATTR_NAME_C_BUSINESS_PHONE_CHANGED,getBooleanXML(result.isCBusinessPhoneChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_EMAIL_OK, getBooleanXML(result.isCEmailOK()));
		resultsElement.setAttribute(ATTR_NAME_C_EMAIL_CHANGED,getBooleanXML(result.isCEmailChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_GEOCODE_OK, getBooleanXML(result.isCGeocodeOK()));
		

		if (log.isDebugEnabled()){
			log.debug("\n Finished XML load\n"+result);
		}
		// The customer element is appended after the four code elements and before the options
		// element, so the children come in the order codes, customer, options.
		PotentialCustomerFactoryHTTPImpl potentialCustomerFactory=new PotentialCustomerFactoryHTTPImpl();
	    resultsElement.appendChild(
	    		potentialCustomerFactory.getPotentialCustomerDOMElement(potentialCustomer, document));

		PotentialCustomerCleansingOptionsFactoryHTTPImpl potentialCustomerCleansingOptionsFactory=
			new PotentialCustomerCleansingOptionsFactoryHTTPImpl();
	    resultsElement.appendChild(
	    		potentialCustomerCleansingOptionsFactory.getPotentialCustomerCleansingOptionsDOMElement(options, document));
		return resultsElement;
	}
	///Same as above, but the customer and options child elements are built in the Canadian form.
	public Element getPotentialCCustomerCleansingResultsDOMElement(PotentialCustomerCleansingResults result, 
			PotentialCustomer potentialCustomer,
					PotentialCustomerCleansingOptions options, Document document) throws Exception {
		// The only differences from the builder above are the customer and options element
		// builders and the log text. Any change to the codes or attributes must be made in both
		// methods.
		Element resultsElement = document.createElement(getRootElementName());
		appendElement(resultsElement, TAG_NAME_S_NAME_RC, ""+result.getSNameRCValue(), document);
		appendElement(resultsElement, TAG_NAME_S_ADDR_RC, ""+result.getSAddrRCValue(), document);
		appendElement(resultsElement, TAG_NAME_S_ADDR_LINE_MATCH,""+result.getSAddrLineMatchValue(), document);
		appendElement(resultsElement, TAG_NAME_S_GEO_RC,""+result.getSGeoRCValue(), document);
		resultsElement.setAttribute(ATTR_NAME_C_STATUS_OK, getBooleanXML(result.isCStatusOK()));
		resultsElement.setAttribute(ATTR_NAME_C_NAME_OK,getBooleanXML(result.isCNameOK()));
		resultsElement.setAttribute(ATTR_NAME_C_NAME_CHANGED,getBooleanXML(result.isCNameChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_OK, getBooleanXML(result.isCAddrOK()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_CHANGED, getBooleanXML(result.isCAddrChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_ADDR_MAJOR_CHANGE, getBooleanXML(result.isCAddrMajorChange()));
		resultsElement.setAttribute(ATTR_NAME_C_PRIMARY_PHONE_OK,getBooleanXML(result.isCPrimaryPhoneOK()));
		resultsElement.setAttribute(ATTR_NAME_C_PRIMARY_PHONE_CHANGED,getBooleanXML(result.isCPrimaryPhoneChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_BUSINESS_PHONE_OK, getBooleanXML(result.isCBusinessPhoneOK()));
		resultsElement.setAttribute(ATTR_NAME_C_BUSINESS_PHONE_CHANGED,getBooleanXML(result.isCBusinessPhoneChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_EMAIL_OK, getBooleanXML(result.isCEmailOK()));
		resultsElement.setAttribute(ATTR_NAME_C_EMAIL_CHANGED,getBooleanXML(result.isCEmailChanged()));
		resultsElement.setAttribute(ATTR_NAME_C_GEOCODE_OK, getBooleanXML(result.isCGeocodeOK()));
		

		if (log.isDebugEnabled()){
			log.debug("\n Finished XML load-canada\n"+result);
		}
		PotentialCustomerFactoryHTTPImpl potentialCustomerFactory=new PotentialCustomerFactoryHTTPImpl();
	    resultsElement.appendChild(
	    		potentialCustomerFactory.getPotentialCCustomerDOMElement(potentialCustomer, document));

		PotentialCustomerCleansingOptionsFactoryHTTPImpl potentialCustomerCleansingOptionsFactory=
			new PotentialCustomerCleansingOptionsFactoryHTTPImpl();
	    resultsElement.appendChild(
	    		potentialCustomerCleansingOptionsFactory.getPotentialCCustomerCleansingOptionsDOMElement(options, document));
		return resultsElement;
	}	
	
}
