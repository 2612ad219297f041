/*
 * Declares what an update-customer transaction reports back: decline, change and validity flags
 * for single fields, return and match codes as strings, the before and after UpdateCustomer beans,
 * and asynchronous queuing details. It also repeats the customer id, status, timestamp and seven
 * flags found in UpdateCustomerOptions. As an AsyncTxResult it carries what that interface
 * declares as well. Only accessors are declared, so how each value is worked out is left to the
 * implementation.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.AsyncTxResult;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;

/**
 * UpdateCustomerResults
 *
 * This class will represent the results of an UpdateCustomer transaction. It
 * will have references to the UpdateCustomer beans before and after the
 * update. It adds some methods to retrieve any specific information about
 * the update that took place.
 */
public interface UpdateCustomerResults extends AsyncTxResult
{

    /**
     * Declined flags exist for name, address, phone and ownership only, the same four fields as
     * the Sigchange strings below; email has Ok and Changed flags but no declined or sigchange
     * value.
     */
    public void setDeclinedName( boolean val );

    public boolean isDeclinedName( );

    public void setDeclinedAddress( boolean val );

    public boolean isDeclinedAddress( );

    public void setDeclinedPhone( boolean val );

    public boolean isDeclinedPhone( );

    public void setDeclinedOwnership( boolean val );

    public boolean isDeclinedOwnership( );

    public void setSigchangeName( String val );

    public String getSigchangeName( );

    public void setSigchangeAddress( String val );

    public String getSigchangeAddress( );

    public void setSigchangePhone( String val );

    public String getSigchangePhone( );

    public void setSigchangeOwnership( String val );

    public String getSigchangeOwnership( );

    /**
     * Ok and Changed pairs cover name, address, primary phone, business phone and email. Address
     * also has a major-change flag, and geocode has only an Ok flag.
     */
    public void setNameOk( boolean val );

    public boolean isNameOk( );

    public void setNameChanged( boolean val );

    public boolean isNameChanged( );

    public void setAddrOk( boolean val );

    public boolean isAddrOk( );

    public void setAddrChanged( boolean val );

    public boolean isAddrChanged( );

    public void setAddrMajorChange( boolean val );

    public boolean isAddrMajorChange( );

    public void setPrimaryPhoneOk( boolean val );

    public boolean isPrimaryPhoneOk( );

    public void setPrimaryPhoneChanged( boolean val );

    public boolean isPrimaryPhoneChanged( );

    public void setBusinessPhoneOk( boolean val );

    public boolean isBusinessPhoneOk( );

    public void setBusinessPhoneChanged( boolean val );

    public boolean isBusinessPhoneChanged( );

    public void setEmailOk( boolean val );

    public boolean isEmailOk( );

    public void setEmailChanged( boolean val );

    public boolean isEmailChanged( );

    public void setGeocodeOk( boolean val );

    public boolean isGeocodeOk( );

    /**
     * Return and match codes are held as strings, so callers compare text rather than numbers.
     */
    public void setNameRc(String nameRc);

    public String getNameRc();

    public void setAddrRc(String addrRc);

    public String getAddrRc();

    public void setAddrLineMatch(String addrLineMatch);

    public String getAddrLineMatch();

    public void setGeoRc(String geoRc);

    public String getGeoRc();

    public void setMatchSubcode(String matchSubcode);

    public String getMatchSubcode();

    /**
     * Reports only whether the customer id changed; the id itself is read through
     * getCciCustomerId.
     */
    public void setCustidChanged( boolean val );

    public boolean isCustidChanged( );

    /**
     * Get the UpdateCustomer bean containing the before-update client-side
     * information about the customer
     *
     * @return UpdateCustomer bean representing the before update customer
     */
    UpdateCustomer getUpdateCustomerBeforeUpdate();

    /**
     * Get the UpdateCustomer bean containing the after-update server-side
     * information about the customer
     *
     * @return UpdateCustomer bean representing the after update customer
     */
    UpdateCustomer getUpdateCustomerAfterUpdate();

    /**
     * Overall status flag, separate from the Cci status string below.
     */
    public void setStatusOk(boolean ok);

    public boolean isStatusOk();

    public void setCciStatus(String status);

    public String getCciStatus();

    public void setCciCustomerId(int id);

    public int getCciCustomerId();

    public void setCciTimestamp(String ts);

    public String getCciTimestamp();

    /**
     * These flags use is-style getters here but get-style getters in UpdateCustomerOptions, so
     * code copying values between the two types must pair the different names.
     */
    public void setCciName(boolean name);

    public boolean isCciName();

    public void setCciAddress(boolean address);

    public boolean isCciAddress();

    public void setCciPhone(boolean phone);

    public boolean isCciPhone();

    public void setCciEmail(boolean email);

    public boolean isCciEmail();

    public void setCciOwnership(boolean ownership);

    public boolean isCciOwnership();

    public void setCciProspectCode(boolean pCode);

    public boolean isCciProspectCode();

    public void setCciCcf(boolean ccf);

    public boolean isCciCcf();

    //async
    public void setRequestQueued(boolean requestQueued);

    /**
     * Queued state and the async transaction id have separate accessors; nothing in this interface
     * ties one to the other.
     */
    public boolean isRequestQueued();

    //async
    public void setAsyncTxId(String requestQueued);

    public String getAsyncTxId();
    
    public void setValidAddress(boolean validAddress);
    
    public boolean isValidAddress();
    
    public void setSystemUnavailable(boolean systemUnavailable);
    
    public boolean isSystemUnavailable();

}
