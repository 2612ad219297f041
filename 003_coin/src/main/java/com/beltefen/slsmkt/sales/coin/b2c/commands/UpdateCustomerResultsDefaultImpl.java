/*
 * Holds the outcome of one customer update command: the customer value bean before and after the
 * update, an overall status, and many flags and string codes that the command fills in one by one
 * through setters. Nothing here computes, checks or combines values, so each getter returns
 * exactly what was last set, or the Java default (false, 0 or null) if nothing was set. The one
 * exception is cciTimestamp, which starts as an empty string. The one-argument constructor makes
 * the before and after references point at the same bean until setUpdateCustomerAfterUpdate
 * replaces the after reference. toString writes every field out as an XML-like element for logging
 * or inspection.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;

/**
 * Class to hold the results of the UpdateCustomer command.
 *
 * @see  com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer
 */
public class UpdateCustomerResultsDefaultImpl implements UpdateCustomerResults {

    // The before-and-after version of the customer object used on the update.
    private UpdateCustomer valueBeanBeforeUpdate;
    /**
     * After the one-argument constructor this is the same reference as valueBeanBeforeUpdate, so a
     * change made to that object shows in both getters until a separate after bean is set.
     */
    private UpdateCustomer valueBeanAfterUpdate;

    // The status of the command.
    private boolean statusOk;

    // CCI flags
    private String cciStatus;
    /**
     * Holds an int, not an object, so it reads 0 rather than null when never set; it is reached
     * through setCciCustomerId and getCciCustomerId, whose names differ from the field's.
     */
    private int customerId;
    /**
     * This is the only field with an explicit initializer, so getCciTimestamp returns a non-null
     * string until a caller sets null, and toString prints cciTimestamp="" for a fresh instance.
     */
    private String cciTimestamp = "";
    private boolean cciName;
    private boolean cciAddress;
    private boolean cciPhone;
    private boolean cciEmail;
    private boolean cciOwnership;
    private boolean cciProspectCode;
    private boolean cciCcf;

    // Request queued and queue tx id.
    private boolean requestQueued;
    /**
     * Stays null until setAsyncTxId is called; nothing ties it to requestQueued, so the two can
     * disagree if a caller sets only one.
     */
    private String asyncTxId;

    // Update address flags
    private boolean validAddress;
    /**
     * Like the other flags, this stays false unless the command sets it, so a result that was
     * never filled in reads as "not valid" and "not unavailable" at the same time.
     */
    private boolean systemUnavailable;

    // Declined flags and significant-change values
    private boolean declinedName;
    private boolean declinedAddress;
    private boolean declinedPhone;
    private boolean declinedOwnership;
    /**
     * The significant-change values are free strings that are stored as given; they stay null
     * until set and print as "null" in toString.
     */
    private String sigchangeName;
    private String sigchangeAddress;
    private String sigchangePhone;
    private String sigchangeOwnership;

    // Check and change flags
    private boolean nameOk;
    private boolean nameChanged;
    private boolean addrOk;
    private boolean addrChanged;
    private boolean addrMajorChange;
    private boolean primaryPhoneOk;
    private boolean primaryPhoneChanged;
    private boolean businessPhoneOk;
    private boolean businessPhoneChanged;
    private boolean emailOk;
    private boolean emailChanged;
    private boolean geocodeOk;

    // Return codes
    private String nameRc;
    /**
     * The return codes are kept as raw strings with no parsing or range check, so any value a
     * caller passes, including null, is returned unchanged.
     */
    private String addrRc;
    private String addrLineMatch;
    private String geoRc;
    private String matchSubcode;

    // Whether customer keys (id) have changed
    private boolean custidChanged;


    
    /**
     * Empty constructor for ValueBean support.
     */
    public UpdateCustomerResultsDefaultImpl () {
        // Does nothing.
    }

    /**
     * Points both the before and the after references at the one bean passed in. Until
     * setUpdateCustomerAfterUpdate supplies another object, both getters return that single
     * instance. Passing null leaves both references null.
     */
    public UpdateCustomerResultsDefaultImpl (UpdateCustomer before) {
        this.valueBeanBeforeUpdate = before;
        this.valueBeanAfterUpdate = before;
    }


    // Support methods.

    /**
     * Return UpdateCustomer object before update was performed.
     */
    public UpdateCustomer getUpdateCustomerBeforeUpdate () {
        // Returns the stored reference itself; nothing is copied here, so changes a caller makes
        // through it alter the held bean.
        return valueBeanBeforeUpdate;
    }

