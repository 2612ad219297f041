package com.beltefen.slsmkt.sales.coin.b2c;

import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptionsFactoryXML;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptionsGOO;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptionsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.util.IndentingParser;
import com.beltefen.slsmkt.sales.coin.b2c.values.GenderDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.SuffixDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.values.TitleDefaultImpl;
import com.beltefen.slsmkt.sales.coin.util.Base64;
import com.beltefen.slsmkt.sales.coin.util.ResourceUtil;

import java.io.InputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This implementation of the <code>COINClient</code> utilizes the HTTP
 * protocol to send its requests to the COIN service.<p>
 *
 * To use <code>COINClientHTTPImpl</code>, please ensure that you have
 * coinclient-HTTP.properties in your classpath, and that the data has
 * been set to suit your application.<p>
 *
 */
public class COINClientHTTPImpl extends COINClientDefaultImpl {

  private static Log log = LogFactory.getLog(COINClientHTTPImpl.class);
  private static final String CLASS_NAME = "" + COINClientHTTPImpl.class.getName();

  /**
   * 10 * 1000 = 10,000 ms.
   */
  private static final Integer TIMEOUT = new Integer(10 * 1000);

  /**
   * 2 * 60 * 1000 = 120,000 ms, i.e. two minutes.
   */
  private static final int HTTP_SOCKET_TIMEOUT_DEFAULT = (2 * 60 * 1000);

  /**
   * Constant serving as a prefix for all resource bundle names defined
   * for this class.
   */
  public static final String RES_NAME_ROOT = "com.beltefen.slsmkt.sales.coin.b2c.COINClientHTTP";

  /**
   * Constant defining the name of the corresponding <code>ResourceBundle</code>.
   */
  public static final String RESOURCE_BUNDLE_NAME = "coinclient-HTTP";
  /**
   * Constant defining the &quot;applicationId&quot; resource name.
   */
  public static final String RES_NAME_APPLICATION_ID = (RES_NAME_ROOT + ".applicationId");
  /**
   * Constant defining the &quot;serviceUrl&quot; resource name.
   */
  public static final String RES_NAME_COIN_SERVICE_URL = (RES_NAME_ROOT + ".url");
  /**
   * Constant defining the &quot;callbackUrl&quot; resource name.
   */
  public static final String RES_NAME_CALLBACK_URL = (RES_NAME_ROOT + ".callbackUrl");
  /**
   * Constant defining the &quot;asyncTxListenerClassName&quot; resource name.
   */
  public static final String RES_NAME_ASYNC_TX_LISTENER_CLASS_NAME = (RES_NAME_ROOT + ".asyncTxListenerClassName");
  /**
   * Constant defining the &quot;maxRetries&quot; resource name.
   */
  public static final String RES_NAME_MAX_RETRIES = (RES_NAME_ROOT + ".maxRetries");
  /**
   * Constant defining the &quot;httpSocketTimeout&quot; resource name.
   */
  public static final String RES_NAME_HTTP_SOCKET_TIMEOUT = (RES_NAME_ROOT + ".httpSocketTimeout");
  /**
   * Constant defining the &quot;enableHTTPS&quot; resource name.
   */
  public static final String RES_NAME_ENABLE_HTTPS = (RES_NAME_ROOT + ".enableHTTPS");
  /**
   * Constant defining the &quot;sslProviderClassName&quot; resource name.
   */
  public static final String RES_NAME_SSL_PROVIDER_CLASS_NAME = (RES_NAME_ROOT + ".sslProviderClassName");

  /**
   * Constant defining the &quot;sslProtocolSystemPropertyKey&quot; resource name.
   */
  public static final String RES_NAME_SSL_PROTOCOL_SYS_PROP_KEY = (RES_NAME_ROOT + ".sslProtocolSystemPropertyKey");

  /**
   * Constant defining the &quot;sslProtocolSystemPropertyValue&quot; resource name.
   */
  public static final String RES_NAME_SSL_PROTOCOL_SYS_PROP_VALUE = (RES_NAME_ROOT + ".sslProtocolSystemPropertyValue");

  /**
   * Constant defining the &quot;useProxy&quot; resource name.
   */
  public static final String RES_NAME_USE_PROXY = (RES_NAME_ROOT + ".useProxy");
  /**
   * Constant defining the &quot;proxyServer&quot; resource name.
   */
  public static final String RES_NAME_PROXY_SERVER = (RES_NAME_ROOT + ".proxyServer");
  /**
   * Constant defining the &quot;proxyPort&quot; resource name.
   */
  public static final String RES_NAME_PROXY_PORT = (RES_NAME_ROOT + ".proxyPort");
  /**
   * Constant defining the &quot;proxyUser&quot; resource name.
   */
  public static final String RES_NAME_PROXY_USER = (RES_NAME_ROOT + ".proxyUser");
  /**
   * Constant defining the &quot;proxyPwd&quot; resource name.
   */
  public static final String RES_NAME_PROXY_PWD = (RES_NAME_ROOT + ".proxyPwd");

  private String COINAPIServiceUrl;

  private Document doc = null;

  private String applicationId = "";
  private String serviceUrl = "";
  private String callbackUrl = "";
  private String asyncTxListenerClassName = "";
  /**
   * Number of retries after the first attempt, so the default gives two attempts in all.
   */
  private int maxRetries = 1;
  private int httpSocketTimeout = HTTP_SOCKET_TIMEOUT_DEFAULT;
  private boolean enableHTTPS = false;
  private boolean useProxy = false;
  private String proxyServer = "";
  private int proxyPort = 80;
  private String proxyUser = "";
  private String proxyPwd = "";

