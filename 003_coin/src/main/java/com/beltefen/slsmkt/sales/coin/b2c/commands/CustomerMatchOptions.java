package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * Class CustomerMatchOptions is a set of command options used to control the customer matching functionality.
 *
 */
public interface CustomerMatchOptions extends AsyncableOptions {

    public String getCOptAppId();

    public void setCOptAppId(String val);

    /**
     * Each boolean option is an independent flag. Nothing in this interface makes any of them
     * exclusive of another.
     */
    public void setCOptCustId(boolean val);

    public boolean getCOptCustId();

    public void setCMarket(String val);

    public String getCMarket();

    public void setCOptNameVIN(boolean val);

    public boolean getCOptNameVIN();

    public void setCOptNamePhone(boolean val);

    public boolean getCOptNamePhone();

    public void setCOptNameAddress(boolean val);

    public boolean getCOptNameAddress();

    public void setCOptNameEmail(boolean val);

    public boolean getCOptNameEmail();

    public void setCOptPhoneOnly(boolean val);

    public boolean getCOptPhoneOnly();

    public void setCOptEmailOnly(boolean val);

    public boolean getCOptEmailOnly();

    public void setCOptEmailPostalcode(boolean val);

    public boolean getCOptEmailPostalcode();

    public void setCOptVinPostalcode(boolean val);

    public boolean getCOptVinPostalcode();

    /**
     * The default implementation keeps this flag in its cOptVin field.
     */
    public void setCOptVIN17(boolean val);

    public boolean getCOptVIN17();

    public void setCUserId(String val);

    public String getCUserId();

    public void setCProgId(String val);

    public String getCProgId();

    public void setCOptReturnCustomerOnly(boolean val);

    public boolean getCOptReturnCustomerOnly();

    /**
     * Set the specification for whether the system may perform VIN decoding of the VIN present in the customer match.
     * 
     */
    public void setCOptVINRetrieve(int val);
    /** 
     * Get the specification for whether the system may perform VIN decoding of the VIN present in the customer match.
     * 
     */
    public int getCOptVINRetrieve();
    /**
     * Set the specification for whether to retrieve restricted VIN decode information.
     * 
     */
    public void setCOptRetrieveRestrictedVIN(boolean val);
    /**
     * Get the specification for whether to retrieve restricted VIN decode information.
     * 
     */
    public boolean getCOptRetrieveRestrictedVIN();

    /**
     * The CustIdVIN, VINOnly and VINCustId flags are separate settings with no ordering or
     * precedence defined here.
     */
    public boolean getCOptCustIdVIN();

    public void setCOptCustIdVIN(boolean val);

    public boolean getCOptVINOnly();

    public void setCOptVINOnly(boolean val);

    public boolean getCOptVINCustId();

    public void setCOptVINCustId(boolean val);

    /**
     * Returns an XML-like description of these options.
     * 
     */
    public String toString();

}
