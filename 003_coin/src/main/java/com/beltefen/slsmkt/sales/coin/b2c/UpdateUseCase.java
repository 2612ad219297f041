/*
 * Runs one of five customer-update scenarios against the COINClient that the factory returns for
 * the name "Test". The integer in the first argument picks the scenario. Cases 1 and 2 fill an
 * update record and its options and send them straight to executeUpdateCustomer. Cases 3 to 5
 * first call executeCustomerMatch by customer id, then copy the returned status, id and timestamp
 * into the update options before sending the update. Each call is timed and its outcome logged
 * through one shared commons-logging Log. Each call's exceptions are caught and logged, so a
 * failed match still lets the update run.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber;
import com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumberDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.Suffix;
import com.beltefen.slsmkt.sales.coin.b2c.values.SuffixDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.Title;
import com.beltefen.slsmkt.sales.coin.b2c.values.TitleDefaultImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UpdateUseCase {

    /**
     * Class-wide logger for argument echoes, status lines, results and timings. Most calls check
     * the level first, so the string concatenation is skipped when that level is off.
     */
    private static Log log = LogFactory.getLog(UpdateUseCase.class);

	public static void main(String[] args) throws Exception {
        // Wraps each argument in angle brackets so leading or trailing spaces show up; for
        // example, args = {"3"} logs args[0] = <3>.
        for (int i = 0; i < args.length; i++) {
            log.info("args["+i+"] = <"+args[i]+">");
        }
		// the first argument selects which update scenario to run
		int select = 0;
		// With no arguments, select stays 0 and falls to the default branch. A non-numeric first
		// argument makes parseInt throw NumberFormatException, which nothing here catches, so it
		// leaves main through its throws clause.
		if (args.length > 0) {
			select = Integer.parseInt(args[0]);
		}

        if (log.isInfoEnabled())
            log.info("\n--- COIN Client Version=1.6.1");
        
        // The client is obtained before the switch, so it is created even when select matches no
        // case. Every empty bean and options object below comes from this one client.
        COINClient client = COINClientFactory.getCOINClient("Test");
        
        // Named boolean locals are passed to the flag setters, so each case's on/off pattern reads
        // as a table.
        boolean opt_true = true;
        boolean opt_false = false;
		// Only 1 through 5 do any work; any other value, including negatives, reaches default and
		// ends main.
		switch(select) {
		case 1:
			{		
				// Case 1 sends update type "1" with only the name and address flags on. It sets no
				// customer id or timestamp on the options, and fills only the name and address
				// fields of the record.
				UpdateCustomer customer = client.getEmptyUpdateCustomer();
				UpdateCustomerOptions options = client.getEmptyUpdateCustomerOptions();

				// The update type is passed as a string matching the case number.
				options.setUpdateType("1");
				options.setCciStatus("I");
				options.setCciName(opt_true);
				options.setCciAddress(opt_true);
				options.setCciPhone(opt_false);
				options.setCciEmail(opt_false);
				options.setCciOwnership(opt_false);
				options.setCciProspectCode(opt_false);
				options.setCciCcf(opt_false);
				options.setOptQueuing(0);
							
				customer.setNameFirst("Alex");
				customer.setNameMiddle("");
				customer.setNameLast("Sample");
								
				customer.setAddrLine1("100 Sample Rd");
				customer.setAddrLine2("");
				customer.setAddrCity("HOPEWELL JCT");
				customer.setAddrStateAbrv("MI");
				customer.setAddrZip5(48992);
				customer.setAddrUrbzn("");
												
				try {
					// startTime is taken just before the call, but endTime only after the status
					// and result lines are logged, so the reported time includes that logging. If
					// executeUpdateCustomer throws, the catch runs instead and no time is logged.
					long startTime = System.currentTimeMillis();
					UpdateCustomerResults results = client.executeUpdateCustomer(customer, options);
					// The OK check only chooses which status line is logged; the full result is
					// logged either way.
					if (results.isStatusOk()) {
						if (log.isInfoEnabled())
							log.info("Update status is OK");
					}
					else {
						if (log.isInfoEnabled())
							log.info("Update status is NOT OK");
					}
					// The result is joined by string concatenation, so what appears is whatever
					// the results object's toString returns.
					if (log.isInfoEnabled())
						log.info("Update Result: \n" + results);
					
					long endTime = System.currentTimeMillis();
					// Elapsed milliseconds are divided by 1000 as a double to give seconds with a
					// fraction; for example, 1234 ms logs Time = 1.234.
					if (log.isInfoEnabled())
						log.info("Time = " + (((double) (endTime - startTime)) / (1000)));	
				} 
				catch (Exception ex3) {
				    // Catching Exception keeps a failed update from ending main with an exception.
				    // The stack trace goes to the error log and the case then breaks out of the
				    // switch.
				    if (log.isErrorEnabled())
						log.error("Update exception: ", ex3);
				}
			}
			break;
		case 2:
			{		
				// Case 2 turns on all seven flags and sets customer id 0. It fills the fullest
				// direct-update record: title and suffix code objects, preferred title and name,
				// two phone numbers, email, VIN, purchase date and contact preference.
				UpdateCustomer ucustomer2 = client.getEmptyUpdateCustomer();
				UpdateCustomerOptions options2 = client.getEmptyUpdateCustomerOptions();

				options2.setUpdateType("2");
				options2.setCciStatus("I");
				options2.setCciCustomerId(0);
				options2.setCciName(opt_true);
				options2.setCciAddress(opt_true);
				options2.setCciPhone(opt_true);
				options2.setCciEmail(opt_true);
				options2.setCciOwnership(opt_true);
				options2.setCciProspectCode(opt_true);	
				options2.setCciCcf(opt_true);	
				options2.setOptQueuing(0);
							
				// Title, Suffix and PhoneNumber are separate value objects built from their
				// default implementations and attached to the record, not plain strings set on it.
				Title title2 = new TitleDefaultImpl();
				title2.setCode("01");
				ucustomer2.setNameTitle(title2);
				ucustomer2.setPrefTitle("Honor");
				ucustomer2.setPrefName("Robbie");
				ucustomer2.setNameFirst("Robin");
				ucustomer2.setNameMiddle("");
				ucustomer2.setNameLast("Tester");
				Suffix suffix2 = new SuffixDefaultImpl();
				suffix2.setCode("01");
				ucustomer2.setNameSuffix(suffix2);
								
				ucustomer2.setAddrLine1("200 Example Ave");
				ucustomer2.setAddrLine2("");
				ucustomer2.setAddrCity("Troy");
				ucustomer2.setAddrStateAbrv("MI");
				ucustomer2.setAddrZip5(48098);
				ucustomer2.setAddrUrbzn("");
				
				// A phone is given as two ints, area code and base number; here the base is a
				// seven-digit int with no separators.
				PhoneNumber phonep2 = new PhoneNumberDefaultImpl();
				phonep2.setArea(248);
				phonep2.setBase(9445716);
				ucustomer2.setPrimaryPhone(phonep2);
				
				PhoneNumber phoneb2 = new PhoneNumberDefaultImpl();
				phoneb2.setArea(248);
				phoneb2.setBase(2345678);
				ucustomer2.setBusinessPhone(phoneb2);
				
				ucustomer2.setEmail("tester41@mail.example");
				ucustomer2.setVin("YB738563");
				ucustomer2.setPurchaseDate("20041117");
				ucustomer2.setContactPreference("m");
												
				try {
					long startTime = System.currentTimeMillis();
					UpdateCustomerResults results = client.executeUpdateCustomer(ucustomer2, options2);
					if (results.isStatusOk()) {
						if (log.isInfoEnabled())
							log.info("Update status is OK");
					}
					else {
						if (log.isInfoEnabled())
							log.info("Update status is NOT OK");
					}
					if (log.isInfoEnabled())
						log.info("Update Result: \n" + results);
					
					long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = " + (((double) (endTime - startTime)) / (1000)));	
				} 
				catch (Exception ex3) {
				    if (log.isErrorEnabled())
						log.error("Update exception: ", ex3);
				}
			}
			break;
		case 3:
			{
				// Case 3 is match-then-update. A customer bean with only the id set, plus the
				// option that makes the match use that id, goes to executeCustomerMatch first.
				Customer mcustomer = client.getEmptyCustomer();
				CustomerMatchOptions moptions = client.getEmptyCustomerMatchOptions();
				mcustomer.setCustId(740002864);
				moptions.setCOptCustId(true);
				
				// These defaults reach the update if the match reports not OK or throws: status
				// "I", id 0 and an empty timestamp. Status "I" and id 0 are the values case 2
				// sends.
				String cciStatus3 = "I";
				int cciCustomerId3 = 0;
				String cciTimestamp3 = "";
			    try {
			    	long startTime = System.currentTimeMillis();
			        CustomerMatchResults results = client.executeCustomerMatch(mcustomer, moptions);
			    	// Only an OK match overwrites the three defaults. The logging below reads them
			    	// again from results rather than from the locals.
			    	if (results.isCStatusOK()) {
			            cciStatus3 = results.getCciStatus();
			            cciCustomerId3 = results.getCciCustomerId();
			            cciTimestamp3 = results.getCciTimestamp();
			            if (log.isInfoEnabled()) {
				    		log.info("mcustomer status is OK");
				    		log.info("Match cciStatus3:<"+results.getCciStatus()+">");
				    		log.info("Match cciCustomerId3:<"+results.getCciCustomerId()+">");
				    		log.info("Match cciTimestamp3:<"+results.getCciTimestamp()+">");
				    	}
				    }
				    else {
				    	if (log.isInfoEnabled())
				    		log.info("mcustomer status is NOT OK");
				    }
			    	// The match result is logged whether it is OK or not, but this is skipped when
			    	// executeCustomerMatch throws, because control jumps to the catch.
			    	if (log.isInfoEnabled())
			    		log.info("Match/extract Result: \n" + results);

			    	long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = "+ (((double) (endTime - startTime))/(1000)));
			    }
			    catch (Exception ex3) {
			    	if (log.isErrorEnabled())
			        	log.error("Match/extract exception: ", ex3);
				}

				// Reached whether the match succeeded, failed or threw, so the update is always
				// attempted.
				log.info("Trying Update...");
				
				UpdateCustomer ucustomer3 = client.getEmptyUpdateCustomer();
				UpdateCustomerOptions options3 = client.getEmptyUpdateCustomerOptions();
				
				// The three values from the match feed the update options, so the update carries
				// the status, id and timestamp returned for that customer. Compared with case 2,
				// ownership is turned off while the other six flags stay on.
				options3.setUpdateType("3");
				options3.setCciStatus(cciStatus3);
				options3.setCciCustomerId(cciCustomerId3);
				options3.setCciTimestamp(cciTimestamp3);
				options3.setCciName(opt_true);
				options3.setCciAddress(opt_true);
				options3.setCciPhone(opt_true);
				options3.setCciEmail(opt_true);
				options3.setCciOwnership(opt_false);
				options3.setCciProspectCode(opt_true);	
				options3.setCciCcf(opt_true);	
				options3.setOptQueuing(0);
							
				Title title3 = new TitleDefaultImpl();
				title3.setCode("01");
				ucustomer3.setNameTitle(title3);
				ucustomer3.setPrefTitle("Judge");
				ucustomer3.setPrefName("***** casey%%%");
				ucustomer3.setNameFirst("MORGAN");
				ucustomer3.setNameMiddle("J");
				ucustomer3.setNameLast("Example");
				Suffix suffix3 = new SuffixDefaultImpl();
				suffix3.setCode("01");
				ucustomer3.setNameSuffix(suffix3);
								
				ucustomer3.setAddrLine1("300 SAMPLE DR");
				ucustomer3.setAddrLine2("");
				ucustomer3.setAddrCity("HOPEWELL JCT");
				ucustomer3.setAddrStateAbrv("MI");
				ucustomer3.setAddrZip5(12533);
				ucustomer3.setAddrUrbzn("");
				
				PhoneNumber phone3 = new PhoneNumberDefaultImpl();
				phone3.setArea(248);
				phone3.setBase(9445716);
				ucustomer3.setPrimaryPhone(phone3);
				
				PhoneNumber phoneb3 = new PhoneNumberDefaultImpl();
				phoneb3.setArea(248);
				phoneb3.setBase(9445723);
				ucustomer3.setBusinessPhone(phoneb3);
				
				ucustomer3.setEmail("exampleuser@mail.example");
				// Among the match cases, only case 3 also sends VIN, purchase date, mileage and
				// assigned dealer; cases 4 and 5 leave them unset.
				ucustomer3.setVin("PV200700");
				ucustomer3.setPurchaseDate("20041010");
				ucustomer3.setMileage(55555);
				ucustomer3.setAssignedDealer("59788");
				ucustomer3.setContactPreference("m");
												
				try {
					long startTime = System.currentTimeMillis();
					UpdateCustomerResults results = client.executeUpdateCustomer(ucustomer3, options3);
					if (results.isStatusOk()) {
						if (log.isInfoEnabled())
							log.info("Update status is OK");
					}
					else {
						if (log.isInfoEnabled())
							log.info("Update status is NOT OK");
					}
					if (log.isInfoEnabled())
						log.info("Update Result: \n" + results);
					
					long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = " + (((double) (endTime - startTime)) / (1000)));	
				} 
				catch (Exception ex3) {
				    if (log.isErrorEnabled())
						log.error("Update exception: ", ex3);
				}
			}
			break;
		case 4:
			{
				// Case 4 repeats case 3's match on the same customer id and uses the same update
				// flags. It sends update type "4" with a different first name, state "NY", and no
				// vehicle, purchase or dealer fields.
				Customer mcustomer4 = client.getEmptyCustomer();
				CustomerMatchOptions moptions4 = client.getEmptyCustomerMatchOptions();
				mcustomer4.setCustId(740002864);
				moptions4.setCOptCustId(true);
				
				String cciStatus4 = "I";
				int cciCustomerId4 = 0;
				String cciTimestamp4 = "";
			    try {
			    	long startTime = System.currentTimeMillis();
			        CustomerMatchResults results = client.executeCustomerMatch(mcustomer4, moptions4);
			        if (results.isCStatusOK()) {
			            cciStatus4 = results.getCciStatus();
			            cciCustomerId4 = results.getCciCustomerId();
			            cciTimestamp4 = results.getCciTimestamp();
			            if (log.isInfoEnabled()) {
				    		log.info("mcustomer4 status is OK");
				    		log.info("Match cciStatus4:<"+results.getCciStatus()+">");
				    		log.info("Match cciCustomerId4:<"+results.getCciCustomerId()+">");
				    		log.info("Match cciTimestamp4:<"+results.getCciTimestamp()+">");
				    	}
				    }
				    else {
				    	if (log.isInfoEnabled())
				    		log.info("mcustomer4 status is NOT OK");
				    }
			    	if (log.isInfoEnabled())
			    		log.info("Match/extract Result: \n" + results);

			    	long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = "+ (((double) (endTime - startTime))/(1000)));
			    }
			    catch (Exception ex3) {
			    	if (log.isErrorEnabled())
			        	log.error("Match/extract exception: ", ex3);
				}

				log.info("Trying Update...");
				
				UpdateCustomer ucustomer4 = client.getEmptyUpdateCustomer();
				UpdateCustomerOptions options4 = client.getEmptyUpdateCustomerOptions();
				
				options4.setUpdateType("4");
				// As in case 3, a failed or throwing match leaves status "I", id 0 and an empty
				// timestamp in these options.
				options4.setCciStatus(cciStatus4);
				options4.setCciCustomerId(cciCustomerId4);
				options4.setCciTimestamp(cciTimestamp4);
				options4.setCciName(opt_true);
				options4.setCciAddress(opt_true);
				options4.setCciPhone(opt_true);
				options4.setCciEmail(opt_true);
				options4.setCciOwnership(opt_false);
				options4.setCciProspectCode(opt_true);	
				options4.setCciCcf(opt_true);	
				options4.setOptQueuing(0);
							
				Title title4 = new TitleDefaultImpl();
				title4.setCode("01");
				ucustomer4.setNameTitle(title4);
				ucustomer4.setPrefTitle("Judge");
				ucustomer4.setPrefName("***** casey%%%");
				ucustomer4.setNameFirst("TaylorB");
				ucustomer4.setNameMiddle("J");
				ucustomer4.setNameLast("Example");
				Suffix suffix4 = new SuffixDefaultImpl();
				suffix4.setCode("01");
				ucustomer4.setNameSuffix(suffix4);
								
				ucustomer4.setAddrLine1("300 SAMPLE DR");
				ucustomer4.setAddrLine2("");
				ucustomer4.setAddrCity("HOPEWELL JCT");
				ucustomer4.setAddrStateAbrv("NY");
				ucustomer4.setAddrZip5(12533);
				ucustomer4.setAddrUrbzn("");
				
				PhoneNumber phone4 = new PhoneNumberDefaultImpl();
				phone4.setArea(248);
				phone4.setBase(9445716);
				ucustomer4.setPrimaryPhone(phone4);
				
				PhoneNumber phoneb4 = new PhoneNumberDefaultImpl();
				phoneb4.setArea(248);
				phoneb4.setBase(9445723);
				ucustomer4.setBusinessPhone(phoneb4);
				
				ucustomer4.setEmail("exampleuser@mail.example");
				ucustomer4.setContactPreference("m");
												
				try {
					long startTime = System.currentTimeMillis();
					UpdateCustomerResults results = client.executeUpdateCustomer(ucustomer4, options4);
					if (results.isStatusOk()) {
						if (log.isInfoEnabled())
							log.info("Update status is OK");
					}
					else {
						if (log.isInfoEnabled())
							log.info("Update status is NOT OK");
					}
					if (log.isInfoEnabled())
						log.info("Update Result: \n" + results);
					
					long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = " + (((double) (endTime - startTime)) / (1000)));	
				} 
				catch (Exception ex3) {
				    if (log.isErrorEnabled())
						log.error("Update exception: ", ex3);
				}
			}
			break;
		case 5:
			{
				// Case 5 matches the same customer id again and sends update type "5". Its record
				// equals case 4's except for the first address line and state "MI".
				Customer mcustomer5 = client.getEmptyCustomer();
				CustomerMatchOptions moptions5 = client.getEmptyCustomerMatchOptions();
				mcustomer5.setCustId(740002864);
				moptions5.setCOptCustId(true);
				
				String cciStatus5 = "I";
				int cciCustomerId5 = 0;
				String cciTimestamp5 = "";
			    try {
			    	long startTime = System.currentTimeMillis();
			        CustomerMatchResults results = client.executeCustomerMatch(mcustomer5, moptions5);
			    	if (results.isCStatusOK()) {
			            cciStatus5 = results.getCciStatus();
			            cciCustomerId5 = results.getCciCustomerId();
			            cciTimestamp5 = results.getCciTimestamp();
			            if (log.isInfoEnabled()) {
				    		log.info("mcustomer5 status is OK");
				    		log.info("Match cciStatus5:<"+results.getCciStatus()+">");
				    		log.info("Match cciCustomerId:<"+results.getCciCustomerId()+">");
				    		log.info("Match cciTimestamp5:<"+results.getCciTimestamp()+">");
				    	}
				    }
				    else {
				    	if (log.isInfoEnabled())
				    		log.info("mcustomer5 status is NOT OK");
				    }
			    	if (log.isInfoEnabled())
			    		log.info("Match/extract Result: \n" + results);

			    	long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = "+ (((double) (endTime - startTime))/(1000)));
			    }
			    catch (Exception ex3) {
			    	if (log.isErrorEnabled())
			        	log.error("Match/extract exception: ", ex3);
				}

				log.info("Trying Update...");
				
				UpdateCustomer ucustomer5 = client.getEmptyUpdateCustomer();
				UpdateCustomerOptions options5 = client.getEmptyUpdateCustomerOptions();
				
				options5.setUpdateType("5");
				options5.setCciStatus(cciStatus5);
				options5.setCciCustomerId(cciCustomerId5);
				options5.setCciTimestamp(cciTimestamp5);
				options5.setCciName(opt_true);
				options5.setCciAddress(opt_true);
				options5.setCciPhone(opt_true);
				options5.setCciEmail(opt_true);
				options5.setCciOwnership(opt_false);
				options5.setCciProspectCode(opt_true);	
				options5.setCciCcf(opt_true);	
				options5.setOptQueuing(0);
							
				Title title5 = new TitleDefaultImpl();
				title5.setCode("01");
				ucustomer5.setNameTitle(title5);
				ucustomer5.setPrefTitle("Judge");
				ucustomer5.setPrefName("***** casey%%%");
				ucustomer5.setNameFirst("TaylorB");
				ucustomer5.setNameMiddle("J");
				ucustomer5.setNameLast("Example");
				Suffix suffix5 = new SuffixDefaultImpl();
				suffix5.setCode("01");
				ucustomer5.setNameSuffix(suffix5);
								
				ucustomer5.setAddrLine1("400 Sample Ln");
				ucustomer5.setAddrLine2("");
				ucustomer5.setAddrCity("HOPEWELL JCT");
				ucustomer5.setAddrStateAbrv("MI");
				ucustomer5.setAddrZip5(12533);
				ucustomer5.setAddrUrbzn("");
				
				PhoneNumber phone5 = new PhoneNumberDefaultImpl();
				phone5.setArea(248);
				phone5.setBase(9445716);
				ucustomer5.setPrimaryPhone(phone5);
				
				PhoneNumber phoneb5 = new PhoneNumberDefaultImpl();
				phoneb5.setArea(248);
				phoneb5.setBase(9445723);
				ucustomer5.setBusinessPhone(phoneb5);
				
				ucustomer5.setEmail("exampleuser@mail.example");
				ucustomer5.setContactPreference("m");
												
				try {
					long startTime = System.currentTimeMillis();
					UpdateCustomerResults results = client.executeUpdateCustomer(ucustomer5, options5);
					if (results.isStatusOk()) {
						if (log.isInfoEnabled())
							log.info("Update status is OK");
					}
					else {
						if (log.isInfoEnabled())
							log.info("Update status is NOT OK");
					}
					if (log.isInfoEnabled())
						log.info("Update Result: \n" + results);
					
					long endTime = System.currentTimeMillis();
					if (log.isInfoEnabled())
						log.info("Time = " + (((double) (endTime - startTime)) / (1000)));	
				} 
				catch (Exception ex3) {
				    if (log.isErrorEnabled())
						log.error("Update exception: ", ex3);
				}
			}
			break;
		// Any other select value leaves main without a call on the client.
		default: break;
		}
	}
}
