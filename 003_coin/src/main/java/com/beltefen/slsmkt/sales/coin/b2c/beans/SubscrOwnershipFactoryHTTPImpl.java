/*
 * Converts between XML DOM elements and SubscrOwnership objects in both directions.
 * getSubscrOwnershipFromElement walks the direct children of a container element, creates a
 * SubscrOwnershipHTTPImpl for each SubscrOwnership child and fills it through
 * updateSubscrOwnershipFromElement. getSubscrOwnershipDOMElement builds the same tag layout from
 * an object. Reader and writer share the tag-name constants, so renaming one changes both formats
 * at once. Element text is read with getNodeValue and written with appendElement, both inherited
 * from BaseFactory.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import com.beltefen.slsmkt.sales.coin.b2c.util.BaseFactory;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Factory returning http implementations of the SubscrOwnership interface.
 * 
 */
public class SubscrOwnershipFactoryHTTPImpl extends BaseFactory
 {

    /**
     * Tags are matched with String.equals, so a tag that differs only in case is ignored when
     * reading.
     */
    public static final String TAG_NAME_SUBSCR_OWNERSHIP =  "SubscrOwnership";
    public static final String TAG_NAME_SUBSCR_NUMBER =     "subscrnmbr";
    public static final String TAG_NAME_CONTACT_METHD   =   "contactmethod";
    public static final String TAG_NAME_CNTC_YN        =    "contactYN";
    public static final String TAG_NAME_DESC           =    "desc";
    public static final String TAG_NAME_FULL_DESC          = "fulldesc";
    
    private static Log log  = LogFactory.getLog(SubscrOwnershipFactoryHTTPImpl.class);

    public SubscrOwnershipFactoryHTTPImpl ()
        {
        }




/** Return an implementation of the SubscrOwnership
 * object.
 *
 * @return    SubscrOwnership object
 */
    public SubscrOwnership getSubscrOwnership()
        {
        return new SubscrOwnershipHTTPImpl ();
        }



    /**
     * 
     * @param subscrOwnershipsElement
     * @return an array of SubscrOwnership objects
     * @throws Exception
     */
    public SubscrOwnership[] getSubscrOwnershipFromElement (Element subscrOwnershipsElement)
    throws Exception {
        // Null or childless input yields this empty array rather than null; it also serves as the
        // typed template for toArray below.
        SubscrOwnership[] result = new SubscrOwnership[0];

        if (subscrOwnershipsElement == null) {
            return result;
        }

        NodeList children = subscrOwnershipsElement.getChildNodes ();

        if ((children == null) || children.getLength () < 1) {
            return result;
        }

        ArrayList vos = new ArrayList (children.getLength());

        // iterate the child nodes and create a SubscrOwnership object from
        // each one.
        for (int i = 0; i < children.getLength (); i++) {
            // Only element nodes are read; whitespace text or comment nodes between tags are
            // skipped.
            if (!(children.item (i) instanceof Element)) {
                continue;
            }
            Element e = (Element) children.item (i);
            // Only direct children are examined; other tag names and deeper nesting are skipped.
            if (e.getTagName ().equals (TAG_NAME_SUBSCR_OWNERSHIP))
                {
                SubscrOwnershipHTTPImpl vp = new SubscrOwnershipHTTPImpl ();
                // The object is added before it is filled, but if filling throws, the exception
                // propagates and the list is discarded, so no partial array is returned.
                vos.add (vp);
                updateSubscrOwnershipFromElement (vp, e);
                }
            } // loop through the child tags
        // Because the template has length zero, toArray allocates a new SubscrOwnership[] of the
        // list's size (three matched children give length 3), which makes the cast valid.
        result = (SubscrOwnership[])vos.toArray (result);
        return result;
        }

/**
 * Fills the given object in place from the five known child tags and ignores any others; if a tag
 * repeats, the later value overwrites the earlier one.
 */
public void updateSubscrOwnershipFromElement (SubscrOwnershipHTTPImpl result, Element subscrOwnershipElement)
    throws Exception {

    NodeList children = subscrOwnershipElement.getChildNodes ();

    // loop through the children and add them to the return object
    for (int i = 0; i < children.getLength (); i++) {
        if (!(children.item (i) instanceof Element)) {
            continue;
        }
        Element e = (Element) children.item (i);
        if (e.getTagName ().equals (TAG_NAME_SUBSCR_NUMBER)) {
            // Text that is not a plain integer, such as "12a", throws NumberFormatException, which
            // aborts the whole array parse.
            result.setSubscrNumbr(Integer.parseInt(getNodeValue (e)));
            
        } else
        if (e.getTagName ().equals (TAG_NAME_CONTACT_METHD)) {
            result.setContactMethod (getNodeValue (e));
        } else
        if (e.getTagName ().equals (TAG_NAME_CNTC_YN)) 
           result.setContactYN (getNodeValue (e));
     else 
        if (e.getTagName ().equals (TAG_NAME_DESC)) 
           result.setDesc (getNodeValue (e));
         else if (e.getTagName ().equals (TAG_NAME_FULL_DESC)) { 
        	 log.info ("Full subscription is to MatchResults:" + getNodeValue (e));
        	 result.setFullDesc(getNodeValue (e)); 
         }
        } // loop through the child elements

}


    /**
     * create the SubscrOwnership xml element
     * @param subscrOwnership
     * @param doc
     * @return SubscrOwnership element
     * @throws Exception
     */
    public Element getSubscrOwnershipDOMElement (SubscrOwnership subscrOwnership, Document doc) throws Exception {

        Element subscrOwnershipElement = doc.createElement (TAG_NAME_SUBSCR_OWNERSHIP);
        log.info ("getVehicleOwnershipDOMElement 1");
        // Concatenating the int with "" writes its decimal text, for example 42 becomes "42".
        appendElement (subscrOwnershipElement, TAG_NAME_SUBSCR_NUMBER, subscrOwnership.getSubscrNumbr ()+"", doc);
        appendElement (subscrOwnershipElement, TAG_NAME_CONTACT_METHD, subscrOwnership.getContactMethod (), doc);
        log.info ("getSubscrOwnershipDOMElement:adding cntmthd: " + subscrOwnership.getContactMethod ());
        log.info ("getVehicleOwnershipDOMElement 2");
        // The ""+ concatenation turns a null value into the text "null", whereas contact method
        // and full description are passed through as returned.
        appendElement (subscrOwnershipElement, TAG_NAME_CNTC_YN, ""+subscrOwnership.getContactYN (), doc);
        log.info ("getVehicleOwnershipDOMElement 11");
        appendElement (subscrOwnershipElement, TAG_NAME_DESC, ""+subscrOwnership.getDesc (), doc);
        log.info ("Full subscription is:" + subscrOwnership.getFullDesc ());
        appendElement (subscrOwnershipElement, TAG_NAME_FULL_DESC, subscrOwnership.getFullDesc (), doc);
        log.info ("added subscription details");
        // createElement does not insert the element into the document, so the caller must append
        // it where it belongs.
        return subscrOwnershipElement;
       }

}
