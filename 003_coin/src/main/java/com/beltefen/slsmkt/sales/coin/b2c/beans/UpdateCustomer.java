package com.beltefen.slsmkt.sales.coin.b2c.beans;

/** Access the fields necessary to update a customer record.
 *
 */
public interface UpdateCustomer extends BaseCustomer
    {

    /**
     * Contact preference codes. The default implementation accepts only these four, compared
     * case-insensitively after trimming, and stores the default for anything else.
     */
    public static final String CONTACT_PREF_EMAIL = "E";
    public static final String CONTACT_PREF_MAIL = "M";
    public static final String CONTACT_PREF_PHONE = "P";
    public static final String CONTACT_PREF_NONE = "N";
    /**
     * Null, blank or unrecognised preferences fall back to this value.
     */
    public static final String CONTACT_PREF_DEFAULT = CONTACT_PREF_NONE;

    public void setVin (String vin);

    public String getVin ();

    public void setVin9 (String vin);

    public String getVin9 ();

/** Get the array of {@link SubscrOwnership} objects associated with the customer.
 * 
 * @return  SubscrOwnership[]
 */
    public SubscrOwnership[] getSubscrOwnershipArray ();

/** Set the SubscrOwnership[] array.
 * @param val SubscrOwnership[]
 */
    public void setSubscrOwnershipArray (SubscrOwnership[] val);

    /**
     * Dates are passed as strings; the default implementation checks no format.
     */
    public void setPurchaseDate (String date);

    public String getPurchaseDate ();

    public void setDisposalDate (String date);

    public String getDisposalDate ();

    /**
     * Mileage and prospect id are plain ints, so an unset value reads as 0 in the default
     * implementation.
     */
    public void setMileage (int mileage);

    public int getMileage ();

    public void setAssignedDealer (String dealer);

    public String getAssignedDealer ();

    public void setProspectApplCode (String code);

    public String getProspectApplCode ();

    public void setProspectPgmCode (String code);

    public String getProspectPgmCode ();

    public void setProspectId (int id);

    public int getProspectId ();

    public void setProspectTranType (String type);

    public String getProspectTranType ();

    
    /** Set the contact preference for the given record
     */
    public void setContactPreference (String val);

    /** Get the contact preference for the given record
     */
    public String getContactPreference ();

    /** Set the customer opt in flag
     */
    public void setCustomerOptIn (boolean optIn);

    /** is the customer opting in?
     */
    public boolean isCustomerOptIn ();

    /** Set the customer opt out flag
     */
    public void setCustomerOptOut (boolean optOut);

    /** is the customer opting out?
     */
    public boolean isCustomerOptOut ();

    /** Set the restrict mail flag
     */
    public void setRestrictMail (boolean mail);

    /** should we restrict mail?
     */
    public boolean isRestrictMail ();

    /** Set the restrict phone flag
     */
    public void setRestrictPhone (boolean phone);

    /** should we restrict phone calls?
     */
    public boolean isRestrictPhone ();

    /** Set the restrict email flag
     */
    public void setRestrictEmail (boolean email);

    /** should we restrict emails?
     */
    public boolean isRestrictEmail ();

    /** Set the restrict survey flag
     */
    public void setRestrictSurvey (boolean survey);

    /** should we restrict contact for surveys?
     */
    public boolean isRestrictSurvey ();

}
