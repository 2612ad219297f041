package com.beltefen.dealerconnect.ui.http;

import com.beltefen.dealerconnect.ui.util.UIFConfigHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

/**
 * Static factory for URL connections that carry the proxy settings
 * and the SM session cookie.
 */

class UIFURLConnectionFactory
{

	/**
	 * One cookie store is shared by every connection in the process.
	 */
	private static CookieMonster _cookies = new CookieMonster();
	private static String _smSessionCookie = "";
	/**
	 * The configuration is read once, when the class loads. A missing entry leaves the field null,
	 * which disables the Cookie header.
	 */
	private static String _smsessionName = UIFConfigHelper.getProperty("uif.security.smsessionname");
  private static String _domainName = UIFConfigHelper.getProperty("uif.security.domain");
  private static String _path = UIFConfigHelper.getProperty("uif.security.path");
  private static String _proxyHost = null;
  private static String _proxyPort = null;
  private static String _proxyUsername = null;
  private static String _proxyPassword = null;

		public UIFURLConnectionFactory()
		{
		}

		/**
		 * prioritizes the cookie to find the SM session
		 */
		private static String getSMSessionCookie() throws SecurityException {
			String result = null;

			// The loop keeps going, but keys in the store are unique, so at most one entry
			// matches.
			for ( int i = 0; i < _cookies.getCount() ; i++)
			{
				String mCookie = _cookies.getMyCookieKey(i);
				if (  mCookie.equals(_smsessionName) ) result = _cookies.getMyCookieValue(i);
			}
      //if none of the cookie found, use the user imputted value
			if (result == null) result = _smSessionCookie;
			return result;
		}

		   /**
     * this method is used to return an Http connection without a content type.
     * @param sURL the web address
     * @return return a URLConnection
     * @exception IOException, MalformedURLException
     */
		public static URLConnection getURLConnection(String sURL) throws
				IOException, MalformedURLException
		{
			return getURLConnection(sURL, null);
		}

	  /**
	   * Opens and connects an Http connection with proxy and session cookie set.
	   * @param sURL the web address
	   * @param content e.g. text/html; application/octet-stream
	   * @return return a URLConnection
	   */
	  public static URLConnection getURLConnection(String sURL,
                    String content) throws
    IOException, MalformedURLException
	  {
		  URLConnection urlConn = null;

		  URL url = new URL(sURL);
		  try {
			  urlConn = url.openConnection();
			  urlConn.setUseCaches(false);
			  // doOutput alone does not make the request a POST. Only a later getOutputStream
			  // does.
			  urlConn.setDoOutput(true);
			  urlConn.setDoInput(true);
			  // The proxy and cookie headers must be set here, before connect().
			  setProxyProperty(urlConn);
			  setSecurityProperty(urlConn);
		  }
		  catch (IOException ioe) {
			  System.out.println("Error open URLConnection" + ioe.getMessage());
			  throw new IOException(ioe.getMessage());
		  }
		  if (content != null && !content.trim().equals("")) {
			  urlConn.setRequestProperty("Content-Type",  content);
		  }
		  // The Set-Cookie headers are read with the reply (getResponse), once the caller has
		  // written its request body.
		  urlConn.connect();

		  return urlConn;
	  }

	  /**
	   * Reads the reply of a connection and updates the cookies for the SMSession from it.
	   */
	  static InputStream getResponse(URLConnection urlConn) throws IOException
	  {
		  InputStream in = urlConn.getInputStream();
		  updateSMSessionCookie(urlConn);
		  return in;
	  }




	  public static void setProxyInfo(String proxyHost, String proxyPort,
							   String proxyLogin, String proxyPassword) {
		  _proxyHost = proxyHost;
		  _proxyPort = proxyPort;
		  _proxyUsername = proxyLogin;
		  _proxyPassword = proxyPassword;

	  }

	  /**
	   * Applies the stored proxy settings.
	   * If any of the proxy parameters is missing nothing happens (no property is changed
	   * and no parameter is set to the URL Connection)
	   * @param urlConn
	   */

