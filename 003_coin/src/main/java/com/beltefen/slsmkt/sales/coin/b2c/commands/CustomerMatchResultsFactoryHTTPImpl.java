/*
 * Translates customer match results to and from XML DOM elements named CustomerMatchResults. The
 * readers build a fresh CustomerMatchResultsHTTPImpl and take SMatchCd from a child element and
 * the boolean flags, AsyncTxId and Cci values from attributes. They hand that same element to
 * CustomerFactoryHTTPImpl to rebuild the customer. The writers do the reverse, appending children
 * in the order SMatchCd, customer element, match-options element. Each direction has a plain and a
 * C-prefixed form; the C forms call the C-prefixed methods of the other factories, and the C
 * writer emits no CReqQued attribute.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustomerMatchResultsFactoryHTTPImpl extends BaseFactory {

	/**
	 * The readers expect an element with this tag name and the writers create one;
	 * getRootElementName exposes it to other code.
	 */
	private static final String ROOT_ELEMENT_NAME = "CustomerMatchResults";

	/**
	 * SMatchCd travels as the text of a child element, while the names that follow are attributes
	 * on the root element.
	 */
	private static final String TAG_NAME_S_MATCH_CD = "SMatchCd";
	private static final String ATTR_NAME_C_STATUS_OK = "CStatOK";
	private static final String ATTR_NAME_C_REQUEST_QUEUED = "CReqQued";
	private static final String XML_NAME_ASYNC_TX_ID = "AsyncTxId";
	private static final String ATTR_NAME_C_CUSTOMER_NOT_FOUND = "CCustNotFnd";
	private static final String ATTR_NAME_C_VALID_ADDRESS = "CValAddr";
	private static final String ATTR_NAME_S_CUSTID_CHANGED = "SCustIdChg";

	/**
	 * Every variant reads and writes all three Cci attributes; CciCustomerId must hold decimal
	 * text because the readers pass it through Integer.parseInt.
	 */
	private static final String ATTR_NAME_CCI_STATUS = "CciStatus";
	private static final String ATTR_NAME_CCI_CUSTOMER_ID = "CciCustomerId";
	private static final String ATTR_NAME_CCI_TIMESTAMP = "CciTimestamp";

	private static Log log = LogFactory.getLog(CustomerMatchResultsFactoryHTTPImpl.class);
		
	public static String getRootElementName() {
		return ROOT_ELEMENT_NAME;
	}

	/**
	 * Returns a CustomerMatchResultsDefaultImpl rather than the HTTP subclass that the element
	 * readers build, and reads nothing from XML.
	 */
	public CustomerMatchResults getCustomerMatchResults() {
		return new CustomerMatchResultsDefaultImpl();
	}
	
	/**
	 * Any exception from the update, such as one from an unparsable CciCustomerId, propagates, and
	 * no partial result is returned.
	 */
	public CustomerMatchResults getCustomerMatchResultsFromElement(
			Element resultsElement) throws Exception {
		CustomerMatchResultsHTTPImpl result = new CustomerMatchResultsHTTPImpl();
		updateCustomerMatchResultsFromElement(result, resultsElement);
		return result;
	}

	/**
	 * Same as the reader above, but the customer is rebuilt with getCCustomerFromElement.
	 */
	public CustomerMatchResults getCCustomerMatchResultsFromElement(
			Element resultsElement) throws Exception {
		CustomerMatchResultsHTTPImpl result = new CustomerMatchResultsHTTPImpl();
		updateCCustomerMatchResultsFromElement(result, resultsElement);
		return result;
	}

	

	/**
	 * Overwrites fields of result in place; the steps follow the same order as the plain update
	 * below.
	 */
	protected void updateCCustomerMatchResultsFromElement(
			CustomerMatchResultsHTTPImpl result, Element resultsElement)
			throws Exception {

		// Direct children that are not Elements, such as whitespace text between tags, are
		// skipped. Only SMatchCd children are used. If several
		// appear the last one wins, and if none appear the value stays as constructed.
		NodeList children = resultsElement.getChildNodes();
		for (int i = 0; i < children.getLength(); ++i) {
			if (!(children.item(i) instanceof Element)) {
				continue;
			}
			Element e = (Element) children.item(i);
			if (e.getTagName().equals(TAG_NAME_S_MATCH_CD)) {
				result.setSMatchCd(getNodeValue(e));
			}
		}

		CustomerFactoryHTTPImpl customerFactory = new CustomerFactoryHTTPImpl();
		
		// The whole results element, not one of its children, goes to the customer factory; that
		// factory decides where the customer data lies.
		result.setCustomerAfterMatch(customerFactory.getCCustomerFromElement(resultsElement));

		// For a missing attribute getAttribute returns an empty string, so each absent flag gets
		// whatever BaseFactory.getBoolean makes of "".
		result.setCStatusOK(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_STATUS_OK)));
		result.setCRequestQueued(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_REQUEST_QUEUED)));
		
		String tval = resultsElement
		.getAttribute(XML_NAME_ASYNC_TX_ID);
		// AsyncTxId is set only when it is present and not blank, so a missing attribute leaves
		// the constructed value; a non-blank value is stored untrimmed.
		if (tval != null && tval.trim().length() > 0) {
			result.setAsyncTxId(tval);
		}		

		result.setCCustomerNotFound(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_CUSTOMER_NOT_FOUND)));

		result
				.setCValidAddress(getBoolean(resultsElement
						.getAttribute(ATTR_NAME_C_VALID_ADDRESS)));


		result.setSCustidChanged(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_S_CUSTID_CHANGED)));
		
		
        // CciStatus and CciTimestamp are copied as raw strings, and an absent attribute becomes an
        // empty string.
        result.setCciStatus(resultsElement.getAttribute(ATTR_NAME_CCI_STATUS));
        // CciCustomerId must be present and numeric: a missing attribute yields "", and
        // Integer.parseInt("") throws NumberFormatException after the earlier fields are already
        // set.
        result.setCciCustomerId(Integer.parseInt(resultsElement.getAttribute(ATTR_NAME_CCI_CUSTOMER_ID)));
        result.setCciTimestamp(resultsElement.getAttribute(ATTR_NAME_CCI_TIMESTAMP));

	}

	
	
	/**
	 * Same steps and order as the C update above, except that the customer comes from
	 * getCustomerFromElement.
	 */
	protected void updateCustomerMatchResultsFromElement(
			CustomerMatchResultsHTTPImpl result, Element resultsElement)
			throws Exception {

		NodeList children = resultsElement.getChildNodes();
		for (int i = 0; i < children.getLength(); ++i) {
			if (!(children.item(i) instanceof Element)) {
				continue;
			}
			Element e = (Element) children.item(i);
			if (e.getTagName().equals(TAG_NAME_S_MATCH_CD)) {
				result.setSMatchCd(getNodeValue(e));
			}
		}

		CustomerFactoryHTTPImpl customerFactory = new CustomerFactoryHTTPImpl();
		result.setCustomerAfterMatch(customerFactory.getCustomerFromElement(resultsElement));

		result.setCStatusOK(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_STATUS_OK)));
		result.setCRequestQueued(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_REQUEST_QUEUED)));
		
		String tval = resultsElement
		.getAttribute(XML_NAME_ASYNC_TX_ID);
		if (tval != null && tval.trim().length() > 0) {
			result.setAsyncTxId(tval);
		}		

		result.setCCustomerNotFound(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_C_CUSTOMER_NOT_FOUND)));

		result
				.setCValidAddress(getBoolean(resultsElement
						.getAttribute(ATTR_NAME_C_VALID_ADDRESS)));


		result.setSCustidChanged(getBoolean(resultsElement
				.getAttribute(ATTR_NAME_S_CUSTID_CHANGED)));
		
		
        result.setCciStatus(resultsElement.getAttribute(ATTR_NAME_CCI_STATUS));
        result.setCciCustomerId(Integer.parseInt(resultsElement.getAttribute(ATTR_NAME_CCI_CUSTOMER_ID)));
        result.setCciTimestamp(resultsElement.getAttribute(ATTR_NAME_CCI_TIMESTAMP));

	}

	/**
	 * Builds an element owned by doc but not attached to it, so the caller must append the result;
	 * c and options are converted by their own factories.
	 */
	public Element getCustomerMatchResultsDOMElement(CustomerMatchResults result, Customer c,
			CustomerMatchOptions options, Document doc) throws Exception {
		Element resultsElement = doc.createElement(getRootElementName());
		log.info ("test1"); 

		// Concatenating with "" turns whatever getSMatchCd returns into text, so a null value is
		// written as the four characters "null".
		appendElement(resultsElement, TAG_NAME_S_MATCH_CD, "" + result.getSMatchCd(), doc);
		log.info ("test2"); 

		resultsElement.setAttribute(ATTR_NAME_C_STATUS_OK, getBooleanXML(result
				.isCStatusOK()));
		resultsElement.setAttribute(ATTR_NAME_C_REQUEST_QUEUED, getBooleanXML(result
				.isCRequestQueued()));
		
		 log.info ("test1 b4 getAsyncTxId"); 
		
		String tval = result
		.getAsyncTxId();
		log.info ("test4 getAsyncTxId"); 
		// Mirrors the readers: a null or blank AsyncTxId writes no attribute, so reading the
		// element back leaves the default.
		if (tval != null && tval.trim().length() > 0) {
			resultsElement.setAttribute(XML_NAME_ASYNC_TX_ID, tval);
		}		
		

		resultsElement.setAttribute(ATTR_NAME_C_CUSTOMER_NOT_FOUND, getBooleanXML(
				result.isCCustomerNotFound()));
		resultsElement.setAttribute(ATTR_NAME_C_VALID_ADDRESS, getBooleanXML(result.isCValidAddress()));
		resultsElement.setAttribute(ATTR_NAME_S_CUSTID_CHANGED, getBooleanXML(result
				.isSCustidChanged()));	
		
        resultsElement.setAttribute(ATTR_NAME_CCI_STATUS, result.getCciStatus());
        // String.valueOf writes the id as decimal text, which the readers' Integer.parseInt turns
        // back into the same number.
        resultsElement.setAttribute(ATTR_NAME_CCI_CUSTOMER_ID, String.valueOf(result.getCciCustomerId()));
        resultsElement.setAttribute(ATTR_NAME_CCI_TIMESTAMP, result.getCciTimestamp());
        
        
        log.info ("test4 getAsyncTxId 5"); 


		CustomerFactoryHTTPImpl customerFactory = new CustomerFactoryHTTPImpl();
		resultsElement.appendChild(customerFactory.getCustomerDOMElement(c, doc));
		CustomerMatchOptionsFactoryHTTPImpl customerMatchOptionsFactory = new CustomerMatchOptionsFactoryHTTPImpl();
		log.info ("test4 getAsyncTxId 6"); 

		resultsElement.appendChild(customerMatchOptionsFactory
				.getCustomerMatchOptionsDOMElement(options, doc));

		return resultsElement;
	}
	
	
	/**
	 * C-format writer: unlike the plain one, it writes no CReqQued attribute and uses the
	 * C-prefixed builders of the customer and match-options factories.
	 */
	public Element getCCustomerMatchResultsDOMElement(CustomerMatchResults result, Customer c,
			CustomerMatchOptions options, Document doc) throws Exception {
		Element resultsElement = doc.createElement(getRootElementName());

		appendElement(resultsElement, TAG_NAME_S_MATCH_CD, "" + result.getSMatchCd(), doc);

		resultsElement.setAttribute(ATTR_NAME_C_STATUS_OK, getBooleanXML(result
				.isCStatusOK()));
		
		log.info ("test1 b4 getAsyncTxId"); 
		
		String tval = result
		.getAsyncTxId();
		log.info ("test4 getAsyncTxId"); 
		if (tval != null && tval.trim().length() > 0) {
			resultsElement.setAttribute(XML_NAME_ASYNC_TX_ID, tval);
		}		
		

		resultsElement.setAttribute(ATTR_NAME_C_CUSTOMER_NOT_FOUND, getBooleanXML(
				result.isCCustomerNotFound()));
		resultsElement.setAttribute(ATTR_NAME_C_VALID_ADDRESS, getBooleanXML(result.isCValidAddress()));
		resultsElement.setAttribute(ATTR_NAME_S_CUSTID_CHANGED, getBooleanXML(result
				.isSCustidChanged()));	
		
        resultsElement.setAttribute(ATTR_NAME_CCI_STATUS, result.getCciStatus());
        resultsElement.setAttribute(ATTR_NAME_CCI_CUSTOMER_ID, String.valueOf(result.getCciCustomerId()));
        resultsElement.setAttribute(ATTR_NAME_CCI_TIMESTAMP, result.getCciTimestamp());
        
        CustomerFactoryHTTPImpl customerFactory = new CustomerFactoryHTTPImpl();
		resultsElement.appendChild(customerFactory.getCCustomerDOMElement(c, doc));
		
		CustomerMatchOptionsFactoryHTTPImpl customerMatchOptionsFactory = new CustomerMatchOptionsFactoryHTTPImpl();
		log.info ("test4 getAsyncTxId 6"); 
		resultsElement.appendChild(customerMatchOptionsFactory
				.getCCustomerMatchOptionsDOMElement(options, doc));

		return resultsElement;
	}
	

}
