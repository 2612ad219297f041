/*
 * Mutable bean backing SubscrOwnership, whose setters store values unchanged. Fields start at 0 or
 * an empty string, so getters return those values before any setter runs. brand is the exception
 * and stays null until setBrand runs.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

public class SubscrOwnershipDefaultImpl implements SubscrOwnership {
	
	private int subscrNumbr=0;
	private String contactMethod="";
	private String contactYN="";
	private String brand;
	private String action="";
	private String desc="";
	private String fullDesc="";
	

	public SubscrOwnershipDefaultImpl() {
		
	}

	/**
	 * Writes only subscrNumbr, contactMethod and contactYN, under the attribute names shown, with
	 * a space before the closing bracket; brand and both descriptions are left out. For example,
	 * number 3 with method "E" and flag "Y" yields the attribute values "3", "E" and "Y".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<SubscrOwnership");
		sb.append(" impl=\"").append(this.getClass().toString()).append("\"");
		sb.append(" vINFirst9=\"").append("" + this.subscrNumbr).append(
				"\"");
		sb.append(" vINLast8=\"").append("" + this.contactMethod).append(
				"\"");
		sb.append(" vINCustid=\"").append("" + this.contactYN)
				.append("\" ");
		sb.append(">");
		sb.append("</SubscrOwnership>");
		return sb.toString();
	}
	
	public int getSubscrNumbr(){
		return this.subscrNumbr;		
	}
	
	public String getContactMethod(){
		return this.contactMethod;		
	}

	public String getBrand() {
		return this.brand;
	}

	public String getContactYN() {
		return this.contactYN;
	}

	public void setContactMethod(String contactMethod) {
		this.contactMethod = contactMethod;
	}

	public void setContactYN(String contactYN) {
		this.contactYN = contactYN;
	}

	public void setSubscrNumbr(int subscrNumbr) {
		this.subscrNumbr = subscrNumbr;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String getFullDesc() {
		return this.fullDesc;
	}

	public void setFullDesc(String fullDesc) {
		this.fullDesc = fullDesc;
	}

}
