package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * <code>COINServiceException</code> is a {@link COINException} carrying a
 * program and error code.
 * </p>
 * 
 */
public class COINServiceException extends COINException {
	//~ Static fields ============================================================

	private static Log log = LogFactory.getLog(COINServiceException.class);

	//~ Constructors =============================================================

    /** 
     * Used as MRC (server side) exception. 
     */
    public COINServiceException() {
    	// Gives a null message, with eProgram and eCode set to empty strings through the chain
    	// below.
    	this((String)null);
    }
    
    /** 
     * Used as MRC (server side) exception. 
     */
    public COINServiceException(String message) {
    	this(message, (Throwable)null);
    }
    
    /** 
     * Used as MRC (server side) exception. 
     */
    public COINServiceException(String message, Throwable t) {
    	this("", "", message, t);
    }
    
    /** 
     * Used as remote exception for
     * remote service. 
     */
    public COINServiceException(String eProgram, String eCode, String message) {
    	// Arguments go program, code, message, unlike the base constructor, where the message is
    	// eighth.
    	this(eProgram, eCode, message, (Throwable)null);
    }

    /** 
     * Used as remote exception for
     * remote service. 
     */
    public COINServiceException(String eProgram, String eCode, String message, Throwable t) {
        // Only program, code, message and cause are carried. The other detail fields are empty
        // strings.
        super(eProgram, "", "", "", "", eCode, "", message, t);
    }
	
    /**
     * Print all detail. 
     */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// The base tag is nested inside, e.g. <COINServiceException><COINException
		// ...>...</COINException></COINServiceException>.
		sb.append("<COINServiceException>");
		
		// Print the base class in the sub tag.
		sb.append(super.toString());		

		sb.append("</COINServiceException>");
		
		return sb.toString();
	}
}
