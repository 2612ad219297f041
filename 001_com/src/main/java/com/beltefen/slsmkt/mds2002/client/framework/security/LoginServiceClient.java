/*
 * Logs a user in to a remote web service with an HTTP Basic GET, over a direct connection or
 * through the HTTP proxy that Domain describes. On a 200 reply it gathers each SMSESSION
 * Set-Cookie header into a DCCookieMonster and then parses the JSON body. It returns those cookies
 * only when the USER_ENTITLEMENTS list contains TECHCONNECT_APP_ID, and returns null for every
 * other status. The cookie container is a static field shared by loginToDealerCONNECT, getCookies
 * and setCookies, so each login call replaces what getCookies returns. main drives one login by
 * hand with sample values.
 */
package com.beltefen.slsmkt.mds2002.client.framework.security;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

import org.json.JSONObject;

import java.util.Base64;

public class LoginServiceClient {

    /**
     * The token that must appear in USER_ENTITLEMENTS, after trimming, for a login to return
     * cookies. The match is an exact string comparison, so "12004" matches and "012004" does not.
     */
    public static final String TECHCONNECT_APP_ID = "12004";
    /**
     * Passed in as loginUri. It already carries a query string, which is why the login method
     * appends the dealer code with "&".
     */
    public  static final String LOGIN_SERVICE_URI = "/dcws/commonauth/LoginService/v1?appId=APP_ID";
    /**
     * Candidate base domains. loginToDealerCONNECT does not choose among them; the caller passes
     * the domain in.
     */
    public static final String STAGE_WEBSERVICE_DOMAIN = "https://ws-stage.example"; 
    public static final String PROD_WEBSERVICE_DOMAIN = "https://ws-prod.example";
    public static final String TEST_WEBSERVICE_DOMAIN = "https://ws-test.example";
    public static final String DEV_WEBSERVICE_DOMAIN = "https://ws-dev.example";
    /**
     * Reset to null at the start of each call, and set on a 200 response.
     */
    private static DCCookieMonster cookies = null;
    
    public static final int ENV = 0;
    /**
     * Set only by main, from the first argument or a default, and then passed as the domain
     * argument.
     */
    public static String wsDomain ;


    /**
     * Authenticates the user credentials to DealerCONNECT and establishes a
     * session in DealerCONNECT.
     * 
     * @return A cookie map valid for DealerCONNECT domain, null if authentication fails.
     * @throws Exception
     */
    public static DCCookieMonster loginToDealerCONNECT( String userName, String password
    		, String dealerCode, String domain, String appId, String loginUri, LogWriter writer) throws Exception{
        System.out.println("DC LoginServiceClient Domain isProxy : " + Domain.isProxy() + " Domain ProxyDetails : " + Domain.getProxyDetails());
        writer.write("DC LoginServiceClient Domain isProxy : " + Domain.isProxy() + " Domain ProxyDetails : " + Domain.getProxyDetails());

    	HttpURLConnection con = null;
		String response;
		boolean isUserAuthorizedToAccessTechConnect=false;
		
	        // user:password is Base64-encoded for the Basic header. For example, user "a" with
	        // password "b" gives "a:b", which is sent as "Basic YTpi". getBytes uses the platform
	        // default charset, so non-ASCII credentials can encode differently from one machine to
	        // another.
	        String userNPasswd = userName + ":" + password;
	        String encodedUserNPasswd = Base64.getEncoder().encodeToString(userNPasswd.getBytes());
	        String urlToRead = domain+loginUri+"&dealercode="+dealerCode;
	    	// Every whitespace character is removed from the whole URL, including any inside the
	    	// domain or dealer code, so a dealer code given as "12 34" is sent as "1234".
	    	urlToRead = urlToRead.replaceAll("\\s","");
	    	System.out.println("Login Service URL:"+urlToRead);
	    	writer.write("Login Service URL:"+urlToRead);
 			URL url = new URL(urlToRead);
 			
 			writer.write("Add Proxy : Ver 03JAN2018");
			// Proxy details must have the form host:port. A blank value, or one that does not
			// split into exactly two parts, falls back to a direct connection. A non-numeric port
			// makes Integer.parseInt throw NumberFormatException, and the method exits by that
			// exception.
			if (Domain.isProxy()){
				 if(Domain.getProxyDetails() != null && !Domain.getProxyDetails().trim().equals("")){
					 String[] splitIP = Domain.getProxyDetails().trim().split(":");
					 if(splitIP.length == 2){
						 System.out.println("LoginServiceClient Proxy Detected : Setting proxy details."+Domain.getProxyDetails());
						 writer.write("LoginServiceClient Proxy Detected : Setting proxy details."+Domain.getProxyDetails());
						    Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(splitIP[0].trim(), Integer.parseInt(splitIP[1].trim())));
						    // setDefault replaces the JVM-wide authenticator, so the replacement
						    // also applies to every later connection in the process.
						    Authenticator.setDefault(new Authenticator() {
						        @Override
						        public PasswordAuthentication getPasswordAuthentication() {
						            return new PasswordAuthentication("","".toCharArray());
						        }
						    });
						    con =(HttpURLConnection) url.openConnection(proxy);
					 }else{
						System.out.println("LoginServiceClient Proxy Not Detected case 1 : Setting direct connection.");
						writer.write("LoginServiceClient Proxy Not Detected case 1 : Setting direct connection.");
						con =(HttpURLConnection) url.openConnection();	 
					 }
				 }else{
					 System.out.println("LoginServiceClient Proxy Not Detected case 2 : Setting direct connection.");
					 writer.write("LoginServiceClient Proxy Not Detected case 2 : Setting direct connection.");
					 con =(HttpURLConnection) url.openConnection();
				 }
			}else{
				 System.out.println("LoginServiceClient Proxy Not Detected case 2 : Setting direct connection.");
				 writer.write("LoginServiceClient Proxy Not Detected case 2 : Setting direct connection.");
				 con =(HttpURLConnection) url.openConnection();
			}		
				// The Basic header is attached whichever connection path was taken above.
				con.setRequestProperty("Authorization", "Basic " + encodedUserNPasswd);
			    con.setDoOutput(true);
			    con.setDoInput(true);
			    con.setUseCaches(false);
			    con.setRequestMethod("GET");
			    // Redirects are not followed. A 3xx reply therefore reaches the status checks
			    // below, matches none of 500, 401 or 200, and ends in a null return.
			    con.setInstanceFollowRedirects(false);
			    con.setRequestProperty("Content-Type",
			                           "application/x-www-form-urlencoded");

