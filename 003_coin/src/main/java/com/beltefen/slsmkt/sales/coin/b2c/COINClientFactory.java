/*
 * Creates client instances by reading the implementation class name from the coinclient-factory
 * resource bundle, instantiating it reflectively and handing it the caller's name or class.
 * Loading the class runs a static block that reads the async settings from the same bundle and,
 * when async is enabled, starts a NotifyRequestorCallbackRunnable built from the delays, an
 * optional listener and a client from this factory. All settings share one lazily loaded bundle,
 * and each synchronized getter rereads its value and stores it in a static field.
 */
package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.bp.NotifyRequestorCallbackRunnable;
import com.beltefen.slsmkt.sales.coin.util.ResourceUtil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * factory class for getting COIN client implementation
 * 
 * 
 */
public final class COINClientFactory
{
	private static Log log = LogFactory.getLog(COINClientFactory.class);
	private static final String CLASS_NAME = COINClientFactory.class.getName();

	// =====================================================================
	// resource bundle and constants
	// =====================================================================
	public static final String RESOURCE_BUNDLE_NAME = "coinclient-factory";
	public static final String RES_KEY_ROOT = CLASS_NAME;
	private static ResourceBundle bundle;
	/**
	 * Loads the bundle on first use and reuses it afterwards; being synchronized, concurrent first
	 * calls load it only once.
	 */
	private static synchronized ResourceBundle getBundle()
	{
		if(bundle == null)
			bundle = ResourceUtil.getResourceBundle(RESOURCE_BUNDLE_NAME);
		return bundle;
	}

	public static final String RES_KEY_ASYNC_TX_ENABLED = RES_KEY_ROOT + ".asyncTxEnabled";
	private static boolean asyncTxEnabled;
	private static synchronized boolean isAsyncTxEnabled()
	{
		return isAsyncTxEnabled(getBundle());
	}
	private static synchronized boolean isAsyncTxEnabled(ResourceBundle rb)
	{
		// true is passed as the default, so async processing stays on unless the bundle turns it
		// off.
		asyncTxEnabled = ResourceUtil.getBoolean(rb, RES_KEY_ASYNC_TX_ENABLED, true);
		return asyncTxEnabled;
	}

	public static final String RES_KEY_NOTIFY_REQUESTOR_CALLBACK_CLASS_NAME =
		RES_KEY_ROOT + ".notifyRequestorCallbackClassName";
	private static String notifyRequestorCallbackClassName;
	private static synchronized String getNotifyRequestorCallbackClassName()
	{
		return getNotifyRequestorCallbackClassName(getBundle());
	}
	private static synchronized String getNotifyRequestorCallbackClassName(ResourceBundle rb)
	{
		notifyRequestorCallbackClassName =
				ResourceUtil.getString(rb, RES_KEY_NOTIFY_REQUESTOR_CALLBACK_CLASS_NAME, null);
		return notifyRequestorCallbackClassName;
	}
	private static synchronized AsyncTxListener getNotifyRequestorCallbackInstance()
	{
		AsyncTxListener result = null;
		try
		{
			String cn = getNotifyRequestorCallbackClassName();
			// A missing or blank class name yields null, meaning no listener is passed to the
			// runner.
			if((cn == null) || (cn.trim().length() < 1)) return null;
			// The named class needs a public no-argument constructor and must implement
			// AsyncTxListener; any failure, including a bad cast, is caught and also yields null.
			result =(AsyncTxListener)Class.forName(cn).newInstance();
		}
		catch(Throwable th)
		{
			if(log.isInfoEnabled())
				log.info("\nerror creating notify requestor callback instance - using default:\n" + th);
			result = null;
		}
		return result;
	}
	public static final String RES_KEY_NOTIFY_REQUESTOR_CALLBACK_INITIAL_DELAY =
			RES_KEY_ROOT + ".notifyRequestorCallbackInitialDelay";
	private static int notifyRequestorCallbackInitialDelay;
	private static synchronized int getNotifyRequestorCallbackInitialDelay()
	{
		return getNotifyRequestorCallbackInitialDelay(getBundle());
	}
	private static synchronized int getNotifyRequestorCallbackInitialDelay(ResourceBundle rb)
	{
		// -1 is passed as the default for both delay settings when their keys are absent.
		notifyRequestorCallbackInitialDelay =
		    ResourceUtil.getInt(rb, RES_KEY_NOTIFY_REQUESTOR_CALLBACK_INITIAL_DELAY, -1);
		return notifyRequestorCallbackInitialDelay;
	}

