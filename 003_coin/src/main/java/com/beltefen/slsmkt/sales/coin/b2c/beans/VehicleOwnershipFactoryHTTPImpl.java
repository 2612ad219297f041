/*
 * Converts vehicle ownership records between DOM XML and VehicleOwnership objects in both
 * directions. The two array readers walk the direct children of a container element, create one
 * VehicleOwnershipHTTPImpl for each VehicleOwnership child, and pass it to the matching update
 * method. That method copies child element text into setters and then reads the yes/no flags from
 * attributes of the record element. getVehicleOwnershipDOMElement works the other way, writing
 * fields as child elements and flags as attributes under the same tag names the full reader
 * accepts, so its output can be read back by updateVehicleOwnershipFromElement. Text extraction,
 * boolean conversion, element creation and the date formatter all come from BaseFactory, so the
 * handling of empty or malformed values is partly decided there.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleOwnershipFactoryHTTPImpl extends BaseFactory {
	/**
	 * Name of the element that wraps one ownership record. The array readers compare against the
	 * same text written as a literal, so renaming it means changing both places.
	 */
	public static final String TAG_NAME_VEHICLE_OWNERSHIP = "VehicleOwnership";
    /**
     * Child element names, read by the update methods and written by
     * getVehicleOwnershipDOMElement. Matching uses String.equals, which is exact and
     * case-sensitive, so the mixed casing of vINFirst9 and VINCustid is part of the format.
     */
    public static final String TAG_NAME_VIN_FIRST9 = "vINFirst9";
    public static final String TAG_NAME_VIN_LAST8 = "vINLast8";
    public static final String TAG_NAME_VIN_CUSTID = "VINCustid";
    public static final String TAG_NAME_MODEL_YEAR = "ModelYear";
    public static final String TAG_NAME_PURCHASE_DATE = "PDate";
    public static final String TAG_NAME_LEASE_TYPE = "LType";
    public static final String TAG_NAME_LEASE_TERM = "LTerm";
    public static final String TAG_NAME_LEASE_MATURITY_DATE = "LMDate";
    public static final String TAG_NAME_MFG_CORP_CD = "MfgCorpCd";
    public static final String TAG_NAME_MFG_DIV_CD = "MfgDivCd";
    public static final String TAG_NAME_MFG_GROUP_CD = "MfgGroupCd";
    public static final String TAG_NAME_SELL_DEALER_CD = "SellDlrCd";
    public static final String TAG_NAME_SELL_DEALER_NAME = "SellDlrName";
    public static final String TAG_NAME_SELL_DEALER_ADDR1 = "SellDlrAddr1";
    public static final String TAG_NAME_SELL_DEALER_ADDR2 = "SellDlrAddr2";
    public static final String TAG_NAME_SELL_DEALER_CITY = "SellDlrCity";
    public static final String TAG_NAME_SELL_DEALER_STATE_ABRV = "SellDlrStateAbrv";
    public static final String TAG_NAME_SELL_DEALER_ZIP = "SellDlrZip";
    /**
     * The Postal tags are read only by updateCVehicleOwnershipFromElement; the full reader and the
     * writer use the Zip tags instead.
     */
    public static final String TAG_NAME_SELL_DEALER_POSTAL = "SellDlrPostal";
    public static final String TAG_NAME_SELL_DEALER_FRANCHISE = "SellDlrFranchise";
    public static final String TAG_NAME_SELL_DEALER_5STAR = "SellDlr5Star";
    public static final String TAG_NAME_ASGN_DEALER_CD = "AsgnDlrCd";
    public static final String TAG_NAME_ASGN_DEALER_NAME = "AsgnDlrName";
    public static final String TAG_NAME_ASGN_DEALER_ADDR1 = "AsgnDlrAddr1";
    public static final String TAG_NAME_ASGN_DEALER_ADDR2 = "AsgnDlrAddr2";
    public static final String TAG_NAME_ASGN_DEALER_CITY = "AsgnDlrCity";
    public static final String TAG_NAME_ASGN_DEALER_STATE_ABRV = "AsgnDlrStateAbrv";
    public static final String TAG_NAME_ASGN_DEALER_ZIP = "AsgnDlrZip";
    public static final String TAG_NAME_ASGN_DEALER_FRANCHISE = "AsgnDlrFranchise";
    public static final String TAG_NAME_ASGN_DEALER_5STAR = "AsgnDlr5Star";
    public static final String TAG_NAME_ASGN_DEALER_POSTAL = "AsgnDlrPostal";
	/**
	 * Attribute names on the VehicleOwnership element itself. Each carries one flag, converted by
	 * getBoolean on read and by getBooleanXML on write.
	 */
	public static final String ATTR_NAME_STATE_REGISTRATION_R = "StateRegR";
    public static final String ATTR_NAME_BRANDED_TITLE = "Brand";
    public static final String ATTR_NAME_COMPANY_CAR = "CompCar";
    public static final String ATTR_NAME_CPOV = "CPOV";
    public static final String ATTR_NAME_DISPOSED_IN_R_STATE = "DispInRState";
    public static final String ATTR_NAME_DISPOSED_OWNERSHIP = "DispOwner";
    public static final String ATTR_NAME_DUBIOUS_OWNERSHIP = "DubOwner";
    public static final String ATTR_NAME_EXPIRED_REGISTRATION = "ExReg";
    public static final String ATTR_NAME_MISSING_NVDR = "MissNVDR";
    public static final String ATTR_NAME_MISSING_REG = "MissReg";
    public static final String ATTR_NAME_NEW_SALE = "NewSale";
    public static final String ATTR_NAME_RETAIL_LEASE = "RLease";
    public static final String TAG_NAME_BODY_MODEL = "bodyModel";
    /**
     * The odometer tags are read by the full reader and written by the writer, but the C variant
     * reader ignores them.
     */
    public static final String TAG_NAME_CURR_ODOMETER = "CurrOdometer";
    public static final String TAG_NAME_ODOMETER_TYPE = "OdometerType";

    /**
     * Shared class logger; the info calls below log individual field values on every conversion.
     */
    private static Log log = LogFactory.getLog(VehicleOwnershipFactoryHTTPImpl.class );
	public VehicleOwnershipFactoryHTTPImpl() {
		super();
	}

	/**
	 * Returns a new, empty VehicleOwnershipHTTPImpl as a VehicleOwnership, for callers that fill
	 * it themselves rather than from XML.
	 */
	public VehicleOwnership getVehicleOwnership() {
        return new VehicleOwnershipHTTPImpl();
    }

	/**
	 * Builds one record per direct VehicleOwnership child of the container, in document order,
	 * using the full field set. A null container, or one with no child nodes, yields an empty
	 * array rather than null. Children with other tag names are ignored, and grandchildren are
	 * never searched.
	 */
	public VehicleOwnership[] getVehicleOwnershipFromElement(Element vehicleOwnershipsElement) throws Exception {
        // This zero-length array is the empty return value and also the type template that toArray
        // uses at the end.
        VehicleOwnership[] result = new VehicleOwnership[] {};
        if (vehicleOwnershipsElement == null)
            return result;

        NodeList children = vehicleOwnershipsElement.getChildNodes();
        if (children == null ||children.getLength() < 1) 
            return result;

        // The capacity is the raw child count, which is an upper bound because text nodes and
        // other tags are counted too.
        ArrayList<VehicleOwnership> vos = new ArrayList<VehicleOwnership>(children.getLength());
        for (int i = 0; i < children.getLength(); i++) {
            // Only element children are read; a text or comment node, including whitespace between
            // tags, is skipped.
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            // The match is exact, so a differently cased tag or a namespace-prefixed one such as
            // ns:VehicleOwnership is skipped.
            if (e.getTagName().equals("VehicleOwnership")) {
                // The record is added to the list before it is filled. Because the list holds the
                // same reference, the fields set by the update call still appear in the result. If
                // the update throws, the exception leaves this method and the list is dropped, so
                // no half-built array is returned.
                VehicleOwnershipHTTPImpl vp = new VehicleOwnershipHTTPImpl();
                vos.add(vp);
                updateVehicleOwnershipFromElement(vp, e);
            }
        }

        // toArray finds the zero-length template too small and allocates a new array of exactly
        // the list size. For example, seven child nodes made up of four whitespace text nodes and
        // three VehicleOwnership elements give an array of length 3.
        result = (VehicleOwnership[]) vos.toArray(result);
        return result;
    }   
	
	/**
	 * Same traversal as getVehicleOwnershipFromElement, but each record is filled by
	 * updateCVehicleOwnershipFromElement, which reads a narrower set of tags and attributes. Null
	 * or childless input again gives an empty array.
	 */
	public VehicleOwnership[] getCVehicleOwnershipFromElement(Element vehicleOwnershipsElement) throws Exception {
        VehicleOwnership[] result = new VehicleOwnership[] {};
        if (vehicleOwnershipsElement == null)
            return result;

        NodeList children = vehicleOwnershipsElement.getChildNodes();
        if (children == null ||children.getLength() < 1) 
            return result;

        ArrayList<VehicleOwnership> vos = new ArrayList<VehicleOwnership>(children.getLength());
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            if (e.getTagName().equals("VehicleOwnership")) {
                VehicleOwnershipHTTPImpl vp = new VehicleOwnershipHTTPImpl();
                vos.add(vp);
                // This call is the only difference from the full reader, so a change to the
                // traversal above has to be made in both methods to keep them in step.
                updateCVehicleOwnershipFromElement(vp, e);
            }
        }

        result = (VehicleOwnership[]) vos.toArray(result);
        return result;
    }   

	/**
	 * Fills an existing record from one VehicleOwnership element. Each direct child element whose
	 * tag matches a constant sets one field, and unknown tags are skipped. If a tag repeats, the
	 * last occurrence wins, because each match calls the setter again. Fields with no matching
	 * child keep whatever value the record already had.
	 */
	public void updateVehicleOwnershipFromElement(VehicleOwnershipHTTPImpl result,
			Element vehicleOwnershipElement) throws Exception {
    	// Only direct children of the record element are examined here.
    	NodeList children = vehicleOwnershipElement.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            if (e.getTagName().equals(TAG_NAME_VIN_FIRST9)) {
            	result.setVINFirst9(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_VIN_LAST8)) {
            	result.setVINLast8(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_VIN_CUSTID)) {
            	// Integer.parseInt throws NumberFormatException for null or for text that is not a
            	// plain decimal int, such as "12A" or anything above 2147483647. The exception
            	// propagates through the declared throws Exception and aborts the caller's whole
            	// array.
            	result.setVINCustid(Integer.parseInt(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_MODEL_YEAR)) {
            	// The value is logged before it is parsed, so a malformed year still reaches the
            	// log before parseInt fails.
            	log.info("Model Year:matchResults: "+getNodeValue(e));
            	result.setModelYear(Integer.parseInt(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_PURCHASE_DATE)) {
            	// Parsed with the base class's shared formatter. The text must follow the pattern
            	// that getVehicleOwnershipDOMElement writes with that same formatter, which is
            	// what keeps generated elements readable here.
            	result.setPurchaseDate(formatter.parse(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_LEASE_TYPE)) {
            	result.setLeaseType(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_LEASE_TERM)) {
            	result.setLeaseTerm(Integer.parseInt(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_LEASE_MATURITY_DATE)) {
            	// A null node value sets the maturity date to null explicitly and skips the
            	// formatter. Any non-null text goes to the formatter unchanged.
            	if(getNodeValue(e)==null)
            	{
            		result.setLeaseMaturityDate(null);
            	}
            	else
            	{
            	result.setLeaseMaturityDate(formatter.parse(getNodeValue(e)));
            }
            } else if (e.getTagName().equals(TAG_NAME_MFG_CORP_CD)) {
            	// Manufacturer codes are stored as raw strings, and each one is logged as it is
            	// read.
            	log.info("MfgCorpCd:matchResults: "+getNodeValue(e));
            	result.setMfgCorpCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_MFG_DIV_CD)) {
            	log.info("MfgDivCd:matchResults: "+getNodeValue(e));
            	result.setMfgDivCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_MFG_GROUP_CD)) {
            	log.info("MfgGroupCd:matchResults: "+getNodeValue(e));
            	result.setMfgGroupCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_CD)) {
            	result.setSellDealerCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_NAME)) {
            	result.setSellDealerName(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_ADDR1)) {
            	result.setSellDealerAddr1(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_ADDR2)) {
            	result.setSellDealerAddr2(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_CITY)) {
            	result.setSellDealerCity(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_STATE_ABRV)) {
            	result.setSellDealerStateAbrv(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_ZIP)) {
            	result.setSellDealerZip(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_FRANCHISE)) {
            	result.setSellDealerFranchise(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_5STAR)) {
            	// The 5Star flags arrive as child element text, not attributes, but they go
            	// through the same getBoolean conversion as the attribute flags.
            	result.setSellDealer5Star(getBoolean(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_CD)) {
            	result.setAsgnDealerCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_NAME)) {
            	result.setAsgnDealerName(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_ADDR1)) {
            	result.setAsgnDealerAddr1(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_ADDR2)) {
            	result.setAsgnDealerAddr2(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_CITY)) {
            	result.setAsgnDealerCity(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_STATE_ABRV)) {
            	result.setAsgnDealerStateAbrv(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_ZIP)) {
            	result.setAsgnDealerZip(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_FRANCHISE)) {
            	result.setAsgnDealerFranchise(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_5STAR)) {
            	result.setAsgnDealer5Star(getBoolean(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_CURR_ODOMETER)) {
            	// The odometer reading follows the same parseInt rules as the other numeric tags.
            	result.setCurrOdometer(Integer.parseInt(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_ODOMETER_TYPE)) {
            	result.setOdometerType(getNodeValue(e));
            }
        }
        // Flags are read after the child loop, from attributes of the record element itself. DOM
        // getAttribute returns an empty string, not null, when an attribute is absent. So
        // getBoolean receives "" for each missing flag, and all twelve setters are called on every
        // record.
        result.setStateRegistrationR(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_STATE_REGISTRATION_R)));
        result.setBrandedTitle(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_BRANDED_TITLE)));
        result.setCompanyCar(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_COMPANY_CAR)));
        result.setCPOV(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_CPOV)));
        result.setDisposedInRState(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_DISPOSED_IN_R_STATE)));
        result.setDisposedOwnership(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_DISPOSED_OWNERSHIP)));
        result.setDubiousOwnership(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_DUBIOUS_OWNERSHIP)));
        result.setExpiredRegistration(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_EXPIRED_REGISTRATION)));
        result.setMissingNVDR(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_MISSING_NVDR)));
        result.setMissingReg(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_MISSING_REG)));
        result.setNewSale(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_NEW_SALE)));
        result.setRetailLease(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_RETAIL_LEASE)));
    }
	/**
	 * Variant reader used by getCVehicleOwnershipFromElement. Unlike the full reader, it takes the
	 * Postal tags where the full reader takes Zip, and it ignores lease type and term, the
	 * manufacturer codes and both odometer tags. It reads nine attribute flags and leaves
	 * StateRegR, Brand and DispInRState untouched on the record.
	 */
	public void updateCVehicleOwnershipFromElement(VehicleOwnershipHTTPImpl result,
			Element vehicleOwnershipElement) throws Exception {
    	NodeList children = vehicleOwnershipElement.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            if (e.getTagName().equals(TAG_NAME_VIN_FIRST9)) {
            	result.setVINFirst9(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_VIN_LAST8)) {
            	result.setVINLast8(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_VIN_CUSTID)) {
            	// As in the full reader, a non-integer VINCustid throws NumberFormatException and
            	// aborts the caller's whole array.
            	result.setVINCustid(Integer.parseInt(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_MODEL_YEAR)) {
            	result.setModelYear(Integer.parseInt(getNodeValue(e)));
            	result.setPurchaseDate(formatter.parse(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_LEASE_MATURITY_DATE)) {
            	// The maturity date gets the same null handling as in the full reader.
            	if(getNodeValue(e)==null)
            	{
            		result.setLeaseMaturityDate(null);
            	}
            	else
            	{
            	result.setLeaseMaturityDate(formatter.parse(getNodeValue(e)));
            }
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_CD)) {
            	result.setSellDealerCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_NAME)) {
            	result.setSellDealerName(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_ADDR1)) {
            	result.setSellDealerAddr1(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_ADDR2)) {
            	result.setSellDealerAddr2(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_CITY)) {
            	result.setSellDealerCity(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_STATE_ABRV)) {
            	result.setSellDealerStateAbrv(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_POSTAL)) {
            	// In this variant the dealer postal field comes from the Postal tag; a SellDlrZip
            	// child falls through every branch and is ignored.
            	result.setSellDealerPostal(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_FRANCHISE)) {
            	result.setSellDealerFranchise(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_SELL_DEALER_5STAR)) {
            	result.setSellDealer5Star(getBoolean(getNodeValue(e)));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_CD)) {
            	result.setAsgnDealerCd(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_NAME)) {
            	result.setAsgnDealerName(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_ADDR1)) {
            	result.setAsgnDealerAddr1(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_ADDR2)) {
            	result.setAsgnDealerAddr2(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_CITY)) {
            	result.setAsgnDealerCity(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_STATE_ABRV)) {
            	result.setAsgnDealerStateAbrv(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_POSTAL)) {
            	// Same Postal-over-Zip rule for the assigned dealer.
            	result.setAsgnDealerPostal(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_FRANCHISE)) {
            	result.setAsgnDealerFranchise(getNodeValue(e));
            } else if (e.getTagName().equals(TAG_NAME_ASGN_DEALER_5STAR)) {
            	result.setAsgnDealer5Star(getBoolean(getNodeValue(e)));
            }
        }
        // Only these nine flags are refreshed. The other three keep whatever value the record was
        // created with.
        result.setCompanyCar(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_COMPANY_CAR)));
        result.setCPOV(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_CPOV)));
        result.setDisposedOwnership(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_DISPOSED_OWNERSHIP)));
        result.setDubiousOwnership(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_DUBIOUS_OWNERSHIP)));
        result.setExpiredRegistration(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_EXPIRED_REGISTRATION)));
        result.setMissingNVDR(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_MISSING_NVDR)));
        result.setMissingReg(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_MISSING_REG)));
        result.setNewSale(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_NEW_SALE)));
        result.setRetailLease(this.getBoolean(vehicleOwnershipElement.getAttribute(ATTR_NAME_RETAIL_LEASE)));
    }
	/**
	 * Creates a new VehicleOwnership element owned by doc but does not attach it, so the caller
	 * must append the returned element where it belongs. Child order in the output follows the
	 * order of the appendElement calls, and the twelve flags become attributes.
	 */
	public Element getVehicleOwnershipDOMElement(
			VehicleOwnership vehicleOwnership, Document doc) throws Exception {
		log.info("inside getVehicleOwnershipDOMElement ");
		Element vehicleOwnershipElement = doc.createElement(VehicleOwnershipFactoryHTTPImpl.TAG_NAME_VEHICLE_OWNERSHIP);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_VIN_FIRST9,
                vehicleOwnership.getVINFirst9(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_VIN_LAST8,
                vehicleOwnership.getVINLast8(),
                doc);
        // Numeric fields become text through string concatenation, so an unset int still goes to
        // appendElement as a decimal string. For example, a custid of 0 becomes "0", and parseInt
        // in the reader accepts it back.
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_VIN_CUSTID,
                "" + vehicleOwnership.getVINCustid(),
                doc);
        log.info("vehicleOwnership.getModelYear():"+vehicleOwnership.getModelYear());
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_MODEL_YEAR,
                "" + vehicleOwnership.getModelYear(),
                doc);
        // Written with the same formatter the readers parse with, so the date text round-trips
        // through updateVehicleOwnershipFromElement.
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_PURCHASE_DATE,
                formatter.format(vehicleOwnership.getPurchaseDate()),
                doc);
        log.info("inside getVehicleOwnershipDOMElement *****");
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_LEASE_TYPE,
                vehicleOwnership.getLeaseType(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_LEASE_TERM,
                "" + vehicleOwnership.getLeaseTerm(),
                doc);
        // A missing maturity date is passed as an empty string instead of being formatted, so the
        // formatter never sees null. What the reader's getNodeValue returns for that empty tag
        // decides whether the date comes back as null.
        if(vehicleOwnership.getLeaseMaturityDate()==null)
        {
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_LEASE_MATURITY_DATE,
                "",
                doc);
        }
        else
        {
        	 appendElement(
        			 vehicleOwnershipElement,
             		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_LEASE_MATURITY_DATE,
                     formatter.format(vehicleOwnership.getLeaseMaturityDate()),
                     doc);
        }
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_MFG_CORP_CD,
                vehicleOwnership.getMfgCorpCd(),
                doc);
        log.info("vehicleOwnership.getMfgCorpCd():"+vehicleOwnership.getMfgCorpCd());
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_MFG_DIV_CD,
                vehicleOwnership.getMfgDivCd(),
                doc);
        log.info("vehicleOwnership.getMfgDivCd():"+vehicleOwnership.getMfgDivCd());
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_MFG_GROUP_CD,
                vehicleOwnership.getMfgGroupCd(),
                doc);
        log.info("vehicleOwnership.getMfgGroupCd():"+vehicleOwnership.getMfgGroupCd());
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_CD,
                vehicleOwnership.getSellDealerCd(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_NAME,
                vehicleOwnership.getSellDealerName(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_ADDR1,
                vehicleOwnership.getSellDealerAddr1(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_ADDR2,
                vehicleOwnership.getSellDealerAddr2(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_CITY,
                vehicleOwnership.getSellDealerCity(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_STATE_ABRV,
                vehicleOwnership.getSellDealerStateAbrv(),
                doc);
        // Only the Zip tags are written, never Postal. The C variant reader, which looks for
        // Postal, therefore leaves both postal fields unset when given this output.
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_ZIP,
                vehicleOwnership.getSellDealerZip(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_FRANCHISE,
                vehicleOwnership.getSellDealerFranchise(),
                doc);
        // The 5Star flags are written as child element text through getBooleanXML, matching how
        // both readers take them from child elements rather than attributes.
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_SELL_DEALER_5STAR,
                getBooleanXML(vehicleOwnership.isSellDealer5Star()),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_CD,
                vehicleOwnership.getAsgnDealerCd(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_NAME,
                vehicleOwnership.getAsgnDealerName(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_ADDR1,
                vehicleOwnership.getAsgnDealerAddr1(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_ADDR2,
                vehicleOwnership.getAsgnDealerAddr2(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_CITY,
                vehicleOwnership.getAsgnDealerCity(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_STATE_ABRV,
                vehicleOwnership.getAsgnDealerStateAbrv(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_ZIP,
                vehicleOwnership.getAsgnDealerZip(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_FRANCHISE,
                vehicleOwnership.getAsgnDealerFranchise(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ASGN_DEALER_5STAR,
                getBooleanXML(vehicleOwnership.isAsgnDealer5Star()),
                doc);
        // Written as "" plus the int, like the other numeric fields, so the reader's parseInt
        // accepts it back.
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_CURR_ODOMETER,
                "" + vehicleOwnership.getCurrOdometer(),
                doc);
        appendElement(
        		vehicleOwnershipElement,
        		VehicleOwnershipFactoryHTTPImpl.TAG_NAME_ODOMETER_TYPE,
                vehicleOwnership.getOdometerType(),
                doc);
        // Every flag is written whether it is true or false, so all twelve attribute names appear
        // on every generated element. setAttribute replaces any existing value instead of adding a
        // duplicate.
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_STATE_REGISTRATION_R,
        		this.getBooleanXML(vehicleOwnership.isStateRegistrationR())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_BRANDED_TITLE,
        		this.getBooleanXML(vehicleOwnership.isBrandedTitle())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_COMPANY_CAR,
        		this.getBooleanXML(vehicleOwnership.isCompanyCar())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_CPOV,
        		this.getBooleanXML(vehicleOwnership.isCPOV())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_DISPOSED_IN_R_STATE,
        		this.getBooleanXML(vehicleOwnership.isDisposedInRState())
        		);
        log.info("getVehicleOwnershipDOMElement:vehicleOwnership.isDisposedOwnership() "+vehicleOwnership.isDisposedOwnership());
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_DISPOSED_OWNERSHIP,
        		this.getBooleanXML(vehicleOwnership.isDisposedOwnership())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_DUBIOUS_OWNERSHIP,
        		this.getBooleanXML(vehicleOwnership.isDubiousOwnership())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_EXPIRED_REGISTRATION,
        		this.getBooleanXML(vehicleOwnership.isExpiredRegistration())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_MISSING_NVDR,
        		this.getBooleanXML(vehicleOwnership.isMissingNVDR())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_MISSING_REG,
        		this.getBooleanXML(vehicleOwnership.isMissingReg())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_NEW_SALE,
        		this.getBooleanXML(vehicleOwnership.isNewSale())
        		);
        vehicleOwnershipElement.setAttribute(VehicleOwnershipFactoryHTTPImpl.ATTR_NAME_RETAIL_LEASE,
        		this.getBooleanXML(vehicleOwnership.isRetailLease())
        		);

        return vehicleOwnershipElement;
	}

}
