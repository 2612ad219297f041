package com.beltefen.slsmkt.mds2002.vo;

/**
 * This value object is to store the TA credential details
 */


public class TALoginCredentialsVO {
	/**
	 * A plain holder with no validation. The password is kept as a String.
	 */
	private String emailAddress;
	private String taPassword;
	/**
	 * Stays 0 until set, which cannot be told apart from row 0.
	 */
	private int  selected_index;
	public TALoginCredentialsVO()
	{

	}
	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
	/**
	 * @param emailAddress the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	/**
	 * @return the taPassword
	 */
	public String getTaPassword() {
		return taPassword;
	}
	/**
	 * @param taPassword the taPassword to set
	 */
	public void setTaPassword(String taPassword) {
		this.taPassword = taPassword;
	}
	/**
	 * @return the selected_index : index of the row selected in the TA credentials table
	 */
	public int getSelected_index() {
		return selected_index;
	}
	/**
	 * @param selected_index the selected_index to set
	 */
	public void setSelected_index(int selected_index) {
		this.selected_index = selected_index;
	}	
	
	

}
