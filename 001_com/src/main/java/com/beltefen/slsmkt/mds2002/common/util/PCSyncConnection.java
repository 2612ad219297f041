/*
 * Loads client settings from a fixed properties file each time an instance is built. The table is
 * kept in a static field that PCSync.main reads. The user id and password pass through decode;
 * dealer code and server name are taken as stored. A missing file or value is recorded in
 * errorMessage instead of thrown, and errorExists reports it. getConnection prepares HTTP
 * connections that carry the stored cookie and an object content type.
 */
package com.beltefen.slsmkt.mds2002.common.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class PCSyncConnection {
	public static String errorMessage; 
	
    /**
     * Property keys looked up in the file, not the values themselves.
     */
    public static String USER_ID = "MDS_CLIENT_USER_NAME";
    public static String PASSWORD = "MDS_CLIENT_CLIENT_PASSWORD";
    public static String DEALER_CODE = "MDS_CLIENT_DEALER_CODE";
    public static String SECURITY_URL = "MDS_CONTENT_SERVERNAME";
    public static String PROPERTIES_FILE = "c:/mds2002client/appProperties";

    /**
     * Static, so each new instance replaces the shared table and securityURL.
     */
    private static Properties properties;
    private static HttpURLConnection servletConnection = null;
    private static String cookie = null;
    private static String securityURL;
    public static boolean isLoggedOn = false;
    String userId = null;

    String password = null;
    String dealerCode = null;

    public PCSyncConnection() {
        properties = loadProperties();
        // setup from the property file
        if (properties != null) {
            // Absent keys stay null, because decode passes null through.
            userId = decode(properties.getProperty(USER_ID));
            password = decode(properties.getProperty(PASSWORD));
            dealerCode = properties.getProperty(DEALER_CODE);
            securityURL = properties.getProperty(SECURITY_URL);
            // Any one missing value records the error, but construction still completes.
            if (securityURL == null || userId == null || password == null || dealerCode == null ) {
            	StringBuffer msg = new StringBuffer("One of the following values (");
            	msg.append(USER_ID);
            	msg.append(", " + PASSWORD);
            	msg.append(", " + DEALER_CODE);
            	msg.append(", " + SECURITY_URL);
            	msg.append(") does not exist in the properties file: ");
            	msg.append(PROPERTIES_FILE);
                errorMessage = msg.toString();
            }
            if (PCSync.DEBUG) System.out.println("userId="  + userId + ", password=****" + ", dealerCode=" + dealerCode + ", securityURL=" + securityURL);

        } else {        	
        	errorMessage = "Cannot access the properties file: " + PROPERTIES_FILE;        	
        }
    }

    /**
     * Helper for decoding password and user id
     */
    private String decode(String encodedPw) {
        // Each output character is the input character shifted right by eight bits, so only its
        // upper byte survives and the length is unchanged.
        if (encodedPw == null) {
            return null;
        }
        StringBuffer decodedPw = new StringBuffer();

        for (int loop = 0; loop < encodedPw.length(); loop++) {
            char current = encodedPw.charAt(loop);
            decodedPw.append((char) (current >> 8));
        }

        return decodedPw.toString();
    }    

    /**
     * openConnection only prepares the request. Headers set here apply when the caller first reads
     * the input stream. Any failure is rethrown as a plain Exception carrying the original text.
     */
    public static HttpURLConnection getConnection(URL url) throws Exception {
        try {
            servletConnection = (HttpURLConnection)url.openConnection();

            servletConnection.setDoInput(true);
            servletConnection.setDoOutput(true);
            servletConnection.setUseCaches(false);
            servletConnection.setRequestProperty("Cookie", cookie);
            servletConnection.setRequestProperty("Content-Type", "application/object");

        } catch (Exception e) {
        	System.out.println(e.toString());
        	throw new Exception(e.toString());        	
        }      
        return servletConnection;
    }

     /**
      * Null when the file could not be loaded.
      */
     public static Properties getProperties() {
         return properties;
    }    

    /**
     * Any exception while opening or reading gives null. The streams are closed only on the
     * success path.
     */
    private Properties loadProperties() {
        Properties props = null;
        FileInputStream file = null;

        try {
            try {
                file = new FileInputStream(PROPERTIES_FILE);
                BufferedInputStream bis = new BufferedInputStream(file);
                props = new Properties();
                props.load(bis);
                bis.close();
                file.close();
            } catch (Exception e) {
            	// This text is printed whatever the exception was.
            	System.out.println("Null Pointer Exception is thrown in loadProperties");
            	props = null;
            }
        } catch (Throwable th) {
        }

        return props;
    }

    public static boolean errorExists() {
    	return errorMessage != null;
    }
    
    /**
     * Builds an instance, opens a connection to the configured server name, then prints any
     * recorded configuration error.
     */
    public static void main(String args[])throws Exception{

    	PCSyncConnection pcsyncConnection = new PCSyncConnection();;      
        URL url = null;
		try {
			url = new URL(securityURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
        
        getConnection(url);
        if ( errorExists() )
        	System.out.println("Error Message: " + errorMessage);

        return;
    }
    
    
}
