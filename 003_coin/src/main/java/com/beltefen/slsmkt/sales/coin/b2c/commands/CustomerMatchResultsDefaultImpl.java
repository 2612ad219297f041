package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;

/**
 * Basic CustomerMatchResults implementation holding the results data in
 * plain fields with setters for construction/modification.
 */

public class CustomerMatchResultsDefaultImpl implements CustomerMatchResults {

    // Attributes

    private Customer valueBeanBeforeMatch;
    private Customer valueBeanAfterMatch;
    /**
     * All booleans start false, so a fresh instance reports the status as not OK and the request
     * as not queued until the setters run.
     */
    private boolean cStatusOK;
    private boolean cRequestQueued;

    private String   asyncTxId;
    private boolean  cCustomerNotFound;
    private boolean  cValidAddress;

    /**
     * cVINInvalid and cCleanseError are not part of CustomerMatchResults, so callers reach them
     * only through this class.
     */
    private boolean  cVINInvalid;
    private boolean  cCleanseError;
    
    private String   sMatchCd;
    private boolean  sCustidChanged;

    /*
     * Following are the fields present under cciStatus element returned back
     * on async match call
     */
    private String cciStatus;
    /**
     * Starts at 0 and stays 0 when no cciStatus data is set, and toString prints it as 0.
     */
    private int cciCustomerId;
    private String cciTimestamp;


    /**
     * Default Constructor
     */
    public CustomerMatchResultsDefaultImpl() {
    }


    /**
     * Starts with the same customer as both the before-match and
     * after-match customer.
     */
    public CustomerMatchResultsDefaultImpl(Customer before) {
        // Both fields point to the same Customer object. Changes made through
        // getCustomerAfterMatch therefore also show in getCustomerBeforeMatch until
        // setCustomerAfterMatch replaces the reference.
        this.valueBeanBeforeMatch = before;
        this.valueBeanAfterMatch = before;
    }


    /**
     * returns the customer as received from the client request
     */
    public Customer getCustomerBeforeMatch() {
        return this.valueBeanBeforeMatch;
    }

    public void setCustomerBeforeMatch(Customer val) {
        this.valueBeanBeforeMatch = val;
    }

    /**
     * returns the customer after a match
     */
    public Customer getCustomerAfterMatch() {
        return this.valueBeanAfterMatch;
    }

    public void setCustomerAfterMatch(Customer val) {
        this.valueBeanAfterMatch = val;
    }



    public boolean isCStatusOK() {
        return this.cStatusOK;
    }


    /**
     * If true, the status is OK, no faults exist
     */
    public void setCStatusOK(boolean val) {
        this.cStatusOK = val;
    }

    /**
     * If true, the customer match request has been queued
     */
    public boolean isCRequestQueued() {
        return this.cRequestQueued;
    }


    public void setCRequestQueued(boolean val) {
        this.cRequestQueued = val;
    }



    public String getAsyncTxId() {
        return this.asyncTxId;
    }


    /**
     * Sets the async transaction ID for tracking
     */
    public void setAsyncTxId(String id) {
        this.asyncTxId = id;
    }




    /**
     * If true, customer was not found on the completion of the customer match request
     */
    public boolean isCCustomerNotFound() {
        return this.cCustomerNotFound;
    }


    public void setCCustomerNotFound(boolean val) {
        this.cCustomerNotFound = val;
    }




    /**
     * If true, address on a record is valid
     */
    public boolean isCValidAddress() {
        return this.cValidAddress;
    }


    public void setCValidAddress(boolean val) {
        this.cValidAddress = val;
    }


    public boolean isCVINInvalid() { return this.cVINInvalid; }
    public void setCVINInvalid(boolean val) {
        this.cVINInvalid = val;
    }


    public boolean isCCleanseError() { return this.cCleanseError; }


    
    public void setCCleanseError(boolean val) { 
        this.cCleanseError  = val;
    }



    /**
     * The match code set during the customer matching process.
     * @return a value compatible to one of the MATCH_CODE_... constants
     */
    public String getSMatchCd() {
        return this.sMatchCd;
    }


    public void setSMatchCd(String val) {
        this.sMatchCd = val;
    }




    /**
     * If true, the customer's ID has changed.
     */
    public boolean isSCustidChanged() {
        return this.sCustidChanged;
    }


    public void setSCustidChanged(boolean val) {
        this.sCustidChanged = val;
    }



    //----------------------
    // Following are the getter/setter methods for cciStatus
    // element returned back on async match call
    //----------------------

    public void setCciStatus(String status) {
        this.cciStatus = status;
    }

    public String getCciStatus() {
        return this.cciStatus;
    }
    
    public void setCciCustomerId(int customerId) {
        this.cciCustomerId = customerId;
    }

    public int getCciCustomerId() {
        return this.cciCustomerId;
    }    

    public void setCciTimestamp(String timestamp) {
        this.cciTimestamp = timestamp;
    }

    public String getCciTimestamp() {
        return this.cciTimestamp;
    }


    /**
     * Renders the results as an XML-like string.
     */
    public String toString() { 

        // Values are inserted without escaping, and unset String or Customer fields print as
        // "null", so the output is for reading and need not parse as XML.
        StringBuffer sb = new StringBuffer();

        sb.append("<CustomerMatchResults impl=\"");
        // Class.toString adds a "class " prefix, e.g. impl="class
        // com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsDefaultImpl". A subclass
        // shows its own name.
        sb.append(this.getClass().toString());
        sb.append("\"");

        sb.append(" cStatusOK=\"");
        sb.append(""+this.cStatusOK);
        sb.append("\"");

        sb.append(" cRequestQueued=\"");
        sb.append(""+this.cRequestQueued);
        sb.append("\"");

        sb.append(" asyncTxId=\"");
        sb.append(""+this.asyncTxId);
        sb.append("\"");

        sb.append(" cCustomerNotFound=\"");
        sb.append(""+this.cCustomerNotFound);
        sb.append("\"");

        sb.append(" cValidAddress=\"");
        sb.append(""+this.cValidAddress);
        sb.append("\"");

        sb.append(" cVINInvalid=\"");
        sb.append(""+this.cVINInvalid);
        sb.append("\"");

        sb.append(" cCleanseError=\"");
        sb.append(""+this.cCleanseError);
        sb.append("\"");

        sb.append(" sMatchCd=\"");
        sb.append(""+this.sMatchCd);
        sb.append("\"");

        sb.append(" sCustidChanged=\"");
        sb.append(""+this.sCustidChanged);
        sb.append("\"");

        sb.append(" cciStatus=\"");
        sb.append(""+this.cciStatus);
        sb.append("\"");

        sb.append(" cciCustomerId=\"");
        sb.append(""+this.cciCustomerId);
        sb.append("\"");

        sb.append(" cciTimestamp=\"");
        sb.append(""+this.cciTimestamp);
        sb.append("\"");

        sb.append(">");

        sb.append("\n<BeforeMatch>");
        // Inserts the Customer's own toString output unchanged.
        sb.append(""+this.valueBeanBeforeMatch);
        sb.append("</BeforeMatch>");

        sb.append("\n<AfterMatch>");
        sb.append(""+this.valueBeanAfterMatch);
        sb.append("</AfterMatch>");
        
        sb.append("</CustomerMatchResults>");
        
        return sb.toString();
    }

}
