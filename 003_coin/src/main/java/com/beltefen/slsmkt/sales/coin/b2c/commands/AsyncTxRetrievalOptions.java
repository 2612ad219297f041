package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * Class AsyncTxRetrievalOptions is a command components used to retrieve asynchronously processed results.
 *
 */
public interface AsyncTxRetrievalOptions {
    /**
     * Specify a specific async transaction id<p>
     * 
     */
    public String getAsyncTxId();
    /**
     * Specify a specific async transaction id<p>
     * 
     */
    public void setAsyncTxId(String asyncTxId);
    /**
     * Specify whether to retrieve the next available async transaction result - this attribute only applies if the transaction id is not set<br>
     * Set to true to retrieve the next available result - set to false otherwise.<p>
     * 
     * If true, the oldest async transaction result will be retrieved.<br>
     * If false, pops the transaction result for the specified tx id.<p>
     * 
     */
    public boolean isRetrieveNextAvailable();
    /**
     * Specify whether to retrieve the next available async transaction result - this attribute only applies if the transaction id is not set<br>
     * Set to true to retrieve the next available result - set to false otherwise.<p>
     * 
     * If true, the oldest async transaction result will be retrieved.<br>
     * If false, pops the transaction result for the specified tx id.<p>
     * 
     */
    public void setRetrieveNextAvailable(boolean retrieveNextAvailable);
}
