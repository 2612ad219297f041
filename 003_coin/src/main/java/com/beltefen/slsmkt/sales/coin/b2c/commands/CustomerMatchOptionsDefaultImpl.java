/*
 * Holds the options for one customer-match command as plain fields behind getters and setters, so
 * a caller fills in an instance before the command runs. Every setter except setCOptQueuing stores
 * its value unchanged; setCOptQueuing maps any unknown code back to no queuing. Booleans start
 * false, strings null and ints 0, so an untouched instance asks for no match mode, no VIN
 * retrieval and no queuing. toString renders a fixed set of fields as attributes of an XML-like
 * element for logging.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * Class CustomerMatchOptionsDefaultImpl is the default implementation of the CustomerMatchOptions interface.
 *
 */
public class CustomerMatchOptionsDefaultImpl implements CustomerMatchOptions {

    /**
     * Null until setCOptAppId is called; the setter accepts null or blank values as given.
     */
    private String cOptAppId;

    /**
     * Each match-mode flag below has its own field, and no setter clears any other, so several
     * flags can be true at once; this class leaves any choice between them to its callers.
     */
    private boolean cOptCustId;
    private boolean cOptNameVIN;
    private boolean cOptNamePhone;
    private boolean cOptNameAddress;
    private boolean cOptNameEmail;
    private boolean cOptPhoneOnly;
    private boolean cOptEmailOnly;
    private boolean cOptEmailPostalcode;
    private boolean cOptVinPostalcode;
    /**
     * Read and written only through setCOptVIN17 and getCOptVIN17, and printed under the attribute
     * name cOptVIN by toString.
     */
    private boolean cOptVin;
    private String cUserId;
    private String cProgId;
    private boolean cOptReturnCustomerOnly;
    /**
     * Defaults to 0 and accepts any int, because setCOptVINRetrieve does no range check, unlike
     * setCOptQueuing.
     */
    private int cOptVINRetrieve;
    private boolean cOptRetrieveRestrictedVIN;
    /**
     * Starts at QUEUING_OPTION_DEFAULT, which equals QUEUING_OPTION_DO_NOT_QUEUE (0), so a fresh
     * instance runs synchronously until queuing is set.
     */
    private int cOptQueuing = AsyncableOptions.QUEUING_OPTION_DEFAULT; // no queueing is the default
    /**
     * Kept independently of cOptQueuing; setting a URL does not switch queuing on, and changing
     * the queuing mode does not clear the URL.
     */
    private String cOptQueueCallbackUrl;
    private String cOptMkt;
    private String cMarket;
    private boolean cOptCustIdVIN;
    private boolean cOptVINCustId;
    private boolean cOptVINOnly;

    public String getCOptAppId() {
        return cOptAppId;
    }

    public void setCOptAppId(String cOptAppId) {
        this.cOptAppId = cOptAppId;
    }

    public void setCOptCustId(boolean val) {
        this.cOptCustId = val;
    }

    public boolean getCOptCustId() {
        return cOptCustId;
    }

    public void setCOptNameVIN(boolean val) {
        this.cOptNameVIN = val;
    }

    public boolean getCOptNameVIN() {
        return cOptNameVIN;
    }

    public void setCOptNamePhone(boolean val) {
        this.cOptNamePhone = val;
    }

    public boolean getCOptNamePhone() {
        return cOptNamePhone;
    }

    public void setCOptNameAddress(boolean val) {
        this.cOptNameAddress = val;
    }

    public boolean getCOptNameAddress() {
        return cOptNameAddress;
    }

    public void setCOptNameEmail(boolean val) {
        this.cOptNameEmail = val;
    }

    public boolean getCOptNameEmail() {
        return cOptNameEmail;
    }

    public void setCOptPhoneOnly(boolean val) {
        this.cOptPhoneOnly = val;
    }

    public boolean getCOptPhoneOnly() {
        return cOptPhoneOnly;
    }

    public void setCOptEmailOnly(boolean val) {
        this.cOptEmailOnly = val;
    }

    public boolean getCOptEmailOnly() {
        return cOptEmailOnly;
    }

    public void setCOptEmailPostalcode(boolean val) {
        this.cOptEmailPostalcode = val;
    }

    public boolean getCOptEmailPostalcode() {
        return cOptEmailPostalcode;
    }

    public void setCOptVinPostalcode(boolean val) {
        this.cOptVinPostalcode = val;
    }

    public boolean getCOptVinPostalcode() {
        return cOptVinPostalcode;
    }

    public void setCOptVIN17(boolean val) {
        this.cOptVin = val;
    }

    public boolean getCOptVIN17() {
        return cOptVin;
    }

    public void setCUserId(String val) {
        this.cUserId = val;
    }

    public String getCUserId() {
        return cUserId;
    }

    public void setCProgId(String val) {
        this.cProgId = val;
    }

    public String getCProgId() {
        return cProgId;
    }

    public void setCOptReturnCustomerOnly(boolean val) {
        this.cOptReturnCustomerOnly = val;
    }

    public boolean getCOptReturnCustomerOnly() {
        return cOptReturnCustomerOnly;
    }

    public void setCOptVINRetrieve(int val) {
        this.cOptVINRetrieve = val;
    }

    public int getCOptVINRetrieve() {
        return cOptVINRetrieve;
    }

