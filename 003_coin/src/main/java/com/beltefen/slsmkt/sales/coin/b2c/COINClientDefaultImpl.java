/*
 * Local implementation of the client contract that does no remote work: every execute method logs
 * its input and wraps it in a default results object, the getEmpty methods return new default
 * beans, and the value lists come from static lookups on the default value classes. Asynchronous
 * retrieval always throws COINClientException. Instances hold no state, so the naming setters only
 * log.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptionsGOO;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptionsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptionsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.GenderDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.SuffixDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.TitleDefaultImpl;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default implementation of the COIN Client interface.
 * 
 *
 */
public class COINClientDefaultImpl implements COINClient
{
	private static Log log = LogFactory.getLog(COINClientDefaultImpl.class);
	/**
	 * Appending an empty string leaves the class name unchanged; it prefixes each log message.
	 */
	private static final String CLASS_NAME = COINClientDefaultImpl.class.getName() + "";
	public COINClientDefaultImpl()
	{
		super();
	}
	
	/**
	 * The name is only logged and nothing is stored, so later calls cannot tell which caller this
	 * instance serves.
	 */
	public void setName(String name)
	{
		if(log.isInfoEnabled())
			log.info(CLASS_NAME + ".setName(" + name + ")");
		// noop
	}
	
	/**
	 * Like setName, this only logs the calling class.
	 */
	public void setClass(Class parentClass)
	{
		if(log.isInfoEnabled())
			log.info(CLASS_NAME + ".setClass(" + parentClass + ")");
		// noop
	}

	public Collection getTitles()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getTitles()");
		// The collection comes from TitleDefaultImpl on each call; this class keeps no cache of
		// it.
		return TitleDefaultImpl.getAllTitles();
	}
	
	public Collection getSuffixes()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getSuffixes()");
		return SuffixDefaultImpl.getAllSuffixes();
	}

	public Collection getGenders()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getGenders()");
		return GenderDefaultImpl.getAllGenders();
	}
	
	public PotentialCustomer getEmptyPotentialCustomer()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getEmptyPotentialCustomer()");
		// Each call returns a fresh bean, so callers never share a customer instance.
		return new PotentialCustomerDefaultImpl();
	}
	
	public PotentialCustomerCleansingOptions getEmptyPotentialCustomerCleansingOptions()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getPotentialCustomerCleansingOptions()");
		return new PotentialCustomerCleansingOptionsDefaultImpl();
	}
	
	public PotentialCustomerCleansingResults executePotentialCustomerCleansing(
			PotentialCustomer input, PotentialCustomerCleansingOptions options) throws Exception
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executePotentialCustomerCleansing(" + input + ")");
		// Options are ignored: the result is built from the input alone, so option settings have
		// no effect here.
		return new PotentialCustomerCleansingResultsDefaultImpl(input);
	}
	
	public Customer getEmptyCustomer()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getEmptyCustomer()");
		return new CustomerDefaultImpl();
	}
	
	public UpdateCustomer getEmptyUpdateCustomer()
	{
		// Unlike the other methods this logs without checking isInfoEnabled, so the message string
		// is built even when info logging is off.
		log.info(CLASS_NAME + ".getEmptyUpdateCustomer()");
		return new UpdateCustomerDefaultImpl();
	}
	
	public CustomerMatchOptions getEmptyCustomerMatchOptions()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getCustomerMatchOptions()");
		// A fresh options object per call; changing one does not affect another caller's options.
		return new CustomerMatchOptionsDefaultImpl();
	}
	
	public UpdateCustomerOptions getEmptyUpdateCustomerOptions()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getUpdateCustomerOptions()");
		return new UpdateCustomerOptionsDefaultImpl();
	}
	
	public CustomerMatchResults executeCustomerMatch(Customer input,
	                                                 CustomerMatchOptions options)
		throws Exception
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executeCustomerMatch(" + input + ")");
		// Same pattern as cleansing: the result wraps the input customer and the options are
		// unused.
		return new CustomerMatchResultsDefaultImpl(input);
	}
	
	public UpdateCustomerResults executeUpdateCustomer(UpdateCustomer input,
	                                                   UpdateCustomerOptions options)
		throws Exception
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executeUpdateCustomer(" + input + ")");
		return new UpdateCustomerResultsDefaultImpl(input);
	}
	
	public AsyncTxRetrievalOptions getAsyncTxRetrievalOptionsInstance()
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".getAsyncTxRetreivalOptionsInstance()");
		// Returns the AsyncTxRetrievalOptionsGOO type, even though executeAsyncTxRetrieval in this
		// class does not use it.
		return new AsyncTxRetrievalOptionsGOO();
	}
	
	public AsyncTxResult executeAsyncTxRetrieval(AsyncTxRetrievalOptions options)
		 throws Exception
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executeAsyncTxRetreival(...)");
		// Always fails with a COINClientException whose message is "unsupported operation", so
		// callers of this implementation get no asynchronous results.
		throw new COINClientException("unsupported operation");
	}

	/**
	 * Same result as executeCustomerMatch, but with no logging.
	 */
	public CustomerMatchResults executeCCustomerMatch(Customer inputCustomer, CustomerMatchOptions options) throws Exception
	{
		return new CustomerMatchResultsDefaultImpl(inputCustomer);
	}

	public PotentialCustomerCleansingResults executePotentialCCustomerCleansing(PotentialCustomer input,
			PotentialCustomerCleansingOptions options) throws Exception
	{
		// Logs the same method name as executePotentialCustomerCleansing, so log lines do not tell
		// the two calls apart.
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executePotentialCustomerCleansing(" + input + ")");
		return new PotentialCustomerCleansingResultsDefaultImpl(input);
	}

	public UpdateCustomerResults executeCUpdateCustomer(UpdateCustomer input, UpdateCustomerOptions options) throws Exception
	{
		if(log.isInfoEnabled()) log.info(CLASS_NAME + ".executeCUpdateCustomer(" + input + ")");
		// Builds the same result as executeUpdateCustomer; only the logged method name differs.
		return new UpdateCustomerResultsDefaultImpl(input);
	}

}