  private static COINExceptionFactory coinExFac = null;

  /**
   * Created lazily and shared by all instances; synchronized so concurrent first calls create only
   * one.
   */
  private static synchronized COINExceptionFactory getCOINExceptionFactory() {
    if (coinExFac == null) {
      coinExFac = new COINExceptionFactory();
    }
    return coinExFac;
  }

  /**
   * Order matters: processMessage tries these in turn, so match results are looked for before
   * update results.
   */
  private static final String ASYNC_TX_RETRIEVAL_ELEMENT_NAMES[] = {
    CustomerMatchResultsFactoryHTTPImpl.getRootElementName(),
    UpdateCustomerResultsFactoryHTTPImpl.getRootElementName()
  };

  private static AsyncTxRetrievalOptionsFactoryXML asyncTxRetrievalOptionsFactoryInst = null;

  /**
   * Created lazily and shared by all instances; synchronized so concurrent first calls create only
   * one.
   */
  private static synchronized AsyncTxRetrievalOptionsFactoryXML getAsyncTxRetrievalOptionsFactoryInstance() {
    if (asyncTxRetrievalOptionsFactoryInst == null) {
      asyncTxRetrievalOptionsFactoryInst = new AsyncTxRetrievalOptionsFactoryXML();
    }
    return asyncTxRetrievalOptionsFactoryInst;
  }

  private static boolean sslInitialized = false;

  private static String initSSLProviderClassName = "";
  private static String initSSLProtocolSystemPropertyKey = "";
  private static String initSSLProtocolSystemPropertyValue = "";

  /**
   * Changes JVM-wide state (the security provider list and a system property) and is shared by
   * every instance, hence static and synchronized. Work is skipped only when a previous setup
   * completed with the same three values.
   */
  private static synchronized void setupSSL(String sslProviderClassName, String sslProtocolSystemPropertyKey, String sslProtocolSystemPropertyValue) throws Exception {
    // try to avoid setting provider and sys property if it hasn't changed
    if (!sslInitialized
        || !initSSLProviderClassName.equals(sslProviderClassName)
        || !initSSLProtocolSystemPropertyKey.equals(sslProtocolSystemPropertyKey)
        || !initSSLProtocolSystemPropertyValue.equals(sslProtocolSystemPropertyValue)) {

      // Cleared before the setup work so that if loading the provider class or setting the
      // property throws, the next call sees no cached state and runs the whole setup again.
      sslInitialized = false;

      if (log.isDebugEnabled()) {
        log.debug("\n+++++ begin setting up ssl with:\n"
                  + "+++++ provider class name=" + sslProviderClassName
                  + "\n+++++ sys prop key=" + sslProtocolSystemPropertyKey
                  + "\n+++++ sys prop value=" + sslProtocolSystemPropertyValue);
      }

      // set up the SSL provider class
      Provider newProvider = (Provider) Class.forName(sslProviderClassName).newInstance();
      // Security.addProvider refuses a provider whose name is already installed, so every provider
      // of that name is removed first; this loop leaves the new instance as the only one under its
      // name.
      while (Security.getProvider(newProvider.getName()) != null) {
        Security.removeProvider(newProvider.getName());
      }
      // The protocol property is set before the provider is added, so it is already in place when
      // the provider is registered.
      System.setProperty(sslProtocolSystemPropertyKey, sslProtocolSystemPropertyValue);
      // addProvider appends at the end of the provider list, so the new provider has the lowest
      // preference among installed providers.
      Security.addProvider(newProvider);

      initSSLProviderClassName = sslProviderClassName;
      // The cached values are never null, so the comparisons at the top can call equals on them; a
      // null argument then simply compares unequal and triggers a new setup.
      if (initSSLProviderClassName == null) initSSLProviderClassName = "";
      initSSLProtocolSystemPropertyKey = sslProtocolSystemPropertyKey;
      if (initSSLProtocolSystemPropertyKey == null) initSSLProtocolSystemPropertyKey = "";
      initSSLProtocolSystemPropertyValue = sslProtocolSystemPropertyValue;
      if (initSSLProtocolSystemPropertyValue == null) initSSLProtocolSystemPropertyValue = "";

      // Set only after every step above succeeded.
      sslInitialized = true;

      if (log.isDebugEnabled()) {
        log.debug("\n+++++ end setting up ssl");
      }

    }

  }

  /**
   * Reads the three SSL settings from the bundle on each call and passes them to setupSSL(String,
   * String, String), which skips the work when nothing changed.
   */
  private static synchronized void setupSSL() throws Exception {

    ResourceBundle bundle = ResourceUtil.getResourceBundle(RESOURCE_BUNDLE_NAME);
    String cn = ResourceUtil.getString(bundle, RES_NAME_SSL_PROVIDER_CLASS_NAME);
    String pkey = ResourceUtil.getString(bundle, RES_NAME_SSL_PROTOCOL_SYS_PROP_KEY);
    String pval = ResourceUtil.getString(bundle, RES_NAME_SSL_PROTOCOL_SYS_PROP_VALUE);

    setupSSL(cn, pkey, pval);

  }

