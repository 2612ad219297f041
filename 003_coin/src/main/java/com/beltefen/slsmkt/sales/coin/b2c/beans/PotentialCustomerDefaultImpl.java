/*
 * Implements PotentialCustomer on BaseCustomerDefaultImpl and adds only a toString. That method
 * wraps the superclass's text in a PotentialCustomer element whose impl attribute names the
 * runtime class.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class PotentialCustomerDefaultImpl extends BaseCustomerDefaultImpl
		implements PotentialCustomer {

	public PotentialCustomerDefaultImpl() {
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<PotentialCustomer");
		sb.append(" impl=\"").append(this.getClass().toString()).append("\"");
		sb.append(">");
		sb.append(super.toString());
		sb.append("</PotentialCustomer>");
		return sb.toString();
	}

}
