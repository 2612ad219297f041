/*
 * Converts the MatchOptions element of a customer match request between DOM and
 * CustomerMatchOptionsHTTPImpl objects, in a general form and a "C" form. The get...FromElement
 * methods create a new options object and pass it to the matching update... method. That method
 * scans the given element's direct children for MatchOptions, copies its attributes through
 * getBoolean and its child elements' text through getNodeValue or getIntNodeValue. The
 * get...DOMElement methods go the other way, building a MatchOptions element on the caller's
 * Document with getBooleanXML attributes and appendElement children. The two forms share most
 * names but differ in which flags and child tags they read and write; the class holds no state
 * besides the static log.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes the &lt;MatchOptions&gt; element of a customer match request.
 * The "C" variants handle the market-specific form with CMarket and COptVinPostalcode.
 */
public class CustomerMatchOptionsFactoryHTTPImpl extends BaseFactory {


    /**
     * Shared by every instance and public. Both forms log the application ID through it at info
     * level.
     */
    public static final Log log = LogFactory
                                      .getLog(CustomerMatchOptionsFactoryHTTPImpl.class);

    /**
     * Matched exactly and case-sensitively against getTagName, so a prefixed name such as
     * "x:MatchOptions" is not recognised when reading.
     */
    public static final String TAG_NAME_MATCH_OPTIONS = "MatchOptions";

    /**
     * Boolean attributes of MatchOptions. COptVinPostalcode is used only by the C methods.
     * COptCustIdVIN, COptVin17 and COptRetResVIN are used only by the general methods.
     */
    public static final String ATTR_NAME_C_OPT_CUSTID = "COptCustId";
    public static final String ATTR_NAME_C_OPT_NAME_VIN = "COptNameVIN";
    public static final String ATTR_NAME_C_OPT_NAME_PHONE = "COptNamePhone";
    public static final String ATTR_NAME_C_OPT_NAME_ADDRESS = "COptNameAddr";
    public static final String ATTR_NAME_C_OPT_NAME_EMAIL = "COptNameEmail";
    public static final String ATTR_NAME_C_OPT_PHONE_ONLY = "COptPhone";
    public static final String ATTR_NAME_C_OPT_EMAIL_ONLY = "COptEmail";
    public static final String ATTR_NAME_C_OPT_EMAIL_POSTALCODE = "COptEmailPostalcode";
    public static final String ATTR_NAME_C_OPT_VIN_POSTALCODE = "COptVinPostalcode";
    public static final String ATTR_NAME_C_OPT_VIN_ONLY = "COptVin17";
    public static final String ATTR_NAME_C_OPT_RETURN_CUSTOMER_ONLY = "COptCustOnly";
    public static final String ATTR_NAME_C_OPT_RETRIEVE_RESTRICTED_VIN = "COptRetResVIN";

    /**
     * Child element names under MatchOptions. CMarket is read and written only by the C methods;
     * the others are shared by both forms.
     */
    public static final String TAG_NAME_C_USER_ID = "CUserId";
    public static final String TAG_NAME_C_PROG_ID = "CProgId";
    public static final String TAG_NAME_C_APP_ID = "CAppId";
    public static final String TAG_NAME_C_OPT_VIN_RETRIEVE = "COptVINRet";
    public static final String TAG_NAME_C_OPT_QUEUING = "COptQue";
    public static final String TAG_NAME_C_OPT_QUEUE_CALLBACK_URL =
        "COptCallbackUrl";
    
    public static final String TAG_NAME_C_MARKET = "CMarket";

	public static final String ATTR_NAME_C_OPT_CUSTID_VIN = "COptCustIdVIN";

    //Default Constructor
    public CustomerMatchOptionsFactoryHTTPImpl() {

    }

    /**
     * Returns a fresh, empty options object without touching any XML.
     */
    public CustomerMatchOptionsHTTPImpl getCustomerMatchOptions() {
        return new CustomerMatchOptionsHTTPImpl();
    }