  /**
   * Constructs a <code>COINClientHTTPImpl</code> instance, initializing the
   * application ID, service url, callback url, retry, HTTPS and proxy
   * settings from the resource bundle.
   */
  public COINClientHTTPImpl() {

    ResourceBundle bundle = ResourceUtil.getResourceBundle(RESOURCE_BUNDLE_NAME);

    // applicationId and serviceUrl are required: ResourceBundle.getString throws
    // MissingResourceException when a key is absent.
    applicationId = bundle.getString(RES_NAME_APPLICATION_ID);
    serviceUrl = bundle.getString(RES_NAME_COIN_SERVICE_URL);
    // The current field values are passed as fallbacks, so a key missing from the bundle leaves
    // the defaults declared above.
    callbackUrl = ResourceUtil.getString(bundle, RES_NAME_CALLBACK_URL, callbackUrl);
    asyncTxListenerClassName = ResourceUtil.getString(bundle, RES_NAME_ASYNC_TX_LISTENER_CLASS_NAME, asyncTxListenerClassName);
    maxRetries = ResourceUtil.getInt(bundle, RES_NAME_MAX_RETRIES, maxRetries);
    httpSocketTimeout = ResourceUtil.getInt(bundle, RES_NAME_HTTP_SOCKET_TIMEOUT, httpSocketTimeout);
    enableHTTPS = ResourceUtil.getBoolean(bundle, RES_NAME_ENABLE_HTTPS);
    useProxy = ResourceUtil.getBoolean(bundle, RES_NAME_USE_PROXY);
    // Proxy keys are read, and are required, only when useProxy is set; otherwise the proxy fields
    // keep their defaults and are never used.
    if (useProxy) {
      proxyServer = bundle.getString(RES_NAME_PROXY_SERVER);
      proxyPort = ResourceUtil.getInt(bundle, RES_NAME_PROXY_PORT);
      proxyUser = bundle.getString(RES_NAME_PROXY_USER);
      proxyPwd = bundle.getString(RES_NAME_PROXY_PWD);
    }

    if (log.isInfoEnabled()) {
      log.info("\n--- " + CLASS_NAME + "instantiated with:"
                          + "\n--- serviceUrl=" + serviceUrl
                          + "\n--- applicationId=" + applicationId
                          + "\n--- callbackUrl=" + callbackUrl
                          + "\n--- maxRetries=" + maxRetries
                          + "\n--- enableHTTPS=" + enableHTTPS
                          + "\n--- useProxy=" + useProxy
                          );
    }

  } // end COINClientHTTPImpl constructor

  protected AsyncTxListener getAsyncTxListenerInstance() {
    AsyncTxListener result = null;

    try {
      // Returns null when the configured class can't be loaded, instantiated or cast; every
      // Throwable is swallowed, so callers must check for null.
      result = (AsyncTxListener) Class.forName(asyncTxListenerClassName).newInstance();
    } catch (Throwable th) {
    } // end try/catch getting new instance

    return result;

  }

  /**
   * Returns a collection of all the formal honorific titles that
   * can be used within the COIN API system.
   *
   * @return the collection of all acceptable titles
   */
  @Override
  public Collection getTitles() {
    return TitleDefaultImpl.getAllTitles();
  }

  /**
   * Returns a collection of all the suffixes that
   * can be used within the COIN API system.
   *
   * @return the collection of all acceptable suffixes
   */
  @Override
  public Collection getSuffixes() {
    return SuffixDefaultImpl.getAllSuffixes();
  }

  /**
   * Returns a collection of all the genders that
   * can be used within the COIN API system.
   *
   * @return the collection of all acceptable genders
   */
  @Override
  public Collection getGenders() {
    return GenderDefaultImpl.getAllGenders();
  }

  /**
   * Returns a blank <code>PotentialCustomer</code>. Use the methods
   * on the returned <code>PotentialCustomer</code> to set the
   * desired values.
   *
   * @return an empty <code>PotentialCustomer</code> instance
   */
   @Override
   public PotentialCustomer getEmptyPotentialCustomer() {
     return new PotentialCustomerHTTPImpl();
   }

  /**
   * Returns a blank <code>PotentialCustomerCleansingOptions</code>. Use the methods
   * on the returned <code>PotentialCustomerCleansingOptions</code> to set the
   * desired options for the next cleansing operation.
   *
   * @return an empty <code>PotentialCustomerCleansingOptions</code> instance
   */
   @Override
   public PotentialCustomerCleansingOptions getEmptyPotentialCustomerCleansingOptions() {
     return new PotentialCustomerCleansingOptionsHTTPImpl();
   }

