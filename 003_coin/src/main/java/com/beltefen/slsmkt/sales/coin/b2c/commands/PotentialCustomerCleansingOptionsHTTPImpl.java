/*
 * Options holder used by the HTTP factory; it adds nothing to its superclass.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

public class PotentialCustomerCleansingOptionsHTTPImpl extends
		PotentialCustomerCleansingOptionsDefaultImpl  {


}
