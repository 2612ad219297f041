/*
 * Read-only contract for a SubscrOwnership record: a number, two contact fields, a brand and two
 * descriptions.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public interface SubscrOwnership {

	public int getSubscrNumbr();

	public String getContactMethod();

	public String getContactYN();

	public String getBrand();

	public String getDesc();

	public String getFullDesc();
	
}
