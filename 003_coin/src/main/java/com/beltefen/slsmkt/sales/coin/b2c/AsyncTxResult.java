package com.beltefen.slsmkt.sales.coin.b2c;

/**
 * async results returned by 'Tx' methods on COINClient object
 * 
 * 
 */
public interface AsyncTxResult
{
	/**
	 * returns unique asynchronous transaction id for the processing
	 * 
	 * @return unique transaction id
	 */
	public String getAsyncTxId();
}
