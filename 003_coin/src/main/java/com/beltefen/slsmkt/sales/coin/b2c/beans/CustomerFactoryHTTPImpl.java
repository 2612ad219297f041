/*
 * Converts customer beans to and from W3C DOM XML in two variants: a full one and a "C" one that
 * reads and writes a shorter set of child tags plus subscription ownerships. The readers take a
 * parent element, find its first Customer child, and match each element child by tag name to a
 * setter. A BaseCustomer child goes to the superclass, and ownership containers go to
 * VehicleOwnershipFactoryHTTPImpl or SubscrOwnershipFactoryHTTPImpl; the flag attributes on
 * Customer are read last. The writers build a detached Customer element with text children, a base
 * customer child, flag attributes and ownership containers. The name constants are shared by both
 * directions, so changing one changes what is written and what is accepted.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * <code>CustomerFactoryHTTPImpl</code> is used to create customer bean objects
 * and their XML elements for the B2C application.
 */
public class CustomerFactoryHTTPImpl extends BaseCustomerFactoryHTTPImpl
{
   /**
    * Name of the element both readers search for among the children of the element passed in. The
    * writers create the same name from the literal "Customer", so a change here has to be made
    * there too.
    */
   public static final String TAG_NAME_CUSTOMER = "Customer";

   /**
    * Child element names, each carrying one field as its text. The readers compare them with
    * case-sensitive equals, so a child spelled differently, for example "vin", matches no branch
    * and is skipped without error.
    */
   public static final String TAG_NAME_CUST_ID = "CustId";
   public static final String TAG_NAME_VIN = "VIN";
   public static final String TAG_NAME_VIN9 = "VIN9";
   public static final String TAG_NAME_VANITY_CITY = "VanityCity";
   public static final String TAG_NAME_OWNER_INDEX_SCORE = "OwnerIndexScore";
   public static final String TAG_NAME_OWNERSHIP_COUNT = "OwnershipCount";
   public static final String TAG_NAME_OWNERSHIP_RETRIEVAL = "OwnershipRetrieval";
   public static final String TAG_NAME_CONTACT_PREFERENCE= "ContactPref";

   /**
    * Attribute names on the Customer element, each carrying one boolean flag. The readers pass the
    * attribute text to getBoolean, and the writers produce it with getBooleanXML, both from the
    * base class.
    */
   public static final String ATTR_NAME_CCR_MAILABLE = "CCRMail";
   public static final String ATTR_NAME_CCR_CALLABLE = "CCRCall";
   public static final String ATTR_NAME_CCR_EMAILABLE = "CCREmail";
   public static final String ATTR_NAME_CUSTOMER_OPT_IN = "OptIn";
   public static final String ATTR_NAME_CUSTOMER_OPT_OUT = "OptOut";
   public static final String ATTR_NAME_STATE_REGISTRATION_R = "StateRegR";
   public static final String ATTR_NAME_RESTRICT_MAIL = "RestMail";
   public static final String ATTR_NAME_RESTRICT_PHONE = "RestPhone";
   public static final String ATTR_NAME_RESTRICT_EMAIL = "RestEmail";

   public static final String ATTR_NAME_MAIL_DEALER_OEM_ADDRESS = "DlrOEMAddr";

   public static final String ATTR_NAME_MAIL_DEALER_DCC_ADDRESS = "DlrDCCAddr";

   public static final String ATTR_NAME_DECEASED = "Deceased";

   public static final String ATTR_NAME_DUBIOUS_NAME = "DubName";

   public static final String ATTR_NAME_MOVER_RESTRICTED = "MoveRest";

   public static final String ATTR_NAME_NIXIE_ADDRESS = "NixieAddr";

   public static final String ATTR_NAME_NAME_CENSORED = "NameCensored";

     public static final String ATTR_NAME_PO_UNDELIVERABLE = "POUndeliv";

     public static final String ATTR_NAME_APOFPO = "APOFPO";

     public static final String ATTR_NAME_BUSINESS_TITLE_CODE_06 = "BusTitleCd06";

     public static final String ATTR_NAME_CHRYSLER_GROUP_ADDRESS = "ChryslerGrpAddr";

     public static final String ATTR_NAME_FIRM_NAME = "FirmName";

     public static final String ATTR_NAME_GOVERNMENT_ADDRESS = "GovAddr";

     public static final String ATTR_NAME_INVALID_ADDRESS = "InvalidAddr";

