/*
 * Holds one vehicle's ownership record as a mutable bean behind the VehicleOwnership interface: a
 * VIN stored in two parts, purchase and lease data, manufacturer codes, details of a selling
 * dealer and an assigned dealer, a set of boolean status flags, and odometer values. Callers fill
 * it through setters and read it back through getters. Most setters store their argument
 * unchanged. The lease type and the two franchise setters normalise their input, so those three
 * getters never return null. toString renders the fields as attributes of a single empty XML-like
 * element and writes to the class log on every call. The class has no synchronisation.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VehicleOwnershipDefaultImpl implements VehicleOwnership {
	/**
	 * Shared logger for all instances, used only by toString.
	 */
	private static Log log = LogFactory.getLog(VehicleOwnershipDefaultImpl.class);

	/**
	 * The first and last parts of the VIN are kept as given; no length or character check is made
	 * here.
	 */
	private String vINFirst9;
	private String vINLast8;
	/**
	 * Stays 0 until set, and toString prints that 0 like a real value.
	 */
	private int vINCustid;
	private int modelYear;
	private Date purchaseDate;
	/**
	 * Starts as a single space, the same value setLeaseType falls back to, so leaseType is never
	 * null or empty at any point.
	 */
	private String leaseType=" ";
	private int leaseTerm;
	private Date leaseMaturityDate;
	private String mfgCorpCd;
	private String mfgDivCd;
	private String mfgGroupCd;
	private String sellDealerCd;
	private String sellDealerName;
	private String sellDealerAddr1;
	private String sellDealerAddr2;
	private String sellDealerCity;
	private String sellDealerStateAbrv;
	private String sellDealerZip;
	/**
	 * The two postal fields have plain setters and getters and are not written by toString.
	 */
	private String sellDealerPostal;
	/**
	 * Starts empty to match the fallback in setSellDealerFranchise, so the getter never returns
	 * null.
	 */
	private String sellDealerFranchise = "";
	private boolean sellDealer5Star;
	private String asgnDealerCd;
	private String asgnDealerName;
	private String asgnDealerAddr1;
	private String asgnDealerAddr2;
	private String asgnDealerCity;
	private String asgnDealerStateAbrv;
	private String asgnDealerZip;
	private String asgnDealerPostal;
	private String asgnDealerFranchise = "";
	private boolean asgnDealer5Star;
	/**
	 * All boolean flags default to false until a setter is called.
	 */
	private boolean stateRegistrationR;
	private boolean brandedTitle;
	private boolean companyCar;
	private boolean cPOV;
	private boolean disposedInRState;
	private boolean disposedOwnership;
	private boolean dubiousOwnership;
	private boolean expiredRegistration;
	private boolean missingNVDR;
	private boolean missingReg;
	private boolean newSale;
	private boolean retailLease;
	/**
	 * The odometer type stays null and the reading stays 0 until set; neither is written by
	 * toString.
	 */
	private String odometerType;
	private int currOdometer;	

	/**
	 * Leaves every field at its Java default except leaseType and the two franchise fields, which
	 * take the values given in their declarations.
	 */
	public VehicleOwnershipDefaultImpl() {
	}

	public String getVINFirst9() {
		return vINFirst9;
	}

	public void setVINFirst9(String val) {
		this.vINFirst9 = val;
	}

	public String getVINLast8() {
		return vINLast8;
	}

	public void setVINLast8(String val) {
		this.vINLast8 = val;
	}

	public int getVINCustid(){
		return vINCustid;
	}

	public void setVINCustid(int vINCustid) {
		this.vINCustid = vINCustid;
	}

	public int getModelYear() {
		return modelYear;
	}

	public void setModelYear(int val) {
		this.modelYear = val;
	}

	public Date getPurchaseDate() {
		return purchaseDate;
	}

	public void setPurchaseDate(Date val) {
		this.purchaseDate = val;
	}

	public String getLeaseType() {
		return leaseType;
	}

	/**
	 * Null or empty input is replaced by a single space; any other string is stored untrimmed, so
	 * "R" stays "R", "" becomes " ", and "  " is kept as two spaces.
	 */
	public void setLeaseType(String val) {
		if (val != null && val.length() >= 1)
			this.leaseType = val;
		else
			this.leaseType = " ";
	}

	public int getLeaseTerm() {
		return leaseTerm;
	}

	public void setLeaseTerm(int val) {
		this.leaseTerm = val;
	}

	public Date getLeaseMaturityDate() {
		return leaseMaturityDate;
	}

	public void setLeaseMaturityDate(Date val) {
		this.leaseMaturityDate = val;
	}

	public String getMfgCorpCd() {
		return mfgCorpCd;
	}

	public void setMfgCorpCd(String val) {
		this.mfgCorpCd = val;
	}

	public String getMfgDivCd() {
		return mfgDivCd;
	}

	public void setMfgDivCd(String val) {
		this.mfgDivCd = val;
	}

	public String getMfgGroupCd() {
		return mfgGroupCd;
	}

	public void setMfgGroupCd(String val) {
		this.mfgGroupCd = val;
	}

	public String getSellDealerCd() {
		return sellDealerCd;
	}

	public void setSellDealerCd(String val) {
		this.sellDealerCd = val;
	}

	public String getSellDealerName() {
		return sellDealerName;
	}

	public void setSellDealerName(String val) {
		this.sellDealerName = val;
	}

	public String getSellDealerAddr1() {
		return sellDealerAddr1;
	}

	public void setSellDealerAddr1(String val) {
		this.sellDealerAddr1 = val;
	}

	public String getSellDealerAddr2() {
		return sellDealerAddr2;
	}

	public void setSellDealerAddr2(String val) {
		this.sellDealerAddr2 = val;
	}

	public String getSellDealerCity() {
		return sellDealerCity;
	}

	public void setSellDealerCity(String val) {
		this.sellDealerCity = val;
	}

	public String getSellDealerStateAbrv() {
		return sellDealerStateAbrv;
	}

	public void setSellDealerStateAbrv(String val) {
		this.sellDealerStateAbrv = val;
	}

	public String getSellDealerZip() {
		return sellDealerZip;
	}

	public void setSellDealerZip(String val) {
		this.sellDealerZip = val;
	}

	public String getSellDealerFranchise() {
		return sellDealerFranchise;
	}

	// only the franchise codes C, D and J are kept; anything else becomes empty
	public void setSellDealerFranchise(String val) {
		// Null is mapped straight to empty before the trim, which would otherwise throw.
		if(val==null){
			this.sellDealerFranchise="";
			return;
		}
		// Trimming comes before the comparisons, so " D " is stored as "D" and an all-blank value
		// reaches the "" branch. The match is case-sensitive, so "d" becomes empty.
		val = val.trim();
		if ("C".equals(val))
			this.sellDealerFranchise = val;
		else if ("D".equals(val))
			this.sellDealerFranchise = val;
		else if ("J".equals(val))
			this.sellDealerFranchise = val;
		else if ("".equals(val))
			this.sellDealerFranchise = val;	
		else
			this.sellDealerFranchise = "";
	}

	public boolean isSellDealer5Star() {
		return sellDealer5Star;
	}

	public void setSellDealer5Star(boolean val) {
		this.sellDealer5Star = val;
	}

	public String getAsgnDealerCd() {
		return asgnDealerCd;
	}

	public void setAsgnDealerCd(String val) {
		this.asgnDealerCd = val;
	}

	public String getAsgnDealerName() {
		return asgnDealerName;
	}

	public void setAsgnDealerName(String val) {
		this.asgnDealerName = val;
	}

	public String getAsgnDealerAddr1() {
		return asgnDealerAddr1;
	}

	public void setAsgnDealerAddr1(String val) {
		this.asgnDealerAddr1 = val;
	}

	public String getAsgnDealerAddr2() {
		return asgnDealerAddr2;
	}

	public void setAsgnDealerAddr2(String val) {
		this.asgnDealerAddr2 = val;
	}

	public String getAsgnDealerCity() {
		return asgnDealerCity;
	}

	public void setAsgnDealerCity(String val) {
		this.asgnDealerCity = val;
	}

	public String getAsgnDealerStateAbrv() {
		return asgnDealerStateAbrv;
	}

	public void setAsgnDealerStateAbrv(String val) {
		this.asgnDealerStateAbrv = val;
	}

	public String getAsgnDealerZip() {
		return asgnDealerZip;
	}

	public void setAsgnDealerZip(String val) {
		this.asgnDealerZip = val;
	}

	public String getAsgnDealerFranchise() {
		return asgnDealerFranchise;
	}

	// only the franchise codes C, D and J are kept; anything else becomes empty
	public void setAsgnDealerFranchise(String val) {
		// Same null handling as the selling-dealer setter, so asgnDealerFranchise is never null.
		if(val==null){
			this.asgnDealerFranchise="";
			return;
		}
		// Trimmed first, so "J " is stored as "J"; lower-case or longer codes fall through to the
		// final branch and become empty.
		val = val.trim();
		if ("C".equals(val))
			this.asgnDealerFranchise = val;
		else if ("D".equals(val))
			this.asgnDealerFranchise = val;
		else if ("J".equals(val))
			this.asgnDealerFranchise = val;
		else if ("".equals(val))
			this.asgnDealerFranchise = val;					
		else
			this.asgnDealerFranchise = "";
	}

	public boolean isAsgnDealer5Star() {
		return asgnDealer5Star;
	}

	public void setAsgnDealer5Star(boolean val) {
		this.asgnDealer5Star = val;
	}

	public boolean isStateRegistrationR() {
		return stateRegistrationR;
	}

	public void setStateRegistrationR(boolean val) {
		this.stateRegistrationR = val;
	}

	public boolean isBrandedTitle() {
		return brandedTitle;
	}

	public void setBrandedTitle(boolean val) {
		this.brandedTitle = val;
	}

	public boolean isCompanyCar() {
		return companyCar;
	}

	public void setCompanyCar(boolean val) {
		this.companyCar = val;
	}

	public boolean isCPOV() {
		return this.cPOV;
	}

	public void setCPOV(boolean val) {
		this.cPOV = val;
	}

	public boolean isDisposedInRState() {
		return disposedInRState;
	}

	public void setDisposedInRState(boolean val) {
		this.disposedInRState = val;
	}

	public boolean isDisposedOwnership() {
		return disposedOwnership;
	}

	public void setDisposedOwnership(boolean val) {
		this.disposedOwnership = val;
	}

	public boolean isDubiousOwnership() {
		return dubiousOwnership;
	}

	public void setDubiousOwnership(boolean val) {
		this.dubiousOwnership = val;
	}

	public boolean isExpiredRegistration() {
		return expiredRegistration;
	}

	public void setExpiredRegistration(boolean val) {
		this.expiredRegistration = val;
	}

	public boolean isMissingNVDR() {
		return missingNVDR;
	}

	public void setMissingNVDR(boolean val) {
		this.missingNVDR = val;
	}

	public boolean isMissingReg() {
		return missingReg;
	}

	public void setMissingReg(boolean val) {
		this.missingReg = val;
	}

	public boolean isNewSale() {
		return newSale;
	}

	public void setNewSale(boolean val) {
		this.newSale = val;
	}

	public boolean isRetailLease() {
		return retailLease;
	}

	public void setRetailLease(boolean val) {
		this.retailLease = val;
	}

	/**
	 * Each call logs two info lines, one of them with the raw purchase date, so calling it in a
	 * loop or from another log statement adds log output. Fields are appended in declaration order
	 * through "" + value, so a null String or Date is written as the text null and dates use
	 * Date's default toString format.
	 */
	public String toString() {
		log.info("inside VehicleOwnershipDefaultImpl");
		StringBuffer sb = new StringBuffer();
		// getClass().toString() yields "class " followed by the fully qualified name, so a
		// subclass reports its own name here.
		sb.append("<VehicleOwnership impl=\"").append(this.getClass().toString()).append("\"");
		sb.append(" vINFirst9=\"").append(""+ this.vINFirst9).append("\"");
		sb.append(" vINLast8=\"").append(""+ this.vINLast8).append("\"");
		// The trailing space after this attribute and the next few gives a double space before the
		// following attribute; the string is only built for display and is not parsed here.
		sb.append(" vINCustid=\"").append(""+ this.vINCustid).append("\" ");
		sb.append(" modelYear=\"").append(""+ this.modelYear).append("\" ");
		log.info("this.purchaseDate" + this.purchaseDate);
		sb.append(" purchaseDate=\"").append(""+ this.purchaseDate).append("\" ");
		sb.append(" leaseType=\"").append(""+ this.leaseType).append("\" ");
		sb.append(" leaseTerm=\"").append(""+ this.leaseTerm).append("\" ");
		sb.append(" leaseMaturityDate=\"").append(""+ this.leaseMaturityDate).append("\" ");
		sb.append(" mfgCorpCd=\"").append(""+ this.mfgCorpCd).append("\"");
		sb.append(" mfgDivCd=\"").append(""+ this.mfgDivCd).append("\"");
		sb.append(" mfgGroupCd=\"").append(""+ this.mfgGroupCd).append("\"");
		sb.append(" sellDealerCd=\"").append(""+ this.sellDealerCd).append("\"");
		sb.append(" sellDealerName=\"").append(""+ this.sellDealerName).append("\"");
		sb.append(" sellDealerAddr1=\"").append(""+ this.sellDealerAddr1).append("\"");
		sb.append(" sellDealerAddr2=\"").append(""+ this.sellDealerAddr2).append("\"");
		sb.append(" sellDealerCity=\"").append(""+ this.sellDealerCity).append("\"");
		sb.append(" sellDealerStateAbrv=\"").append(""+ this.sellDealerStateAbrv).append("\"");
		sb.append(" sellDealerZip=\"").append(""+ this.sellDealerZip).append("\"");
		// Franchise values are already normalised by their setters, so this prints C, D, J or an
		// empty string.
		sb.append(" sellDealerFranchise=\"").append(""+ this.sellDealerFranchise).append("\"");
		sb.append(" sellDealer5Star=\"").append(""+ this.sellDealer5Star).append("\"");
		sb.append(" asgnDealerCd=\"").append(""+ this.asgnDealerCd).append("\"");
		sb.append(" asgnDealerName=\"").append(""+ this.asgnDealerName).append("\"");
		sb.append(" asgnDealerAddr1=\"").append(""+ this.asgnDealerAddr1).append("\"");
		sb.append(" asgnDealerAddr2=\"").append(""+ this.asgnDealerAddr2).append("\"");
		sb.append(" asgnDealerCity=\"").append(""+ this.asgnDealerCity).append("\"");
		sb.append(" asgnDealerStateAbrv=\"").append(""+ this.asgnDealerStateAbrv).append("\"");
		sb.append(" asgnDealerZip=\"").append(""+ this.asgnDealerZip).append("\"");
		sb.append(" asgnDealerFranchise=\"").append(""+ this.asgnDealerFranchise).append("\"");
		sb.append(" asgnDealer5Star=\"").append(""+ this.asgnDealer5Star).append("\"");
		sb.append(" stateRegistrationR=\"").append(""+ this.stateRegistrationR).append("\"");
		sb.append(" brandedTitle=\"").append(""+ this.brandedTitle).append("\"");
		sb.append(" companyCar=\"").append(""+ this.companyCar).append("\"");
		sb.append(" cPOV=\"").append(""+ this.cPOV).append("\"");
		sb.append(" disposedInRState=\"").append(""+ this.disposedInRState).append("\"");
		sb.append(" disposedOwnership=\"").append(""+ this.disposedOwnership).append("\"");
		sb.append(" dubiousOwnership=\"").append(""+ this.dubiousOwnership).append("\"");
		sb.append(" expiredRegistration=\"").append(""+ this.expiredRegistration).append("\"");
		sb.append(" missingNVDR=\"").append(""+ this.missingNVDR).append("\"");
		sb.append(" missingReg=\"").append(""+ this.missingReg).append("\"");
		sb.append(" newSale=\"").append(""+ this.newSale).append("\"");
		sb.append(" retailLease=\"").append(""+ this.retailLease).append("\"");
		// The start tag is closed and the end tag follows at once, so the element never has
		// content; all data is in attributes.
		sb.append(">");
		sb.append("</VehicleOwnership>");
		return sb.toString();
	}	
	
	/**
	 * Plain getter; the postal value is stored exactly as setSellDealerPostal received it.
	 */
	public String getSellDealerPostal() {
		
		return this.sellDealerPostal;
	}

	
	public String getAsgnDealerPostal() {
		return this.asgnDealerPostal;
	}

	public void setAsgnDealerPostal(String val){
		this.asgnDealerPostal = val;
	}

	public void setSellDealerPostal(String val){
		this.sellDealerPostal = val;
	}

	/**
	 * Holds whatever int was set, with no range check, and defaults to 0.
	 */
	public int getCurrOdometer() {
		return currOdometer;
	}

	public void setCurrOdometer(int currOdometer) {
		this.currOdometer = currOdometer;
	}

	public String getOdometerType() {
		return odometerType;
	}

	/**
	 * Stored as given, including null; no check ties it to the odometer reading.
	 */
	public void setOdometerType(String odometerType) {
		this.odometerType = odometerType;
	}	
}