	public static final String RES_KEY_NOTIFY_REQUESTOR_CALLBACK_DELAY =
		RES_KEY_ROOT + ".notifyRequestorCallbackDelay";
	private static int notifyRequestorCallbackDelay;
	private static synchronized int getNotifyRequestorCallbackDelay()
	{
		return getNotifyRequestorCallbackDelay(getBundle());
	}
	private static synchronized int getNotifyRequestorCallbackDelay(ResourceBundle rb)
	{
		notifyRequestorCallbackDelay =
	    ResourceUtil.getInt(rb, RES_KEY_NOTIFY_REQUESTOR_CALLBACK_DELAY, -1);
		return notifyRequestorCallbackDelay;
	}

	private static NotifyRequestorCallbackRunnable notifyRequestorRunner = null;

	/**
	 * Runs once when the class loads; the getters called inside the log message also fill the
	 * static fields, but only when info logging is enabled.
	 */
	static
	{
		if(log.isInfoEnabled())
			log.info(
				"\n===== initializing coin client factory:\n" + RES_KEY_ASYNC_TX_ENABLED +
					"=[" + isAsyncTxEnabled() + "]" + "\n" + RES_KEY_NOTIFY_REQUESTOR_CALLBACK_CLASS_NAME + "=[" +
					getNotifyRequestorCallbackClassName() + "]" + "\n" +
					RES_KEY_NOTIFY_REQUESTOR_CALLBACK_INITIAL_DELAY + "=[" + getNotifyRequestorCallbackInitialDelay() +
					"]" + "\n" + RES_KEY_NOTIFY_REQUESTOR_CALLBACK_DELAY + "=[" + getNotifyRequestorCallbackDelay() + "]" +
					"\n=====================================");
		try
		{
			// Errors are caught so that a failing runner start does not stop the class from
			// loading; the factory can still hand out clients.
			getNotifyRequestorRunner();
		}
		catch(Throwable th)
		{
			if(log.isInfoEnabled())
				log.info("\nunable to start notify requestor callback runnable:\n" + th);
		}
	}

	private static synchronized NotifyRequestorCallbackRunnable getNotifyRequestorRunner() throws Exception
	{
		// Starts the runner at most once and later calls return the stored runner; when async is
		// disabled and none was started, this returns null.
		if((isAsyncTxEnabled()) && (notifyRequestorRunner == null))
		{
			// The runner gets its own client from getCOINClient, named after this factory, while
			// the static block is still running.
			NotifyRequestorCallbackRunnable runner = new NotifyRequestorCallbackRunnable(
			    getNotifyRequestorCallbackInitialDelay(), getNotifyRequestorCallbackDelay(),
			    getNotifyRequestorCallbackInstance(), getCOINClient(CLASS_NAME));
			notifyRequestorRunner = NotifyRequestorCallbackRunnable.execute(runner);
		}
		return notifyRequestorRunner;
	}

	/**
	 * properly initialized COIN client implementation that is ready to use given an
	 * indication of the calling class
	 * 
	 * @param callingClass calling class, is used for logging
	 * @return COINClient
	 * 
	 * @see #getCOINClient(String) 
	 */
	public static COINClient getCOINClient(Class callingClass)
	{
		COINClient result = getCOINClient();
		// getCOINClient creates a new instance on each call, so the class set here applies only to
		// this client.
		result.setClass(callingClass);
		return result;
	}
	/**
	 * used to instantiate a new COIN Client.  This uses
	 * ResourceBundle to get the implementing class.
	 * 
	 * @param name typically the classname calling the client
	 * @return COINClient
	 * 
	 * @see #getCOINClient(Class)
	 */
	public static COINClient getCOINClient(String name)
	{
		COINClient result = getCOINClient();
		result.setName(name);
		return result;
	}
	
	/**
	 * default method that uses the factory configuration to get the
	 * COIN client.
	 * 
	 * @return COINClient
	 */
	private static COINClient getCOINClient()
	{
		try
		{
			ResourceBundle bundle = getBundle();
			
			// Both keys must exist: getString throws for a missing key, and the catch below turns
			// that into a MissingResourceException.
			String className = bundle.getString("com.beltefen.slsmkt.sales.coin.b2c.COINClient.impl");
			String logProp = bundle.getString("com.beltefen.slsmkt.sales.coin.b2c.COINClient.log");
			// The log flag only decides whether the class name is logged, and it must equal the
			// exact string true.
			if((logProp != null) && (logProp.equals("true")))
			{
				if(log.isInfoEnabled())
				log.info("COINClientFactory.getCOINClient() instantiating class: " + className);
			}
			COINClient result = (COINClient)Class.forName(className).newInstance();
			return result;
		}
		catch (Exception ex)
		{
			// Any failure, from a missing key to a class that cannot be loaded or cast, ends here,
			// and the original exception is not passed on.
			throw new MissingResourceException("COINClientFactory error loading implementation", "noclass", "nokey");
		}
	}
}