     public static final String ATTR_NAME_LEASE_CO_ADDRESS = "LeaseCoAddr";

     public static final String ATTR_NAME_MISSING_APT_NO = "MissingAptNo";

     public static final String ATTR_NAME_MULTIPLE_DWELLING = "MultDwell";

     public static final String ATTR_NAME_PRISON_ADDRESS = "PrisonAddr";

     public static final String ATTR_NAME_RESTRICTED_SURVEY = "RestSrvy";


   /**
    * Container element names for nested ownership lists; each container is handed whole to its own
    * factory. The full reader and both writers use the literal "VehicleOwnerships" instead of this
    * constant.
    */
   public static final String TAG_NAME_VEHICLE_OWNERSHIPS = "VehicleOwnerships";
   /**
    * Read and written only by the C variant; the full reader has no branch for it.
    */
   public static final String TAG_NAME_MARKET = "CMkt";
   public static final String TAG_NAME_SUBSCR_OWNERSHIPS = "SubscrOwnerships";


   /**
    * Child tags that only the full variant reads and writes; the C reader skips them.
    */
   public static final String TAG_NAME_VHCL_OWND = "VhclsOwnd";
   public static final String TAG_NAME_VHCL_DUBIOUS = "VhclDubis";
   public static final String TAG_NAME_VHCL_CURR = "VhclCurr";
   public static final String TAG_NAME_MULTI_OWN_HSEHOLD = "MultiOwnHosHold";
   public static final String TAG_NAME_PERSN_BUS = "PersnBus";
   public static final String TAG_NAME_BUS = "Bus";
   public static final String TAG_NAME_BIRTH_YEAR = "BirthYear";
   public static final String TAG_NAME_EMAIL_TYPE = "EmailType";
   public static final String TAG_NAME_PHONE_TYPE = "PhoneType";
   public static final String TAG_NAME_CCR_FLAG = "CCRFlag";
   public static final String TAG_NAME_NDNCR_RSTRN = "NDNCRRstrn";
   public static final String TAG_NAME_CONF_STATE = "ConfState";
   /**
    * These three names start with a lowercase letter, unlike the rest, and matching is
    * case-sensitive, so incoming XML must use exactly this case.
    */
   public static final String TAG_NAME_NAME_SOURCE= "nameSource";
   public static final String TAG_NAME_CUSTOMER_SOURCE= "customerSource";
   public static final String TAG_NAME_ADDRESS_SOURCE= "addressSource";



   /**
    * Static logger shared by every instance. Only getCustomerDOMElement writes to it, at info
    * level: twice per vehicle ownership and once for the finished element.
    */
   private static Log log = LogFactory.getLog(CustomerFactoryHTTPImpl.class);


   /**
    * <p>
    * Returns a new <code>Customer</code> with default empty fields.
    */
   public CustomerHTTPImpl getCustomer()
   {
       // Builds a bean without reading any XML, so all fields hold whatever the CustomerHTTPImpl
       // constructor sets.
       return new CustomerHTTPImpl();
   }

   /**
    * <p>
    * Returns an <code>Customer</code> with the fields set from the given element.
    */
   public CustomerHTTPImpl getCustomerFromElement(Element e) throws Exception
   {
       // The element passed in must be the parent of the Customer element, not Customer itself. If
       // it has no Customer child, the new bean comes back unchanged. If parsing throws, the
       // exception propagates and no bean is returned.
       CustomerHTTPImpl c = new CustomerHTTPImpl();
       updateCustomerFromElement(c, e);
       return c;
   }

   /**
    * Returns an <code>Customer</code> with the fields set from the given element.
    */
    public CustomerHTTPImpl getCCustomerFromElement(Element e) throws Exception
    {
        // Same pattern as getCustomerFromElement, but filled through the C variant, which accepts
        // a smaller set of child tags plus SubscrOwnerships.
        CustomerHTTPImpl c = new CustomerHTTPImpl();
        updateCCustomerFromElement(c, e);
        return c;
    }

