/*
 * Sends an authenticated GET to a login web service and collects session cookies from a successful
 * reply. loginToDealerCONNECT builds the endpoint from domain, service URI and dealer code, sends
 * Basic credentials, and on status 200 logs each header (masking set-cookie values), keeps
 * SMSESSION cookies in the shared static cookies buffer and reads the body into one string.
 * Because cookies is reset on every call, a non-200 reply leaves it null, and main checks that
 * field to report the login.
 */
package testProxy;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.Base64;

public class LoginServiceClientTest {

	public static final String TECHCONNECT_APP_ID = "YOUR_TECHCONNECT_APP_ID";	
	public static final String LOGIN_SERVICE_URI = "/dcws/commonauth/LoginService/v1?appId=YOUR_LOGIN_APP_ID";

	public static final String STAGE_WEBSERVICE_DOMAIN = "https://stage-ws.portal.example";
	public static final String PROD_WEBSERVICE_DOMAIN = "https://ws.portal.example";
	public static final String TEST_WEBSERVICE_DOMAIN = "https://test-ws.portal.example";
	public static final String DEV_WEBSERVICE_DOMAIN = "https://dev-ws.portal.example";
		
	/**
	 * Static and shared by all calls. Reset to null at the start of each call, and set on each
	 * 200.
	 */
	private static StringBuffer cookies = null;
	

	public static final int ENV = 0;
	public static String wsDomain = null;
	
	/** 
	 * Login to DealerCONNECT and obtain an SSO Token (cookie/header) which will be used for subsequent
	 * DealerConnect web service calls
	 * @return the collected SMSESSION cookies
	 */
	
	public static StringBuffer loginToDealerCONNECT(String userName, String password, String dealerCode, String wsDomain, 
			String locale, String serviceUri, LogWriter logger) throws Exception
	{
		BufferedReader httpResponseReader = null;
		BufferedReader reader = null;
		String str = userName+":"+password;
		String usernamePassword = null;
		
		// Basic authentication sends "user:password" Base64 encoded; getBytes uses the platform
		// default charset, so non-ASCII credentials encode according to it.
		usernamePassword = Base64.getEncoder().encodeToString(str.getBytes());


		
		// serviceUri already carries a query string, so the dealer code is joined with "&", e.g.
		// domain + "/dcws/...?appId=X" + "&dealercode=123".
		String servviceEndPoint = wsDomain+serviceUri +"&dealercode="+dealerCode;
		System.out.println("Login Service URL:"+ servviceEndPoint);
		URL url = new URL(servviceEndPoint);
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		
		conn.setRequestProperty("Authorization", "Basic ".concat(usernamePassword));
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);

		conn.setRequestMethod("GET");
		// Redirects are not followed, so a 3xx reply matches none of the status checks below and
		// the method returns null.
		conn.setInstanceFollowRedirects(false);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		
		//Invoke the Dws web service call
		System.out.println("The connection response code after calling the Login service:" + conn.getResponseCode());

		// Cleared before the status check so that a failed call cannot return cookies left over
		// from an earlier call.
		cookies = null;
		if(conn.getResponseCode() == 500)
			System.out.println("Internal Server Error");
		if(conn.getResponseCode() == 401)
			System.out.println("Invalid Credentials");
		if(conn.getResponseCode() == 200)
		{
			// the body is only readable for a successful response
			httpResponseReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			cookies = new StringBuffer();
			// In HttpURLConnection, index 0 is the status line with a null key, so the loop starts
			// at 1 and ends at the first null key.
			for(int count=1; conn.getHeaderFieldKey(count)!=null; count++)
			{
				if (conn.getHeaderFieldKey(count).equalsIgnoreCase("set-cookie"))
					System.out.println(conn.getHeaderFieldKey(count)+"=<hidden>");
				else
					System.out.println(conn.getHeaderFieldKey(count)+"="+conn.getHeaderField(count)); 
				// Only set-cookie headers containing SMSESSION are kept, appended one after
				// another with no separator.
				if (conn.getHeaderFieldKey(count).equalsIgnoreCase("set-cookie") && conn.getHeaderField(count).indexOf("SMSESSION")>=0) 
				{ 
					cookies.append(conn.getHeaderField(count));
				} 
			}
			
			String line;
			StringBuffer responseBuffer = null;
			
			responseBuffer = new StringBuffer();

			try
			{
				// readLine drops line terminators, so the logged JSON is the body joined into a
				// single line.
				while( (line = httpResponseReader.readLine()) != null)
				{
						responseBuffer.append(line);
				}
			}
			finally
			{
				httpResponseReader.close();
			}
			
			String responseJSON = responseBuffer.toString();
			System.out.println("The JSON respons from the service:" + responseJSON);
		}
		// A non-200 response returns null.
		return cookies;
	}
	
	
	public static void main(String args[])
	{
		try
		{
			String username = null, password = null, dealerCode = null;
			username = "YOUR_USERNAME";
			password = "YOUR_PASSWORD";
			dealerCode = "99970";		
			String locale = "en";
			String countryCode = "US";
			wsDomain = PROD_WEBSERVICE_DOMAIN;

			// Reports a login only when the shared buffer holds cookies from a 200 reply earlier
			// in this process.
			if(cookies != null)
				System.out.println("User logged into DealerCONNECT");
			
		}

	
	
		catch(Exception exceptionEx)
		{
			
			System.out.println("Invalid Credentials or unknown error");


			exceptionEx.printStackTrace();

		}
	

	}

}
