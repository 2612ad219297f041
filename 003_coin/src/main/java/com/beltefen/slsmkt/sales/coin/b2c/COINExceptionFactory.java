package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.util.IndentingParser;
import com.beltefen.slsmkt.sales.coin.util.XMLUtil;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts COIN exception objects to and from their DOM / XML form.
 */
public class COINExceptionFactory {

    //~ Instance/static variables .............................................
    
    private static Log log = LogFactory.getLog(COINExceptionFactory.class);

    // Tag and attribute names used in the XML form.
    
    public static final String TAG_NAME_COIN_EXCEPTION = "COINException";
    public static final String ATTR_NAME_E_PROGRAM = "eProgram";
    public static final String ATTR_NAME_E_PARAGRAPH = "eParagraph";
    public static final String ATTR_NAME_E_FUNCTION = "eFunction";
    public static final String ATTR_NAME_E_DB_OR_FILE = "eDbOrFile";
    public static final String ATTR_NAME_E_SQL_CODE = "eSqlCode";
    public static final String ATTR_NAME_E_CODE = "eCode";
    public static final String ATTR_NAME_E_TYPE = "eType";
    public static final String ATTR_NAME_E_MESSAGE = "eMessage";
    public static final String XML_NAME_CLASS_NAME = "class-name";
    public static final String XML_NAME_ASYNC_TX_ID = "async-tx-id";
    
    //~ Constructors ..........................................................

    //~ Instance/static methods ...............................................
    
    /** Override to create instance of a subclass. */
    protected COINException getDefaultCOINExceptionInstance() {
        // Subclasses override this to change the type used when the document names no loadable
        // class.
        return new COINException();
    }
    
    /**
     * @param eltRoot element whose children hold the exception.
     * @return the COINException read from the element.
     * @throws Exception
     */
    public COINException getCOINExceptionFromElement(Element eltRoot) throws Exception {
        // Passing null lets the type come from the class-name attribute when it can be loaded.
        return updateCOINExceptionFromElement(null, eltRoot);
    }

    /**
     * @param result a coin exception instance to set -- creates a new one if
     * null is passed.
     * @param parent
     * @return the updated COINException
     * @throws Exception
     */
    protected COINException updateCOINExceptionFromElement(
        COINException result, Element parent) throws Exception {
        
        // Bail...
        if (parent == null) {
            // With no element nothing is read. The given instance comes back unchanged, or else a
            // fresh one with all fields null.
            if (result == null ) {
                return getDefaultCOINExceptionInstance();
            } else {
                return result;
            }
        }
            
        // Detect that we are creating an entirely new instance and if we can,
        // use the class name value in the dom to create it.
        if (result == null) {
            
            // Only the first COINException child is consulted for the type; later ones are
            // ignored.
            boolean finished = false;
            
            NodeList nl = parent.getChildNodes();
            
            for (int i=0; i < nl.getLength() && !finished; i++) {
                // Children that are not elements, such as whitespace text between tags, are skipped.
                if (!(nl.item(i) instanceof Element)) {
                    continue;
                }
                Element e = (Element) nl.item(i);
	
                if (e.getTagName().equals(TAG_NAME_COIN_EXCEPTION)) {
		
                	// Try to do full unmarshalling -- if we can find an attribute
                	// which names the java class.
		            String className = e.getAttribute(XML_NAME_CLASS_NAME);
	
		            if (className != null && className.trim().length() > 0) {
                		// An unknown class, a missing public no-arg constructor or any other
                		// failure is swallowed and leaves result null, so the default below is
                		// used.
                		try {
                			// Only instantiate COINException types named in the document.
                			Class<?> cls = Class.forName(className, false, COINExceptionFactory.class.getClassLoader());
                			if (COINException.class.isAssignableFrom(cls)) {
                				result = (COINException)cls.newInstance();
                			}
                		} catch (Throwable t) {
                			// This is the fallback, see below.
                		}
		            }
                	finished = true;
                }
            }
        }
        
        // Back to creating a default if we have to.
        if (result == null) {
            result = getDefaultCOINExceptionInstance();
        }

        // Search the document for data to fill in all fields.
        NodeList nl = parent.getChildNodes();
        
        for (int i=0; i < nl.getLength(); i++) {
            if (!(nl.item(i) instanceof Element)) {
                continue;
            }
            Element e = (Element) nl.item(i);

            // Only the first COINException child fills fields. DOM getAttribute returns "" for a
            // missing attribute, so absent fields become empty strings, not null.
            if (e.getTagName().equals(TAG_NAME_COIN_EXCEPTION)) {
                result.setEProgram(e.getAttribute(ATTR_NAME_E_PROGRAM));
                result.setEParagraph(e.getAttribute(ATTR_NAME_E_PARAGRAPH));
                result.setEFunction(e.getAttribute(ATTR_NAME_E_FUNCTION));
                result.setEDbOrFile(e.getAttribute(ATTR_NAME_E_DB_OR_FILE));
                result.setSqlCode(e.getAttribute(ATTR_NAME_E_SQL_CODE));
                result.setECode(e.getAttribute(ATTR_NAME_E_CODE));
                result.setEType(e.getAttribute(ATTR_NAME_E_TYPE));
                result.setEMessage(e.getAttribute(ATTR_NAME_E_MESSAGE));
                
                // A blank id leaves any id already on result untouched.
                String tval = e.getAttribute(XML_NAME_ASYNC_TX_ID);
                if (tval != null && tval.trim().length() > 0) {
                	result.setAsyncTxId(tval);
                }
                
                return result;
            }
        }
        
        // Reached when there is no COINException child, so result keeps only its defaults.
        return result;
    }
	
