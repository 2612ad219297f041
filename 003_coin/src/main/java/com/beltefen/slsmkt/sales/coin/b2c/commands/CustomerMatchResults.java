package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.AsyncTxResult;
import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;

/**
 * CustomerMatchResults is an interface for defining the structure of a
 * CustomerMatch processor's response.
 */
public interface CustomerMatchResults extends AsyncTxResult {

    /**
     * Interface fields are implicitly public static final. This one is an int, unlike the String
     * match codes below, so getSMatchCd cannot return it.
     */
    int UNKNOWN_CD = -1; // unknown match code

    // Customer Match Code Values
    public static final String MATCH_CODE_ON_CUSTID = "CI";
    public static final String MATCH_CODE_ON_NAME_VIN = "NV";
    public static final String MATCH_CODE_ON_NAME_PHONE = "NP";
    public static final String MATCH_CODE_ON_NAME_ADDRESS = "NA";
    public static final String MATCH_CODE_ON_NAME_EMAIL = "NE";
    public static final String MATHC_CODE_ON_PHONE_ONLY = "PO";
    public static final String MATCH_CODE_ON_EMAIL_ONLY = "EO";
    public static final String MATCH_CODE_ON_VIN_PCODE = "VP";
    public static final String MATCH_CODE_ON_CUSTID_VIN = "CV";
    public static final String MATCH_CODE_ON_VIN_ONLY = "VI";
    public static final String MATCH_CODE_NO_MATCH = "XX";
    /**
     * The default code is the no-match code "XX". CustomerMatchResultsDefaultImpl does not apply
     * it, and its match code starts as null.
     */
    public static final String MATCH_CODE_DEFAULT = MATCH_CODE_NO_MATCH;


    /**
     * returns the customer as received from the client request
     */
    Customer getCustomerBeforeMatch();

    /**
     * returns the customer after a match
     */
    Customer getCustomerAfterMatch();

    /**
     * If true, the status is OK, no faults exist
     */
    boolean isCStatusOK();


    /**
     * If true, the customer match request has been queued
     */
    boolean isCRequestQueued();



    void setAsyncTxId(String id);
    String getAsyncTxId();


    /**
     * If true, customer was not found on the completion of the customer match request
     */
    boolean isCCustomerNotFound();

    /**
     * If true, address on a record is valid
     */
    boolean isCValidAddress();



    /**
     * The match code set during the customer matching process.
     * @return a value compatible to one of the MATCH_CODE_... constants
     */
    String getSMatchCd();

    /**
     * If true, the customer's ID has changed.
     */
    boolean isSCustidChanged();



    /**
     * Following methods are provided to set or retrieve details of a
     * cciStatus element returned back on async match request
     */
    public void setCciStatus(String status);
    public String getCciStatus();
    
    public void setCciCustomerId(int customerId);
    public int getCciCustomerId();

    public void setCciTimestamp(String timestamp);
    public String getCciTimestamp();
    


   /**
    * Every class inherits toString from Object, so this declaration documents the method but
    * forces no override.
    */
   public String toString(); 

}
