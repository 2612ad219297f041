/*
 * Marker subtype of BaseCustomer, declaring no members of its own.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public interface PotentialCustomer extends BaseCustomer {
}
