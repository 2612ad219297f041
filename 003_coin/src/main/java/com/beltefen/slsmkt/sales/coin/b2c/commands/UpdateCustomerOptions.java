/*
 * Declares the option set for a customer update request: update type, user and program ids, an
 * application id, a customer id with its status, timestamp and seven boolean flags, and a queuing
 * mode with a callback. It extends AsyncableOptions, so an implementation also carries what that
 * type declares.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * UpdateCustomerOptions
 *
 * Class to wrap all UpdateCustomer options into a single class
 *
 * @see UpdateCustomerOptions
 */
public interface UpdateCustomerOptions extends AsyncableOptions
{
    public void setUpdateType(String updateType);

    public String getUpdateType();

    public void setUserId(String userId);

    public String getUserId();

    public void setProgId(String progId);

    public String getProgId();

    public String getCOptAppId();

    public void setCOptAppId(String CoptAppId);

    public void setCciStatus(String status);

    public String getCciStatus();

    public void setCciTimestamp(String cciTimestamp);

    public String getCciTimestamp();

    /**
     * The customer id is an int while status and timestamp are strings; the HTTP factory in this
     * package reads the id from element text with Integer.parseInt.
     */
    public void setCciCustomerId(int customerid);

    public int getCciCustomerId();

    public void setCciName(boolean name);

    public boolean getCciName();

    public void setCciAddress(boolean address);

    public boolean getCciAddress();

    public void setCciPhone(boolean phone);

    public boolean getCciPhone();

    public void setCciEmail(boolean email);

    public boolean getCciEmail();

    public void setCciOwnership(boolean ownership);

    public boolean getCciOwnership();

    public void setCciProspectCode(boolean prospectCode);

    public boolean getCciProspectCode();

    public void setCciCcf(boolean ccf);

    public boolean getCciCcf();

    /**
     * Queuing is an int mode; the default implementation keeps only 0 to 3 and stores 0 for
     * anything else.
     */
    public void setOptQueuing(int queuing);

    public int getOptQueuing();

    public void setOptQueueCallback(String queueCallback);

    public String getOptQueueCallback();
}
