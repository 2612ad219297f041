package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared names, encoding and the message root for the COIN XML form.
 */
public class CommonXML {

    /* --- beginning of static/instance variables --- */

    private static Log log = LogFactory.getLog(CommonXML.class);

    private static final String CLASS_NAME = "" + CommonXML.class.getName();

    private static final String UTF_8 = "UTF-8";
    private static final String ISO_8859_1 = "ISO-8859-1";

    // The COIN default character encoding.
    public static final String CURRENT_CHAR_ENCODING = ISO_8859_1;

	/**
	 * getXML puts this in front of its output. Bytes written from that text must use the encoding
	 * named here.
	 */
	public static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"" + CURRENT_CHAR_ENCODING + "\"?>";
	
    /**
     * Only the root made with createElementNS is in this namespace. Children made with
     * createElement, such as the exception element, are not.
     */
    public static final String COINAPI_NS = "urn:dcx";
    public static final String XML_NAME_COINAPI = "COINAPI";
    public static final String XML_NAME_COINAPI_VERSION = "version";
    
    public static final String XML_NAME_CLIENT = "Client";
	public static final String XML_NAME_APPLICATION_ID = "applicationId";

    public static final String XML_NAME_COMMAND = "Command";
	public static final String XML_NAME_NAME = "name";

    public static final String CLEANSE_COMMAND_NAME = "cleansePotentialCustomer";
    public static final String MATCH_COMMAND_NAME = "matchCustomer";
    public static final String UPDATE_COMMAND_NAME = "updateCustomer";
    public static final String ASYNC_TX_RETRIEVAL_COMMAND_NAME = "retrieveAsyncTx";
	
    /* --- end of static/instance variables --- */

    /**
     * Get the root element for the message which will initiate the command. 
     * 
     * @return Element describing the application request.
     */
    public static final Element createMessageRoot(Document doc) throws Exception
    {
        // Get the root element for the xml request 
        Element root = doc.createElementNS(COINAPI_NS, XML_NAME_COINAPI);
		// This is the same version text that TestMain logs for the client, so the two change
		// together.
		root.setAttribute(XML_NAME_COINAPI_VERSION, "1.6.1");
    	return root;
    }
        
}
