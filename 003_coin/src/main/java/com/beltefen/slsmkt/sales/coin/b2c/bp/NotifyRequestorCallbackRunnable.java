package com.beltefen.slsmkt.sales.coin.b2c.bp;

import com.beltefen.slsmkt.sales.coin.b2c.AsyncTxListener;
import com.beltefen.slsmkt.sales.coin.b2c.AsyncTxResult;
import com.beltefen.slsmkt.sales.coin.b2c.COINAsyncTxNotFoundException;
import com.beltefen.slsmkt.sales.coin.b2c.COINClient;
import com.beltefen.slsmkt.sales.coin.b2c.COINClientException;
import com.beltefen.slsmkt.sales.coin.b2c.COINClientFactory;
import com.beltefen.slsmkt.sales.coin.b2c.COINException;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;
import com.beltefen.slsmkt.sales.coin.util.StoppableRunnableBase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class NotifyRequestorCallbackRunnable is a stoppable runnable that will perform callbacks to a
 * given listener any pending asynchronous queue items are encountered.  If there are no pending
 * asynchronous transactions (waiting for callback notification), the process will sleep for 
 * an interval of time and then reawaken to check for any new asynchronous transactions.<p>
 * 
 * Here is how the processing works:
 * <ul>
 * <li>call to retrieve next asynchronous transaction result
 *   <ul>
 *   <li>if there was no asynchronous transaction to process, allow process to sleep for the delay amount
 *   <li>otherwise, if there was an asynchronous transaction to report (here is important)
 *     <ul>
 *     <li>if the transaction was a type we know about (see com.beltefen.slsmkt.sales.coin.b2c.AsyncTxListener)
 *     <ul>
 *       <li>CustomerMatchResults
 *       <li>UpdateCustomerResults
 *       <li>COINException
 *       </ul>
 *   <li>or if the transaction was not a type we know about</li>
 *       <ul>
 *          <li>callback listener.handleUnknownTxResult(Object) - so that other services can be chained to the same notification process
 *       </ul>
 *     </ul>
 *   </ul>
 * </ul>
 */
public class NotifyRequestorCallbackRunnable extends StoppableRunnableBase implements AsyncTxListener {
    
    /** Commons Logging instance. */
    private static Log log = LogFactory.getLog(NotifyRequestorCallbackRunnable.class);
    /** Convenience for getting the class name */
    private static String CLASS_NAME = NotifyRequestorCallbackRunnable.class.getName();

    /**
     * Listener.
     */
    private AsyncTxListener txListener;
    /**
     * Client.
     */
    private COINClient client;

    /**
     * Launch this runnable asynchronously
     */    
    public static NotifyRequestorCallbackRunnable execute() throws Exception {
    	// Passing null makes the overload below build a default runner with its default listener
    	// and client.
    	return execute(null);
    }
    
    /**
     * Launch this runnable asynchronously
     */    
    public static NotifyRequestorCallbackRunnable execute(NotifyRequestorCallbackRunnable runner) throws Exception {
    	NotifyRequestorCallbackRunnable result = runner;
    	if (result == null) {
    		result = new NotifyRequestorCallbackRunnable();
    	}
    	// The Thread object is not kept. The runner is stopped only through scheduleStop on the
    	// returned instance.
    	Thread t = new Thread(result);
    	t.start();
    	return result;
    }

    /**
     * Constructor.
     */    
    public NotifyRequestorCallbackRunnable() throws Exception {
    	this((COINClient) null);
    }

    /**
     * Constructor.
     */    
    public NotifyRequestorCallbackRunnable(COINClient client) throws Exception {
    	// Defaults passed unchanged to StoppableRunnableBase: initial delay 5000, delay 300000. No
    	// listener, so this instance logs each result itself.
    	this(5000, 300000, null, client);
    }

    /**
     * Constructor.
     */    
    public NotifyRequestorCallbackRunnable(int initialDelay, int delay, AsyncTxListener txListener, COINClient client) throws Exception {
    	super(initialDelay, delay);
    	// A null listener makes this instance its own listener, so the listener is never null.
    	if (txListener != null) {
    		this.txListener = txListener;
    	} else {
    		this.txListener = this;
    	}
    	// A null client is replaced by a factory client requested under this class name.
    	if (client == null) {
    		this.client = COINClientFactory.getCOINClient(CLASS_NAME);
    	} else {
    		this.client = client;
    	}
    }

    /**
     * Gets the async tx listener.
     * 
     */
    public synchronized AsyncTxListener getTxListener() {
    	return this.txListener;
    }

    /**
     * Sets the async tx listener - if null, the default implementation (logging the result) listener is used.
     * 
     */
    public synchronized void setTxListener(AsyncTxListener txListener) {
    	// Null resets to this instance instead of clearing the listener, so getTxListener never
    	// returns null.
    	if (txListener == null) {
    		this.txListener = this;
    		return;
    	} 
    	this.txListener = txListener;
    }

    /**
     * Gets the client.
     * 
     */
    public synchronized COINClient getClient() {
    	return this.client;
    }

