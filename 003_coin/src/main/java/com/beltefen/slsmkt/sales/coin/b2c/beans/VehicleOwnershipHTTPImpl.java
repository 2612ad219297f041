/*
 * Adds no members; the HTTP factory creates and fills these beans.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class VehicleOwnershipHTTPImpl
    extends VehicleOwnershipDefaultImpl
{
	
}
