package com.beltefen.slsmkt.sales.coin.b2c.beans;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Converts potential customers between DOM elements and PotentialCustomerHTTPImpl beans. Readers
 * take the parent of a PotentialCustomer element. Writers return the PotentialCustomer element
 * itself, holding the BaseCustomer element, in the US or the Canadian (C) form.
 */
public class PotentialCustomerFactoryHTTPImpl extends BaseCustomerFactoryHTTPImpl
{
  public static final String TAG_NAME_POTENTIAL_CUSTOMER = "PotentialCustomer";

  /**
   * Returns a potential customer read from the first PotentialCustomer child of the given
   * element; with no such child it keeps the defaults from its constructor.
   */
  public PotentialCustomerHTTPImpl getPotentialCustomerFromElement(Element parentElement) throws Exception
  {
    PotentialCustomerHTTPImpl result = new PotentialCustomerHTTPImpl();
    NodeList children = parentElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      if (!(children.item(i) instanceof Element))
        continue;
      Element e = (Element) children.item(i);
      if (TAG_NAME_POTENTIAL_CUSTOMER.equals(e.getTagName()))
      {
        super.updateBaseCustomerFromElement(result, e);
        break;
      }
    }
    return result;
  }

  public Element getPotentialCustomerDOMElement(PotentialCustomer customer, Document doc) throws Exception
  {
    Element customerElement = doc.createElement(TAG_NAME_POTENTIAL_CUSTOMER);
    customerElement.appendChild(super.getBaseCustomerDOMElement(customer, doc));
    return customerElement;
  }

  public Element getPotentialCCustomerDOMElement(PotentialCustomer customer, Document doc) throws Exception
  {
    Element customerElement = doc.createElement(TAG_NAME_POTENTIAL_CUSTOMER);
    customerElement.appendChild(super.getBaseCCustomerDOMElement(customer, doc));
    return customerElement;
  }
}