	  private static void setProxyProperty(URLConnection urlConn)
	  {
		  // Nothing is applied unless all four values are present. The proxy host and port
		  // system properties are JVM-wide and stay set for later connections.
		  if ( null != _proxyHost && null != _proxyPort
			   && null != _proxyUsername && null != _proxyPassword)
		  {
			  //create base64 string for username:password
			  System.getProperties().put( "proxySet", "true" );
			  System.getProperties().put( "http.proxyHost", _proxyHost );
			  System.getProperties().put( "http.proxyPort", _proxyPort );
			  System.getProperties().put( "https.proxyHost", _proxyHost );
			  System.getProperties().put( "https.proxyPort", _proxyPort );
			  String usernamePassword = _proxyUsername + ":" +
										_proxyPassword;
			  // This is Basic authentication over base64 of "user:password" in the platform
			  // charset. For example, "u:p" becomes "Basic dTpw".
			  String proxyAuthorization = "Basic " + Base64.getEncoder().encodeToString(usernamePassword.getBytes());
			  //set the connection property
			  urlConn.setRequestProperty("Proxy-Authorization", proxyAuthorization );
		  }

	  }

	  /**
	   *
	   * Applies the given proxy settings when all of them are present.
	   *
	   * @param urlConn
	   * @param proxyHost
	   * @param proxyPort
	   * @param proxyUsername
	   * @param proxyPassword
	   */
	  private static void setProxyProperty(URLConnection urlConn, String proxyHost,
										   String proxyPort, String proxyUsername, String proxyPassword)
	  {
		  // Same rules as the no-argument variant, using the given values instead of the stored
		  // ones.
		  if ( null != proxyHost && null != proxyPort
			   && null != proxyUsername && null != proxyPassword)
		  {
			  //create base64 string for username:password
			  System.getProperties().put( "proxySet", "true" );
			  System.getProperties().put( "proxyHost", proxyHost );
			  System.getProperties().put( "proxyPort", proxyPort );
			  String usernamePassword = proxyUsername + ":" +
										proxyPassword;
			  String proxyAuthorization = "Basic " + Base64.getEncoder().encodeToString(usernamePassword.getBytes());
			  //set the connection property
			  urlConn.setRequestProperty("Proxy-Authorization", proxyAuthorization );
		  }
	  }


		private static void setSecurityProperty(URLConnection urlConn)
		  throws IOException


		{
		  String smSessionCookie = null;

		   smSessionCookie = getSMSessionCookie();
		   // The header is sent only when the session value and all three configured values are
		   // non-null. It takes the form "name=value; path=P; domain=D;".
		   if ( null != smSessionCookie && null != _smsessionName
			  && null != _path && null != _domainName )
		   urlConn.setRequestProperty("Cookie", _smsessionName + "="
									+ smSessionCookie + "; path=" + _path
									+ "; domain=" + _domainName + ";");

		}

	  public static void setSMSessionCookie(String cookie) {
       // A null here removes the fallback, and no Cookie header is sent until a session cookie
       // arrives.
       _smSessionCookie = cookie;
       }

	  //------------- Update Cookies for the whole app-----------------
    private static void updateSMSessionCookie(URLConnection urlConn) throws IOException {
        String key = null;
        String value = null;
        // Header 0 is the status line and has a null key, so the loop starts at 1. It stops at the
        // first index without a key.
        for (int i = 1; (key = urlConn.getHeaderFieldKey(i)) != null; i++) {
            if (key.equalsIgnoreCase("set-cookie")) {
                // read the i-th header so that every Set-Cookie header is taken
                value = urlConn.getHeaderField(i);
                if ( null != value) {
                   MyCookie cookie;
                   try {
                       // A value MyCookie cannot parse throws a runtime exception, and that header
                       // is skipped.
                       cookie = new MyCookie(value);
                   } catch (RuntimeException e) {
                       // a Set-Cookie value that cannot be parsed is skipped
                       continue;
                   }
                   // A cookie with a known key replaces the stored one. An expired cookie removes
                   // it.
                   _cookies.add(cookie);
                }
            }

        }
    }

}
