package com.beltefen.slsmkt.mds2002.vo;

/**
 * This value object is to store the DealerCONNECT credential details
 */
public class DCLoginCredentialsVO {
	private String userID;
	private String password;
	private String dealercode;
	/**
	 * index of the row selected in the language list
	 */
	private int selected_index;

	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDealercode() {
		return dealercode;
	}
	public void setDealercode(String dealercode) {
		this.dealercode = dealercode;
	}
	public int getSelected_index() {
		return selected_index;
	}
	public void setSelected_index(int selected_index) {
		this.selected_index = selected_index;
	}
}
