/*
 * Adds nothing to BaseCustomerDefaultImpl, so all customer fields and parsing behave identically.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class BaseCustomerHTTPImpl extends BaseCustomerDefaultImpl {

	public BaseCustomerHTTPImpl() {
		// Runs the parent constructor, which creates the default preferred-language object.
		super();
	}
}
