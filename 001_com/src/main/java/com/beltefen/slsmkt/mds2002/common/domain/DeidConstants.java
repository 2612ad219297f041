/*
 * Integer class codes for DEIDs, shared by any class that implements this interface. The six
 * values are distinct, so a code matches at most one name.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

public interface DeidConstants {
    public static final int DEID_CLASS_DTC = 8;
    public static final int DEID_CLASS_1_TRIP = 471;
    public static final int DEID_CLASS_ACTIVE_DTC = 164;
    public static final int DEID_CLASS_STORED_DTC = 165;
    public static final int DEID_CLASS_ALL_DTCS = 420;
    public static final int DEID_CLASS_SECONDARY_INDICATOR = 470;

}
