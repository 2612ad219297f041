/*
 * Subclass of CustomerMatchResultsDefaultImpl with no behaviour of its own; both constructors only
 * forward to the superclass.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;

public class CustomerMatchResultsHTTPImpl extends CustomerMatchResultsDefaultImpl {

	public CustomerMatchResultsHTTPImpl() {
		super();
	}

	public CustomerMatchResultsHTTPImpl(Customer before) {
		super(before);
	}

}
