package com.beltefen.slsmkt.sales.coin.b2c.commands;

/**
 * Class AsyncTxRetrievalOptionsGOO is a generic implementation of the AsyncTxRetrievalOptions interface.
 *
 */
public class AsyncTxRetrievalOptionsGOO implements AsyncTxRetrievalOptions {

    /**
     * A new instance has a null id and the flag false. Callers wanting the oldest result must set
     * the flag, as the notifier does.
     */
    private String asyncTxId;
    private boolean retrieveNextAvailable;

    /**
     * Specify a specific async transaction id<p>
     * 
     */
    public String getAsyncTxId() {
        return asyncTxId;
    }
    /**
     * Specify a specific async transaction id<p>
     * 
     */
    public void setAsyncTxId(String asyncTxId) {
        this.asyncTxId = asyncTxId;
    }
    /**
     * Specify whether to retrieve the next available async transaction result - this attribute only applies if the transaction id is not set<br>
     * Set to true to retrieve the next available result - set to false otherwise.<p>
     * 
     * If true, the oldest async transaction result will be retrieved.<br>
     * If false, pops the transaction result for the specified tx id.<p>
     * 
     */
    public boolean isRetrieveNextAvailable() {
        return retrieveNextAvailable;
    }
    /**
     * Specify whether to retrieve the next available async transaction result - this attribute only applies if the transaction id is not set<br>
     * Set to true to retrieve the next available result - set to false otherwise.<p>
     * 
     * If true, the oldest async transaction result will be retrieved.<br>
     * If false, pops the transaction result for the specified tx id.<p>
     * 
     */
    public void setRetrieveNextAvailable(boolean retrieveNextAvailable) {
        this.retrieveNextAvailable = retrieveNextAvailable;
    }

    /**
     * XML-like text for logging only. Values are not escaped.
     */
    public String toString() {
    	StringBuffer sb = new StringBuffer();
        sb.append("<AsyncTxRetrievalOptions impl=\"").append(getClass().toString()).append("\"");
    	// Concatenation prints a null id as "null" rather than failing.
    	sb.append(" asyncTxId=\"").append("" + asyncTxId).append("\"");
    	sb.append(" retrieveNextAvailable=\"").append("" + retrieveNextAvailable).append("\"");
        sb.append(">");
        sb.append("</AsyncTxRetrievalOptions>");
        return sb.toString();
    }
}
