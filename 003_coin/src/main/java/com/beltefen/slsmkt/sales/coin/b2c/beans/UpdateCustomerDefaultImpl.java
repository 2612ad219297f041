/*
 * Mutable bean that holds the update-customer fields on top of BaseCustomerDefaultImpl. Most
 * setters store their argument unchanged. setContactPreference is the only one that validates, and
 * it restricts contactPreference to one of the four interface codes or the default N. toString
 * renders most fields as pseudo-XML attributes and nests the superclass output inside; vin9 and
 * the subscription array are left out of that text.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

/**
 * Implement the UpdateCustomer interface, a default that masks the transmission
 * information for an update customer record transmission.
 * 
 */
public class UpdateCustomerDefaultImpl extends BaseCustomerDefaultImpl implements UpdateCustomer
    {
    private String  vin;
    private String  vin9;
    private String  purchaseDate;
    private String  disposalDate;
    /**
     * Like prospectId, this is 0 until set, which cannot be told apart from an explicit zero.
     */
    private int     mileage;
    private String  assignedDealer;
    private String  prospectApplCode;
    private String  prospectPgmCode;
    private int     prospectId;
    private String  prospectTranType;
    /**
     * Starts as N, so an object whose setter is never called still reports a valid preference.
     */
    private String  contactPreference = CONTACT_PREF_NONE;
    private boolean customerOptInFlag;
    private boolean customerOptOutFlag;
    private boolean restrictMailFlag;
    private boolean restrictPhoneFlag;
    private boolean restrictEmailFlag;
    private boolean restrictSurveyFlag;

    /**
     * Null until setSubscrOwnershipArray is called.
     */
    private SubscrOwnership[] subscrOwnershipArray;

    public UpdateCustomerDefaultImpl ()
        {
        }

    public String getVin()
        {
        return vin;
        }

    public void setVin(String val)
        {
        vin = val;
        }

    public void setPurchaseDate (String date)
        {
        purchaseDate = date;
        }

    public String getPurchaseDate ()
        {
        return purchaseDate;
        }

    public void setDisposalDate (String date)
        {
        disposalDate = date;
        }

    public String getDisposalDate ()
        {
        return disposalDate;
        }

    public void setMileage (int mileage)
        {
        this.mileage = mileage;
        }

    public int getMileage ()
        {
        return mileage;
        }

    public void setAssignedDealer (String dealer)
        {
        assignedDealer = dealer;
        }

    public String getAssignedDealer ()
        {
        return assignedDealer;
        }

    public void setProspectApplCode (String code)
        {
        prospectApplCode = code;
        }

    public String getProspectApplCode ()
        {
        return prospectApplCode;
        }

    public void setProspectPgmCode (String code)
        {
        prospectPgmCode = code;
        }

    public String getProspectPgmCode ()
        {
        return prospectPgmCode;
        }

    public void setProspectId (int id)
        {
        prospectId = id;
        }

    public int getProspectId ()
        {
        return prospectId;
        }

    public void setProspectTranType (String type)
        {
        prospectTranType = type;
        }

    public String getProspectTranType ()
        {
        return prospectTranType;
        } 

/**
 * Trims the value and accepts it if it matches E, M, P or N ignoring case; anything else falls
 * back to N. For example, " e " is stored as "e", "X" and "" become "N", and null becomes "N".
 */
public void setContactPreference(String val)
        {
        if (val == null) {
            contactPreference = CONTACT_PREF_DEFAULT;
            return;
        }
        
        // remove blanks
        val = val.trim ();
        
        // validate each indicator
        if (CONTACT_PREF_EMAIL.equalsIgnoreCase (val)) {
            // The trimmed value keeps the caller's case, so a lowercase code is stored in
            // lowercase rather than being normalized to the constant.
            contactPreference = val;
        } else
        if (CONTACT_PREF_MAIL.equalsIgnoreCase (val)) {
            contactPreference = val;
        } else
        if (CONTACT_PREF_PHONE.equalsIgnoreCase (val)) {
            contactPreference = val;
        } else
        if (CONTACT_PREF_NONE.equalsIgnoreCase (val)) {
            contactPreference = val;
        } else {
            contactPreference = CONTACT_PREF_DEFAULT;
        }
    }

    public String getContactPreference()
        {
        return contactPreference;
        }

    public void setCustomerOptIn(boolean optIn)
        {
        customerOptInFlag = optIn;
        }

    public boolean isCustomerOptIn()
        {
        return customerOptInFlag;
        }

    public void setCustomerOptOut(boolean optOut)
        {
        customerOptOutFlag = optOut;
        }

    public boolean isCustomerOptOut()
        {
        return customerOptOutFlag;
        }

    public void setRestrictMail(boolean mail)
        {
        restrictMailFlag = mail;
        }

    public boolean isRestrictMail()
        {
        return restrictMailFlag;
        }

    public void setRestrictPhone(boolean phone)
        {
        restrictPhoneFlag = phone;
        }

    public boolean isRestrictPhone()
        {
        return restrictPhoneFlag;
        }

    public void setRestrictEmail(boolean email)
        {
        restrictEmailFlag = email;
        }

    public boolean isRestrictEmail()
        {
        return restrictEmailFlag;
        }

    public void setRestrictSurvey(boolean survey)
        {
        restrictSurveyFlag = survey;
        }

    public boolean isRestrictSurvey()
        {
        return restrictSurveyFlag;
        }

    /** Format the output for logging
     */
    public String toString ()
        {
        StringBuffer sb = new StringBuffer ();
        // getClass().toString() yields "class " followed by the fully qualified name, so the
        // attribute shows the runtime subclass.
        sb.append ("<UpdateCustomer impl=\"").append (getClass().toString()).append ("\"");
        // Concatenating with "" makes null fields print as "null" instead of throwing.
        sb.append (" vin=\"").append ("" + vin).append ("\"");
        sb.append (" purchaseDate=\"").append ("" + purchaseDate).append ("\"");
        sb.append (" disposalDate=\"").append ("" + disposalDate).append ("\"");
        sb.append (" mileage=\"").append ("" + mileage).append ("\"");
        sb.append (" assignedDealer=\"").append ("" + assignedDealer).append ("\"");
        sb.append (" prospectApplCode=\"").append ("" + prospectApplCode).append ("\"");
        sb.append (" prospectPgmCode=\"").append ("" + prospectPgmCode).append ("\"");
        sb.append (" prospectId=\"").append ("" + prospectId).append ("\"");
        sb.append (" prospectTranType=\"").append ("" + prospectTranType).append ("\"");
        sb.append (" contactPreference=\"").append ("" + contactPreference).append ("\"");
        sb.append (" customerOptInFlag=\"").append ("" + customerOptInFlag).append ("\"");
        sb.append (" customerOptOutFlag=\"").append ("" + customerOptOutFlag).append ("\"");
        sb.append (" restrictMailFlag=\"").append ("" + restrictMailFlag).append ("\"");
        sb.append (" restrictPhoneFlag=\"").append ("" + restrictPhoneFlag).append ("\"");
        sb.append (" restrictEmailFlag=\"").append ("" + restrictEmailFlag).append ("\"");
        sb.append (" restrictSurveyFlag=\"").append ("" + restrictSurveyFlag).append ("\"");
        sb.append (">");
        // The superclass text sits between the opening and closing UpdateCustomer tags, so base
        // fields appear as nested content.
        sb.append (super.toString ());
        sb.append ("</UpdateCustomer>");
        return sb.toString ();
        }

    /**
     * vin9 is not included in toString, so it never shows in logged output.
     */
    public void setVin9(String vin)
        {
        vin9 = vin;
        }

    public String getVin9()
        {
        return vin9;
        }

    public SubscrOwnership[] getSubscrOwnershipArray()
        {
        // Returns the stored array itself, so changes the caller makes to its elements are visible
        // through this object; the value is null if the array was never set.
        return subscrOwnershipArray;
        }

    public void setSubscrOwnershipArray(SubscrOwnership[] val)
        {
        // Keeps the caller's array reference; later changes to that array show through the getter.
        subscrOwnershipArray = val;
        }
    }
