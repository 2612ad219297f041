/*
 * Contract that callers use for all COIN work: they get empty beans and option objects from the
 * getEmpty methods, fill them in, and pass them to the matching execute method, which returns a
 * results object. Titles, suffixes and genders come back as collections of allowed values.
 * Asynchronous work is read back by building retrieval options and calling
 * executeAsyncTxRetrieval. setName and setClass identify the caller.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;

import java.util.Collection;

/**
 * The client interface for COIN.  This is the only interface the
 * customer should have to access for COIN functionality.
 *
 */
public interface COINClient
{
	/**
	 * Client version string held as a constant on the interface, so every implementation shares
	 * the same value.
	 */
	public static final String VERSION = "1.6.1";

	//
	// COIN client name or calling class
	//
	public void setName(String name);
	public void setClass(Class parentClass);
	
	//
	// utility methods for enumerated title, suffix and gender values
	// 
	public Collection getTitles();
	public Collection getSuffixes();
	public Collection getGenders();

	//
	// potential customer cleansing
	//
	public PotentialCustomer getEmptyPotentialCustomer();
	public PotentialCustomerCleansingOptions getEmptyPotentialCustomerCleansingOptions();
	public PotentialCustomerCleansingResults executePotentialCustomerCleansing(
			PotentialCustomer input, PotentialCustomerCleansingOptions options) throws Exception;
	/**
	 * Each operation has a second method whose name carries an extra C; the default implementation
	 * returns the same kind of result from both.
	 */
	public PotentialCustomerCleansingResults executePotentialCCustomerCleansing(
			PotentialCustomer input, PotentialCustomerCleansingOptions options) throws Exception;
	
	//
	// customer match
	//
	public Customer getEmptyCustomer();
	public UpdateCustomer getEmptyUpdateCustomer();
	public CustomerMatchOptions getEmptyCustomerMatchOptions();
	public UpdateCustomerOptions getEmptyUpdateCustomerOptions();
	
	public CustomerMatchResults executeCustomerMatch(Customer inputCustomer,
	                                                 CustomerMatchOptions options) throws Exception;
	public CustomerMatchResults executeCCustomerMatch(Customer inputCustomer,
	                                                 CustomerMatchOptions options) throws Exception;

	public UpdateCustomerResults executeUpdateCustomer(UpdateCustomer inputCustomer,
	                                                   UpdateCustomerOptions options) throws Exception;
	public UpdateCustomerResults executeCUpdateCustomer(UpdateCustomer inputCustomer,
	                                                   UpdateCustomerOptions options) throws Exception;
	
	//
	// asynchronous transaction methods
	//
	public AsyncTxRetrievalOptions getAsyncTxRetrievalOptionsInstance();
	/**
	 * Returns an AsyncTxResult whose getAsyncTxId identifies the transaction; the options object
	 * is obtained from getAsyncTxRetrievalOptionsInstance.
	 */
	public AsyncTxResult executeAsyncTxRetrieval(AsyncTxRetrievalOptions options) throws Exception;
}
