package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

/**
 * Constructors take several Strings in differing orders. The forms with seven or more arguments
 * put eng_Sales_Code first, while the shorter ones start with newPartNumber. A swapped argument
 * still compiles, so check positions when calling.
 */
public class FlashListObject implements Serializable{
	public String newPartNumber;
	public String calibration;
	public String type;
	public String oldPartNumber;
	public String path;
	public String eng_Sales_Code;
	/**
	 * checkSum and size stay 0 unless a constructor with those ints or a setter sets them.
	 */
	public int checkSum;
	public int size;
	public String FMS_module;
	public String flashClassification;
	
	public FlashListObject() {
	}
	/**
	 * @param newPartNumber2
	 */
	public FlashListObject(String newPartNumber2) {
		newPartNumber = newPartNumber2;
	}


	/**
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 */
	public FlashListObject(String newPartNumber2, String calibration2,
			String type2) {
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
	}
	

	/**
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param path2
	 */
	public FlashListObject(String newPartNumber2, String calibration2,
			String type2, String path2) {
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		path = path2;
	}
	
	
	
	/**
	 * @param eng_Sales_Code2
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param path2
	 * @param checkSum2
	 * @param size2
	 */
	public FlashListObject(String eng_Sales_Code2, String newPartNumber2, String calibration2,
			String type2, String path2, int checkSum2, int size2) {
		// Same ints as the six-argument form, but eng_Sales_Code comes first, so every later
		// String shifts one position.
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		path = path2;
		checkSum = checkSum2;
		size = size2;
		eng_Sales_Code = eng_Sales_Code2;
	}

	/**
	 * @param eng_Sales_Code2
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param oldPartNumber2
	 * @param path2
	 * @param checkSum2
	 * @param size2
	 */
	public FlashListObject(String eng_Sales_Code2,String newPartNumber2, String calibration2,
			String type2,String oldPartNumber2, String path2, int checkSum2, int size2) {
		// The only constructor that sets oldPartNumber; it sits between type and path. It is told
		// apart from the FMS_module form only by where the ints fall.
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		oldPartNumber = oldPartNumber2;
		path = path2;
		checkSum = checkSum2;
		size = size2;
		eng_Sales_Code = eng_Sales_Code2;
	}
	
	/**
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param path2
	 * @param checkSum2
	 * @param size2
	 */
	public FlashListObject(String newPartNumber2, String calibration2,
			String type2, String path2, int checkSum2, int size2) {
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		path = path2;
		checkSum = checkSum2;
		size = size2;
	}
	
	/**
	 * @param eng_Sales_Code2
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param path2
	 * @param checkSum2
	 * @param size2
	 * @param FMSmodule2
	 */
	public FlashListObject(String eng_Sales_Code2,String newPartNumber2, String calibration2,
			String type2, String path2, int checkSum2, int size2,String FMSmodule2) {
		// Here the extra String after size becomes FMS_module, and oldPartNumber stays null.
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		path = path2;
		checkSum = checkSum2;
		size = size2;
		eng_Sales_Code = eng_Sales_Code2;
		FMS_module = FMSmodule2;
	}
	
	/**
	 * @param eng_Sales_Code2
	 * @param newPartNumber2
	 * @param calibration2
	 * @param type2
	 * @param path2
	 * @param checkSum2
	 * @param size2
	 * @param FMSmodule2
	 * @param flashClass2
	 */
	public FlashListObject(String eng_Sales_Code2,String newPartNumber2, String calibration2,
			String type2, String path2, int checkSum2, int size2,String FMSmodule2,String flashClass2) {
		// The only constructor that sets flashClassification.
		super();
		newPartNumber = newPartNumber2;
		calibration = calibration2;
		type = type2;
		path = path2;
		checkSum = checkSum2;
		size = size2;
		eng_Sales_Code = eng_Sales_Code2;
		FMS_module = FMSmodule2;
		flashClassification = flashClass2;
	}
	
	/**
	 * @return Returns the newPartNumber.
	 */

	public String toString() {
		// Returns newPartNumber, which is null when it was never set.
		return newPartNumber;
	}

	/**
	 * @return Returns the flashClassification.
	 */
	public String getFlashClassification() {
		return flashClassification;
	}
	/**
	 * @param flashClassification The flashClassification to set.
	 */
	public void setFlashClassification(String flashClassification) {
		this.flashClassification = flashClassification;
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
	 * @return Returns the calibration.
	 */
	public String getCalibration() {
		return calibration;
	}
	/**
	 * @param calibration The calibration to set.
	 */
	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return Returns the oldPartNumber.
	 */
	public String getOldPartNumber() {
		return oldPartNumber;
	}
	/**
	 * @param oldPartNumber The oldPartNumber to set.
	 */
	public void setOldPartNumber(String oldPartNumber) {
		this.oldPartNumber = oldPartNumber;
	}
	/**
	 * @return Returns the path.
	 */
	public String getPath() {
		return path;
	}
	/**
	 * @param path The path to set.
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * @return Returns the eng_Sales_Code.
	 */
	public String getEng_Sales_Code() {
		return eng_Sales_Code;
	}
	/**
	 * @param eng_Sales_Code The eng_Sales_Code to set.
	 */
	public void setEng_Sales_Code(String eng_Sales_Code) {
		this.eng_Sales_Code = eng_Sales_Code;
	}
	/**
	 * @return Returns the checkSum.
	 */
	public int getCheckSum() {
		return checkSum;
	}
	/**
	 * @param checkSum The checkSum to set.
	 */
	public void setCheckSum(int checkSum) {
		this.checkSum = checkSum;
	}
	/**
	 * @return Returns the size.
	 */
	public int getSize() {
		return size;
	}
	/**
	 * @param size The size to set.
	 */
	public void setSize(int size) {
		this.size = size;
	}
	/**
	 * @return the fMS_module
	 */
	public String getFMS_module() {
		return FMS_module;
	}
	/**
	 * @param FMSmodule the fMS_module to set
	 */
	public void setFMS_module(String FMSmodule) {
		FMS_module = FMSmodule;
	}
	
	

}
