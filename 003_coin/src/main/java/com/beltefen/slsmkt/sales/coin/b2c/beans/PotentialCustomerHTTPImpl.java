/*
 * Adds nothing to PotentialCustomerDefaultImpl; toString reports this class as impl.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class PotentialCustomerHTTPImpl extends PotentialCustomerDefaultImpl {

    public PotentialCustomerHTTPImpl() {
    }

}