				    BufferedReader br = null;
				    try {
					// The first getResponseCode call sends the request. Later calls return the
					// cached code, so the repeated calls below do not resend it.
					System.out.println("The connection response code after calling the Login service:"+ con.getResponseCode());
					writer.write("The connection response code after calling the Login service:"+ con.getResponseCode());
					// The field is cleared before any branch so that a non-200 reply leaves
					// getCookies returning null instead of an earlier login's cookies.
					cookies = null;
					
					if( con.getResponseCode()==500 ){
						System.out.println("LoginServiceClient Internal Server Error");
						writer.write("LoginServiceClient Internal Server Error");
						return cookies;
					}else if(con.getResponseCode()==401){
						System.out.println("LoginServiceClient Invalid Credentials");
						writer.write("LoginServiceClient Invalid Credentials");
						return cookies;
					}else if(con.getResponseCode()==200){
						br = new BufferedReader(new InputStreamReader(con.getInputStream()));
						int i=1; 
						cookies = new DCCookieMonster();						
				       // Header index 0 is the status line, whose key is null, so the scan starts
				       // at 1 and stops at the first null key. Each Set-Cookie header whose value
				       // contains SMSESSION becomes one DCCookie, and all other Set-Cookie headers
				       // are skipped.
				       while((con.getHeaderFieldKey(i))!=null) { 
				    	   // session cookie values are not written to the console
				    	   String headerValue = con.getHeaderFieldKey(i).equalsIgnoreCase("set-cookie") ? "<hidden>" : con.getHeaderField(i);
				    	   System.out.println(con.getHeaderFieldKey(i)+"="+headerValue);
				    	   if (con.getHeaderFieldKey(i).equalsIgnoreCase("set-cookie")){ 
				    		 String cookstr = con.getHeaderField(i);
				    		 if (cookstr.indexOf("SMSESSION") >= 0){
			    		 DCCookie dcc = new DCCookie(con.getHeaderField(i));
				    		 cookies.add(dcc);
				    		 }
				    	   }
				    	   i++; 
				       } 
				       // The shared field is set before the body is read. If reading or parsing
				       // below throws, getCookies still returns these cookies even though the
				       // method itself exits by exception.
				       setCookies(cookies);
							response = null;
							StringBuffer jsonString = new StringBuffer();
		    				String line;
		    				
		    				// readLine drops line breaks, so the lines are joined end to end. JSON
		    				// tolerates this because breaks between tokens are only whitespace.
		    				while ((line = br.readLine()) != null) {
			    				jsonString.append(line);
			    				}
		    				response = jsonString.toString();
		    				System.out.println("The JSON respons from the service:"+response);
		    				writer.write("The JSON respons from the service:"+response);
		    				
		    				//Parse Response JSON
		    				//1)AUTH_RESPONSE --( RESPONSE_TYPE, RESPONSE_CODE, RESPONSE_INFO )
		    				//2)APP_NAME
		    				//3)USER_ENTITLEMENTS
		    				
		    				JSONObject obj = new JSONObject(response);
		    				// A 200 body without AUTH_MAIN_RESPONSE, or without USER_ENTITLEMENTS
		    				// inside it, makes these calls throw JSONException instead of
		    				// returning null.
		    				JSONObject objauthresp = obj.getJSONObject("AUTH_MAIN_RESPONSE");

		    				
		    				String userEntitlements = objauthresp.getString("USER_ENTITLEMENTS");
		    				System.out.println("userEntitlements : " +userEntitlements);
		    				writer.write("userEntitlements : " +userEntitlements);
		    				// Each token is trimmed before comparing, so "15007, 26006" yields
		    				// "15007" and "26006". The loop stops at the first match, so duplicate
		    				// tokens change nothing.
		    				String[] userEntitlementsArr = userEntitlements.split(",");

		    				for(int i1=0 ; i1< userEntitlementsArr.length ; i1++){
		    					if(userEntitlementsArr[i1].trim().equals(TECHCONNECT_APP_ID)){
		    						System.out.println("User is authorized to access TechCONNECT : " +userEntitlementsArr[i1].trim());
		    						isUserAuthorizedToAccessTechConnect=true;
		    						break;
		    					}
		    				}
		    				
		    					
						
					}					
						// Reached for every status other than 500 and 401. For 200 the entitlement
						// flag decides the result; for any other code the flag is still false, so
						// null is returned.
						if ( isUserAuthorizedToAccessTechConnect){
							return cookies;
						} else { 
							return null;
						}
				    } finally {
				    	// The reader exists only on the 200 path. disconnect runs on every exit,
				    	// including the early returns and exceptions.
				    	if (br != null) {
				    		br.close();
				    	}
				    	con.disconnect();
				    }
						

    	        
    }
    
    /**
     * Prints whether the login returned cookies and, if it did, the cookie string read back
     * through the shared field.
     */
    public static void main(String[] args){
        try {
    		String username="testuser01";
    		String password="PASSWORD";
    		String dealerCode="99970";
    		String lang="en";
    		String Locale="US";
    		// the domain can be given as the first argument, as MDSApp takes its server
    		wsDomain = args.length > 0 ? args[0] : "https://ws-prod.example";
    		// the LogWriter needs the client's settings, read as MDSApp reads them, with the
    		// working folder as the PC user
    		Domain.setPCUser(".");
    		Domain.setOSInfo("VISTA");
    		MDSApp.createAndLoadProperties();
    		// Passes the same app id and URI as TECHCONNECT_APP_ID and LOGIN_SERVICE_URI, written
    		// out as literals. LogWriter.getInstance is evaluated only after the properties above
    		// have been loaded.
    		DCCookieMonster cookiemap = LoginServiceClient.loginToDealerCONNECT(username, password, dealerCode, wsDomain, "12004", "/dcws/commonauth/LoginService/v1?appId=APP_ID",LogWriter.getInstance());
            if(cookiemap != null){
                System.out.println("User logged into DealerCONNECT");            	

                    // Reads the static field, which a successful login set to the same object as
                    // cookiemap.
                    StringBuffer cookies = LoginServiceClient.getCookies().toStringBuffer();
                    String smsession =  new String(cookies);
    				System.out.println("The cookie string is:" + smsession);
            }       
        } catch (Exception e) {
            // Any exception lands here, such as a bad proxy port, a malformed URL, an I/O failure
            // or a JSON error. A 401 reply does not, because it returns null without throwing.
            System.out.println("Invalid Credentials or unknown error");
            e.printStackTrace();
        } 
    }

	/**
	 * Returns the last value stored by a login or by setCookies. It is null before any login and
	 * after a non-200 reply.
	 */
	public static DCCookieMonster getCookies() {
		return cookies;
	}

	/**
	 * Replaces the shared container that every later getCookies call sees.
	 */
	public static void setCookies(DCCookieMonster cookies) {
		LoginServiceClient.cookies = cookies;
	}
}
