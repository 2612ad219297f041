package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

/**
 * Each constructor fills a different subset of fields. Fields it does not set stay null.
 */
public class FlashInfoObject implements Serializable{
	public String newPartNumber;
	public String partTSBFlag;
	public String oldPartOrTSB;
	public String TSBDescription;
	public String TSBDate;
	public String TSBurl;
	public String coordinatedComponentChange;
	public String vehicleOrTSBDescription;
	public String notesOrTSBurl;

	public FlashInfoObject() {
	}
	/**
	 * @param newPartNumber2
	 * @param partTSBFlag2
	 * @param oldPartOrTSB2
	 * @param tSBDescription
	 */
	public FlashInfoObject(String newPartNumber2, String partTSBFlag2,
			String oldPartOrTSB2, String tSBDescription) {
		// Only these four are set, so TSBDate and TSBurl stay null.
		newPartNumber = newPartNumber2;
		partTSBFlag = partTSBFlag2;
		oldPartOrTSB = oldPartOrTSB2;
		TSBDescription = tSBDescription;
	}
	/**
	 * @param newPartNumber2
	 * @param partTSBFlag2
	 * @param oldPartOrTSB2
	 * @param tSBDescription
	 * @param tSBDate
	 * @param tSBurl
	 */
	public FlashInfoObject(String newPartNumber2, String partTSBFlag2,
			String oldPartOrTSB2, String tSBDescription, String tSBDate,
			String tSBurl) {
		// coordinatedComponentChange, vehicleOrTSBDescription and notesOrTSBurl stay null.
		newPartNumber = newPartNumber2;
		partTSBFlag = partTSBFlag2;
		oldPartOrTSB = oldPartOrTSB2;
		TSBDescription = tSBDescription;
		TSBDate = tSBDate;
		TSBurl = tSBurl;
	}
	
	/**
	 * @param newPartNumber2
	 * @param partTSBFlag2
	 * @param oldPartOrTSB2
	 * @param vehicleOrTSBDescription
	 * @param tSBDate
	 * @param notesOrTSBurl
	 * @param coordinatedComponentChange
	 */
	public FlashInfoObject(String newPartNumber2, String partTSBFlag2,
			String oldPartOrTSB2, String vehicleOrTSBDescription, String tSBDate,
			String notesOrTSBurl, String coordinatedComponentChange) {
		// This form fills vehicleOrTSBDescription and notesOrTSBurl instead of TSBDescription and
		// TSBurl. The getters of that other pair return null for such objects, so read the field
		// pair that matches the constructor used.
		newPartNumber = newPartNumber2;
		partTSBFlag = partTSBFlag2;
		oldPartOrTSB = oldPartOrTSB2;
		this.vehicleOrTSBDescription = vehicleOrTSBDescription;
		TSBDate = tSBDate;
		this.notesOrTSBurl = notesOrTSBurl;
		this.coordinatedComponentChange = coordinatedComponentChange;
	}
	/**
	 * Returns newPartNumber, which is null for an object built with the default constructor.
	 */
	public String toString() {
		return newPartNumber;
	}
	/**
	 * @return Returns the newPartNumber.
	 */
	public String getNewPartNumber() {
		return newPartNumber;
	}
	/**
	 * @param newPartNumber The newPartNumber to set.
	 */
	public void setNewPartNumber(String newPartNumber) {
		this.newPartNumber = newPartNumber;
	}
	/**
	 * @return Returns the partTSBFlag.
	 */
	public String getPartTSBFlag() {
		return partTSBFlag;
	}
	/**
	 * @param partTSBFlag The partTSBFlag to set.
	 */
	public void setPartTSBFlag(String partTSBFlag) {
		this.partTSBFlag = partTSBFlag;
	}
	/**
	 * @return Returns the oldPartOrTSB.
	 */
	public String getOldPartOrTSB() {
		return oldPartOrTSB;
	}
	/**
	 * @param oldPartOrTSB The oldPartOrTSB to set.
	 */
	public void setOldPartOrTSB(String oldPartOrTSB) {
		this.oldPartOrTSB = oldPartOrTSB;
	}
	/**
	 * @return Returns the tSBDescription.
	 */
	public String getTSBDescription() {
		return TSBDescription;
	}
	/**
	 * @param tSBDescription The tSBDescription to set.
	 */
	public void setTSBDescription(String tSBDescription) {
		TSBDescription = tSBDescription;
	}
	
	/**
	 * @return Returns the tSBDate.
	 */
	public String getTSBDate() {
		return TSBDate;
	}
	/**
	 * @param tSBDate The tSBDate to set.
	 */
	public void setTSBDate(String tSBDate) {
		TSBDate = tSBDate;
	}
	/**
	 * @return Returns the tSBurl.
	 */
	public String getTSBurl() {
		return TSBurl;
	}
	/**
	 * @param tSBurl The tSBurl to set.
	 */
	public void setTSBurl(String tSBurl) {
		TSBurl = tSBurl;
	}
	/**
	 * @return Returns the coordinatedComponentChange.
	 */
	public String getCoordinatedComponentChange() {
		return coordinatedComponentChange;
	}
	/**
	 * @param coordinatedComponentChange The coordinatedComponentChange to set.
	 */
	public void setCoordinatedComponentChange(String coordinatedComponentChange) {
		this.coordinatedComponentChange = coordinatedComponentChange;
	}
	/**
	 * @return Returns the vehicleOrTSBDescription.
	 */
	public String getVehicleOrTSBDescription() {
		return vehicleOrTSBDescription;
	}
	/**
	 * @param vehicleOrTSBDescription The vehicleOrTSBDescription to set.
	 */
	public void setVehicleOrTSBDescription(String vehicleOrTSBDescription) {
		this.vehicleOrTSBDescription = vehicleOrTSBDescription;
	}
	/**
	 * @return Returns the notesOrTSBurl.
	 */
	public String getNotesOrTSBurl() {
		return notesOrTSBurl;
	}
	/**
	 * @param notesOrTSBurl The notesOrTSBurl to set.
	 */
	public void setNotesOrTSBurl(String notesOrTSBurl) {
		this.notesOrTSBurl = notesOrTSBurl;
	}
	
	

}
