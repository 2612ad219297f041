/*
 * Exposes one constant, NoResponse, parsed from a hexadecimal string when the class loads.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class MeasureDeids implements Serializable {


	public static final long NoResponse = Long.parseLong("FFFFFF00",16);

}
