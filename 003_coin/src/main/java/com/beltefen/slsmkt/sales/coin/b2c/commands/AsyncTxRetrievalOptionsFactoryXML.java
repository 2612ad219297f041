package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class AsyncTxRetrievalOptionsFactoryXML is a component factory used to create transient command components.
 *
 */
public class AsyncTxRetrievalOptionsFactoryXML extends BaseFactory {
    /** Commons Logging instance. */
    private static Log log = LogFactory.getLog(AsyncTxRetrievalOptionsFactoryXML.class);

    /**
     * createDOM writes and update reads this same name, so both sides change together.
     */
    public static final String TAG_NAME_ASYNC_TX_RETRIEVAL_OPTIONS = "AsyncTxRetrievalOptions";

    public static final String XML_NAME_ASYNC_TX_ID = "async-tx-id";
    public static final String XML_NAME_RETRIEVE_NEXT_AVAILABLE = "retrieve-next-available";

    /**
     * Gets a new AsyncTxRetrievalOptions instance.
     * 
     */
    public AsyncTxRetrievalOptions getAsyncTxRetrievalOptions() {
    	return new AsyncTxRetrievalOptionsGOO();
    }

    /**
     * Create a transient command component from the specified parent DOM Element.
     * These should never be used as a single element reference, they should always be relative to the parent field node.
     * Child nodes beneath this component are ignored.
     * 
     */
    public AsyncTxRetrievalOptions create(Element parentElement) throws Exception {
    
    	AsyncTxRetrievalOptions result = new AsyncTxRetrievalOptionsGOO();
    
    	update(result, parentElement);
    
    	return result;
    }

    /**
     * Update this transient command field component with the specified parent DOM Element.
     * These should never be used as a single element reference, they should always be relative to the parent field node.
     * Child nodes beneath this component are ignored.
     * 
     */
    public void update(AsyncTxRetrievalOptions result, Element parentElement) throws Exception {
    
    	// Only direct children are scanned; the parent element itself is never matched.
    	NodeList children = parentElement.getChildNodes();
    	for (int i = 0; i < children.getLength(); i++) {
    		// skip text, comment and other non-element nodes
    		if (!(children.item(i) instanceof Element)) {
    			continue;
    		}
    		Element e = (Element) children.item(i);
    		// If several matching children exist, each is applied in turn. The last one sets the
    		// flag, and the last one with a non-blank id sets the id.
    		if (e.getTagName().equals(TAG_NAME_ASYNC_TX_RETRIEVAL_OPTIONS)) {
    
				result.setRetrieveNextAvailable(getBoolean(e.getAttribute(XML_NAME_RETRIEVE_NEXT_AVAILABLE)));
    
				// A blank or missing id leaves any id already set. A non-blank id is stored
				// untrimmed.
				String tval = e.getAttribute(XML_NAME_ASYNC_TX_ID);
				if (tval != null && tval.trim().length() > 0) {
					result.setAsyncTxId(tval);
				}
    		}
    	}
    }

    /**
     * Create a DOM element for this component with the specified target document.
     * <b>NOTE</b>
     * Attributes that are null or have a null string ("" or blank) set but are optional are not set in the element.
     * 
     */
    public Element createDOM(AsyncTxRetrievalOptions inst, Document doc) throws Exception {
    
    	Element result = doc.createElement(TAG_NAME_ASYNC_TX_RETRIEVAL_OPTIONS);
    
		// The flag is always written. The id only when non-blank, matching what update accepts, so
		// a round trip keeps both values.
		result.setAttribute(XML_NAME_RETRIEVE_NEXT_AVAILABLE, getBooleanXML(inst.isRetrieveNextAvailable()));
        String tval = inst.getAsyncTxId();
        if (tval != null && tval.trim().length() > 0) {
            result.setAttribute(XML_NAME_ASYNC_TX_ID, tval);
        }
    
    	return result;
    }
}
