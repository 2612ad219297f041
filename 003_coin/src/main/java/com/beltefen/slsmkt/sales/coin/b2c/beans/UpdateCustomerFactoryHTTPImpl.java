/*
 * Converts update-customer data between DOM elements and UpdateCustomerHTTPImpl beans, in a plain
 * form and in a "C" market form that adds a CMkt tag and uses the base class's C-specific customer
 * element. The readers find the first UpdateCustomer child of a given parent and walk its element
 * children, sending each tag to a setter. They gather subscription entries into a fixed array of
 * 30, then copy six flag attributes from the UpdateCustomer tag itself. The writers build an
 * UpdateCustomer element with the same tag names, emitting each subscription as subscrnmbr,
 * contactmethod, contactYN, desc, which is the order the readers need to parse it back.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateCustomerFactoryHTTPImpl extends BaseCustomerFactoryHTTPImpl {
    
    /**
     * Tag and attribute names shared by the readers and writers below; renaming one changes the
     * XML format in both directions at once.
     */
    public static final String TAG_NAME_UPDATE_CUSTOMER = "UpdateCustomer";
    /**
     * Read only by updateCCustomerFromElement and written only by getCUpdateCustomerDOMElement,
     * always with the value "C"; the plain reader has no branch for it and skips it.
     */
    public static final String TAG_NAME_MARKET = "CMkt";
    public static final String TAG_NAME_CUST_ID = "CustId";
    public static final String TAG_NAME_VIN = "VIN";
    public static final String TAG_NAME_VIN9 = "VIN9";
    public static final String TAG_NAME_PURCHASE_DATE = "PurchaseDate";
    public static final String TAG_NAME_DISPOSAL_DATE = "DisposalDate";
    public static final String TAG_NAME_MILEAGE = "Mileage";
    public static final String TAG_NAME_PROSPECT_APPL_CODE = "ProspectApplCode";
    public static final String TAG_NAME_PROSPECT_PGM_CODE = "ProspectPgmCode";
    public static final String TAG_NAME_PROSPECT_ID = "ProspectId";
    public static final String TAG_NAME_PROSPECT_TRAN_TYPE = "ProspectTranType";
    public static final String TAG_NAME_ASSIGNED_DEALER = "AssignedDealer";
    public static final String TAG_NAME_CONTACT_PREFERENCE = "ContactPreference";
    /**
     * The ATTR_ names are attributes on the UpdateCustomer element, not child tags; they carry
     * boolean flags through getBoolean on read and getBooleanXML on write.
     */
    public static final String ATTR_NAME_CUSTOMER_OPT_IN = "OptIn"; 
    public static final String ATTR_NAME_CUSTOMER_OPT_OUT = "OptOut"; 
    public static final String ATTR_NAME_RESTRICT_MAIL = "RestMail"; 
    public static final String ATTR_NAME_RESTRICT_PHONE = "RestPhone";
    public static final String ATTR_NAME_RESTRICT_EMAIL = "RestEmail";
    public static final String ATTR_NAME_RESTRICT_SURVEY = "RestSurvey";
    public static final String TAG_NAME_CONSUMERS_CONTACT_INFO = "consumersContactInfo";
    /**
     * These four tags repeat once per subscription entry and must come in this order, because the
     * reader opens an entry on subscrnmbr and moves to the next slot only on desc.
     */
    public static final String TAG_NAME_SUBSCR_NUMBER = "subscrnmbr";
    public static final String TAG_NAME_CONTACT_METHD = "contactmethod";	 
    public static final String TAG_NAME_CNTC_YN = "contactYN";	 
    public static final String TAG_NAME_DESC = "desc";
    
  /**
   * Returns a new empty bean on each call; nothing is cached or shared.
   */
  public UpdateCustomerHTTPImpl getCustomer()
  {
    return new UpdateCustomerHTTPImpl();
  }

  /**
   * Creates a fresh bean and fills it through the plain reader; the argument is the parent of the
   * UpdateCustomer element, not that element itself.
   */
  public  UpdateCustomerHTTPImpl getUpdateCustomerFromElement(Element customer) throws Exception
  {
    UpdateCustomerHTTPImpl result = new UpdateCustomerHTTPImpl();
    updateCustomerFromElement(result, customer);
    return result;
  }
  
  /**
   * Behaves the same as getCUpdateCustomerFromElement: both build a fresh bean and fill it through
   * updateCCustomerFromElement.
   */
  public  UpdateCustomerHTTPImpl getUpdateCCustomerFromElement(Element customer) throws Exception
  {
    UpdateCustomerHTTPImpl result = new UpdateCustomerHTTPImpl();
    updateCCustomerFromElement(result, customer);
    return result;
  }

  /**
   * Fills result in place from the first UpdateCustomer child of parentElement; if there is none,
   * result is left as passed in. A parse exception stops the walk and leaves result partly filled.
   */
  public void updateCustomerFromElement(UpdateCustomerHTTPImpl result, Element parentElement) throws Exception
  {
	  Element customerElement = null;
  	 NodeList children = parentElement.getChildNodes();
	// Slot of the subscription entry being filled; it only moves forward when a desc tag is read.
	int index = 0;
  	// Capacity is fixed at 30 entries, and the whole array, trailing nulls included, goes to the
  	// bean; a 31st subscrnmbr would index past the end and throw ArrayIndexOutOfBoundsException.
  	SubscrOwnershipDefaultImpl[] SubscribeOwnerships = new SubscrOwnershipDefaultImpl[30];
  	for (int i = 0; i < children.getLength(); i++)
  	{
     	// Only element nodes are read; whitespace text or comment nodes between tags are skipped.
     	if (!(children.item(i) instanceof Element)) continue;
     	Element e = (Element) children.item(i);
     	 	
     	// Only direct children are searched and the first match wins; any later UpdateCustomer
     	// siblings are ignored.
     	if ( TAG_NAME_UPDATE_CUSTOMER.equals(e.getTagName()))
     	{
    	   	customerElement = e;
    	 	break;
     	}
    }
  
     if ( customerElement != null)
     {
    	 	children = customerElement.getChildNodes();
    	 
    	 	for (int i = 0; i < children.getLength(); i++)
    	 	{
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            // Tags that match no branch are skipped, so scalar tags may come in any order; only
            // the order within each subscription group matters.
            if ( e.getTagName().equals("BaseCustomer") )
            {
               super.updateBaseCustomerFromElement(result, customerElement);
            }
            else if ( e.getTagName().equals(TAG_NAME_VIN) )
            {
               result.setVin(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_VIN9) )
            {
               result.setVin9(getNodeValue(e));
	             System.out.println("updateCustomerFromElement-customer.getVin9() "+result.getVin9());
            }
            else if ( e.getTagName().equals(TAG_NAME_PURCHASE_DATE) )
            {
               result.setPurchaseDate(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_DISPOSAL_DATE) )
            {
               result.setDisposalDate(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_MILEAGE) )
            {
               // Mileage must be an integer string: "12345" gives 12345, while an empty or
               // non-numeric value throws NumberFormatException out of this method.
               result.setMileage(Integer.parseInt(getNodeValue(e)));
            }	
            else if ( e.getTagName().equals(TAG_NAME_ASSIGNED_DEALER) )
            {
               result.setAssignedDealer(getNodeValue(e));
            }		
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_APPL_CODE) )
            {
               result.setProspectApplCode(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_PGM_CODE) )
            {
               result.setProspectPgmCode(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_ID) )
            {
               // Uses the same integer parsing rule as Mileage.
               result.setProspectId(Integer.parseInt(getNodeValue(e)));
            }
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_TRAN_TYPE) )
            {
               result.setProspectTranType(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_CONTACT_PREFERENCE) )
            {
               result.setContactPreference(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_SUBSCR_NUMBER) )
            {
               // Opens a new entry in the current slot; a second subscrnmbr before a desc replaces
               // the entry in that same slot.
               SubscribeOwnerships[index] = new SubscrOwnershipDefaultImpl();
               SubscribeOwnerships[index].setSubscrNumbr(Integer.parseInt(getNodeValue(e)));
            }
            else if ( e.getTagName().equals(TAG_NAME_CONTACT_METHD) )
            {
               // Needs a subscrnmbr earlier in the same group; otherwise the slot is still null
               // and this throws NullPointerException.
               SubscribeOwnerships[index].setContactMethod(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_CNTC_YN) )
            {
               SubscribeOwnerships[index].setContactYN(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_DESC) )
            {
               // "desc" closes the current subscription entry
               SubscribeOwnerships[index].setDesc(getNodeValue(e));
               // With two groups, the first desc moves index from 0 to 1 and the second from 1 to
               // 2, so slots 0 and 1 hold entries and slots 2 to 29 stay null.
               index++;
            }
    	 	}
    	 	  // Set after the child loop, so whenever an UpdateCustomer element was found the bean
    	 	  // gets a length-30 array, even when there were no subscription tags.
    	 	  result.setSubscrOwnershipArray(SubscribeOwnerships);
          // Flags are read from attributes of the UpdateCustomer element itself, after all
          // children have been processed.
          result.setCustomerOptIn(getBoolean(customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_IN)));
          result.setCustomerOptOut(getBoolean(customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_OUT)));
          result.setRestrictMail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_MAIL)));
          result.setRestrictPhone(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_PHONE)));
          result.setRestrictEmail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_EMAIL)));
          result.setRestrictSurvey(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_SURVEY)));

     }
     }

  /**
   * Builds an UpdateCustomer element owned by doc but not attached to it; the caller must append
   * it. Children come in this order: scalar tags, then the base class's customer element, then one
   * four-tag group per non-null subscription, and finally the six flag attributes.
   */
  public Element getUpdateCustomerDOMElement(UpdateCustomer customer, Document doc) throws Exception
  {
    Element customerElement = doc.createElement(TAG_NAME_UPDATE_CUSTOMER);

    appendElement(customerElement, TAG_NAME_VIN, customer.getVin(), doc);
    appendElement(customerElement, TAG_NAME_VIN9, customer.getVin9(), doc);
	  System.out.println("getUpdateCustomerDOMElement-customer.getVin9() "+customer.getVin9());
    appendElement(customerElement, TAG_NAME_PURCHASE_DATE, customer.getPurchaseDate(), doc);
    appendElement(customerElement, TAG_NAME_DISPOSAL_DATE, customer.getDisposalDate(), doc);
    appendElement(customerElement, TAG_NAME_ASSIGNED_DEALER, customer.getAssignedDealer()+"", doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_APPL_CODE, customer.getProspectApplCode(), doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_PGM_CODE, customer.getProspectPgmCode(), doc);
    // Concatenating with "" turns the value into text for appendElement; for example, a prospect
    // id of 42 becomes "42".
    appendElement(customerElement, TAG_NAME_PROSPECT_ID, customer.getProspectId()+"", doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_TRAN_TYPE, customer.getProspectTranType(), doc);
    appendElement(customerElement, TAG_NAME_CONTACT_PREFERENCE, customer.getContactPreference(), doc);
    
    customerElement.appendChild(super.getBaseCustomerDOMElement(customer, doc));
    SubscrOwnership[] subscrOwnerships = customer.getSubscrOwnershipArray();
    if(subscrOwnerships != null){
    	for (int i = 0; i < subscrOwnerships.length; i++) {
			// Null slots, such as the trailing ones the readers leave in their fixed array, are
			// skipped, so no empty groups are written.
			if (subscrOwnerships[i] != null){
			    appendElement(customerElement, TAG_NAME_SUBSCR_NUMBER,	subscrOwnerships[i].getSubscrNumbr()+"", doc);
			    appendElement(customerElement, TAG_NAME_CONTACT_METHD,	subscrOwnerships[i].getContactMethod(), doc);
			    appendElement(customerElement, TAG_NAME_CNTC_YN, subscrOwnerships[i].getContactYN(), doc);
			    appendElement(customerElement, TAG_NAME_DESC, subscrOwnerships[i].getDesc(), doc);
			}
		}
    }
    
     // Attributes are set last; their order has no effect on the DOM, and only child order matters
     // to the reader.
     customerElement.setAttribute(ATTR_NAME_CUSTOMER_OPT_IN, getBooleanXML(customer.isCustomerOptIn()));
    customerElement.setAttribute(ATTR_NAME_CUSTOMER_OPT_OUT, getBooleanXML( customer.isCustomerOptOut()));
    customerElement.setAttribute(ATTR_NAME_RESTRICT_MAIL, getBooleanXML( customer.isRestrictMail()));
    customerElement.setAttribute(ATTR_NAME_RESTRICT_PHONE, getBooleanXML( customer.isRestrictPhone()));
    customerElement.setAttribute(ATTR_NAME_RESTRICT_EMAIL, getBooleanXML( customer.isRestrictEmail()));
    customerElement.setAttribute(ATTR_NAME_RESTRICT_SURVEY, getBooleanXML( customer.isRestrictSurvey()));

    return customerElement;
  }

  
  
  /**
   * Same as getUpdateCCustomerFromElement: a fresh bean filled by the C-market reader.
   */
  public  UpdateCustomerHTTPImpl getCUpdateCustomerFromElement(Element customer) throws Exception
  {
    UpdateCustomerHTTPImpl result = new UpdateCustomerHTTPImpl();
    updateCCustomerFromElement(result, customer);
    return result;
  }

  /**
   * Walks the children the same way as updateCustomerFromElement, with one extra branch that
   * copies CMkt into the bean; the subscription slots and the 30-entry capacity follow the same
   * rules.
   */
  public void updateCCustomerFromElement(UpdateCustomerHTTPImpl result, Element parentElement) throws Exception
  {
	  Element customerElement = null;
  	 NodeList children = parentElement.getChildNodes();
	int index = 0;
  	SubscrOwnershipDefaultImpl[] SubscribeOwnerships = new SubscrOwnershipDefaultImpl[30];

  	for (int i = 0; i < children.getLength(); i++)
  	{
     	if (!(children.item(i) instanceof Element)) continue;
     	Element e = (Element) children.item(i);
     	 	
     	if ( TAG_NAME_UPDATE_CUSTOMER.equals(e.getTagName()))
     	{
    	   	customerElement = e;
    	 	break;
     	}
    }
  
     if ( customerElement != null)
     {
    	 	children = customerElement.getChildNodes();
    	 
    	 	for (int i = 0; i < children.getLength(); i++)
    	 	{
            if (!(children.item(i) instanceof Element)) continue;
            Element e = (Element) children.item(i);
            if ( e.getTagName().equals("BaseCustomer") )
            {
               super.updateBaseCustomerFromElement(result, customerElement);
            }
            else if ( e.getTagName().equals(TAG_NAME_MARKET) )
            {
               // Only this reader stores CMkt; the plain reader drops the tag.
               result.setCMkt(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_VIN) )
            {
               result.setVin(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_VIN9) )
            {
               result.setVin9(getNodeValue(e));
               System.out.println("updateCCustomerFromElement-customer.getVin9() "+result.getVin9());
            }
            else if ( e.getTagName().equals(TAG_NAME_PURCHASE_DATE) )
            {
               result.setPurchaseDate(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_DISPOSAL_DATE) )
            {
               result.setDisposalDate(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_MILEAGE) )
            {
               result.setMileage(Integer.parseInt(getNodeValue(e)));
            }	
            else if ( e.getTagName().equals(TAG_NAME_ASSIGNED_DEALER) )
            {
               result.setAssignedDealer(getNodeValue(e));
            }		
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_APPL_CODE) )
            {
               result.setProspectApplCode(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_PGM_CODE) )
            {
               result.setProspectPgmCode(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_ID) )
            {
               result.setProspectId(Integer.parseInt(getNodeValue(e)));
            }
            else if ( e.getTagName().equals(TAG_NAME_PROSPECT_TRAN_TYPE) )
            {
               result.setProspectTranType(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_CONTACT_PREFERENCE) )
            {
               result.setContactPreference(getNodeValue(e));
            }
            else if ( e.getTagName().equals(TAG_NAME_SUBSCR_NUMBER) )
            {
               SubscribeOwnerships[index] = new SubscrOwnershipDefaultImpl();
               SubscribeOwnerships[index].setSubscrNumbr(Integer.parseInt(getNodeValue(e)));
            }
            else if ( e.getTagName().equals(TAG_NAME_CONTACT_METHD) )
            {
               SubscribeOwnerships[index].setContactMethod(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_CNTC_YN) )
            {
               SubscribeOwnerships[index].setContactYN(getNodeValue(e));
            }	
            else if ( e.getTagName().equals(TAG_NAME_DESC) )
            {
               // "desc" closes the current subscription entry
               SubscribeOwnerships[index].setDesc(getNodeValue(e));
               index++;
            }
    	 	}
    	 	  result.setSubscrOwnershipArray(SubscribeOwnerships);
          result.setCustomerOptIn(getBoolean(customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_IN)));
          result.setCustomerOptOut(getBoolean(customerElement.getAttribute(ATTR_NAME_CUSTOMER_OPT_OUT)));
          result.setRestrictMail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_MAIL)));
          result.setRestrictPhone(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_PHONE)));
          result.setRestrictEmail(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_EMAIL)));
          result.setRestrictSurvey(getBoolean(customerElement.getAttribute(ATTR_NAME_RESTRICT_SURVEY)));

     }
     }

  /**
   * C-market counterpart of getUpdateCustomerDOMElement: it writes CMkt first with the constant
   * "C" and takes the base customer element from getBaseCCustomerDOMElement. It writes no
   * ContactPreference tag and no flag attributes.
   */
  public Element getCUpdateCustomerDOMElement(UpdateCustomer customer, Document doc) throws Exception
  {
    Element customerElement = doc.createElement(TAG_NAME_UPDATE_CUSTOMER);
    appendElement(customerElement, TAG_NAME_MARKET, "C", doc);
    appendElement(customerElement, TAG_NAME_VIN, customer.getVin(), doc);
    appendElement(customerElement, TAG_NAME_VIN9, customer.getVin9(), doc);
	  System.out.println("getCUpdateCustomerDOMElement-customer.getVin9() "+customer.getVin9());
    appendElement(customerElement, TAG_NAME_PURCHASE_DATE, customer.getPurchaseDate(), doc);
    appendElement(customerElement, TAG_NAME_DISPOSAL_DATE, customer.getDisposalDate(), doc);
    appendElement(customerElement, TAG_NAME_ASSIGNED_DEALER, customer.getAssignedDealer()+"", doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_APPL_CODE, customer.getProspectApplCode(), doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_PGM_CODE, customer.getProspectPgmCode(), doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_ID, customer.getProspectId()+"", doc);
    appendElement(customerElement, TAG_NAME_PROSPECT_TRAN_TYPE, customer.getProspectTranType(), doc);
    
    customerElement.appendChild(super.getBaseCCustomerDOMElement(customer, doc));
    new SubscrOwnershipFactoryHTTPImpl();

    // Subscription groups are written exactly as in the plain writer, so both readers can parse
    // them back.
    SubscrOwnership[] subscrOwnerships = customer.getSubscrOwnershipArray();
    if( subscrOwnerships != null){
    	for (int i = 0; i < subscrOwnerships.length; i++) {
			if (subscrOwnerships[i] != null){
			    appendElement(customerElement, TAG_NAME_SUBSCR_NUMBER,	subscrOwnerships[i].getSubscrNumbr()+"", doc);
			    appendElement(customerElement, TAG_NAME_CONTACT_METHD,	subscrOwnerships[i].getContactMethod(), doc);
			    appendElement(customerElement, TAG_NAME_CNTC_YN, subscrOwnerships[i].getContactYN(), doc);
			    appendElement(customerElement, TAG_NAME_DESC, subscrOwnerships[i].getDesc(), doc);
			}
		}
    }
    // Returned unattached, like the plain writer's result.
    return customerElement;
  }

  
  
  
}