    /**
     * Set UpdateCustomer object before update was performed.
     *
     * TODO, this better be part of an interface!
     */
    public void setUpdateCustomerBeforeUpdate (UpdateCustomer val) {
        // Replaces only the before reference; the after reference keeps whatever it held, which
        // may still be the bean given to the constructor.
        valueBeanBeforeUpdate = val;
    }

    /**
     * Return UpdateCustomer object after update was performed.
     */
    public UpdateCustomer getUpdateCustomerAfterUpdate () {
        return valueBeanAfterUpdate;
    }

    /**
     * Set UpdateCustomer object after update was performed.
     *
     * TODO, this better be part of an interface!
     */
    public void setUpdateCustomerAfterUpdate (UpdateCustomer val) {
        // Setting a new object here ends the sharing set up by the one-argument constructor, so
        // from then on the before and after getters return different beans.
        valueBeanAfterUpdate = val;
    }


    // Context holding methods.

    public boolean isStatusOk() {
        // Defaults to false, so a result whose command never called setStatusOk reports failure.
        return statusOk;
    }
    public void setStatusOk(boolean val) {
        statusOk = val;
    }

    public void setCciStatus (String val) {
        cciStatus = val;
    }
    public String getCciStatus () {
        return cciStatus;
    }

    public void setCciCustomerId (int val) {
        customerId = val;
    }
    /**
     * Returns 0 when no id was set, which callers cannot tell apart from an id of 0 that was set
     * on purpose.
     */
    public int getCciCustomerId () {
        return customerId;
    }

    public void setCciTimestamp (String value) {
        this.cciTimestamp = value;
    }
    public String getCciTimestamp () {
        return this.cciTimestamp;
    }

    public void setCciName (boolean value) {
        this.cciName = value;
    }
    public boolean isCciName () {
        return this.cciName;
    }

    public void setCciAddress (boolean value) {
        this.cciAddress = value;
    }
    public boolean isCciAddress () {
        return this.cciAddress;
    }

    public void setCciPhone (boolean value) {
        this.cciPhone = value;
    }
    public boolean isCciPhone () {
        return this.cciPhone;
    }

    public void setCciEmail (boolean value) {
        this.cciEmail = value;
    }
    public boolean isCciEmail () {
        return this.cciEmail;
    }

    public void setCciOwnership (boolean value) {
        this.cciOwnership = value;
    }
    public boolean isCciOwnership () {
        return this.cciOwnership;
    }

    public void setCciProspectCode (boolean value) {
        this.cciProspectCode = value;
    }
    public boolean isCciProspectCode () {
        return this.cciProspectCode;
    }

    public void setCciCcf (boolean value) {
        this.cciCcf = value;
    }
    public boolean isCciCcf () {
        return this.cciCcf;
    }

    public boolean isRequestQueued () {
        return this.requestQueued;
    }
    /**
     * Sets only the flag; a queued request's transaction id must be stored separately with
     * setAsyncTxId.
     */
    public void setRequestQueued (boolean val) {
        this.requestQueued = val;
    }

    public String getAsyncTxId () {
        return this.asyncTxId;
    }
    public void setAsyncTxId (String id) {
        this.asyncTxId = id;
    }

    public void setValidAddress (boolean value) {
        this.validAddress = value;
    }
    public boolean isValidAddress () {
        return this.validAddress;
    }

    public void setSystemUnavailable (boolean value) {
        this.systemUnavailable = value;
    }
    public boolean isSystemUnavailable () {
        return this.systemUnavailable;
    }

    public void setDeclinedName (boolean value) {
        this.declinedName = value;
    }
    public boolean isDeclinedName () {
        return this.declinedName;
    }

    public void setDeclinedAddress (boolean value) {
        this.declinedAddress = value;
    }
    public boolean isDeclinedAddress () {
        return this.declinedAddress;
    }

    public void setDeclinedPhone (boolean value) {
        this.declinedPhone = value;
    }
    public boolean isDeclinedPhone () {
        return this.declinedPhone;
    }

    public void setDeclinedOwnership (boolean value) {
        this.declinedOwnership = value;
    }
    public boolean isDeclinedOwnership () {
        return this.declinedOwnership;
    }

    public void setSigchangeName (String value) {
        this.sigchangeName = value;
    }
    public String getSigchangeName () {
        return this.sigchangeName;
    }

    public void setSigchangeAddress (String value) {
        this.sigchangeAddress = value;
    }
    public String getSigchangeAddress () {
        return this.sigchangeAddress;
    }

