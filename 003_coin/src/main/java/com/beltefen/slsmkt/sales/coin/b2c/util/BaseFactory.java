/*
 * Shared helpers for building and reading DOM XML. appendElement adds an optional child element
 * with text. getBoolean and getBooleanXML convert between booleans and "T"/"F" flags. The
 * node-value readers take a trimmed string or an int from a node's first child, and return null or
 * a default instead of throwing.
 */
package com.beltefen.slsmkt.sales.coin.b2c.util;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BaseFactory {
  /**
   * The pattern gives eight digits, year then month then day, with no separators.
   */
  public SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

  private static Log log = LogFactory.getLog(BaseFactory.class);

  /**
   * build messages to xml
   */
  public void appendElement(Element parent, String tagName, String value,
      Document doc) {
    // A null value adds no element at all, while any non-null string still adds an element holding
    // that text.
    if (value != null) {
      Element e = (Element) doc.createElement(tagName);
      e.appendChild(doc.createTextNode(value));
      parent.appendChild(e);
    }
  }

  // ------------------------------------------------------------------------------------

  /**
   * @return true/false
   */
  public boolean getBoolean(String val) {
    // The match is exact and case-sensitive: "T" and "true" give true, while "TRUE", "t", "Y" or
    // null give false.
    if (val != null && (val.equals("T") || val.equals("true")))
      return true;
    return false;
  }

  // ------------------------------------------------------------------------------------

  /**
   * @return "T" or "F"
   */
  public String getBooleanXML(boolean val) {
    if (val) {
      return "T";
    } else {
      return "F";
    }
  }

  // ------------------------------------------------------------------------------------

  /**
   * parse node value as int; use defaultValue if error
   */
  public int getIntNodeValue(Node n, int defaultValue) {
    if ((n != null) && (n.getFirstChild() != null)) {
      try {
        // Only the first child's text is read. " 42 " parses to 42, while "4x", or a first child
        // whose node value is null, lands in the catch and returns defaultValue.
        return Integer.parseInt(n.getFirstChild().getNodeValue().trim());
      } catch (Throwable ex) {
      }
    }
    return defaultValue;
  }

  // ------------------------------------------------------------------------------------

  /**
   * get node value as int
   */
  public int getIntNodeValue(Node n) {
    // -1 marks a missing or unparsable value, so callers can't tell it apart from a node that
    // really holds -1.
    return getIntNodeValue(n, -1);
  }

  // ------------------------------------------------------------------------------------

  /**
   * get node value as trimmed String; null if missing or on error
   */
  public String getNodeValue(Node n) {
    if ((n != null) && (n.getFirstChild() != null)) {
      try {
        String val2 = n.getFirstChild().getNodeValue().trim();

        return val2;
      } catch (Throwable ex) {
      }
    }
    return null;
  }

}