    public void setCOptRetrieveRestrictedVIN(boolean val) {
        this.cOptRetrieveRestrictedVIN = val;
    }

    public boolean getCOptRetrieveRestrictedVIN() {
        return cOptRetrieveRestrictedVIN;
    }

    /**
     * Sets the queuing option - unknown values fall back to not queuing.
     */
    public void setCOptQueuing(int val) {
		// Only the four AsyncableOptions codes 0 to 3 are stored as given. For example,
		// setCOptQueuing(2) keeps QUEUE_WITH_CLIENT_CHECK, while setCOptQueuing(7) or
		// setCOptQueuing(-1) falls to the else branch and stores 0.
		if (AsyncableOptions.QUEUING_OPTION_DO_NOT_QUEUE == val) {
			this.cOptQueuing = val;
		} else if (AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_CALLBACK == val) {
			this.cOptQueuing = val;
		} else if (AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_CLIENT_CHECK == val) {
			this.cOptQueuing = val;
		} else if (AsyncableOptions.QUEUING_OPTION_QUEUE_WITH_NO_NOTIFICATION == val) {
			this.cOptQueuing = val;
		} else {
			this.cOptQueuing = AsyncableOptions.QUEUING_OPTION_DO_NOT_QUEUE;
		}
    }

	/**
	 * @see com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncableOptions#getCOptQueuing()
	 */
    public int getCOptQueuing() {
        // Always one of 0, 1, 2 or 3, since the field starts at 0 and the setter stores nothing
        // else.
        return cOptQueuing;
    }

    /**
     * @see com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncableOptions#setCOptQueueCallbackUrl(String)
     */
    public void setCOptQueueCallbackUrl(String val) {
        this.cOptQueueCallbackUrl = val;
    }

    /**
	 * @see com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncableOptions#getCOptQueueCallbackUrl()
	 */
    public String getCOptQueueCallbackUrl() {
        return cOptQueueCallbackUrl;
    }

    /**
     * Builds a start tag whose impl attribute is the runtime class, followed by one quoted
     * attribute per listed field and a closing tag, with no child content. A default instance
     * yields cOptCustId="false", cUserId="null" and cOptQueuing="0".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<CustomerMatchOptions impl=\"").append(getClass().toString()).append("\"");
        // Concatenating with "" turns booleans and ints into text and prints a null string as the
        // word null instead of throwing.
        sb.append(" cOptCustId=\"").append("" + cOptCustId).append("\"");
        sb.append(" cOptNameVIN=\"").append("" + cOptNameVIN).append("\"");
        sb.append(" cOptNamePhone=\"").append("" + cOptNamePhone).append("\"");
        sb.append(" cOptNameAddress=\"").append("" + cOptNameAddress).append("\"");
        sb.append(" cOptNameEmail=\"").append("" + cOptNameEmail).append("\"");
        sb.append(" cOptPhoneOnly=\"").append("" + cOptPhoneOnly).append("\"");
        sb.append(" cOptEmailOnly=\"").append("" + cOptEmailOnly).append("\"");
        sb.append(" cOptCustIdVIN=\"").append("" + cOptCustIdVIN).append("\"");
        sb.append(" cOptVIN=\"").append("" + cOptVin).append("\"");
        sb.append(" cOptEmailPostalcode=\"").append("" + cOptEmailPostalcode).append("\"");
        sb.append(" cUserId=\"").append("" + cUserId).append("\"");
        sb.append(" cProgId=\"").append("" + cProgId).append("\"");
        sb.append(" cOptReturnCustomerOnly=\"").append("" + cOptReturnCustomerOnly).append("\"");
        sb.append(" cOptVINRetrieve=\"").append("" + cOptVINRetrieve).append("\"");
        sb.append(" cOptRetrieveRestrictedVIN=\"").append("" + cOptRetrieveRestrictedVIN).append("\"");
        sb.append(" cOptQueuing=\"").append("" + cOptQueuing).append("\"");
        sb.append(" cOptQueueCallbackUrl=\"").append("" + cOptQueueCallbackUrl).append("\"");
        // toString prints cOptMkt here; cMarket, written by setCMarket, is a separate field and
        // does not appear in this output.
        sb.append(" cOptMkt=\"").append("" + cOptMkt).append("\"");
        sb.append(">");
        sb.append("</CustomerMatchOptions>");
        return sb.toString();
    }

    /**
     * Writes cMarket only; it leaves cOptMkt unchanged.
     */
    public void setCMarket(String val) {
        this.cMarket = val;
    }

    public String getCMarket() {
        return cMarket;
    }

    /**
     * Each of cOptCustIdVIN, cOptVINOnly and cOptVINCustId has its own field, so setting one
     * leaves the other two unchanged.
     */
    public void setCOptCustIdVIN(boolean val) {
        this.cOptCustIdVIN = val;
    }

    public boolean getCOptCustIdVIN() {
        return cOptCustIdVIN;
    }

    public boolean getCOptVINOnly() {
        return cOptVINOnly;
    }

    public void setCOptVINOnly(boolean val) {
        this.cOptVINOnly = val;
    }

    public boolean getCOptVINCustId() {
        return cOptVINCustId;
    }

    public void setCOptVINCustId(boolean val) {
        this.cOptVINCustId = val;
    }

}