    /**
     * optionsElement is the parent that contains MatchOptions, not MatchOptions itself. If it has
     * no MatchOptions child, the new object is returned with its initial values.
     */
    public CustomerMatchOptionsHTTPImpl getCustomerMatchOptionsFromElement(Element optionsElement) throws Exception
     {
        CustomerMatchOptionsHTTPImpl result = new CustomerMatchOptionsHTTPImpl();
        updateCustomerMatchOptionsFromElement(result, optionsElement);
        return result;
    }
    
    /**
     * C-form counterpart of getCustomerMatchOptionsFromElement, with the same parent-element rule.
     */
    public CustomerMatchOptionsHTTPImpl getCCustomerMatchOptionsFromElement(Element optionsElement) throws Exception
    {
       CustomerMatchOptionsHTTPImpl result = new CustomerMatchOptionsHTTPImpl();
       updateCCustomerMatchOptionsFromElement(result, optionsElement);
       return result;
   }

    /**
     * Updates result in place. Each MatchOptions child is processed in document order, so with two
     * of them the later one overwrites the earlier one's values.
     */
    public void updateCustomerMatchOptionsFromElement(CustomerMatchOptionsHTTPImpl result, Element optionsElement) throws Exception
    {

        //get all the <MatchOptions> elements from request XML element
        NodeList children = optionsElement.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            // Only Element children are read. Text nodes, such as whitespace between tags, and
            // comments are skipped.
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            // Every listed flag is set even when its attribute is absent, because DOM getAttribute
            // returns an empty string rather than null. A value already on result is therefore
            // replaced by whatever getBoolean gives for that empty string.
            if (e.getTagName().equals(TAG_NAME_MATCH_OPTIONS))
            {
                result.setCOptCustId(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_CUSTID)));
                result.setCOptNameVIN(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_VIN)));
                result.setCOptNamePhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_PHONE)));
                result.setCOptNameAddress(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_ADDRESS)));
                result.setCOptNameEmail(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_EMAIL)));
                result.setCOptPhoneOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_PHONE_ONLY)));
                result.setCOptEmailOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL_ONLY)));
                result.setCOptEmailPostalcode(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL_POSTALCODE)));
                result.setCOptCustIdVIN(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_CUSTID_VIN)));
                result.setCOptVIN17(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_VIN_ONLY)));
                result.setCOptReturnCustomerOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_RETURN_CUSTOMER_ONLY)));
                result.setCOptRetrieveRestrictedVIN(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_RETRIEVE_RESTRICTED_VIN)));

                //get all the elements under <MatchOptions>
                NodeList schildren = e.getChildNodes();
                // Child tags are matched by name, so their order does not matter. Unknown tags are
                // ignored, a repeated tag leaves the last one's value, and a missing tag leaves
                // result's existing value untouched.
                for (int j = 0; j < schildren.getLength(); j++)
                {
                    if (!(schildren.item(j) instanceof Element)) continue;
                    Element se = (Element) schildren.item(j);
                    if (se.getTagName().equals(TAG_NAME_C_USER_ID))
                    {
                        result.setCUserId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_PROG_ID))
                    {
                        result.setCProgId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_APP_ID))
                    {
                        // getNodeValue is called twice here, once for the log message and once for
                        // the setter.
                        log.info("Application ID:for MatchCustomerHandler: "+ getNodeValue(se));
                        result.setCOptAppId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_VIN_RETRIEVE))
                    {
                        // Conversion of the text to an int, and the handling of non-numeric text,
                        // is left to getIntNodeValue in BaseFactory. Any exception it throws
                        // propagates out of this method.
                        result.setCOptVINRetrieve(getIntNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_QUEUING))
                    {
                       result.setCOptQueuing(getIntNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_QUEUE_CALLBACK_URL))
                    {
                      result.setCOptQueueCallbackUrl(getNodeValue(se));
                    }
                }
            }
        }
    }
    
    /**
     * C-form reader. It follows the same loop rules but also reads COptVinPostalcode and the
     * CMarket child. It does not read COptCustIdVIN, COptVin17 or COptRetResVIN, so those keep
     * whatever result already held.
     */
    public void updateCCustomerMatchOptionsFromElement(CustomerMatchOptionsHTTPImpl result, Element optionsElement) throws Exception
    {

        //get all the <MatchOptions> elements from request XML element
        NodeList children = optionsElement.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            if (e.getTagName().equals(TAG_NAME_MATCH_OPTIONS))
            {
                result.setCOptCustId(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_CUSTID)));
                result.setCOptNameVIN(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_VIN)));
                result.setCOptNamePhone(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_PHONE)));
                result.setCOptNameAddress(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_ADDRESS)));
                result.setCOptNameEmail(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_NAME_EMAIL)));
                result.setCOptPhoneOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_PHONE_ONLY)));
                result.setCOptEmailOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL_ONLY)));
                result.setCOptEmailPostalcode(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_EMAIL_POSTALCODE)));
                result.setCOptVinPostalcode(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_VIN_POSTALCODE)));
                result.setCOptReturnCustomerOnly(getBoolean(e.getAttribute(ATTR_NAME_C_OPT_RETURN_CUSTOMER_ONLY)));

                //get all the elements under <MatchOptions>
                NodeList schildren = e.getChildNodes();
                for (int j = 0; j < schildren.getLength(); j++)
                {
                    if (!(schildren.item(j) instanceof Element)) continue;
                    Element se = (Element) schildren.item(j);
                    if (se.getTagName().equals(TAG_NAME_C_USER_ID))
                    {
                        result.setCUserId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_PROG_ID))
                    {
                        result.setCProgId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_APP_ID))
                    {
                        log.info("Application ID:for CMatchCustomerHandler: "+ getNodeValue(se));
                        // Writes the application ID to standard output as well as to the log.
                        System.out.println("Application ID:for CMatchCustomerHandler: "+ getNodeValue(se));
                        result.setCOptAppId(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_VIN_RETRIEVE))
                    {
                        result.setCOptVINRetrieve(getIntNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_MARKET))
                    {
                        result.setCMarket(getNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_QUEUING))
                    {
                        result.setCOptQueuing(getIntNodeValue(se));
                    }
                    else if (se.getTagName().equals(TAG_NAME_C_OPT_QUEUE_CALLBACK_URL))
                    {
                      result.setCOptQueueCallbackUrl(getNodeValue(se));
                    }
                }
            }
        }
    }

    /**
     * Builds a new, unattached MatchOptions element from any CustomerMatchOptions implementation;
     * the caller must append it into doc. COptVinPostalcode and CMarket are not written, so
     * options that pass through this form lose them.
     */
    public Element getCustomerMatchOptionsDOMElement(CustomerMatchOptions result, Document doc) throws Exception
    {
        Element optionsElement = doc.createElement(TAG_NAME_MATCH_OPTIONS);
        optionsElement.setAttribute(ATTR_NAME_C_OPT_CUSTID, getBooleanXML(result.getCOptCustId()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_VIN, getBooleanXML(result.getCOptNameVIN()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_PHONE, getBooleanXML(result.getCOptNamePhone()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_ADDRESS, getBooleanXML(result.getCOptNameAddress()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_EMAIL, getBooleanXML(result.getCOptNameEmail()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_PHONE_ONLY, getBooleanXML(result.getCOptPhoneOnly()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL_ONLY, getBooleanXML(result.getCOptEmailOnly()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL_POSTALCODE, getBooleanXML(result.getCOptEmailPostalcode()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_CUSTID_VIN, getBooleanXML(result.getCOptCustIdVIN()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_VIN_ONLY, getBooleanXML(result.getCOptVIN17()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_RETURN_CUSTOMER_ONLY, getBooleanXML(result.getCOptReturnCustomerOnly()));
        // Every attribute is always written through getBooleanXML, including false values, so the
        // element carries the full set of general-form flags.
        optionsElement.setAttribute(ATTR_NAME_C_OPT_RETRIEVE_RESTRICTED_VIN, getBooleanXML(result.getCOptRetrieveRestrictedVIN()));

        // create the elements under <MatchOptions>
        appendElement(optionsElement, TAG_NAME_C_USER_ID, result.getCUserId(), doc);

        appendElement(optionsElement, TAG_NAME_C_PROG_ID, result.getCProgId(), doc);
        
        log.info("Application ID:MatchOptions: "+ result.getCOptAppId());
        appendElement(optionsElement, TAG_NAME_C_APP_ID, result.getCOptAppId(), doc);
        
        // The int is turned into text by concatenation, so a COptVINRet of 3 is written as the
        // text "3". Like COptQue, it is emitted even when the value is 0.
        appendElement(optionsElement, TAG_NAME_C_OPT_VIN_RETRIEVE, "" + result.getCOptVINRetrieve(), doc);
        
        appendElement(optionsElement, TAG_NAME_C_OPT_QUEUING, ""+ result.getCOptQueuing(), doc);
        appendElement(optionsElement, TAG_NAME_C_OPT_QUEUE_CALLBACK_URL, result.getCOptQueueCallbackUrl(), doc);

        return optionsElement;
    }
    
    /**
     * C-form writer, the mirror of updateCCustomerMatchOptionsFromElement. It writes
     * COptVinPostalcode and CMarket, and omits COptCustIdVIN, COptVin17 and COptRetResVIN.
     */
    public Element getCCustomerMatchOptionsDOMElement(CustomerMatchOptions result, Document doc) throws Exception
    {
        Element optionsElement = doc.createElement(TAG_NAME_MATCH_OPTIONS);
        optionsElement.setAttribute(ATTR_NAME_C_OPT_CUSTID, getBooleanXML(result.getCOptCustId()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_VIN, getBooleanXML(result.getCOptNameVIN()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_PHONE, getBooleanXML(result.getCOptNamePhone()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_ADDRESS, getBooleanXML(result.getCOptNameAddress()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_NAME_EMAIL, getBooleanXML(result.getCOptNameEmail()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_PHONE_ONLY, getBooleanXML(result.getCOptPhoneOnly()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL_ONLY, getBooleanXML(result.getCOptEmailOnly()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_EMAIL_POSTALCODE, getBooleanXML(result.getCOptEmailPostalcode()));
        optionsElement.setAttribute(ATTR_NAME_C_OPT_VIN_POSTALCODE, getBooleanXML(result.getCOptVinPostalcode()));
        // Debug output to standard output of the raw value before the remaining attributes are
        // set.
        System.out.println("result.getCOptVinPostalcode()) in api jar"+ result.getCOptVinPostalcode());
        optionsElement.setAttribute(ATTR_NAME_C_OPT_RETURN_CUSTOMER_ONLY, getBooleanXML(result.getCOptReturnCustomerOnly()));
        
        // CMarket is appended as the first child, ahead of CUserId. The reader in this file
        // matches children by name, so this position does not affect reading.
        appendElement(optionsElement, TAG_NAME_C_MARKET, result.getCMarket(), doc);

        // create the elements under <MatchOptions>
        appendElement(optionsElement, TAG_NAME_C_USER_ID, result.getCUserId(), doc);

        appendElement(optionsElement, TAG_NAME_C_PROG_ID, result.getCProgId(), doc);
        
        // Logs the application ID before it is appended, with the same info level as the general
        // form.
        log.info("Application ID:Canada MatchOptions: "+ result.getCOptAppId());
        appendElement(optionsElement, TAG_NAME_C_APP_ID, result.getCOptAppId(), doc);
        
        appendElement(optionsElement, TAG_NAME_C_OPT_VIN_RETRIEVE, "" + result.getCOptVINRetrieve(), doc);
        
        appendElement(optionsElement, TAG_NAME_C_OPT_QUEUING, ""+ result.getCOptQueuing(), doc);
        appendElement(optionsElement, TAG_NAME_C_OPT_QUEUE_CALLBACK_URL, result.getCOptQueueCallbackUrl(), doc);

        // Returns the element unattached, as in the general form.
        return optionsElement;
    }

}