    /**
     * Populate a DOM element in a new document.
     * 
     * @return the message root Element.
     */
    public Element getDOMElement(COINException coinex) throws Exception {
        return getDOMElement(coinex, getDocument());
    }
    
    /**
     * Populate a DOM element from a COINException.
     * 
     * @param coinex object to write in DOM.
     * @return Element representing the object.
     * @throws Exception if something goes wrong.
     */
	public Element getDOMElement(COINException coinex, Document doc) throws Exception {

		// Get the root element for the xml message 	
		Element result = CommonXML.createMessageRoot(doc);

        // The exception element is wrapped in the COINAPI root, which carries the namespace and
        // version.
        Element child = getExceptionDOMElement(coinex, doc);
		result.appendChild(child);
		
		return result;		
	}

	/**
	 * @param coinex
	 * @return the exception element.
	 */
	public Element getExceptionDOMElement(COINException coinex, Document doc) throws Exception {
        Element result = doc.createElement(TAG_NAME_COIN_EXCEPTION);
        
        result.setAttribute(ATTR_NAME_E_PROGRAM, coinex.getEProgram());
        result.setAttribute(ATTR_NAME_E_PARAGRAPH, coinex.getEParagraph());
        result.setAttribute(ATTR_NAME_E_FUNCTION, coinex.getEFunction());
        result.setAttribute(ATTR_NAME_E_DB_OR_FILE, coinex.getEDbOrFile());
        result.setAttribute(ATTR_NAME_E_SQL_CODE, coinex.getSqlCode());
        result.setAttribute(ATTR_NAME_E_CODE, coinex.getECode());
        result.setAttribute(ATTR_NAME_E_TYPE, coinex.getEType());
		// This holds the whole toString() in brackets, not eMessage alone. Reading it back gives
		// eMessage that text, e.g. "[<COINException eProgram=...>]".
		result.setAttribute(ATTR_NAME_E_MESSAGE, "[" + coinex + "]");

        String tval = coinex.getAsyncTxId();
        if (tval != null && tval.trim().length() > 0) {
            // Written only when non-blank, which matches the reader skipping a blank id.
            result.setAttribute(XML_NAME_ASYNC_TX_ID, tval);
        }

        // Also write the class name so the reader can recreate the same type.
		result.setAttribute(XML_NAME_CLASS_NAME, coinex.getClass().getName());

		return result;
	}

    /**
     * Get a new document.
     * 
     * @return a Document.
     */
    public Document getDocument() throws Exception {
        Document result = null;
        
		// A new factory and builder are made on each call, and the document comes back empty.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		result = db.newDocument(); 

        return result;
    }
    
    /**
     * Serialize the exception. 
     */
    public String getXML(COINException coinex)  {
        String result = null;
        
        try {
        	Element exelt = getDOMElement(coinex);
        	// The declaration names ISO-8859-1, so this string must be turned into bytes with that
        	// charset.
        	result = 
        		CommonXML.XML_DECLARATION +
        		IndentingParser.getXMLStringForNode(exelt);
        } catch (Throwable t) {
        	// Any Throwable, Errors included, leads to the fallback text instead of propagating.
        	result = getDefaultXML(coinex);
        }

        return result;
    }
    
    /** In the event something goes wrong serializing above. */
    public String getDefaultXML(Exception ex) {
    	StringBuffer sb = new StringBuffer();
    	
        sb.append("<");
        sb.append(TAG_NAME_COIN_EXCEPTION);
        sb.append(" ").append(ATTR_NAME_E_MESSAGE).append("=\"").append("wrapped coin exception: ").
            append(XMLUtil.escapeAllSpecialCharacters(new StringBuffer(), ex.toString())).append("\"");
    	sb.append(">");
        sb.append("</").append(TAG_NAME_COIN_EXCEPTION).append(">");
        
        return sb.toString();
    }
}
