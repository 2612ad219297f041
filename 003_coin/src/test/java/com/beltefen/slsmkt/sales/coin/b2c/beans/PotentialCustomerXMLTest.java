/*
 * Writes a potential customer into a cleansing-results element and reads it back through the same
 * factory, checking that names, city, e-mail and gender survive. It then writes that element as
 * indented text and parses it again, so the reader must also cope with whitespace text nodes
 * between the tags.
 */
package com.beltefen.slsmkt.sales.coin.b2c.beans;

import static org.junit.Assert.assertEquals;

import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.util.IndentingParser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PotentialCustomerXMLTest {

  @Test
  public void cleansingResultsCarryThePotentialCustomer() throws Exception {
    PotentialCustomerHTTPImpl customer = new PotentialCustomerHTTPImpl();
    customer.setNameFirst("MARY");
    customer.setNameLast("SMITH");
    customer.setAddrCity("AUBURN HILLS");
    customer.setEmail("mary@example.com");
    customer.setNameGender("F");

    // A fresh empty document owns every element the factory creates; the results element is never
    // attached to it, only read back directly.
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    PotentialCustomerCleansingResultsFactoryHTTPImpl factory = new PotentialCustomerCleansingResultsFactoryHTTPImpl();
    Element results = factory.getPotentialCustomerCleansingResultsDOMElement(
        new PotentialCustomerCleansingResultsHTTPImpl(), customer,
        new PotentialCustomerCleansingOptionsDefaultImpl(), doc);

    PotentialCustomerCleansingResults read = factory.getPotentialCustomerCleansingResultsFromElement(results);
    PotentialCustomer after = read.getPotentialCustomerAfterCleansing();
    assertEquals("MARY", after.getNameFirst());
    assertEquals("SMITH", after.getNameLast());
    assertEquals("AUBURN HILLS", after.getAddrCity());
    assertEquals("mary@example.com", after.getEmail());
    // Gender is read back as an object, not a string; getValue gives its code.
    assertEquals("F", after.getNameGender().getValue());

    // the same results written as indented XML, with whitespace between the tags, read the same
    String indented = IndentingParser.getXMLStringForNode(results, "", true, true);
    // The indented text goes to the parser as ISO-8859-1 bytes; the test's values are plain ASCII,
    // so they read back unchanged in that encoding.
    Element parsed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(indented.getBytes("ISO-8859-1"))).getDocumentElement();
    // Reading from the parsed root only works because the readers skip non-element children, as
    // the potential customer reader does.
    after = factory.getPotentialCustomerCleansingResultsFromElement(parsed).getPotentialCustomerAfterCleansing();
    assertEquals("SMITH", after.getNameLast());
    assertEquals("AUBURN HILLS", after.getAddrCity());
  }
}
