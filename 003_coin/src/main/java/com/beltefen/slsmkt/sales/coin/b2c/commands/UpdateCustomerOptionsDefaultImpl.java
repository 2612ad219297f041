/*
 * Holds update-customer options as plain fields, set one at a time and returned unchanged by their
 * getters; the only check is in setOptQueuing, which keeps modes 0 to 3 and stores 0 for any other
 * value. Status starts as "I", customer id and queuing as 0, the other strings as null and the
 * flags as false. The setCOpt and getCOpt methods are aliases that delegate to the plain queuing
 * and callback accessors. toString renders the fields as attributes of an empty XML-like element,
 * leaving out the application id and the timestamp.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * UpdateCustomerOptions
 *
 * Class to wrap all UpdateCustomer options into a single class
 *
 * @see UpdateCustomerOptions
 */
public class UpdateCustomerOptionsDefaultImpl implements UpdateCustomerOptions
{
    // UpdateOptions

    private String  updateType;
    private String  userId;
    private String  progId;

    // AppId
    private String cOptAppId;

    // CustomerId
    private String cciStatus        = "I";
    /**
     * Kept under the name customerId but reached through setCciCustomerId and getCciCustomerId; an
     * id that was never set reads as 0.
     */
    private int customerId       = 0;
    private String cciTimestamp;

    private boolean cciName;
    private boolean cciAddress;
    private boolean cciPhone;
    private boolean cciEmail;
    private boolean cciOwnership;
    private boolean cciProspectCode;
    private boolean cciCcf;

    // additional options
    private int optQueuing          = 0;
    private String optQueueCallback;

    public void setUpdateType(String val){updateType = val;}
    public String getUpdateType() { return updateType; }

    public void setUserId(String val) { userId = val; }
    public String getUserId() { return userId; }

    public void setProgId(String val) { progId = val; }
    public String getProgId() { return progId; }

    public String getCOptAppId() {
        return cOptAppId;
    }

    public void setCOptAppId(String CoptAppId) {
        cOptAppId = CoptAppId;
    }

    public void setCciStatus(String status) { cciStatus = status;}
    public String getCciStatus(){  return cciStatus;}

    public void setCciCustomerId(int id) { customerId = id;}
    public int getCciCustomerId(){  return customerId;}

    public String getCciTimestamp() { return cciTimestamp;    }
    public void setCciTimestamp(String val){ cciTimestamp = val;}

    public void setCciName(boolean val){ cciName = val;}
    public boolean getCciName(){ return cciName ;}

    public void setCciAddress(boolean val){ cciAddress = val;}
    public boolean getCciAddress(){    return cciAddress ;}

    public void setCciPhone(boolean val){ cciPhone = val;}
    public boolean getCciPhone(){ return cciPhone;    }

    public void setCciEmail(boolean val){ cciEmail = val;}
    public boolean getCciEmail(){ return cciEmail ;}

    public void setCciOwnership(boolean val){ cciOwnership = val;}
    public boolean getCciOwnership(){ return cciOwnership;    }

    public void setCciProspectCode(boolean val){ cciProspectCode = val;}
    public boolean getCciProspectCode(){ return cciProspectCode ;}

    public void setCciCcf(boolean val){ cciCcf = val;}
    public boolean getCciCcf(){ return cciCcf;    }

    // only queuing modes 0 to 3 are accepted; anything else falls back to 0
    public void setOptQueuing(int val)   {
        if ( 0 == val ) {
            optQueuing = val;
        }
        else if ( 1 == val ) {
            optQueuing = val;
        }
        else if ( 2 == val ) {
            optQueuing = val;
        }
        else if ( 3 == val ) {
            optQueuing = val;
        }
         else {
            // For example, setOptQueuing(5) or setOptQueuing(-1) stores 0. It replaces any earlier
            // mode rather than keeping it, so one bad value resets queuing.
            optQueuing = 0;
        }
    }

    /**
     * Goes through setOptQueuing, so the 0 to 3 check applies to this name too.
     */
    public void setCOptQueuing(int val)   {
        setOptQueuing(val);
    }

    public int getOptQueuing() { return optQueuing; }

    /**
     * Returns the same field as getOptQueuing.
     */
    public int getCOptQueuing() { return getOptQueuing(); }

    public void setOptQueueCallback(String val) {
        optQueueCallback = val;
    }

    /**
     * Writes the same field as setOptQueueCallback; both names stay in step because neither keeps
     * its own copy.
     */
    public void setCOptQueueCallbackUrl(String val) {
        setOptQueueCallback(val);
    }

    public String getOptQueueCallback( ) { return optQueueCallback; }

    public String getCOptQueueCallbackUrl() { return getOptQueueCallback(); }


    /**
     * Creates a new buffer on each call, so the text reflects the field values at the moment it
     * runs.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // getClass gives the runtime class, so a subclass such as UpdateCustomerOptionsHTTPImpl
        // prints its own name, with Java's "class " prefix.
        sb.append("<UpdateCustomerOptions impl=\"").append(this.getClass().toString()).append("\"");
        // Concatenating with an empty string turns a null field into the text null instead of
        // throwing, and turns ints and booleans into text, such as 0 into "0".
        sb.append(" updateType=\"").append("" + updateType).append("\"");
        sb.append(" userId=\"").append("" + userId).append("\"");
        sb.append(" progId=\"").append("" + progId).append("\"");
        sb.append(" cciStatus=\"").append("" + cciStatus).append("\"");
        sb.append(" customerId=\"").append("" + customerId).append("\"");
        sb.append(" cciName=\"").append("" + cciName).append("\"");
        sb.append(" cciAddress=\"").append("" + cciAddress).append("\"");
        sb.append(" cciPhone=\"").append("" + cciPhone).append("\"");
        sb.append(" cciEmail=\"").append("" + cciEmail).append("\"");
        sb.append(" cciOwnership=\"").append("" + cciOwnership).append("\"");
        sb.append(" cciProspectCode=\"").append("" + cciProspectCode).append("\"");
        sb.append(" cciCcf=\"").append("" + cciCcf).append("\"");
        sb.append(" optQueuing=\"").append("" + optQueuing).append("\"");
        sb.append(" optQueueCallback=\"").append("" + optQueueCallback).append("\"");
        sb.append(">");
        sb.append("</UpdateCustomerOptions>");

        return sb.toString();
    }
}
