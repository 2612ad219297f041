package com.beltefen.slsmkt.sales.coin.b2c;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * <code>COINException</code> allows for multiple levels of detail to be conveyed. 
 * </p>
 * <p>
 * The following describes the original source of this information, and when combined
 * with information describing the problem can detail the exception sufficiently. There
 * is an additional field for a free form exception message.
 * 
 * See also COINUnavailableException and COINServiceException.  
 * 
 */
public class COINException extends Exception implements AsyncTxResult {
	//~ Static fields ============================================================

	private static Log log = LogFactory.getLog(COINException.class);

	//~ Instance fields ==========================================================

	private String eProgram;
	private String eParagraph;
	private String eFunction;
	private String eDbOrFile;
	private String eSqlCode;
	
	// The main error code.
	private String eCode;
	
	private String eType;
	private String eMessage;
	
	/**
	 * Kept here rather than in Throwable, so getCause() reports this field and a value given to
	 * initCause() is not what it returns. setCause() can replace it at any time.
	 */
	private Throwable cause;
	
	/**
	 * Null unless given or set. It is exposed through AsyncTxResult.
	 */
	private String asyncTxId;

	//~ Constructors =============================================================

    /** 
     * Creates an exception with all fields unset. 
     */
    public COINException() {
        
    }
    
	/** 
     * coin mrc error not remote. 
     */
    public COINException(String eMessage) {
        // The unused detail fields become empty strings here, while the no-arg constructor leaves
        // them null.
        this("", "", "", "", "", "", "", eMessage, (Throwable)null);
    }
    
    /** 
     * coin mrc error not remote. 
     */
    public COINException(String eMessage, Throwable cause) {
        this("", "", "", "", "", "", "", eMessage, cause);
    }

    /** 
     * remote coin error. 
     */
    public COINException(String eProgram, String eParagraph, String eFunction, 
                            String eDbOrFile, String eSqlCode, String eCode, 
                            String eType, String eMessage) {
        this(eProgram, eParagraph, eFunction, eDbOrFile, eSqlCode, 
             eCode, eType, eMessage, (Throwable)null);
    }
        
    /** 
     * see other remote ctor. 
     */
    public COINException(String eProgram, String eParagraph, String eFunction, 
                            String eDbOrFile, String eSqlCode, String eCode, 
                            String eType, String eMessage, Throwable cause) {
        this(eProgram, eParagraph, eFunction, eDbOrFile, eSqlCode, 
             eCode, eType, eMessage, cause, (String)null);
    }
        
    /**
     * Every constructor except the no-arg one ends here. Throwable gets no message, so
     * getMessage() returns null and the text lives only in eMessage.
     */
    public COINException(String eProgram, String eParagraph, String eFunction, 
                            String eDbOrFile, String eSqlCode, String eCode, 
                            String eType, String eMessage, Throwable cause, 
                            String asyncTxId) {
        this.eProgram = eProgram;
        this.eParagraph = eParagraph;
        this.eFunction = eFunction;
        this.eDbOrFile = eDbOrFile;
        this.eSqlCode = eSqlCode;
        this.eCode = eCode;
        this.eType = eType;
        this.eMessage = eMessage;
        this.cause = cause;
        this.asyncTxId = asyncTxId;
    }
    
	//~ Methods ==================================================================

    /** Also known as module id. */
	public String getEProgram() {
		return eProgram;
	}

    /** Also known as module id. */
	public void setEProgram(String eProgram) {
		this.eProgram = eProgram;
	}

    /** Also known as module (EProgram) private proc section. */
	public String getEParagraph() {
		return eParagraph;
	}

    /** Also known as module (EProgram) private proc section. */
	public void setEParagraph(String eParagraph) {
		this.eParagraph = eParagraph;
	}

    /** Name of private procedure within module or object type. */
	public String getEFunction() {
		return eFunction;
	}

    /** Name of private procedure within module or object type. */
	public void setEFunction(String eFunction) {
		this.eFunction = eFunction;
	}

    /** Name of db object or file. */
	public String getEDbOrFile() {
		return eDbOrFile;
	}

    /** Name of db object or file. */
	public void setEDbOrFile(String eDbOrFile) {
		this.eDbOrFile = eDbOrFile;
	}

    /** 
     * Error code returned from SQL call. 
     */
	public String getSqlCode() {
		return eSqlCode;
	}

    /** 
     * Error code returned from SQL call. 
     */
	public void setSqlCode(String eSqlCode) {
		this.eSqlCode = eSqlCode;
	}
	
    /** The main error code. */
	public String getECode() {
		return eCode;
	}

    /** The main error code. */
	public void setECode(String code) {
		eCode = code;
	}
	
    /**
     * Get error type.
     * 
     * Description: Describes context in which error occurred.
     */
	public String getEType() {
		return eType;
	}

    /**
     * Set error type.
     * 
     * @param  eType
     * Description: Describes context in which error occurred.
     */
	public void setEType(String eType) {
		this.eType = eType;
	}

    /** 
     * eMessage: free form description. 
     */
	public String getEMessage() {
		return eMessage;
	}

    /** 
     * eMessage: free form description. 
     */
	public void setEMessage(String eMessag) {
		this.eMessage = eMessag;
	}

	/**
	 * @return root cause of this exception, or null.
	 */
	@Override
	public Throwable getCause() {
	    return cause;
	}

    /** 
     * cause of this error, or null. 
     */
	public void setCause(Throwable cause) {
		this.cause = cause;
	}

	/**
	 * @return the asyncTxId.
	 */
	@Override
	public String getAsyncTxId() {
		return asyncTxId;
	}

	/** 
     * id of async transaction that generated this exception, or null. 
     */
	public void setAsyncTxId(String id) {
	    this.asyncTxId=id;
	}
	
    /**
     * Print all detail. 
     */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("<COINException");
		
		// Concatenating with "" prints a null field as the word null, e.g. eProgram="null".
		// eSqlCode is not part of this text.
		sb.append(" eProgram=\"").append("" + eProgram).append("\"");
		sb.append(" eParagraph=\"").append("" + eParagraph).append("\"");
		sb.append(" eFunction=\"").append("" + eFunction).append("\"");
		sb.append(" eDbOrFile=\"").append("" + eDbOrFile).append("\"");
		sb.append(" eCode=\"").append("" + eCode).append("\"");
		sb.append(" eType=\"").append("" + eType).append("\"");
		sb.append(" message=\"").append("" + eMessage).append("\"");
		sb.append(" async-tx-id=\"").append("" + asyncTxId).append("\">");
		
		// Also include the cause.
		sb.append("<cause>");
		// The cause appears through its own toString(), so a nested COINException puts its whole
		// tag inside this one.
		sb.append("" + this.cause);
		sb.append("</cause>");
		
		sb.append("</COINException>");
		
		return sb.toString();
	}
}