  /**
   * Executes the synchronous cleansing of the <code>PotentialCustomer</code>.
   * The results of the cleansing will be returned in the
   * <code>PotentialCustomerCleansingResults</code> object.
   *
   * @param input The <code>PotentialCustomer</code> to be cleansed.
   * @param options The <code>PotentialCustomerCleansingOptions</code>
   * object instructing the implementation how to modify and cleanse
   * fields in the input.
   * @return a <code>PotentialCustomerCleansingResults</code> object with the
   * fields as modified by the cleansing options.
   *
   * @throws Exception thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public PotentialCustomerCleansingResults executePotentialCustomerCleansing(PotentialCustomer input, PotentialCustomerCleansingOptions options) throws Exception {
    Element returnElement;
    long beginTime = System.currentTimeMillis();
    try {

      // options are responsible for setting the app id
      log.info("Cleanse options Application ID:" + options.getCOptAppId());
      // A non-empty id from the options replaces the configured applicationId for this call and
      // every later call on this instance, asynchronous retrieval included; null or "" keeps the
      // current value. options must not be null.
      if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId()))) {
        applicationId = options.getCOptAppId();
      }

      // software that invokes commands, populates the DOM
      // and passes the message root into a sendMessage method

      Element apiElement = createMessageRoot("cleansePotentialCustomer", applicationId);

      // put the potential customer into the DOM node
      Element potentialCustomerElement = new PotentialCustomerFactoryHTTPImpl().getPotentialCustomerDOMElement(input, getDocument());
      apiElement.appendChild(potentialCustomerElement);

      // put the cleansing options into the DOM node
      Element potentialCustomerCleanseOptionsElement = new PotentialCustomerCleansingOptionsFactoryHTTPImpl().getPotentialCustomerCleansingOptionsDOMElement(options, getDocument());
      apiElement.appendChild(potentialCustomerCleanseOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Cleanse XML: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Cleanse XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    // Checked before processMessage so that a service error document surfaces as a COINException
    // and not as a "sub element not found" exception.
    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, PotentialCustomerCleansingResultsFactoryHTTPImpl.getRootElementName());
    // The cast requires the factory to return PotentialCustomerCleansingResultsHTTPImpl; the
    // untouched input is attached so callers can compare before and after.
    PotentialCustomerCleansingResults result = new PotentialCustomerCleansingResultsFactoryHTTPImpl()
        .getPotentialCustomerCleansingResultsFromElement(parentElement);
    ((PotentialCustomerCleansingResultsHTTPImpl)result).setPotentialCustomerBeforeCleansing(input);

    return result;

    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nCleanse error:", ex);
	  throw ex;
    }
    finally {
      // Runs on success and on failure; the milliseconds are divided by 1000, so 1534 ms is logged
      // as 1.534 sec.
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for cleanse http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }
  }

  /**
   * Executes the synchronous cleansing of the <code>PotentialCustomer</code>.
   * The results of the cleansing will be returned in the
   * <code>PotentialCustomerCleansingResults</code> object.
   *
   * @param input The <code>PotentialCustomer</code> to be cleansed.
   * @param options The <code>PotentialCustomerCleansingOptions</code>
   * object instructing the implementation how to modify and cleanse fields.
   * @return a <code>PotentialCustomerCleansingResults</code> object with the
   * properties as modified by the cleansing options.
   *
   * @throws Exception thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public PotentialCustomerCleansingResults executePotentialCCustomerCleansing(PotentialCustomer input, PotentialCustomerCleansingOptions options) throws Exception {
    Element returnElement;
    long beginTime = System.currentTimeMillis();
    try {
      // input must not be null; it is dereferenced for this log line before anything else.
      log.info("\nin executePotentialCCustomerCleansing" + input.getNameFirst());
      // options are responsible for setting the app id
        log.info("CCleanse options Application ID:" + options.getCOptAppId());
        // Same override rule as in executePotentialCustomerCleansing: a non-empty id replaces
        // applicationId for this and later calls.
        if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId())))
                applicationId = options.getCOptAppId();

      // software that invokes commands, populates the DOM
      // and passes the message root into a sendMessage method

      Element apiElement = createMessageRoot("cleansePotentialCustomer", applicationId);

      // put the potential customer into the DOM node
      Element potentialCustomerElement = new PotentialCustomerFactoryHTTPImpl().getPotentialCCustomerDOMElement(input, getDocument());
      apiElement.appendChild(potentialCustomerElement);

      // put the cleansing options into the DOM node
      Element potentialCustomerCleanseOptionsElement = new PotentialCustomerCleansingOptionsFactoryHTTPImpl().getPotentialCCustomerCleansingOptionsDOMElement(options, getDocument());
      apiElement.appendChild(potentialCustomerCleanseOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Cleanse XML: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Cleanse XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, PotentialCustomerCleansingResultsFactoryHTTPImpl.getRootElementName());
    PotentialCustomerCleansingResults result = new PotentialCustomerCleansingResultsFactoryHTTPImpl()
        .getPotentialCustomerCleansingResultsFromElement(parentElement);
    ((PotentialCustomerCleansingResultsHTTPImpl)result).setPotentialCustomerBeforeCleansing(input);

    return result;

    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nCleanse error:", ex);
	  throw ex;
    }
    finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for cleanse http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }
  }

  /**
   * Executes the synchronous update of the <code>UpdateCustomer</code>.
   * The results of the update will be returned in the
   * <code>UpdateCustomerResults</code> object.
   *
   * @param input The <code>UpdateCustomer</code> to be updated.
   * @param options The <code>UpdateCustomerOptions</code>
   * object instructing the implementation how to modify and update
   * fields in the input.
   * @return a <code>UpdateCustomerResults</code> object with the
   * fields as modified by the update options.
   *
   * @throws Exception thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public UpdateCustomerResults executeUpdateCustomer(UpdateCustomer input, UpdateCustomerOptions options) throws Exception {
    Element returnElement;

    long beginTime = System.currentTimeMillis();
    log.info("executeUpdateCustomer");
    try {

      // options are responsible for setting the app id
        log.info("Update options Application ID:" + options.getCOptAppId());
        // Same override rule: a non-empty id replaces applicationId for this and later calls on
        // this instance.
        if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId())))
                applicationId = options.getCOptAppId();

      Element apiElement = createMessageRoot("updateCustomer", applicationId);

      // put the customer into the DOM node
      Element updateCustomerElement = new UpdateCustomerFactoryHTTPImpl().getUpdateCustomerDOMElement(input, getDocument());
      apiElement.appendChild(updateCustomerElement);

      // put the update options into the DOM node
      Element updateCustomerOptionsElement = new UpdateCustomerOptionsFactoryHTTPImpl().getUpdateCustomerOptionsDOMElement(options, getDocument());
      apiElement.appendChild(updateCustomerOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Update XML: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Update XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, UpdateCustomerResultsFactoryHTTPImpl.getRootElementName());
    UpdateCustomerResults result = new UpdateCustomerResultsFactoryHTTPImpl()
        .getUpdateCustomerResultsFromElement(parentElement);
    ((UpdateCustomerResultsHTTPImpl)result).setUpdateCustomerBeforeUpdate(input);
    return result;
    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nUpdate error:", ex);
	  throw ex;
    }
    finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for Update http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }
  }

  /**
   * Executes the synchronous update of the <code>UpdateCustomer</code>.
   * The results of the update will be returned in the
   * <code>UpdateCustomerResults</code> object.
   *
   * @param input The <code>UpdateCustomer</code> to be updated.
   * @param options The <code>UpdateCustomerOptions</code>
   * object instructing the implementation how to modify and update fields.
   * @return a <code>UpdateCustomerResults</code> object with the
   * properties as modified by the update options.
   *
   * @throws Exception thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public UpdateCustomerResults executeCUpdateCustomer(UpdateCustomer input, UpdateCustomerOptions options) throws Exception {
    Element returnElement;

    long beginTime = System.currentTimeMillis();
    try {
	log.info("executeCUpdateCustomer");

      // options are responsible for setting the app id
        log.info("CUpdate options Application ID:" + options.getCOptAppId());
        // Same override rule: a non-empty id replaces applicationId for this and later calls on
        // this instance.
        if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId())))
                applicationId = options.getCOptAppId();


      Element apiElement = createMessageRoot("updateCustomer", applicationId);

      // put the customer into the DOM node
      Element updateCustomerElement = new UpdateCustomerFactoryHTTPImpl().getCUpdateCustomerDOMElement(input, getDocument());
      apiElement.appendChild(updateCustomerElement);

      // put the update options into the DOM node
      Element updateCustomerOptionsElement = new UpdateCustomerOptionsFactoryHTTPImpl().getCUpdateCustomerOptionsDOMElement(options, getDocument());
      apiElement.appendChild(updateCustomerOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Update XML: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Update XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, UpdateCustomerResultsFactoryHTTPImpl.getRootElementName());
    UpdateCustomerResults result = new UpdateCustomerResultsFactoryHTTPImpl()
        .getCUpdateCustomerResultsFromElement(parentElement);
    ((UpdateCustomerResultsHTTPImpl)result).setUpdateCustomerBeforeUpdate(input);
    return result;
    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nUpdate error:", ex);
	  throw ex;
    }
    finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for Update http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }
  }

  /**
   * Returns a blank <code>Customer</code>. Use the methods
   * on the returned <code>Customer</code> to set the
   * desired values.
   *
   * @return an empty <code>Customer</code> instance
   */
  @Override
  public Customer getEmptyCustomer() {
    return new CustomerHTTPImpl();
  }

