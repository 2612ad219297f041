package com.beltefen.slsmkt.sales.coin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers for reading resource bundles. Helpers that take a default never throw and fall
 * back to the default on any failure.
 */
public class ResourceUtil {
    private static Log log = LogFactory.getLog(ResourceUtil.class);

    /**
     * Retrieves a resource bundle given a name for that bundle. It makes an
     * attempt using two load strategies:
     *
     * -# first, the standard <code>ResourceBundle</code> approach, and on failure...
     * -# then, a load using a thread's context loader
     *
     * @param bundleName String resource bundle name, usually with package qualification.
     * @exception MissingResourceException thrown on invalid input or retrieval error
     */
    public static ResourceBundle getResourceBundle(String bundleName)
        throws MissingResourceException
    {
        if (bundleName == null || bundleName.length() < 1) {
            throw new MissingResourceException("invalid resource name", "["+bundleName+"]", "nokey");
        }
        ResourceBundle result = null;
        try {
            if (log.isInfoEnabled()) {
                log.info("--- trying standard load of resource bundle: "+bundleName);
            }
            result = ResourceBundle.getBundle(bundleName);
            if (log.isInfoEnabled()) {
                log.info("--- successful standard load of resource bundle: "+bundleName);
            }
        }
        // In an application container, resource bundles obtained in an
        // application context use the default class loader, and can result
        // in a MissingResourceException. When this happens, try a different
        // technique, where the "thread's context class loader" is used
        catch (Exception ex) {
            result = getResourceBundleUsingThreadLoader(bundleName);
        }
        return result;
    }