    public void setSigchangePhone (String value) {
        this.sigchangePhone = value;
    }
    public String getSigchangePhone () {
        return this.sigchangePhone;
    }

    public void setSigchangeOwnership (String value) {
        this.sigchangeOwnership = value;
    }
    public String getSigchangeOwnership () {
        return this.sigchangeOwnership;
    }

    public void setNameOk (boolean value) {
        this.nameOk = value;
    }
    public boolean isNameOk () {
        return this.nameOk;
    }

    public void setNameChanged (boolean value) {
        this.nameChanged = value;
    }
    public boolean isNameChanged () {
        return this.nameChanged;
    }

    public void setAddrOk (boolean value) {
        this.addrOk = value;
    }
    public boolean isAddrOk () {
        return this.addrOk;
    }

    public void setAddrChanged (boolean value) {
        this.addrChanged = value;
    }
    public boolean isAddrChanged () {
        return this.addrChanged;
    }

    public void setAddrMajorChange (boolean value) {
        this.addrMajorChange = value;
    }
    public boolean isAddrMajorChange () {
        return this.addrMajorChange;
    }

    public void setPrimaryPhoneOk (boolean value) {
        this.primaryPhoneOk = value;
    }
    public boolean isPrimaryPhoneOk () {
        return this.primaryPhoneOk;
    }

    public void setPrimaryPhoneChanged (boolean value) {
        this.primaryPhoneChanged = value;
    }
    public boolean isPrimaryPhoneChanged () {
        return this.primaryPhoneChanged;
    }

    public void setBusinessPhoneOk (boolean value) {
        this.businessPhoneOk = value;
    }
    public boolean isBusinessPhoneOk () {
        return this.businessPhoneOk;
    }

    public void setBusinessPhoneChanged (boolean value) {
        this.businessPhoneChanged = value;
    }
    public boolean isBusinessPhoneChanged () {
        return this.businessPhoneChanged;
    }

    public void setEmailOk (boolean value) {
        this.emailOk = value;
    }
    public boolean isEmailOk () {
        return this.emailOk;
    }

    public void setEmailChanged (boolean value) {
        this.emailChanged = value;
    }
    public boolean isEmailChanged () {
        return this.emailChanged;
    }

    public void setGeocodeOk (boolean value) {
        this.geocodeOk = value;
    }
    public boolean isGeocodeOk () {
        return this.geocodeOk;
    }

    public void setNameRc (String value) {
        this.nameRc = value;
    }
    public String getNameRc () {
        return this.nameRc;
    }

    public void setAddrRc (String value) {
        this.addrRc = value;
    }
    public String getAddrRc () {
        return this.addrRc;
    }

    public void setAddrLineMatch (String value) {
        this.addrLineMatch = value;
    }
    public String getAddrLineMatch () {
        return this.addrLineMatch;
    }

    public void setGeoRc (String value) {
        this.geoRc = value;
    }
    public String getGeoRc () {
        return this.geoRc;
    }

    public void setMatchSubcode (String value) {
        this.matchSubcode = value;
    }
    public String getMatchSubcode () {
        return this.matchSubcode;
    }

    /**
     * Set by the command on its own; this class does not compare the before and after beans to
     * work the value out.
     */
    public void setCustidChanged (boolean value) {
        this.custidChanged = value;
    }
    public boolean isCustidChanged () {
        return this.custidChanged;
    }