  /**
   * Returns a blank <code>UpdateCustomer</code>. Use the methods
   * on the returned <code>UpdateCustomer</code> to set the
   * desired values.
   *
   * @return an empty <code>UpdateCustomer</code> instance
   */
   @Override
   public UpdateCustomer getEmptyUpdateCustomer() {
     return new UpdateCustomerHTTPImpl();
   }

  /**
   * Returns a blank <code>CustomerMatchOptions</code>. Use the properties
   * on the returned <code>CustomerMatchOptions</code> to set the
   * desired options for the next matching operation.
   *
   * @return an empty <code>CustomerMatchOptions</code> instance
   */
  @Override
  public CustomerMatchOptions getEmptyCustomerMatchOptions() {
    return new CustomerMatchOptionsHTTPImpl();
  }

  /**
   * Executes the synchronous matching of the <code>Customer</code>.
   * The results of the match will be returned in the
   * <code>CustomerMatchResults</code> object.
   *
   * @param input The <code>Customer</code> to be matched.
   * @param options The <code>CustomerMatchOptions</code> object
   * instructing the implementation how to modify and match
   * fields in the input.
   * @return a <code>CustomerMatchResults</code> object with the
   * fields as modified by the match options.
   *
   * @throws Exception Thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public CustomerMatchResults executeCustomerMatch(Customer input, CustomerMatchOptions options) throws Exception {

    Element returnElement;
    long beginTime = System.currentTimeMillis();
    log.info("in executeCustomerMatch");
    try {

      // options are responsible for setting the app id
        log.info("Match options Application ID:" + options.getCOptAppId());
        // Same override rule: a non-empty id replaces applicationId for this and later calls on
        // this instance.
        if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId())))
                applicationId = options.getCOptAppId();


      // software that invokes commands, populates the DOM
      // and passes the message root into a sendMessage method

      Element apiElement = createMessageRoot("matchCustomer", applicationId);

      // put the customer into the DOM node
      Element customerElement = new CustomerFactoryHTTPImpl().getCustomerDOMElement(input, getDocument());
      apiElement.appendChild(customerElement);

      // use options to set queue/callback and put the match options into the DOM node
      options.setCOptQueueCallbackUrl(callbackUrl);
      // The callback URL was written into the options just above and must be set before they are
      // serialized here; any queue callback URL the caller set is replaced by the configured one.
      Element customerMatchOptionsElement = new CustomerMatchOptionsFactoryHTTPImpl().getCustomerMatchOptionsDOMElement(options, getDocument());
      apiElement.appendChild(customerMatchOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Match XML: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Match XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, CustomerMatchResultsFactoryHTTPImpl.getRootElementName());
    CustomerMatchResults result = new CustomerMatchResultsFactoryHTTPImpl()
        .getCustomerMatchResultsFromElement(parentElement);
    ((CustomerMatchResultsHTTPImpl)result).setCustomerBeforeMatch(input);
    return result;
    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nMatch error:", ex);
	  throw ex;
    }
    finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for match http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }

  }

  /**
   * Executes the synchronous matching of the <code>Customer</code>.
   * The results of the match will be returned in the
   * <code>CustomerMatchResults</code> object.
   *
   * @param input The <code>Customer</code> to be matched.
   * @param options The <code>CustomerMatchOptions</code>
   * object instructing the implementation how to modify and match fields.
   * @return a <code>CustomerMatchResults</code> object with the
   * properties as modified by the match options.
   *
   * @throws Exception thrown when there is an error parsing the document,
   *   calling the web service, etc.
   */
  @Override
  public CustomerMatchResults executeCCustomerMatch(Customer input, CustomerMatchOptions options) throws Exception {

    Element returnElement;
    long beginTime = System.currentTimeMillis();
    System.out.println("in executeCCustomerMatch");
    // input.getPhone1() must not be null. These calls sit outside the try, so a failure here skips
    // both the error log and the elapsed-time log.
    log.info("input.getPhone1().getArea()"+input.getPhone1().getArea());
    log.info("input.getPhone1().getbase()"+input.getPhone1().getBase());
    log.info("input.getPhone1().gettype()"+input.getPhone1().getType());
    log.info("input.getPhone1().getpostalcode()"+input.getAddrPostalCd());
    try {

      // options are responsible for setting the app id
        log.info("CMatch options Application ID:" + options.getCOptAppId());
        // Same override rule: a non-empty id replaces applicationId for this and later calls on
        // this instance.
        if (options.getCOptAppId() != null && !("".equals(options.getCOptAppId())))
                applicationId = options.getCOptAppId();


      // software that invokes commands, populates the DOM
      // and passes the message root into a sendMessage method

      Element apiElement = createMessageRoot("matchCustomer", applicationId);

      // put the customer into the DOM node
      Element customerElement = new CustomerFactoryHTTPImpl().getCCustomerDOMElement(input, getDocument());
      apiElement.appendChild(customerElement);

      // use options to set queue/callback and put the match options into the DOM node
      options.setCOptQueueCallbackUrl(callbackUrl);

      // As in executeCustomerMatch, the configured callback URL overwrites the caller's value and
      // is in the options before they are serialized here.
      Element customerMatchOptionsElement = new CustomerMatchOptionsFactoryHTTPImpl().getCCustomerMatchOptionsDOMElement(options, getDocument());
      apiElement.appendChild(customerMatchOptionsElement);

      if (log.isInfoEnabled()) {
        log.info("\nBefore Match XML1: \n" + IndentingParser.getXMLStringForNode(apiElement));
      }

      returnElement = sendMessage(apiElement, 0);

      if (log.isInfoEnabled()) {
        log.info("\nAfter Match XML: \n" + IndentingParser.getXMLStringForNode(returnElement));
      }

    checkForErrors(returnElement);

    Element parentElement = processMessage(returnElement, CustomerMatchResultsFactoryHTTPImpl.getRootElementName());
    CustomerMatchResults result = new CustomerMatchResultsFactoryHTTPImpl()
        .getCCustomerMatchResultsFromElement(parentElement);
    ((CustomerMatchResultsHTTPImpl)result).setCustomerBeforeMatch(input);
    log.info("\nResult Value is"+result);
    return result;
    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nMatch error:", ex);
	  throw ex;
    }
    finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for match http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    }
  }

  /**
   * Returns an empty <code>AsyncTxRetrievalOptions</code> object for the
   * invocation of {@link #executeAsyncTxRetrieval}
   *
   * @return a blank <code>AsyncTxRetrievalOptions</code> implementation object.
   */
  @Override
  public AsyncTxRetrievalOptions getAsyncTxRetrievalOptionsInstance() {
    return new AsyncTxRetrievalOptionsGOO();
  }

  /**
   * Retrieve results for a previously submitted asynchronous transaction.
   *
   * @param options the <code>AsyncTxRetrievalOptions</code> object specifying which asynchronous transactions to retrieve
   * @return the <code>AsyncTxResult</code> object containing results for the asynchronous transaction
   * @throws Exception if input objects are null or other errors occur
   */
  @Override
  public AsyncTxResult executeAsyncTxRetrieval(AsyncTxRetrievalOptions options) throws Exception {
    long beginTime = System.currentTimeMillis();

    AsyncTxResult result = null;

    try {

      // Uses whatever applicationId the last execute call left on this instance, since those calls
      // overwrite the field when the options carry an id.
      Element apiElement = createMessageRoot("retrieveAsyncTx", this.applicationId);

      // add the options into the DOM
      Element optElement = getAsyncTxRetrievalOptionsFactoryInstance().createDOM(options, getDocument());
      apiElement.appendChild(optElement);

      Element returnElement = sendMessage(apiElement, 0);

      try {
        // COINException passes through unwrapped; the outer catch still logs it before rethrowing.
        checkForErrors(returnElement);
      } catch (COINException cex) {
        // service errors are passed on unchanged
        throw cex;
      } // end try/catch checking for errors

      // examine the true response's asynchronous transaction response type
      Element parentElement = processMessage(returnElement, ASYNC_TX_RETRIEVAL_ELEMENT_NAMES);

      // determine which type of element this is
      if (parentElement.getTagName().equals(CustomerMatchResultsFactoryHTTPImpl.getRootElementName())) {
        result = new CustomerMatchResultsFactoryHTTPImpl().getCustomerMatchResultsFromElement(parentElement);
      } else if (parentElement.getTagName().equals(UpdateCustomerResultsFactoryHTTPImpl.getRootElementName())) {
        result = new UpdateCustomerResultsFactoryHTTPImpl().getUpdateCustomerResultsFromElement(parentElement);
      } else {
        // processMessage returns only elements named in ASYNC_TX_RETRIEVAL_ELEMENT_NAMES, so a
        // name added to that array needs its own branch here or its results end in this exception.
        throw new COINClientException("unsupported asynchronous transaction result: " + parentElement.getTagName());
      } // end if/else block detecting <AsyncTxResult> elements

    } catch (Exception ex) {
      if (log.isInfoEnabled())
        log.info("\nasync tx retrieval error:", ex);
      throw ex;
    } finally {
      long endTime = System.currentTimeMillis();
      if (log.isInfoEnabled())
        log.info("\nElapsed time for async tx retrieval http client call:  " + (double) (endTime - beginTime) / 1000 + "sec.");
    } // end try/catch/finally retrieving results

    // Never null on return: every branch above either assigns result or throws.
    return result;

  } // end executeAsyncTxRetrieval

  /**
   * One Document per instance, created on first use and reused for every request. All request
   * elements must come from it because DOM appendChild rejects nodes owned by another document.
   * There is no locking here.
   */
  protected Document getDocument() throws Exception {

    if (doc == null) {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      doc = builder.newDocument();
    }

    return doc;

  }

  /**
   * Builds the root with a <Client applicationId=...> child followed by a <Command name=...>
   * child; the payload elements are appended after these by the callers.
   */
  protected Element createMessageRoot(String command, String appId) throws Exception {

    Element apiElement = CommonXML.createMessageRoot(getDocument());

    Element clientElement = getDocument().createElement("Client");
    clientElement.setAttribute("applicationId", appId);

    apiElement.appendChild(clientElement);

    Element commandElement = getDocument().createElement("Command");
    commandElement.setAttribute("name", command);

    apiElement.appendChild(commandElement);

    return apiElement;

  }

  protected Element sendMessage(Element apiElement, int depth) throws Exception {

    Element result = null;

    // -2 marks "no status received"; it stays that way in the exception text when the failure
    // happens before executeMethod returns.
    int httpStatus = -2;

    try {

      StringBuffer sb = new StringBuffer();
      // The declared encoding must match the Content-type charset and the byte count taken below.
      sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
      sb.append(IndentingParser.getXMLStringForNode(apiElement));

      if (log.isDebugEnabled()) {
        log.debug("\nPosting to: " + serviceUrl + " as application: " + applicationId + ", with Message:\n" + sb.toString());
      }

      HttpClient httpclient = new HttpClient();
      // Socket timeout in milliseconds; it defaults to 120,000 unless the bundle supplies
      // httpSocketTimeout.
      httpclient.setTimeout(httpSocketTimeout);

      PostMethod post = new PostMethod(serviceUrl);

      post.setRequestHeader("Content-type", "text/xml; charset=ISO-8859-1");

      if (useProxy) {

        if (log.isInfoEnabled()) {
          log.info(
            "\n==== begin configuring proxy server with:"
            + "\n==== proxyServer="
            + proxyServer
            + "\n==== proxyPort="
            + proxyPort
            + "\n==== proxyUser="
            + proxyUser);
        }

        // set up the proxy server
        // preemptively send the encoded proxy authorization header
        String login = "" + proxyUser + ":" + proxyPwd;
        // Preemptive Basic proxy authorization: "user:pwd" is Base64 encoded, so user "u" and
        // password "p" give "u:p" and the header "Basic dTpw". getBytes uses the platform default
        // charset here.
        String encodedUserPwd = Base64.encodeBytes(login.getBytes());
        post.setRequestHeader("Proxy-Authorization", "Basic " + encodedUserPwd);

        HostConfiguration hConf = httpclient.getHostConfiguration();
        hConf.setProxy(proxyServer, proxyPort);

        httpclient
          .getHostConfiguration()
          .setProxy(proxyServer, proxyPort);

        // add the credentials
        httpclient.getState().setProxyCredentials(
          null,
          proxyServer,
          new UsernamePasswordCredentials(proxyUser, proxyPwd));
        if (log.isDebugEnabled()) {
          log.debug("\n==== end configuring proxy server");
        }

      } // end if using a proxy server

      // Done before executeMethod so the provider and protocol property are in place when the
      // HTTPS connection opens; this runs on every send, but setupSSL skips the work when the
      // settings are unchanged.
      if (enableHTTPS) {
          setupSSL();
      }

      String requestBodyStr = sb.toString();
      post.setRequestBody(requestBodyStr);
      if (log.isDebugEnabled())
        log.debug("\n==== requestBodyStr:" + requestBodyStr);

      // finally, set the content length now that we have the request body
      long requestBodyLength = requestBodyStr.getBytes("ISO-8859-1").length;

      // The length is counted in ISO-8859-1 bytes to match the charset in the header and the XML
      // declaration, one byte per character; for example "<a/>" gives 4.
      if (requestBodyLength < Integer.MAX_VALUE) {
          post.setRequestContentLength((int) requestBodyLength);
      } else {
          // too long for a fixed content length, use chunking
          post.setRequestContentLength(-1);
      }

      Document rsp = null;

      try {

          httpStatus = httpclient.executeMethod(post);

          InputStream rb = post.getResponseBodyAsStream();

          if (rb == null)
              throw new COINClientException("null http response");

          if (log.isDebugEnabled()) {
              log.debug("http response status code: " + httpStatus);
          }

          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          // Namespace awareness is enabled for parsing the response only; the request document is
          // built by the separate builder in getDocument.
          dbf.setNamespaceAware(true);
          // do not resolve external entities in the response
          dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
          dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

          DocumentBuilder builder = dbf.newDocumentBuilder();
          // The HTTP status is used only in logs and exception text; any response whose body
          // parses as XML is accepted here.
          rsp = builder.parse(rb);

      } finally {

          // Released in finally so the connection is returned even when parsing fails. Parsing has
          // to finish inside the try because the response stream is read from that connection.
          post.releaseConnection();

      }

      // Reached only when parsing succeeded, since any failure above leaves through the outer
      // catch.
      result = rsp.getDocumentElement();

      if (log.isDebugEnabled()) {
        log.debug(
          "\nReceiving Message from:"
            + serviceUrl
            + " as : "
            + applicationId
            + ", with Message:\n"
            + IndentingParser.getXMLStringForNode(result));
      } // end if debug enabled

    } catch (Exception e) {

      // retry the request until maxRetries is reached
      if (depth >= maxRetries) {
        // Retry rule: depth starts at 0 and each retry adds 1, so there are maxRetries + 1
        // attempts in all. With maxRetries = 1, depth 0 fails and retries at depth 1; a second
        // failure is thrown. A maxRetries of 0 gives a single attempt. COINException is rethrown
        // unwrapped; anything else is wrapped with the last HTTP status seen.
        if (e instanceof COINException) throw e;
        throw new COINClientException("Wrapped exception http status: [" + httpStatus + "] - see cause", e);
      } else {
        if (log.isInfoEnabled())
          log.info("retrying http request count = " + depth);
        // A retry rebuilds the whole request, including serialization, a new HttpClient and the
        // proxy and SSL setup.
        result = sendMessage(apiElement, (depth + 1));

      }

    } catch (Throwable th) {
      // Errors and other non-Exception throwables are wrapped at once and never retried.
      throw new COINClientException("Wrapped throwable http status: [" + httpStatus + "] - see cause", th);
    }

    return result;

  }

  protected Element processMessage(Element rootElt, String[] elementNames) throws Exception {

    if (elementNames == null)
      throw new Exception("null element names");

    Element result = null;
    for (int ii=0; ii<elementNames.length; ii++) {
      // allow null element names to be passed for matching against the subsequent element name
      if (elementNames[ii] != null) {
        // Null entries are skipped. The names are tried in array order and the first one found as
        // a direct child wins, so order sets priority.
        result = fetchResult(rootElt, elementNames[ii]);
      } // end if not a null element name

      if (result != null)
        break;
    } // end looping over element names

    if (result == null)
      throw new Exception("no elements found: [" + elementNames + "]");

    return result;
  }

  /**
   * Unlike fetchResult, a missing element is an exception here, never a null return.
   */
  protected Element processMessage(Element rootElt, String subEltName) throws Exception {

    Element result = fetchResult(rootElt, subEltName);
    if (result == null) {
      throw new Exception("sub element: <" + subEltName + "> not found");
    }

    return result;
  }

  /**
   * Searches only the direct children of rootElt and returns the first with an exactly matching
   * tag name, or null when none matches.
   */
  protected Element fetchResult(Element rootElt, String resultEltName) throws Exception {

    if (rootElt == null)
      throw new Exception("null root element");

    if (resultEltName == null)
      throw new Exception("null result element name");

    NodeList children = rootElt.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {

      if (!(children.item(i) instanceof Element)) continue;
      Element e = (Element) children.item(i);
      if (e.getTagName().equals(resultEltName)) {
        return e;
      } // end if results found

    } // end looping over children

    return null;

  }

  // this throws an exception if an <COINException> element is received as a result
  protected void checkForErrors(Element rootElt) throws COINException, Exception {

    if (rootElt == null)
      throw new COINClientException("null root element");

    NodeList children = rootElt.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {

      if (!(children.item(i) instanceof Element)) continue;
      Element e = (Element) children.item(i);
      // The first <COINException> child ends the scan; a response without one passes through
      // unchanged.
      if ("COINException".equals(e.getTagName())) {
        if (log.isDebugEnabled()) log.debug("---------- before call to get exception");
        // The factory is given the whole response root, not the <COINException> child found in the
        // loop.
        COINException exxml = getCOINExceptionFactory().getCOINExceptionFromElement(rootElt);
        // The message is prefixed with this class name so it is clear the exception was built
        // locally from the service's response.
        exxml.setEMessage(CLASS_NAME + " throwing local exception generated in service call: [" + exxml.getEMessage() + "]");

        if (log.isDebugEnabled()) log.debug("---------- throwing service call generated exception");
        throw exxml;
      } // end if exceptions found

    } // end looping over children

  } // end checkForErrors

} // end COINClientHTTPImpl class