    /**
     * Sets the COINClient - if null, does noting (does not allow override of default).
     * 
     */
    public synchronized void setClient(COINClient client) {
    	// Null keeps the current client rather than clearing it.
    	if (client == null) {
    		return;
    	}
    	this.client = client;
    }

    /**
     * Default callback handler - logs the result at info level.
     * 
     */
    public synchronized void handleTxResult(CustomerMatchResults txResult) {
		if (log.isInfoEnabled()) {
			log.info("\nhandled async transaction:\n" + txResult);
		}
    }

    /**
     * Default callback handler - logs the result at info level.
     * 
     */
    public synchronized void handleTxResult(UpdateCustomerResults txResult) {
		if (log.isInfoEnabled()) {
			log.info("\nhandled async transaction:\n" + txResult);
		}
    }

    /**
     * Default callback handler - logs the result at info level.
     * 
     */
    public synchronized void handleTxResult(COINException txResult) {
		if (log.isInfoEnabled()) {
			log.info("\nhandled async transaction:\n" + txResult);
		}
    }

    /**
     * Default callback handler - logs the result at info level.
     * 
     */
    public synchronized void handleUnknownTxResult(Object txResult) {
		if (log.isInfoEnabled()) {
			log.info("\nhandled async transaction:\n" + txResult);
		}
    }

    /**
     * Pump into the process - pumps all pending async transactions an fires callback notifications for each of them.
     * 
     */
    protected synchronized void process() throws Exception {
    
    	// One call drains results until the queue reports none, the client fails, or an exception
    	// arrives without a transaction id. Because process holds this object's monitor, the
    	// synchronized setters and getters block from other threads until the drain ends. Calls
    	// from the same thread, such as this instance's own handlers, re-enter freely.
    	boolean finished = false;
    	// have to be able to stop this runnable while in a wait state.
    	while (!finished && !isStopScheduled()) {
	    	try {
	        	// retrieve the next async transaction result.
	        	AsyncTxRetrievalOptions options = getClient().getAsyncTxRetrievalOptionsInstance();
	        	// Fresh options on every pass, asking for the oldest pending result rather than a
	        	// given transaction id.
	        	options.setRetrieveNextAvailable(true);
	        	AsyncTxResult atr = getClient().executeAsyncTxRetrieval(options);
	    
	    		if (log.isInfoEnabled()) {
	    			// A null result is logged as "transaction id=null". It then falls through to
	    			// handleUnknownTxResult(null), because instanceof is false for null.
	    			String txId = null;
	    			if (atr != null) {
	    				txId = atr.getAsyncTxId();
	    			}
	    			log.info("\nretrieved async transaction result" + " - transaction id=" + txId);
	    		}
	    
	    		// if result is one of the types, callback with type- specific callback method for processing
	    		if (atr instanceof CustomerMatchResults) {
	    			getTxListener().handleTxResult((CustomerMatchResults) atr);
	    		} else if (atr instanceof UpdateCustomerResults) {
	    			getTxListener().handleTxResult((UpdateCustomerResults) atr);
	    		} else if (atr instanceof COINException) {
	    			getTxListener().handleTxResult((COINException) atr);
	    		} else {
	    			getTxListener().handleUnknownTxResult(atr);
	    		}
	    	} catch (COINAsyncTxNotFoundException nfex) {
	    	    if (log.isInfoEnabled()) {
	    		    log.info("\nno ansync transactions left: \n" + nfex);
	    	    }
	    	    finished = true;
	    	} catch (COINClientException clex) {
	    	    if (log.isInfoEnabled()) {
	    		    log.info("\nclient error: \n" + clex);
	    	    }
	    	    finished = true;
	    	} catch (COINException coinex) {
	    	    // A non-blank id means the exception is itself a queued result. It is delivered to
	    	    // the listener and the loop goes on. A null or blank id, e.g. "  ", ends the pass.
	    	    String exTxId = coinex.getAsyncTxId();
	    	    if (exTxId != null && exTxId.trim().length() > 0) {
		    		if (log.isInfoEnabled()) {
		    		    log.info("\nretrieved async transaction result exception" + " - transaction id=" + exTxId);
		    	    }
		    		getTxListener().handleTxResult(coinex);
	    	    } else {
		    		if (log.isInfoEnabled()) {
		    		    log.info("\nnon-transaction coin exception: \n" + coinex);
		    	    }
		    		finished = true;
	    	    }
	    	}
	    }
    }

    /**
     * Launch the stand-alone instance of this runnable - use any arguments to schedule a stop after 40 seconds - otherwise it just runs forever.
     * EXAMPLES
     * run forever
     * <code>java -cp ... com.beltefen.slsmkt.sales.coin.b2c.bp.NotifyRequestorCallbackRunnable</code>
     * run with stop
     * <code>java -cp ... com.beltefen.slsmkt.sales.coin.b2c.bp.NotifyRequestorCallbackRunnable 1</code>
     * 
     */    
    public static void main(String[] args) throws Exception {

        // Without arguments main returns at once and the runner thread keeps going. With any
        // argument it is asked to stop after a 40000 ms sleep.
        NotifyRequestorCallbackRunnable runner = execute();
        if (args.length > 0) {
        	Thread.sleep(40000L);
        	runner.scheduleStop();
        }
    }
}
