/*
 * Adds nothing to CustomerDefaultImpl; only toString's impl attribute shows this class.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class CustomerHTTPImpl extends CustomerDefaultImpl {

	public CustomerHTTPImpl() {
	}

}
