/*
 * Converts cleansing options between PotentialCustomerCleansingOptionsHTTPImpl objects and a
 * CleansingOptions XML element. The readers scan the given element's CleansingOptions children,
 * copying six boolean attributes and the COptUID, COptProgId and COptAppId child texts into an
 * options object. The writers build a detached CleansingOptions element from any
 * PotentialCustomerCleansingOptions, with the booleans as attributes and the three strings as
 * child elements. Each C-prefixed method performs the same steps as its plain counterpart and
 * differs only in its log text.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PotentialCustomerCleansingOptionsFactoryHTTPImpl extends
		BaseFactory {
	
	public static final Log log = LogFactory.getLog(PotentialCustomerCleansingOptionsFactoryHTTPImpl.class);

	/**
	 * The readers look for this tag among the children of the element they receive, while the
	 * writers return an element with this tag.
	 */
	public static final String TAG_NAME_CLEANSING_OPTIONS = "CleansingOptions";
	public static final String ATTR_NAME_C_OPT_ADDRESS = "COptAddr";
	public static final String ATTR_NAME_C_OPT_BUSINESS_PHONE = "COptBPhone";
	public static final String ATTR_NAME_C_OPT_EMAIL = "COptEmail";
	public static final String ATTR_NAME_C_OPT_GEOCODE = "COptGeo";
	
	public static final String ATTR_NAME_C_OPT_NAME = "COptName";
	public static final String ATTR_NAME_C_OPT_PRIMARY_PHONE = "COptPPhone";
	
	/**
	 * Unlike the six attribute names above, these name child elements whose text holds the string
	 * options.
	 */
	public static final String TAG_NAME_C_OPT_USER_ID = "COptUID";
	public static final String TAG_NAME_C_OPT_PROG_ID = "COptProgId";
	public static final String TAG_NAME_C_OPT_APP_ID = "COptAppId";

	
	/**
	 * Returns an options object with default field values; nothing is read.
	 */
	public PotentialCustomerCleansingOptionsHTTPImpl getPotentialCustomerCleansingOptions() {
		return new PotentialCustomerCleansingOptionsHTTPImpl();
	}
	

	/**
	 * Fills a new object through the plain update; exceptions from the update propagate to the
	 * caller.
	 */
	public PotentialCustomerCleansingOptionsHTTPImpl getPotentialCustomerCleansingOptionsFromElement(
			Element optionsElement) throws Exception {
		PotentialCustomerCleansingOptionsHTTPImpl result = new PotentialCustomerCleansingOptionsHTTPImpl();
		updatePotentialCustomerCleansingOptionsFromElement(result, optionsElement);
		return result;
	}
	
	
	public PotentialCustomerCleansingOptionsHTTPImpl getPotentialCCustomerCleansingOptionsFromElement(
			Element optionsElement) throws Exception {
		PotentialCustomerCleansingOptionsHTTPImpl result = new PotentialCustomerCleansingOptionsHTTPImpl();
		updatePotentialCCustomerCleansingOptionsFromElement(result, optionsElement);
		return result;
	}
	
	/**
	 * Overwrites fields of result in place, so a caller can pass an already populated object.
	 */
	public void updatePotentialCustomerCleansingOptionsFromElement(
			PotentialCustomerCleansingOptionsHTTPImpl result, Element optionsElement)
			throws Exception {

		// Only CleansingOptions children of optionsElement are read, and only element children and
		// grandchildren count. With no CleansingOptions
		// child the result keeps its defaults; with several, each one overwrites the values of the
		// one before.
		NodeList children = optionsElement.getChildNodes();
		for (int i = 0; i < children.getLength(); ++i) {
			if (!(children.item(i) instanceof Element)) continue;
			Element e = (Element) children.item(i);

			if (e.getTagName().equals(TAG_NAME_CLEANSING_OPTIONS)) {
				// All six booleans are assigned whenever a CleansingOptions element is seen; a
				// missing attribute reads as "", and the stored value is whatever
				// BaseFactory.getBoolean returns for that.
				result.setCOptAddress(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_ADDRESS)));
				result.setCOptBusinessPhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_BUSINESS_PHONE)));
				result.setCOptEmail(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL)));
				result.setCOptGeocode(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_GEOCODE)));
				result.setCOptName(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME)));
				result.setCOptPrimaryPhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_PRIMARY_PHONE)));

				NodeList schildren = e.getChildNodes();
				// Unlike the booleans, each string is set only when its child element is present;
				// other tags are ignored, and a repeated tag overwrites the earlier value.
				for (int j = 0; j < schildren.getLength(); ++j) {
					if (!(schildren.item(j) instanceof Element)) continue;
					Element se = (Element) schildren.item(j);
					if (se.getTagName().equals(TAG_NAME_C_OPT_USER_ID)) {
						result.setCOptUserId(getNodeValue(se));
					} else if (se.getTagName().equals(TAG_NAME_C_OPT_PROG_ID)) {
						result.setCOptProgId(getNodeValue(se));
					} else if (se.getTagName().equals(TAG_NAME_C_OPT_APP_ID)) {
						log.info("Application ID:for CleansePotentialCustomerHandler: " + getNodeValue(se));
						result.setCOptAppId(getNodeValue(se));
					}

				}

			}

		}
	}

	
	
	/**
	 * Same traversal and assignments as the plain update above; only the log message for COptAppId
	 * differs.
	 */
	public void updatePotentialCCustomerCleansingOptionsFromElement(
			PotentialCustomerCleansingOptionsHTTPImpl result, Element optionsElement)
			throws Exception {

		NodeList children = optionsElement.getChildNodes();
		for (int i = 0; i < children.getLength(); ++i) {
			if (!(children.item(i) instanceof Element)) continue;
			Element e = (Element) children.item(i);

			if (e.getTagName().equals(TAG_NAME_CLEANSING_OPTIONS)) {
				result.setCOptAddress(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_ADDRESS)));
				result.setCOptBusinessPhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_BUSINESS_PHONE)));
				result.setCOptEmail(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL)));
				result.setCOptGeocode(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_GEOCODE)));
				result.setCOptName(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME)));
				result.setCOptPrimaryPhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_PRIMARY_PHONE)));

				NodeList schildren = e.getChildNodes();
				for (int j = 0; j < schildren.getLength(); ++j) {
					if (!(schildren.item(j) instanceof Element)) continue;
					Element se = (Element) schildren.item(j);
					if (se.getTagName().equals(TAG_NAME_C_OPT_USER_ID)) {
						result.setCOptUserId(getNodeValue(se));
					} else if (se.getTagName().equals(TAG_NAME_C_OPT_PROG_ID)) {
						result.setCOptProgId(getNodeValue(se));
					} else if (se.getTagName().equals(TAG_NAME_C_OPT_APP_ID)) {
						log.info("Application ID:for CCleansePotentialCustomerHandler: " + getNodeValue(se));
						result.setCOptAppId(getNodeValue(se));
					}

				}

			}

		}
	}
	
	
	
	/**
	 * Returns a new element owned by doc but not attached. The readers search the children of the
	 * element they receive, so reading this back needs its parent, not the returned element
	 * itself.
	 */
	public Element  getPotentialCustomerCleansingOptionsDOMElement(PotentialCustomerCleansingOptions result,
			Document doc) throws Exception {
		Element optionsElement = doc.createElement(TAG_NAME_CLEANSING_OPTIONS);

		optionsElement.setAttribute(ATTR_NAME_C_OPT_ADDRESS, getBooleanXML(result.getCOptAddress()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_BUSINESS_PHONE, getBooleanXML(result.getCOptBusinessPhone()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL, getBooleanXML(result.getCOptEmail()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_GEOCODE, getBooleanXML(result.getCOptGeocode()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME, getBooleanXML(result.getCOptName()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_PRIMARY_PHONE, getBooleanXML(result.getCOptPrimaryPhone()));

		// Children come in the order COptUID, COptProgId, COptAppId; what happens with a null
		// value is up to BaseFactory.appendElement.
		appendElement(optionsElement, TAG_NAME_C_OPT_USER_ID, result
				.getCOptUserId(), doc);
		appendElement(optionsElement, TAG_NAME_C_OPT_PROG_ID, result
				.getCOptProgId(), doc);
		log.info("Application ID:CleansehOptions: " + result .getCOptAppId());
		appendElement(optionsElement, TAG_NAME_C_OPT_APP_ID, result
				.getCOptAppId(), doc);

		
		return optionsElement;
		
	}
	
	
	/**
	 * Produces the same element as the plain writer; only the log text differs.
	 */
	public Element  getPotentialCCustomerCleansingOptionsDOMElement(PotentialCustomerCleansingOptions result,
			Document doc) throws Exception {
		Element optionsElement = doc.createElement(TAG_NAME_CLEANSING_OPTIONS);

		optionsElement.setAttribute(ATTR_NAME_C_OPT_ADDRESS, getBooleanXML(result.getCOptAddress()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_BUSINESS_PHONE, getBooleanXML(result.getCOptBusinessPhone()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL, getBooleanXML(result.getCOptEmail()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_GEOCODE, getBooleanXML(result.getCOptGeocode()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME, getBooleanXML(result.getCOptName()));
		optionsElement.setAttribute(ATTR_NAME_C_OPT_PRIMARY_PHONE, getBooleanXML(result.getCOptPrimaryPhone()));

		appendElement(optionsElement, TAG_NAME_C_OPT_USER_ID, result
				.getCOptUserId(), doc);
		appendElement(optionsElement, TAG_NAME_C_OPT_PROG_ID, result
				.getCOptProgId(), doc);
		log.info("Application ID:Canada CleansehOptions: " + result .getCOptAppId());
		appendElement(optionsElement, TAG_NAME_C_OPT_APP_ID, result
				.getCOptAppId(), doc);

		
		return optionsElement;
		
	}

}
