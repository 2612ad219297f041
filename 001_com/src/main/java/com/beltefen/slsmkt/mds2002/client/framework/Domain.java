package com.beltefen.slsmkt.mds2002.client.framework;

/**
 * Environment and proxy settings live in static fields shared by the whole client. HTTPWrapper
 * reads the proxy flag and credentials on every request, so changes apply to the next call.
 */
public class Domain
{
	/**Domain for MDS*/
	public static String domain = "http://dev.portal.example";

	/**DC cookies*/
	public static String dcCookies = null;

	/**Proxy Authentication*/
	public static boolean proxyAuthFlag = false;

	/**Proxy User Name*/
	public static String proxyUserName = null;

	/**Proxy Password*/
	public static String proxyPassword = null;

	/**PC_User*/
	private static String pcUser = null;

	/**OS Information*/
	private static String osInfo = null;

	/**Proxy Flag*/
	public static boolean isProxy;

	/**Proxy Details*/
	private static String proxyDetails = null;

	/**This method gets the Domain for the environment*/
	public static String getDomain()
	{
		if( domain != null && domain.startsWith( "http://" ) )
		{
			return domain;
		}
		return "http://"+domain;
	}

	/**This method sets the Domain for the environment*/
	public static void setDomain( String domain_name )
	{
		domain = domain_name;
	}

	/**This method gets the DC cookies*/
	public static String getDCCookies()
	{
		return dcCookies;
	}

	/**This method sets the DC cookies*/
	public static void setDCCookies( String cookies )
	{
		dcCookies = cookies;
	}

	/**This method gets the Proxy Authentication flag*/
	public static boolean getProxyAuthFlag()
	{
		return proxyAuthFlag;
	}

	/**This method sets the Proxy Authentication flag*/
	public static void setProxyAuthFlag( boolean f1 )
	{
		proxyAuthFlag = f1;
	}

	/**This method gets the Proxy UserName*/
	public static String getProxyUserName()
	{
		return proxyUserName;
	}

	/**This method sets the Proxy UserName*/
	public static void setProxyUserName( String user_name )
	{
		proxyUserName = user_name;
	}

	/**This method gets the Proxy Password*/
	public static String getProxyPassword()
	{
		return proxyPassword;
	}

	/**This method sets the Proxy Password*/
	public static void setProxyPassword( String password )
	{
		proxyPassword = password;
	}

	/**This method gets the PCUser*/
	public static String getPCUser()
	{
		return pcUser;
	}

	/**This method sets the PCUser*/
	public static void setPCUser( String user )
	{
		// When OS info equals "VISTA", GenericExceptionDialog and LogWriter use this value as the
		// prefix of their file paths.
		pcUser = user;
	}

	/**This method gets the OS Information*/
	public static String getOSInfo()
	{
		return osInfo;
	}

	/**This method sets the OS Information*/
	public static void setOSInfo( String info )
	{
		// Must be set before LogWriter is first created, since its constructor calls equals on
		// this value.
		osInfo = info;
	}

	/**This method gets the Proxy flag set*/
	public static boolean isProxy()
	{
		// The field defaults to false until setProxy is called.
		return isProxy;
	}

	/**This method sets the Proxy flag*/
	public static void setProxy( boolean proxy )
	{
		isProxy = proxy;
	}

	/**This method gets the Proxy details*/
	public static String getProxyDetails()
	{
		return proxyDetails;
	}

	/**This method sets the Proxy details*/
	public static void setProxyDetails( String proxy )
	{
		proxyDetails = proxy;
	}

}
