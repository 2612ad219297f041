package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * example callback that handles results by logging
 * 
 * 
 */
public class AsyncTxListenerLogger implements AsyncTxListener
{
	private static Log log = LogFactory.getLog(AsyncTxListenerLogger.class);
	private static String CLASS_NAME = AsyncTxListenerLogger.class.getName();
	
	/**
	 * handle async customer match results
	 * 
	 * @param txResult transaction results
	 */
	public synchronized void handleTxResult(CustomerMatchResults txResult)
	{
		// Every handler and logResult lock this instance, so results arriving on several threads
		// are logged one at a time. The nested logResult call re-enters the same lock.
		logResult(txResult);
	}
	
	/**
	 * handle update customer results
	 * 
	 * @param txResult transaction results
	 */
	public synchronized void handleTxResult(UpdateCustomerResults txResult)
	{
		logResult(txResult);
	}
	
	/**
	 * handle exception
	 * 
	 * @param txResult transaction results
	 */
	public synchronized void handleTxResult(COINException txResult)
	{
		logResult(txResult);
	}
	
	/**
	 * handle unknown callback result
	 * 
	 * @param txResult unknown transaction results
	 */
	public synchronized void handleUnknownTxResult(Object txResult)
	{
		logResult(txResult);
	}
	
	/**
	 * method to log results
	 * 
	 * @param txResult transaction results
	 */
	protected synchronized void logResult(Object txResult)
	{
		// The guard skips building the message, and with it the result's toString call, when info
		// logging is off.
		if(log.isInfoEnabled())
			log.info("\nhandled async transaction:\n" + txResult);
	}
}
