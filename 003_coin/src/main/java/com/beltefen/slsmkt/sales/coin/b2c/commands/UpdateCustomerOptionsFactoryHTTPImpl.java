/*
 * Converts update-customer options between a DOM tree and UpdateCustomerOptionsHTTPImpl objects.
 * Reading searches the direct children of the given element for the first UpdateOptions element,
 * then walks that element's child elements and copies each known tag into the options object;
 * CustomerId supplies status, timestamp and flags from attributes and the numeric id from its
 * text. Writing builds a new UpdateOptions element in the caller's Document, with children in a
 * fixed order. The C-prefixed methods repeat the same reading and writing and differ only in their
 * log text. Text, number and boolean conversions come from BaseFactory helpers.
 */
package com.beltefen.slsmkt.sales.coin.b2c.commands;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * UpdateCustomerOptionsFactoryHTTPImpl
 */
public class UpdateCustomerOptionsFactoryHTTPImpl extends BaseFactory {

  /**
   * Shared by all instances; reading and writing both log the application id at info level.
   */
  public static final Log log = LogFactory.getLog(UpdateCustomerOptionsFactoryHTTPImpl.class);

  /**
   * The same names serve both reading and writing, so renaming one changes the XML format in both
   * directions at once.
   */
  public static final String TAG_NAME_UPDATE_OPTIONS = "UpdateOptions";
  public static final String TAG_NAME_UPDATE_TYPE = "UpdateType";
  public static final String TAG_NAME_USER_ID = "UserId";
  public static final String TAG_NAME_PROG_ID = "ProgId";
  public static final String TAG_NAME_APP_ID = "AppId";
  public static final String TAG_NAME_CUSTOMER_ID = "CustomerId";
  public static final String ATTR_NAME_CCI_STATUS = "CciStatus";
  public static final String ATTR_NAME_CCI_TIMESTAMP = "CciTimestamp";
  public static final String ATTR_NAME_CCI_NAME = "CciName";
  public static final String ATTR_NAME_CCI_ADDRESS = "CciAddress";
  public static final String ATTR_NAME_CCI_PHONE = "CciPhone";
  public static final String ATTR_NAME_CCI_EMAIL = "CciEmail";
  public static final String ATTR_NAME_CCI_OWNERSHIP = "CciOwnership";
  public static final String ATTR_NAME_CCI_PROSPECT_CODE = "CciProspectCode";
  public static final String ATTR_NAME_CCI_CCF = "CciCcf";
  public static final String TAG_NAME_OPT_QUEUING = "OptQueuing";
  public static final String TAG_NAME_OPT_QUEUE_CALLBACK = "OptQueueCallback";


  /**
   * UpdateCustomerOptionsFactoryHTTPImpl Constructor
   */
  public UpdateCustomerOptionsFactoryHTTPImpl() {
    super();
  }

  /**
   * Returns a new object holding only the class defaults; nothing is read from XML.
   */
  public UpdateCustomerOptionsHTTPImpl getUpdateCustomerOptions()
  {
    UpdateCustomerOptionsHTTPImpl options = new UpdateCustomerOptionsHTTPImpl();
    return options;
  }

  /**
   * Builds a new options object and fills it from the element; any field whose tag is absent keeps
   * its default.
   */
  public UpdateCustomerOptionsHTTPImpl getUpdateCustomerOptionsFromElement(Element optionsElement)
          throws Exception
  {
    UpdateCustomerOptionsHTTPImpl result = new UpdateCustomerOptionsHTTPImpl();
    updateCustomerOptionsFromElement(
        result, optionsElement);
    return result;
  }

  /**
   * Fills an existing object in place, so values already set stay unless the XML carries the same
   * tag. Only the first UpdateOptions child of optionsElement is used, and only direct children
   * are searched at each level. When that child is missing, the object is left unchanged and
   * nothing is thrown.
   */
  public void updateCustomerOptionsFromElement( UpdateCustomerOptionsHTTPImpl result,
                                                    Element optionsElement)
      throws Exception {
    Element optionElement = null;

    //get the UpdateOptions subelement
    NodeList children = optionsElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      // Only element nodes are read; a text node, such as whitespace between tags, is skipped.
      if (!(children.item(i) instanceof Element)) continue;
      Element e = (Element) children.item(i);
      if (e.getTagName().equals(TAG_NAME_UPDATE_OPTIONS)) {
        optionElement = e;
        break;
      }
    }