   /**
    * <p>
    * Populates the given <code>customer</code> with data from the given <code>customerElement</code>.
    */
   public void updateCustomerFromElement(CustomerHTTPImpl c, Element e) throws Exception
   {
       // Holds the first Customer child of e. It stays null when there is none, and then the
       // method changes nothing on c.
       Element customerElement = null;
      // Get the Customer element.
      NodeList childrenCustomerIdList = e.getChildNodes();
      for (int i = 0; i < childrenCustomerIdList.getLength(); i++)
      {
         // Only element children of e are read; a whitespace text node or a comment between tags
         // is skipped. Only the first Customer child is used; later Customer siblings are
         // ignored.
         if (!(childrenCustomerIdList.item(i) instanceof Element)) continue;
         Element ele = (Element) childrenCustomerIdList.item(i);
         if(TAG_NAME_CUSTOMER.equals(ele.getTagName()))
         {
            customerElement = ele;
            break;
         }
      }
      if(customerElement != null)
      {
          // Children are handled in document order. A tag with no branch here, such as CMkt or
          // SubscrOwnerships, is ignored. A tag that appears twice calls its setter twice, so the
          // later value wins.
          NodeList customerIDFactorValueList = customerElement.getChildNodes();
          for (int i = 0; i < customerIDFactorValueList.getLength(); i++)
          {
             if (!(customerIDFactorValueList.item(i) instanceof Element)) continue;
             Element e1 = (Element) customerIDFactorValueList.item(i);
             if (e1.getTagName().equals("BaseCustomer"))
             {
                // The whole Customer element is passed, not the BaseCustomer child e1, so the
                // superclass does its own lookup. It runs once for each BaseCustomer child
                // present.
                super.updateBaseCustomerFromElementMatchExtract(c, customerElement);
             }
             else if (e1.getTagName().equals(TAG_NAME_CUST_ID))
             {
                // Text "42" sets custId 42. Empty, non-numeric or out-of-range text such as
                // "3000000000" makes Integer.parseInt throw NumberFormatException. That stops the
                // loop with c holding only the fields from earlier children, and no attributes are
                // read.
                c.setCustId(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_VIN))
             {
                c.setVIN(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_VIN9))
             {
                c.setVin9(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_VANITY_CITY))
             {
                c.setVanityCity(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_OWNER_INDEX_SCORE))
             {
                c.setOwnerIndexScore(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_OWNERSHIP_COUNT))
             {
                // Parsed as an int under the same rule as CustId; VhclsOwnd, VhclDubis, VhclCurr
                // and BirthYear below follow it too.
                c.setOwnershipCount(Integer.parseInt(getNodeValue(e1)));
             }

             else if (e1.getTagName().equals(TAG_NAME_OWNERSHIP_RETRIEVAL))
             {
                c.setOwnershipRetrieval(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_CONTACT_PREFERENCE))
             {
                // Stored as the raw text. The writer produces this value with string
                // concatenation, so a null preference written out comes back as the text "null".
                c.setContactPreference(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_VHCL_OWND))
             {
                c.setVhclsOwned(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_VHCL_DUBIOUS))
             {
                c.setDubiousVhcl(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_VHCL_CURR))
             {
                c.setCurrVhcl(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_MULTI_OWN_HSEHOLD))
             {
                c.setMultiOwnHousehold(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_PERSN_BUS))
             {
                c.setPersnBus(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_BUS))
             {
                c.setBus(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_BIRTH_YEAR))
             {
                c.setBirthYear(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_EMAIL_TYPE))
             {
                c.setEmailType(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_PHONE_TYPE))
             {
                c.setPhoneType(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_NDNCR_RSTRN))
             {
                c.setNDNCRRstrn(getNodeValue(e1));
             }

              else if (e1.getTagName().equals(TAG_NAME_CONF_STATE))
              {
                  c.setConfState(getNodeValue(e1));
              }
              else if (e1.getTagName().equals(TAG_NAME_CUSTOMER_SOURCE))
             {
             	c.setCustomerSource(getNodeValue(e1));
             }


             else if (e1.getTagName().equals(TAG_NAME_NAME_SOURCE))
             {
                c.setNameSource(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_ADDRESS_SOURCE))
             {
                c.setAddressSource(getNodeValue(e1));
             }
            else if (e1.getTagName().equals("VehicleOwnerships"))
            {
               // A new factory is made for each VehicleOwnerships child. The array it returns
               // replaces any array set earlier on c rather than being merged with it.
               VehicleOwnershipFactoryHTTPImpl vehicleOwnershipFactory = new VehicleOwnershipFactoryHTTPImpl();
               VehicleOwnership [] vehicleOwnerships = vehicleOwnershipFactory.getVehicleOwnershipFromElement(e1);

               c.setVehicleOwnershipArray(vehicleOwnerships);
             }
          }
          // Attributes are read only after all children, so their place in the XML does not
          // matter. For an absent attribute, DOM getAttribute returns an empty string, which is
          // passed to getBoolean as is.
          c.setCCRMailable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_MAILABLE)));
          c.setCCRCallable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_CALLABLE)));
          c.setCCREmailable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_EMAILABLE)));
          c.setCustomerOptIn(getBoolean((customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_IN))));
          c.setCustomerOptOut(getBoolean((customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_OUT))));
          c.setStateRegistrationR(getBoolean((customerElement.getAttribute(ATTR_NAME_STATE_REGISTRATION_R))));
          c.setRestrictMail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_MAIL)));
          c.setRestrictPhone(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_PHONE)));
          c.setRestrictEmail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_EMAIL)));
          c.setMailDealerOEMAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_MAIL_DEALER_OEM_ADDRESS)));
          c.setMailDealerDCCAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_MAIL_DEALER_DCC_ADDRESS)));
          c.setDeceased(getBoolean(customerElement.getAttribute(ATTR_NAME_DECEASED)));
          c.setDubiousName(getBoolean(customerElement.getAttribute(ATTR_NAME_DUBIOUS_NAME)));
          c.setMoverRestricted(getBoolean(customerElement.getAttribute(ATTR_NAME_MOVER_RESTRICTED)));
          c.setNixieAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_NIXIE_ADDRESS)));
          c.setNameCensored(getBoolean(customerElement.getAttribute(ATTR_NAME_NAME_CENSORED)));
          c.setPOUndeliverable(getBoolean(customerElement.getAttribute(ATTR_NAME_PO_UNDELIVERABLE)));
          c.setAPOFPO(getBoolean(customerElement.getAttribute(ATTR_NAME_APOFPO)));
          c.setBusinessTitleCode06(getBoolean(customerElement.getAttribute(ATTR_NAME_BUSINESS_TITLE_CODE_06)));
          c.setChryslerGroupAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_CHRYSLER_GROUP_ADDRESS)));
          c.setFirmName(getBoolean(customerElement.getAttribute(ATTR_NAME_FIRM_NAME)));
          c.setGovernmentAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_GOVERNMENT_ADDRESS)));
          c.setInvalidAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_INVALID_ADDRESS)));
          c.setLeaseCoAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_LEASE_CO_ADDRESS)));
          c.setMissingAptNo(getBoolean(customerElement.getAttribute(ATTR_NAME_MISSING_APT_NO)));
          c.setMultipleDwelling(getBoolean(customerElement.getAttribute(ATTR_NAME_MULTIPLE_DWELLING)));
          c.setPrisonAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_PRISON_ADDRESS)));
          c.setRestrictedSurvey(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICTED_SURVEY)));
      }
   }


   /**
    * <p>
    * Populates the given <code>customer</code> with data from the given <code>customerElement</code>.
    */
   public void updateCCustomerFromElement(CustomerHTTPImpl c, Element e) throws Exception
   {
      // Holds the first Customer child of e. It stays null when there is none, and then c keeps
      // every value it already had.
      Element customerElement = null;
      // Get the Customer element.
      NodeList childrenCustomerIdList = e.getChildNodes();
      for (int i = 0; i < childrenCustomerIdList.getLength(); i++)
      {
         // Only element children are read, as in updateCustomerFromElement. Only the first
         // Customer child is read, and c is left untouched when there is none.
         if (!(childrenCustomerIdList.item(i) instanceof Element)) continue;
         Element ele = (Element) childrenCustomerIdList.item(i);
         if(TAG_NAME_CUSTOMER.equals(ele.getTagName()))
         {
           customerElement = ele;
            break;
         }
      }

      if(customerElement != null)
      {
          // Only CustId, VIN, VIN9, OwnershipCount, CMkt, OwnerIndexScore, the two ownership
          // containers and BaseCustomer are matched. Full-variant tags such as VanityCity or
          // BirthYear are skipped here.
          NodeList customerIDFactorValueList = customerElement.getChildNodes();
          for (int i = 0; i < customerIDFactorValueList.getLength(); i++)
          {
             // As in updateCustomerFromElement, only element children of the Customer element are
             // read.
             if (!(customerIDFactorValueList.item(i) instanceof Element)) continue;
             Element e1 = (Element) customerIDFactorValueList.item(i);
             if (e1.getTagName().equals("BaseCustomer"))
             {

                // Calls the C base-customer reader rather than the match-extract one used by the
                // full variant. It again receives the whole Customer element.
                super.updateBaseCCustomerFromElement(c, customerElement);
             }
             else if (e1.getTagName().equals(TAG_NAME_CUST_ID))
             {
                // Same Integer.parseInt rule as the full variant: non-numeric text throws and
                // leaves c partly filled.
                c.setCustId(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_VIN))
             {
                c.setVIN(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_VIN9))
             {
                c.setVin9(getNodeValue(e1));
             }
             else if (e1.getTagName().equals(TAG_NAME_OWNERSHIP_COUNT))
             {
                c.setOwnershipCount(Integer.parseInt(getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_MARKET))
             {
                // CMkt is kept as text with no parsing or checking.
                c.setCMkt((getNodeValue(e1)));
             }
             else if (e1.getTagName().equals(TAG_NAME_OWNER_INDEX_SCORE))
             {
                c.setOwnerIndexScore(getNodeValue(e1));
             }

             else if (e1.getTagName().equals(TAG_NAME_VEHICLE_OWNERSHIPS))
             {
               // The returned array replaces any vehicle ownerships already set on c.
               VehicleOwnershipFactoryHTTPImpl vehicleOwnershipFactory = new VehicleOwnershipFactoryHTTPImpl();
               VehicleOwnership []  vehicleOwnerships  = vehicleOwnershipFactory.getVehicleOwnershipFromElement(e1);
               c.setVehicleOwnershipArray(vehicleOwnerships);
             }
             else if (e1.getTagName().equals(TAG_NAME_SUBSCR_OWNERSHIPS))
             {
               // Subscription ownerships are read only by this variant. The returned array
               // replaces any earlier one on c.
               SubscrOwnershipFactoryHTTPImpl subscribeOwnershipFactory = new SubscrOwnershipFactoryHTTPImpl();
               SubscrOwnership [] subscribeOwnerships  = subscribeOwnershipFactory.getSubscrOwnershipFromElement(e1);
               c.setSubscrOwnershipArray(subscribeOwnerships);
             }
          }
          // All the same flag attributes as the full variant are read, although
          // getCCustomerDOMElement writes only the three CCR ones. For the others, getAttribute
          // yields an empty string, which goes to getBoolean.
          c.setCCRMailable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_MAILABLE)));
          c.setCCRCallable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_CALLABLE)));
          c.setCCREmailable(getBoolean(customerElement.getAttribute(ATTR_NAME_CCR_EMAILABLE)));
          c.setCustomerOptIn(getBoolean((customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_IN))));
          c.setCustomerOptOut(getBoolean((customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_OUT))));
          c.setStateRegistrationR(getBoolean((customerElement.getAttribute(ATTR_NAME_STATE_REGISTRATION_R))));
          c.setRestrictMail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_MAIL)));
          c.setRestrictPhone(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_PHONE)));
          c.setRestrictEmail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_EMAIL)));
          c.setMailDealerOEMAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_MAIL_DEALER_OEM_ADDRESS)));
          c.setMailDealerDCCAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_MAIL_DEALER_DCC_ADDRESS)));
          c.setDeceased(getBoolean(customerElement.getAttribute(ATTR_NAME_DECEASED)));
          c.setDubiousName(getBoolean(customerElement.getAttribute(ATTR_NAME_DUBIOUS_NAME)));
          c.setMoverRestricted(getBoolean(customerElement.getAttribute(ATTR_NAME_MOVER_RESTRICTED)));
          c.setNixieAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_NIXIE_ADDRESS)));
          c.setNameCensored(getBoolean(customerElement.getAttribute(ATTR_NAME_NAME_CENSORED)));
          c.setPOUndeliverable(getBoolean(customerElement.getAttribute(ATTR_NAME_PO_UNDELIVERABLE)));
          c.setAPOFPO(getBoolean(customerElement.getAttribute(ATTR_NAME_APOFPO)));
          c.setBusinessTitleCode06(getBoolean(customerElement.getAttribute(ATTR_NAME_BUSINESS_TITLE_CODE_06)));
          c.setChryslerGroupAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_CHRYSLER_GROUP_ADDRESS)));
          c.setFirmName(getBoolean(customerElement.getAttribute(ATTR_NAME_FIRM_NAME)));
          c.setGovernmentAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_GOVERNMENT_ADDRESS)));
          c.setInvalidAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_INVALID_ADDRESS)));
          c.setLeaseCoAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_LEASE_CO_ADDRESS)));
          c.setMissingAptNo(getBoolean(customerElement.getAttribute(ATTR_NAME_MISSING_APT_NO)));
          c.setMultipleDwelling(getBoolean(customerElement.getAttribute(ATTR_NAME_MULTIPLE_DWELLING)));
          c.setPrisonAddress(getBoolean(customerElement.getAttribute(ATTR_NAME_PRISON_ADDRESS)));
          c.setRestrictedSurvey(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICTED_SURVEY)));
   }
   }


   /**
    * <p>
    * Populates and returns the <code>customerElement</code> with data from the <code>customer</code>.
    */
   public Element getCustomerDOMElement(Customer customer, Document doc) throws Exception
   {
      // The element is created by doc but not attached; the caller must append it. Because this
      // returns Customer itself, reading it back with updateCustomerFromElement needs its parent
      // element.
      Element customerElement = doc.createElement("Customer");
      // Concatenating with "" turns an int into decimal text, for example custId 42 becomes "42",
      // which the reader turns back into 42 with Integer.parseInt.
      appendElement(customerElement, TAG_NAME_CUST_ID, ""+customer.getCustId(), doc);
      appendElement(customerElement, TAG_NAME_VIN, customer.getVIN(), doc);
      appendElement(customerElement, TAG_NAME_VIN9, customer.getVin9(), doc);
      appendElement(customerElement, TAG_NAME_VANITY_CITY, customer.getVanityCity(), doc);
      appendElement(customerElement, TAG_NAME_OWNER_INDEX_SCORE, customer.getOwnerIndexScore(), doc);
      appendElement(customerElement, TAG_NAME_OWNERSHIP_COUNT, ""+customer.getOwnershipCount(), doc);
      appendElement(customerElement, TAG_NAME_OWNERSHIP_RETRIEVAL, customer.getOwnershipRetrieval(), doc);
      // Unlike the other string fields, this one goes through concatenation, so a null preference
      // is written as the four letters null instead of being passed to appendElement as null.
      appendElement(customerElement, TAG_NAME_CONTACT_PREFERENCE, ""+customer.getContactPreference(), doc);
      appendElement(customerElement, TAG_NAME_VHCL_OWND, ""+customer.getVhclsOwned(), doc);
      appendElement(customerElement, TAG_NAME_VHCL_DUBIOUS, ""+customer.getDubiousVhcl(), doc);
      appendElement(customerElement, TAG_NAME_VHCL_CURR, ""+customer.getCurrVhcl(), doc);
      appendElement(customerElement, TAG_NAME_MULTI_OWN_HSEHOLD, customer.getMultiOwnHousehold(), doc);
      appendElement(customerElement, TAG_NAME_PERSN_BUS, customer.getPersnBus(), doc);
      appendElement(customerElement, TAG_NAME_BUS, customer.getBus(), doc);
      appendElement(customerElement, TAG_NAME_BIRTH_YEAR, ""+customer.getBirthYear(), doc);
      appendElement(customerElement, TAG_NAME_EMAIL_TYPE, customer.getEmailType(), doc);
      appendElement(customerElement, TAG_NAME_PHONE_TYPE, customer.getPhoneType(), doc);
      appendElement(customerElement, TAG_NAME_NDNCR_RSTRN, customer.getNDNCRRstrn(), doc);
      appendElement(customerElement, TAG_NAME_CONF_STATE, customer.getConfState(), doc);
      appendElement(customerElement, TAG_NAME_CUSTOMER_SOURCE, customer.getCustomerSource(), doc);
      appendElement(customerElement, TAG_NAME_NAME_SOURCE, customer.getNameSource(), doc);
      appendElement(customerElement, TAG_NAME_ADDRESS_SOURCE, customer.getAddressSource(), doc);
      // Append the base customer element built by the match extract function
      customerElement.appendChild(super.getBaseCustomerDOMElementMatchExtract(customer, doc));

      // Flags are set after all children are appended. Attribute order has no meaning in XML, and
      // the reader looks each attribute up by name.
      customerElement.setAttribute(ATTR_NAME_CCR_MAILABLE, getBooleanXML(customer.isCCRMailable()));
      customerElement.setAttribute(ATTR_NAME_CCR_CALLABLE, getBooleanXML(customer.isCCRCallable()));
      customerElement.setAttribute(ATTR_NAME_CCR_EMAILABLE, getBooleanXML(customer.isCCREmailable()));
      customerElement.setAttribute(ATTR_NAME_CUSTOMER_OPT_IN, getBooleanXML(customer.isCustomerOptIn()));
      customerElement.setAttribute(ATTR_NAME_CUSTOMER_OPT_OUT, getBooleanXML(customer.isCustomerOptOut()));
      customerElement.setAttribute(ATTR_NAME_STATE_REGISTRATION_R, getBooleanXML(customer.isStateRegistrationR()));
      customerElement.setAttribute(ATTR_NAME_RESTRICT_MAIL, getBooleanXML(customer.isRestrictMail()));
      customerElement.setAttribute(ATTR_NAME_RESTRICT_PHONE, getBooleanXML(customer.isRestrictPhone()));
      customerElement.setAttribute(ATTR_NAME_RESTRICT_EMAIL, getBooleanXML(customer.isRestrictEmail()));
      customerElement.setAttribute(ATTR_NAME_MAIL_DEALER_OEM_ADDRESS, getBooleanXML(customer.isMailDealerOEMAddress()));
      customerElement.setAttribute(ATTR_NAME_MAIL_DEALER_DCC_ADDRESS, getBooleanXML(customer.isMailDealerDCCAddress()));
      customerElement.setAttribute(ATTR_NAME_DECEASED, getBooleanXML(customer.isDeceased()));
      customerElement.setAttribute(ATTR_NAME_DUBIOUS_NAME, getBooleanXML(customer.isDubiousName()));
      customerElement.setAttribute(ATTR_NAME_MOVER_RESTRICTED, getBooleanXML(customer.isMoverRestricted()));
      customerElement.setAttribute(ATTR_NAME_NIXIE_ADDRESS, getBooleanXML(customer.isNixieAddress()));
      customerElement.setAttribute(ATTR_NAME_NAME_CENSORED, getBooleanXML(customer.isNameCensored()));
      customerElement.setAttribute(ATTR_NAME_PO_UNDELIVERABLE, getBooleanXML(customer.isPOUndeliverable()));
      customerElement.setAttribute(ATTR_NAME_APOFPO, getBooleanXML(customer.isAPOFPO()));
      customerElement.setAttribute(ATTR_NAME_BUSINESS_TITLE_CODE_06, getBooleanXML(customer.isBusinessTitleCode06()));
      customerElement.setAttribute(ATTR_NAME_CHRYSLER_GROUP_ADDRESS, getBooleanXML(customer.isChryslerGroupAddress()));
      customerElement.setAttribute(ATTR_NAME_FIRM_NAME, getBooleanXML(customer.isFirmName()));
      customerElement.setAttribute(ATTR_NAME_GOVERNMENT_ADDRESS, getBooleanXML(customer.isGovernmentAddress()));
      customerElement.setAttribute(ATTR_NAME_INVALID_ADDRESS, getBooleanXML(customer.isInvalidAddress()));
      customerElement.setAttribute(ATTR_NAME_LEASE_CO_ADDRESS, getBooleanXML(customer.isLeaseCoAddress()));
      customerElement.setAttribute(ATTR_NAME_MISSING_APT_NO, getBooleanXML(customer.isMissingAptNo()));
      customerElement.setAttribute(ATTR_NAME_MULTIPLE_DWELLING, getBooleanXML(customer.isMultipleDwelling()));
      customerElement.setAttribute(ATTR_NAME_PRISON_ADDRESS, getBooleanXML(customer.isPrisonAddress()));
      customerElement.setAttribute(ATTR_NAME_RESTRICTED_SURVEY, getBooleanXML(customer.isRestrictedSurvey()));

      // The container is appended even when the array is null or empty. The output therefore
      // always holds one VehicleOwnerships child, which the full reader passes to the vehicle
      // factory.
      Element vehicleOwnershipsElement = doc.createElement("VehicleOwnerships");
      customerElement.appendChild(vehicleOwnershipsElement);

      // One factory serves every entry in the loop below.
      VehicleOwnershipFactoryHTTPImpl vehicleOwnershipFactory = new VehicleOwnershipFactoryHTTPImpl();
      VehicleOwnership [] vehicleOwnerships = customer.getVehicleOwnershipArray();

      if (vehicleOwnerships != null)
      {
         for (int i = 0; i < vehicleOwnerships.length; i++)
         {
            // Two info lines are logged per ownership, so a customer with three ownerships adds
            // six log lines plus the final one.
            log.info("****************entry for vehicle ownership******");
            Element veh = vehicleOwnershipFactory.getVehicleOwnershipDOMElement(vehicleOwnerships[i], doc);
            vehicleOwnershipsElement.appendChild(veh);
            log.info("end of vehicle ownership");
         }

      }
      // Concatenation calls the element's toString, whose content depends on the DOM
      // implementation in use.
      log.info("customerElement in getCustomerDOMElement USA"+customerElement);
      return customerElement;
   }

   /**
    * <p>
    * Populates and returns the <code>customerElement</code> with data from the <code>customer</code>.
    * It calls getBaseCCustomerDOMElement(customer, doc) to populate the base customer data.
    */

   public Element getCCustomerDOMElement(Customer customer, Document doc) throws Exception
   {
      // Writes only five text children, the C base customer and three CCR flags. OwnerIndexScore,
      // which the C reader accepts, is not written.
      Element customerElement = doc.createElement("Customer");
      appendElement(customerElement, TAG_NAME_CUST_ID, ""+customer.getCustId(), doc);
      appendElement(customerElement, TAG_NAME_VIN, customer.getVIN(), doc);
      appendElement(customerElement, TAG_NAME_VIN9, customer.getVin9(), doc);
      // Count written as decimal text, as for CustId; the C reader parses it back with
      // Integer.parseInt.
      appendElement(customerElement, TAG_NAME_OWNERSHIP_COUNT, ""+customer.getOwnershipCount(), doc);
      appendElement(customerElement, TAG_NAME_MARKET, customer.getCMkt(), doc);

      // The base customer child comes from the C writer of the superclass. It is placed between
      // CMkt and the two ownership containers.
      customerElement.appendChild(super.getBaseCCustomerDOMElement(customer, doc));
      customerElement.setAttribute(ATTR_NAME_CCR_MAILABLE, getBooleanXML(customer.isCCRMailable()));
      customerElement.setAttribute(ATTR_NAME_CCR_CALLABLE, getBooleanXML(customer.isCCRCallable()));
      customerElement.setAttribute(ATTR_NAME_CCR_EMAILABLE, getBooleanXML(customer.isCCREmailable()));

      // As in the full writer, this container is present even when there are no ownerships to put
      // in it.
      Element vehicleOwnershipsElement = doc.createElement("VehicleOwnerships");
      customerElement.appendChild(vehicleOwnershipsElement);

      VehicleOwnershipFactoryHTTPImpl vehicleOwnershipFactory = new VehicleOwnershipFactoryHTTPImpl();
      VehicleOwnership [] vehicleOwnerships = customer.getVehicleOwnershipArray();
      if (vehicleOwnerships != null)
      {
         // getPurchaseDate is called on every entry, so each entry must be non-null. For example,
         // three ownerships where the second has no purchase date give two children in the
         // container.
         for (int i = 0; i < vehicleOwnerships.length; i++)
         {
            // Only ownerships with a purchase date are written
            if(vehicleOwnerships[i].getPurchaseDate()!=null)
            {
               Element veh = vehicleOwnershipFactory.getVehicleOwnershipDOMElement(vehicleOwnerships[i], doc);
               vehicleOwnershipsElement.appendChild(veh);
            }
         }
      }
      // The SubscrOwnerships container is always appended after VehicleOwnerships, even when the
      // array is null.
      Element subscrOwnershipsElement = doc.createElement("SubscrOwnerships");
      customerElement.appendChild(subscrOwnershipsElement);

      SubscrOwnershipFactoryHTTPImpl subscrOwnershipFactory = new SubscrOwnershipFactoryHTTPImpl();
      SubscrOwnership [] subscrOwnerships = customer.getSubscrOwnershipArray();
      if (subscrOwnerships != null)
      {
         for (int i = 0; i < subscrOwnerships.length; i++)
         {
            // Null entries are skipped here, so a subscription array of four with one null gives
            // three child elements.
            if(subscrOwnerships[i]!=null)
            {
               Element veh = subscrOwnershipFactory.getSubscrOwnershipDOMElement(subscrOwnerships[i], doc);
               subscrOwnershipsElement.appendChild(veh);
            }
         }
      }
      // Returned detached, like the full variant; the caller attaches it to the document.
      return customerElement;
   }





}