    /**
     * Loads for the default locale. It throws if the current thread has no context class loader.
     */
    public static ResourceBundle getResourceBundleUsingThreadLoader(String bundleName)
        throws MissingResourceException
    {
        if (bundleName == null || bundleName.length() < 1) {
            throw new MissingResourceException("invalid resource name", "["+bundleName+"]", "nokey");
        }
        ResourceBundle result = null;
        ClassLoader cl = null;
        cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            throw new MissingResourceException("null thread class loader", "["+bundleName+"]", "nokey");
        }
        if (log.isInfoEnabled()) {
            log.info("--- trying thread load of resource bundle: "+bundleName);
        }
        result = ResourceBundle.getBundle(bundleName, Locale.getDefault(), cl);
        if (log.isInfoEnabled()) {
            log.info("--- successful thread load of resource bundle: "+bundleName);
        }
        return result;
    }


    /**
     * Uses a resource bundle and returns default value if exception.
     * This function will never throw an exception.
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @param defaultValue String default value if error
     * @return String any default or retrieved value
     */
    public static String getString(ResourceBundle bundle, String resKey, String defaultValue)
    {
        try {
            String result = null;
            result = getString(bundle, resKey);
			if (result == null) {
				return defaultValue;
			} else {
				return result;
			}
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Uses a resource bundle
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return String retrieved value
     */
    public static String getString(ResourceBundle bundle, String resKey)
        throws MissingResourceException
    {
        if (bundle == null) {
            throw new MissingResourceException("null bundle", "[null bundle]", ""+resKey);
        }
        return bundle.getString(resKey);
    }

    /**
     * Uses a resource bundle to retrieve multiple values of a key.
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key of the values
     * @return String[] retrieved values
     */
    public static String[] getStringValues(ResourceBundle bundle, String resKey)
        throws MissingResourceException
    {
        ArrayList list = new ArrayList();
        String prop = null;
        int i = 0;

        prop = ResourceUtil.getString(bundle, resKey + "." + i);
     
        while (prop != null) {
        
          list.add(prop);
         
          i++;
          prop = null;
          try {
             prop = ResourceUtil.getString(bundle, resKey + "." + i);
          }
          catch (MissingResourceException mre) {
             // the first missing index ends the list
          }
        }
        return (String [])((String[])list.toArray(new String[0]));
    }
    
  /*
    Given 2 input: one with 'ApplicationId.1,ApplicationId.2...' 
                and the other with 'ProgramId.1,ProgramId.2...'
          it will store into a Map with format of:  key:applicationId, 
                value:programIdAry. For the above example, it would be the map with 
                content like this: 
                ( Map{applicationId.1 - progranIdAry1, 
                applicationId.2 - programIdAry2,......});
  */                
  public static Map getStringValues(ResourceBundle bundle, String resKey,String resKey2)
        throws MissingResourceException
  {
    String[] keyAry = ResourceUtil.getStringValues(bundle, resKey);
    String[] keyAry2 = ResourceUtil.getStringValues(bundle, resKey2);
    
    if(keyAry.length != keyAry2.length)
    {
      throw new IllegalArgumentException("ApplicationId entries and ProgramId entries must be the same");
    }
    
    Map keyMap = new HashMap();
    
    for (int i = 0; i < keyAry.length; i++) {
        String StrAry[] = ResourceUtil.parseString(keyAry2[i]);
        keyMap.put(keyAry[i],StrAry);
    }
    
    return keyMap;
  }
    
    /**
     * Uses a resource bundle.
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @param defaultValue 
     * @return boolean retrieved value
     */
    public static boolean getBoolean(ResourceBundle bundle, String resKey, boolean defaultValue) 
    {
        try {
            return getBoolean(bundle, resKey);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Uses a resource bundle
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return boolean retrieved value
     */
    public static boolean getBoolean(ResourceBundle bundle, String resKey)
        throws MissingResourceException
    {
        String bs = null;
        bs = getString(bundle, resKey);
        if (bs != null) {
            bs = bs.trim();
        }
        return new Boolean(bs);
    }

    /**
     * Uses a resource bundle.
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return int retrieved value
     */
    public static int getInt(ResourceBundle bundle, String resKey, int defaultValue)
    {
        try {
            return getInt(bundle, resKey);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Uses a resource bundle
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return int retrieved value
     */
    public static int getInt(ResourceBundle bundle, String resKey)
        throws MissingResourceException, NumberFormatException
    {
        String bs = null;
        bs = getString(bundle, resKey);
        if (bs != null) {
            bs = bs.trim();
        }
        return Integer.parseInt(bs.trim());
    }

    /**
     * Uses a resource bundle.
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return long retrieved value
     */
    public static long getLong(ResourceBundle bundle, String resKey, long defaultValue)
    {
        try {
            return getLong(bundle, resKey);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * Uses a resource bundle
     * @param bundle ResourceBundle the bundle
     * @param resKey String the key
     * @return long retrieved value
     */
    public static long getLong(ResourceBundle bundle, String resKey)
        throws MissingResourceException, NumberFormatException
    {
        String bs = null;
        bs = getString(bundle, resKey);
        if (bs != null) {
            bs = bs.trim();
        }
        return Long.parseLong(bs.trim());
    }
    
   //given a string, tokenize the string and return a array of String 
    private static String DELIMETER = ",";
  /**
   * Null or blank input returns null, not an empty array. Empty tokens are dropped, so " A, ,B,"
   * gives {"A","B"}.
   */
  public static String[] parseString(String tokenStr) {
    if (tokenStr == null || "".equals(tokenStr.trim())) return null;
    
    StringTokenizer tokenizer = new StringTokenizer(tokenStr,DELIMETER,false);
    ArrayList list = new ArrayList();
    
    String tkn = null;
    while (tokenizer.hasMoreTokens()) {
       tkn = tokenizer.nextToken().trim();
       if (tkn.length() > 0) {
          list.add(tkn);
       }
    }
    return (String [])((String [])list.toArray(new String[0]));
  }

  
  /**
     This function will decide if the map contains the key, corresponds to the 
        artibute 'applicationId', and its value contains an entry which is a
        prefix of the input 'programId'.
        
        note: the Map is organized as Map<applicationId,String[] programIdAry>
     */
  public static boolean contains(Map map,String applicationId,String programId) throws Exception {
    // Blank arguments throw even when the map is empty.
    if (applicationId == null || "".equals(applicationId.trim()) ||
        programId == null || "".equals(programId.trim())) {
        throw new Exception("Params can't be null or empty: applicationId: " +
                                        applicationId + " programId: " + programId);
    }
    
    applicationId = applicationId.trim();
    programId = programId.trim();
    
    if (map == null || map.size() == 0) return false;
    Set set = map.entrySet();
    Iterator it = set.iterator();
    Map.Entry entry = null;
    String strKey = null;
    while (it.hasNext()) {
      entry = (Map.Entry)it.next();
      
      strKey = (String)entry.getKey();
      if (strKey == null || !strKey.equals(applicationId)) continue;
      
      
      // Values must be String arrays, or the cast throws ClassCastException.
      String strValueAry[] = (String[])entry.getValue();
      if (strValueAry == null || (strValueAry.length == 0) ) continue;
      
      //an entry longer than programId cannot be its prefix
      for (int i=0; i<strValueAry.length; i++) {
        if (strValueAry[i] == null || "".equals(strValueAry[i].trim()) ||
                  strValueAry[i].trim().length() > programId.length() 
                ) continue;

        // Trims the stored entry in place, so the caller's array is changed.
        strValueAry[i] = strValueAry[i].trim();
        // Prefix test: programId "XY123" matches the entry "XY".
        String programPrefix = programId.substring(0,strValueAry[i].length());
        if (strValueAry[i].equals(programPrefix)) return true;
      }
    }
    return false;
  }
  
    
    //will loop the map, and create the xml string representation
  public static String toString(Map map,
        String rootElementName, String elementName, 
        String keyName, String valueName) {
      
      String returnVal = null;
      // A null map gives null, not an empty root element.
      if (map == null) return returnVal;
      Set set = map.entrySet();
      Iterator it = set.iterator();
      StringBuffer sb = new StringBuffer();

      sb.append("<" + rootElementName).append(">");

      Map.Entry entry = null;
      String[] strAry = null;
      while (it.hasNext()) {
         entry = (Map.Entry)it.next();
         strAry = (String[])entry.getValue();
         // An empty or null array still produces one element, with an empty value.
         if (strAry == null || strAry.length == 0) {
           sb.append("<" + elementName);
           sb.append(" " + keyName + "=\"").append("" + entry.getKey()).append("\"");
           sb.append(" " + valueName + "=\"").append("" + "").append("\"");
           sb.append(" />");
         } else
         for (int i=0; i<strAry.length; i++) {
           sb.append("<" + elementName);
           sb.append(" " + keyName + "=\"").append("" + entry.getKey()).append("\"");
           sb.append(" " + valueName + "=\"").append("" + strAry[i]).append("\"");
           sb.append(" />");
         }
      }

      sb.append("</" + rootElementName + ">");
      returnVal = sb.toString();
      return returnVal;
  }
  
  public static void main(String[] args) {
    ResourceBundle rb = ResourceUtil.getResourceBundle("cleansecommand-parameters");
    Map keyMap = ResourceUtil.getStringValues(rb,
        "com.beltefen.slsmkt.sales.coin.b2c.handler.CleansePotentialCustomerHandler.applicationId",
        "com.beltefen.slsmkt.sales.coin.b2c.handler.CleansePotentialCustomerHandler.programIdPrefix");
    
    System.out.println("\n" + toString(keyMap, "map","mapEntry", "applicationId","programIdPrefix") +
        "\n");
    
    
  }
}