    if (null != optionElement) {
      children = optionElement.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        if (!(children.item(i) instanceof Element)) continue;
        Element e = (Element) children.item(i);
        // Tag names match exactly and by case. Unknown tags are skipped, and a repeated tag
        // overwrites the earlier value because children are handled in document order.
        if (e.getTagName().equals(TAG_NAME_UPDATE_TYPE)) {
          result.setUpdateType(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_USER_ID)) {
          result.setUserId(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_PROG_ID)) {
          result.setProgId(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_APP_ID)) {
          log.info("Application ID:for UpdateCustomerHandler: " + getNodeValue(e));
          result.setCOptAppId(getNodeValue(e));
        }  else if (e.getTagName().equals(TAG_NAME_OPT_QUEUING)) {
          // The parsed number passes through setOptQueuing, so a value outside 0 to 3, such as 7,
          // is stored as 0.
          result.setOptQueuing(getIntNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_OPT_QUEUE_CALLBACK)) {
          result.setOptQueueCallback(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_CUSTOMER_ID)) {
          // Under the DOM API, getAttribute returns an empty string for a missing attribute, so an
          // absent CciStatus replaces the default "I" with an empty string.
          result.setCciStatus(e.getAttribute(ATTR_NAME_CCI_STATUS));
          result.setCciTimestamp(e.getAttribute(ATTR_NAME_CCI_TIMESTAMP));
          result.setCciName(getBoolean(e.getAttribute(ATTR_NAME_CCI_NAME)));
          result.setCciAddress(getBoolean(e.getAttribute(ATTR_NAME_CCI_ADDRESS)));
          result.setCciPhone(getBoolean(e.getAttribute(ATTR_NAME_CCI_PHONE)));
          result.setCciEmail(getBoolean(e.getAttribute(ATTR_NAME_CCI_EMAIL)));
          result.setCciOwnership(getBoolean(e.getAttribute(ATTR_NAME_CCI_OWNERSHIP)));
          result.setCciProspectCode(getBoolean(e.getAttribute(ATTR_NAME_CCI_PROSPECT_CODE)));
          result.setCciCcf(getBoolean(e.getAttribute(ATTR_NAME_CCI_CCF)));
          // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and the
          // throws clause lets it escape. By then the attributes above are already set on result,
          // so the object is left partly filled.
          result.setCciCustomerId(Integer.parseInt(getNodeValue(e)));
        }
      }
    }
  }

  /**
   * Builds an UpdateOptions element owned by doc but not attached to it; the caller must append
   * it. Children come out as UpdateType, UserId, ProgId, AppId, CustomerId, OptQueuing and
   * OptQueueCallback. The reader matches by tag name, so this order is not required for reading.
   */
  public Element getUpdateCustomerOptionsDOMElement( UpdateCustomerOptions result, Document doc )
      throws Exception
  {
    Element optionsElement = (Element)doc.createElement( TAG_NAME_UPDATE_OPTIONS );

    appendElement( optionsElement, TAG_NAME_UPDATE_TYPE, result.getUpdateType(), doc);

    appendElement( optionsElement, TAG_NAME_USER_ID, result.getUserId(), doc);

    appendElement( optionsElement, TAG_NAME_PROG_ID, result.getProgId(), doc);
    
    log.info("Application ID:UpdateOptions: " + result.getCOptAppId());
    appendElement( optionsElement, TAG_NAME_APP_ID, result.getCOptAppId(), doc);

    Element e = (Element)doc.createElement( TAG_NAME_CUSTOMER_ID );
    // The id goes in as element text and the flags as attributes, the same places
    // updateCustomerOptionsFromElement reads them from. getBooleanXML gives the text form of each
    // flag.
    e.appendChild(doc.createTextNode( String.valueOf(result.getCciCustomerId()) ));
    e.setAttribute( ATTR_NAME_CCI_STATUS, result.getCciStatus() );
    e.setAttribute( ATTR_NAME_CCI_TIMESTAMP, result.getCciTimestamp() );
    e.setAttribute( ATTR_NAME_CCI_NAME, getBooleanXML(result.getCciName()) );
    e.setAttribute( ATTR_NAME_CCI_ADDRESS, getBooleanXML(result.getCciAddress()) );
    e.setAttribute( ATTR_NAME_CCI_PHONE, getBooleanXML(result.getCciPhone()) );
    e.setAttribute( ATTR_NAME_CCI_EMAIL, getBooleanXML(result.getCciEmail()) );
    e.setAttribute( ATTR_NAME_CCI_OWNERSHIP, getBooleanXML(result.getCciOwnership()) );
    e.setAttribute( ATTR_NAME_CCI_PROSPECT_CODE, getBooleanXML(result.getCciProspectCode()) );
    e.setAttribute( ATTR_NAME_CCI_CCF, getBooleanXML(result.getCciCcf()) );
    optionsElement.appendChild( e );

    // Appending an empty string turns the int mode into text, such as 2 into "2".
    appendElement(optionsElement, TAG_NAME_OPT_QUEUING, result.getOptQueuing() + "", doc);

    appendElement(optionsElement, TAG_NAME_OPT_QUEUE_CALLBACK, result.getOptQueueCallback(), doc);

    return optionsElement;
  }

  /**
   * Same as getUpdateCustomerOptionsFromElement, except that it fills the object through
   * updateCCustomerOptionsFromElement.
   */
  public UpdateCustomerOptionsHTTPImpl getCUpdateCustomerOptionsFromElement(Element optionsElement)
          throws Exception
  {
    UpdateCustomerOptionsHTTPImpl result = new UpdateCustomerOptionsHTTPImpl();
    updateCCustomerOptionsFromElement(
        result, optionsElement);
    return result;
  }

  /**
   * Same lookup and tag handling as updateCustomerOptionsFromElement apart from the log message,
   * so a change to one parser must be made in the other for both to accept the same XML.
   */
  public void updateCCustomerOptionsFromElement( UpdateCustomerOptionsHTTPImpl result,
                                                    Element optionsElement)
      throws Exception {
    Element optionElement = null;

    //get the UpdateOptions subelement
    NodeList children = optionsElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (!(children.item(i) instanceof Element)) continue;
      Element e = (Element) children.item(i);
      if (e.getTagName().equals(TAG_NAME_UPDATE_OPTIONS)) {
        optionElement = e;
        break;
      }
    }

    if (null != optionElement) {
      children = optionElement.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
        if (!(children.item(i) instanceof Element)) continue;
        Element e = (Element) children.item(i);
        if (e.getTagName().equals(TAG_NAME_UPDATE_TYPE)) {
          result.setUpdateType(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_USER_ID)) {
          result.setUserId(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_PROG_ID)) {
          result.setProgId(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_APP_ID)) {
           log.info("Application ID:for CUpdateCustomerHandler: " + getNodeValue(e));
          result.setCOptAppId(getNodeValue(e));
        }  else if (e.getTagName().equals(TAG_NAME_OPT_QUEUING)) {
          result.setOptQueuing(getIntNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_OPT_QUEUE_CALLBACK)) {
          result.setOptQueueCallback(getNodeValue(e));
        } else if (e.getTagName().equals(TAG_NAME_CUSTOMER_ID)) {
          result.setCciStatus(e.getAttribute(ATTR_NAME_CCI_STATUS));
          result.setCciTimestamp(e.getAttribute(ATTR_NAME_CCI_TIMESTAMP));
          result.setCciName(getBoolean(e.getAttribute(ATTR_NAME_CCI_NAME)));
          result.setCciAddress(getBoolean(e.getAttribute(ATTR_NAME_CCI_ADDRESS)));
          result.setCciPhone(getBoolean(e.getAttribute(ATTR_NAME_CCI_PHONE)));
          result.setCciEmail(getBoolean(e.getAttribute(ATTR_NAME_CCI_EMAIL)));
          result.setCciOwnership(getBoolean(e.getAttribute(ATTR_NAME_CCI_OWNERSHIP)));
          result.setCciProspectCode(getBoolean(e.getAttribute(ATTR_NAME_CCI_PROSPECT_CODE)));
          result.setCciCcf(getBoolean(e.getAttribute(ATTR_NAME_CCI_CCF)));
          result.setCciCustomerId(Integer.parseInt(getNodeValue(e)));
        }
      }
    }
  }

  /**
   * Produces the same element layout as getUpdateCustomerOptionsDOMElement; only the logged
   * message differs.
   */
  public Element getCUpdateCustomerOptionsDOMElement( UpdateCustomerOptions result, Document doc )
      throws Exception
  {
    Element optionsElement = (Element)doc.createElement( TAG_NAME_UPDATE_OPTIONS );

    appendElement( optionsElement, TAG_NAME_UPDATE_TYPE, result.getUpdateType() , doc);

    appendElement( optionsElement, TAG_NAME_USER_ID, result.getUserId(), doc);

    appendElement( optionsElement, TAG_NAME_PROG_ID, result.getProgId(), doc);
    
    log.info("Application ID:Canada UpdateOptions: " + result.getCOptAppId());
    appendElement( optionsElement, TAG_NAME_APP_ID, result.getCOptAppId(), doc);

    Element e = (Element)doc.createElement( TAG_NAME_CUSTOMER_ID );
    e.appendChild(doc.createTextNode( String.valueOf(result.getCciCustomerId()) ));
    e.setAttribute( ATTR_NAME_CCI_STATUS, result.getCciStatus() );
    e.setAttribute( ATTR_NAME_CCI_TIMESTAMP, result.getCciTimestamp() );
    e.setAttribute( ATTR_NAME_CCI_NAME, getBooleanXML(result.getCciName()) );
    e.setAttribute( ATTR_NAME_CCI_ADDRESS, getBooleanXML(result.getCciAddress()) );
    e.setAttribute( ATTR_NAME_CCI_PHONE, getBooleanXML(result.getCciPhone()) );
    e.setAttribute( ATTR_NAME_CCI_EMAIL, getBooleanXML(result.getCciEmail()) );
    e.setAttribute( ATTR_NAME_CCI_OWNERSHIP, getBooleanXML(result.getCciOwnership()) );
    e.setAttribute( ATTR_NAME_CCI_PROSPECT_CODE, getBooleanXML(result.getCciProspectCode()) );
    e.setAttribute( ATTR_NAME_CCI_CCF, getBooleanXML(result.getCciCcf()) );
    optionsElement.appendChild( e );

    appendElement(optionsElement, TAG_NAME_OPT_QUEUING, result.getOptQueuing() + "", doc);

    appendElement(optionsElement, TAG_NAME_OPT_QUEUE_CALLBACK, result.getOptQueueCallback(), doc);

    return optionsElement;
  }
}
