package com.beltefen.slsmkt.mds2002.common.domain;

import java.util.Date;

/**
 * Not Serializable, unlike most classes in this package.
 */
public class JRecordingObject {

	private String recordingName=null;
	private String vehicleType=null;
	private String templateName=null;
	/**
	 * Holds the caller's Date object, so later changes to that Date show here.
	 */
	private Date timeStamp=null;
	private String userName=null;
	/**
	 * @return the recordingName
	 */
	public String getRecordingName() {
		return recordingName;
	}
	/**
	 * @param recordingName the recordingName to set
	 */
	public void setRecordingName(String recordingName) {
		this.recordingName = recordingName;
	}
	/**
	 * @return the vehicleType
	 */
	public String getVehicleType() {
		return vehicleType;
	}
	/**
	 * @param vehicleType the vehicleType to set
	 */
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	/**
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}
	/**
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
	/**
	 * @return the timeStamp
	 */
	public Date getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	
}
