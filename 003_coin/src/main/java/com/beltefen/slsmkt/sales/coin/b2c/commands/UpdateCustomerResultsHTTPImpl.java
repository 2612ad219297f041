/*
 * Result type the readers fill from XML, adding no members to UpdateCustomerResultsDefaultImpl
 * beyond its two constructors.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;

public class UpdateCustomerResultsHTTPImpl extends
		UpdateCustomerResultsDefaultImpl {
	public UpdateCustomerResultsHTTPImpl() {
		super();
	}

	public UpdateCustomerResultsHTTPImpl(UpdateCustomer before) {
		super(before);
	}

} // end class
