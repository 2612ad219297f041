/*
 * Exercises a COIN client from the command line, using the client that the factory returns for the
 * "Test" key. It first cleanses a potential customer with address, phone, name and geocode options
 * turned on, then runs a customer match that requests queuing with a callback URL. Each call is
 * timed in wall-clock milliseconds and its result is logged. Any exception from either call is
 * logged rather than thrown, so a failed cleanse still lets the match run.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestMain
{

	/* --- beginning of static/instance variables --- */
	private static Log log = LogFactory.getLog(TestMain.class);
	
	/* --- end of static/instance variables --- */



	public TestMain() {
	}



    /**
     * Only the two execute calls are inside try blocks, so a failure while getting the client or
     * filling the beans propagates out of main.
     */
    public static void main(String args[]) throws Exception {

        long startTime = 0L;
        long endTime = 0L;

        if (log.isInfoEnabled()) {
            log.info("\n--- COIN Client Version=1.6.1");
        }

        COINClient client = COINClientFactory.getCOINClient("Test");
		
        PotentialCustomer pCustomer = client.getEmptyPotentialCustomer();
        
        pCustomer.setNameFirst("Sam");
        pCustomer.setNameLast("Sample");
        pCustomer.setAddrLine1("1 test rd");
        pCustomer.setAddrCity("testville");
        pCustomer.setAddrStateAbrv("MI");
        pCustomer.setAddrZip5(48455);
        
        // The phone numbers are changed through the objects that the getters return; they are
        // never passed back to the customer through a setter.
        PhoneNumber primary = pCustomer.getPrimaryPhone();
        primary.setArea(810); 
        primary.setBase(7971212);
        
        PhoneNumber business = pCustomer.getBusinessPhone();
        business.setArea(810); 
        business.setBase(7975555);
        
        PotentialCustomerCleansingOptions pOptions = client.getEmptyPotentialCustomerCleansingOptions();

        pOptions.setCOptAddress(true);
        pOptions.setCOptBusinessPhone(true);
        pOptions.setCOptPrimaryPhone(true);
        pOptions.setCOptName(true);
        pOptions.setCOptGeocode(true);
        
        // Cleanse
        try {
            // startTime is reset before each call so that the match timing does not include the
            // cleanse.
            startTime = System.currentTimeMillis();
            PotentialCustomerCleansingResults results = client.executePotentialCustomerCleansing(pCustomer, pOptions);
            
	        if (results.isCAddrOK()) {
	        	if (log.isInfoEnabled()) {
		            log.info("Customer address is OK");
	        	}
	        } else {
	        	if (log.isInfoEnabled()) {
		            log.info("Customer address is NOT OK");
	        	}
	        }

	        if (log.isInfoEnabled()) {
	            log.info("Cleanse Result: \n" + results);
	        }
            // endTime is read only after the result has been logged, so the reported time includes
            // logging, and no time is logged when the call throws.
            endTime = System.currentTimeMillis();
        
	        if (log.isInfoEnabled()) {
	            // Dividing by 1000.0 gives seconds as a double; for example, 1500 ms is logged as
	            // "Time = 1.5".
	            log.info("Time = "+((endTime - startTime) / 1000.0));
	        }
        } catch (Exception ex) {
        	if (log.isErrorEnabled()) {
        		log.error("Cleanse exception: ", ex);
        	}
        }
        
	    if (log.isInfoEnabled()) {
	        log.info("Trying match...");
	    }
        
        Customer customer = client.getEmptyCustomer();
        
        customer.setCustId(740001296);
        customer.setNameFirst("Dana");
        customer.setNameLast("example");
        customer.setAddrLine1("100 SAMPLE ST");
        customer.setAddrCity("SAMPLETOWN");
        customer.setAddrStateAbrv("MI");
        customer.setAddrZip5(48070);
        customer.setEmail("dana.example@mail.example");
        customer.setVIN("XX000000");

        CustomerMatchOptions options = client.getEmptyCustomerMatchOptions();

        // Only the customer id option is set to true here; the remaining flags and numbers are
        // passed to the client as given.
        options.setCOptCustId(true);

        options.setCOptReturnCustomerOnly(false);
        
        options.setCOptVINRetrieve(0);
        options.setCOptRetrieveRestrictedVIN(false);
        options.setCOptQueuing(1);
		options.setCOptQueueCallbackUrl("http://localhost:8080/someorg/someappcontext/someresource");
        
        // Match
        try {
            // The same timing pattern as the cleanse is used, so the two logged times can be
            // compared directly.
            startTime = System.currentTimeMillis();
            CustomerMatchResults results = client.executeCustomerMatch(customer, options);
            
	        if (results.isCStatusOK()) {
	        	if (log.isInfoEnabled()) {
		            log.info("Customer status is OK");
	        	}
	        } else {
	        	if (log.isInfoEnabled()) {
		            log.info("Customer status is NOT OK");
	        	}
	        }

	        if (log.isInfoEnabled()) {
	            log.info("Match/extract Result: \n" + results);
	        }
            endTime = System.currentTimeMillis();
        
	        if (log.isInfoEnabled()) {
	            log.info("Time = "+((endTime - startTime) / 1000.0));
	        }
        } catch (Exception ex) {
        	// A failed match is logged with its stack trace, and main then returns normally.
        	if (log.isErrorEnabled()) {
        		log.error("Match/extract exception: ", ex);
        	}
        }
    }
}