    /**
     * Builds a single element whose attributes appear in the same order as the field declarations,
     * followed by the two beans as nested child elements. Each value goes through ""+, which turns
     * null into "null" and a boolean into "true" or "false". For example, a freshly built default
     * instance starts with statusOk="false" cciStatus="null" customerId="0" cciTimestamp="" and
     * ends with <BeforeUpdate>null</BeforeUpdate>. When a field is added, it needs its own append
     * block here to appear in the output.
     */
    public String toString () {
        StringBuffer sb = new StringBuffer();
        // Class.toString prefixes the name with "class ", so the attribute reads impl="class
        // com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsDefaultImpl", or shows
        // the name of a subclass if one is used.
        sb.append("<UpdateCustomerResults impl=\"")
            .append(this.getClass().toString())
            .append("\"");
        sb.append(" statusOk=\"")
            .append(""+statusOk)
            .append("\"");
        sb.append(" cciStatus=\"")
            .append(""+cciStatus)
            .append("\"");
        // The attribute is named after the field, customerId, not after its accessors, which use
        // the Cci prefix.
        sb.append(" customerId=\"")
            .append(""+customerId)
            .append("\"");
        sb.append(" cciTimestamp=\"")
            .append(""+cciTimestamp)
            .append("\"");
        sb.append(" cciName=\"")
            .append(""+cciName)
            .append("\"");
        sb.append(" cciAddress=\"")
            .append(""+cciAddress)
            .append("\"");
        sb.append(" cciPhone=\"")
            .append(""+cciPhone)
            .append("\"");
        sb.append(" cciEmail=\"")
            .append(""+cciEmail)
            .append("\"");
        sb.append(" cciOwnership=\"")
            .append(""+cciOwnership)
            .append("\"");
        sb.append(" cciProspectCode=\"")
            .append(""+cciProspectCode)
            .append("\"");
        sb.append(" cciCcf=\"")
            .append(""+cciCcf)
            .append("\"");
        sb.append(" requestQueued=\"")
            .append(""+requestQueued)
            .append("\"");
        sb.append(" asyncTxId=\"")
            .append(""+asyncTxId)
            .append("\"");
        sb.append(" validAddress=\"")
            .append(""+validAddress)
            .append("\"");
        sb.append(" systemUnavailable=\"")
            .append(""+systemUnavailable)
            .append("\"");
        sb.append(" declinedName=\"")
            .append(""+declinedName)
            .append("\"");
        sb.append(" declinedAddress=\"")
            .append(""+declinedAddress)
            .append("\"");
        sb.append(" declinedPhone=\"")
            .append(""+declinedPhone)
            .append("\"");
        sb.append(" declinedOwnership=\"")
            .append(""+declinedOwnership)
            .append("\"");
        sb.append(" sigchangeName=\"")
            .append(""+sigchangeName)
            .append("\"");
        sb.append(" sigchangeAddress=\"")
            .append(""+sigchangeAddress)
            .append("\"");
        sb.append(" sigchangePhone=\"")
            .append(""+sigchangePhone)
            .append("\"");
        sb.append(" sigchangeOwnership=\"")
            .append(""+sigchangeOwnership)
            .append("\"");
        sb.append(" nameOk=\"")
            .append(""+nameOk)
            .append("\"");
        sb.append(" nameChanged=\"")
            .append(""+nameChanged)
            .append("\"");
        sb.append(" addrOk=\"")
            .append(""+addrOk)
            .append("\"");
        sb.append(" addrChanged=\"")
            .append(""+addrChanged)
            .append("\"");
        sb.append(" addrMajorChange=\"")
            .append(""+addrMajorChange)
            .append("\"");
        sb.append(" primaryPhoneOk=\"")
            .append(""+primaryPhoneOk)
            .append("\"");
        sb.append(" primaryPhoneChanged=\"")
            .append(""+primaryPhoneChanged)
            .append("\"");
        sb.append(" businessPhoneOk=\"")
            .append(""+businessPhoneOk)
            .append("\"");
        sb.append(" businessPhoneChanged=\"")
            .append(""+businessPhoneChanged)
            .append("\"");
        sb.append(" emailOk=\"")
            .append(""+emailOk)
            .append("\"");
        sb.append(" emailChanged=\"")
            .append(""+emailChanged)
            .append("\"");
        sb.append(" geocodeOk=\"")
            .append(""+geocodeOk)
            .append("\"");
        sb.append(" nameRc=\"")
            .append(""+nameRc)
            .append("\"");
        sb.append(" addrRc=\"")
            .append(""+addrRc)
            .append("\"");
        sb.append(" addrLineMatch=\"")
            .append(""+addrLineMatch)
            .append("\"");
        sb.append(" geoRc=\"")
            .append(""+geoRc)
            .append("\"");
        sb.append(" matchSubcode=\"")
            .append(""+matchSubcode)
            .append("\"");
        sb.append(" custidChanged=\"")
            .append(""+custidChanged)
            .append("\"");
        // Closes the opening tag so that the nested bean elements that follow become its children
        // and not more attributes.
        sb.append(">");

        // ""+ calls the bean's own toString, or gives "null" when no bean is held. After the
        // one-argument constructor, with no later after bean set, the same text appears in both
        // BeforeUpdate and AfterUpdate. Each of these child elements starts on a new line, while
        // all the attributes above stay on one line.
        sb.append("\n<BeforeUpdate>")
            .append(""+valueBeanBeforeUpdate)
            .append("</BeforeUpdate>");
        sb.append("\n<AfterUpdate>")
            .append(""+valueBeanAfterUpdate)
            .append("</AfterUpdate>");

        // The closing tag goes directly after the AfterUpdate element with no line break between
        // them.
        sb.append("</UpdateCustomerResults>");

        return sb.toString();
    }
}
