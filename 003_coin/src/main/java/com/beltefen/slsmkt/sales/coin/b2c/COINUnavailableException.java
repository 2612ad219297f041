package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * <code>COINUnavailableException</code> indicates that COIN is unavailable,
 * e.g. busy.
 * </p>
 * 
 */
public class COINUnavailableException extends COINException {
	//~ Static fields ============================================================

	private static Log log = LogFactory.getLog(COINUnavailableException.class);

	//~ Constructors =============================================================

    /** 
     * Used as client side exception in case of busy etc. 
     */
    public COINUnavailableException() {
    	// Gives a null message with every detail field an empty string.
    	this((String)null);
    }
    
    /** 
     * Used as client side exception in case of busy etc. 
     */
    public COINUnavailableException(String message) {
    	this(message, (Throwable)null);
    }
    
    /** 
     * Used as client side exception in case of busy etc. 
     */
    public COINUnavailableException(String message, Throwable t) {
        // Only the message, the cause and the type itself set this apart. All detail fields are
        // empty strings.
        super("", "", "", "", "", "", "", message, t);
    }
	
    /**
     * Print all detail. 
     */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// The base tag is nested inside this wrapper tag.
		sb.append("<COINUnavailableException>");
		
		// Print the base class in the sub tag.
		sb.append(super.toString());		

		sb.append("</COINUnavailableException>");
		
		return sb.toString();
	}
}
