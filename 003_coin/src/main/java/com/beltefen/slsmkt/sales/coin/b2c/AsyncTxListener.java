/*
 * Callback contract for asynchronous transaction results: each result type has its own overload,
 * and handleUnknownTxResult takes any result that fits none of them.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;

/**
 * interface to implement to handle async Tx calls
 * 
 *
 */
public interface AsyncTxListener
{
	public void handleTxResult(CustomerMatchResults txResult);
	public void handleTxResult(UpdateCustomerResults txResult);
	public void handleTxResult(COINException txResult);
	public void handleUnknownTxResult(Object txResult);
}
