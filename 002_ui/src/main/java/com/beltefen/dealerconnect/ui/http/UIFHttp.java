package com.beltefen.dealerconnect.ui.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class defines static HTTP GET and POST transmission methods.
 */
public class UIFHttp
{
  /**
   * Sends an HTTP get msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendGetMessage(String url) throws IOException
  {
    return sendGetMessage(url, null);
  }

  /**
   * Sends an HTTP get msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @param parms parameter that parms in the url
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendGetMessage(String url, String parms) throws IOException {
    String fullUrl;
    fullUrl = url;
    if (parms != null && !parms.trim().equals("")) {
      // The parms string is appended as is, so it must already be encoded, for example the
      // output of URLEncode.
      fullUrl += "?"+ parms;
    }
    // The full request URL, including the parameters, is printed to standard output.
    System.out.println("requst: " +fullUrl) ;
    URLConnection urlConn =
        UIFURLConnectionFactory.getURLConnection(fullUrl, null);
    // Reading this stream blocks until the server sends data.
    return UIFURLConnectionFactory.getResponse(urlConn);

}

  /**
   * Handy method that handles streaming of object to the Servlet
   * @param oos stream to stream the object
   * @param parms parameter that will stream
   */
  private static void sendObject(ObjectOutputStream oos, Object [] parms) throws IOException{
    // A null array writes nothing and leaves the stream open.
    if (parms == null) return;
    for (int i = 0; i <parms.length ; i++) {
      // Objects are written in array order. The receiver has to read them back in the same order
      // with an ObjectInputStream.
      oos.writeObject(parms[i]);
    }
    oos.flush();
    // The request body has to be complete before getInputStream is called on the connection.
    oos.close();
  }
 /**
   * Sends an HTTP post msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendPostMessage(String url) throws
                                                   IOException
  {
    // The "" literal selects the String overload, because String is more specific than Object.
    // Since the string is blank, no body is written.
    return sendPostMessage(url,"");
  }

  /**
   * Sends an HTTP post msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @param parms array of Serializable objects
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendPostMessage(String url, Object[] parms) throws IOException {
    URLConnection urlConn =
        UIFURLConnectionFactory.getURLConnection(url,
        "application/octet-stream");
    // The content type is application/octet-stream because the body is a Java serialization
    // stream.
    ObjectOutputStream oos = new ObjectOutputStream(urlConn.getOutputStream());
    try {
      sendObject(oos, parms);
    } finally {
      oos.close();
    }
    return UIFURLConnectionFactory.getResponse(urlConn);
  }

  /**
   * Sends an HTTP post msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @param parms Serializable object to be streamed
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendPostMessage(String url, Object parms) throws IOException
  {
    // A null argument still becomes a one-element array, so a null object is written. This differs
    // from passing a null array.
    Object[] object = new Object[1];
    object[0] = parms;
    return sendPostMessage(url, object);
  }

  /**
   * Sends an HTTP post msg to a specified host and resource (path) on the host.
   * Returned is an InputStream for the retrieved information. If no content
   * is returned, then the infinite spin occurs while attempting to read the stream.
   * usually you need not worry about this as we ALWAYS return some content, but
   * if you are not sure, then you'll need to be sure that the stream will get some data
   * @param url Host URL
   * @param string string encoded to be sent to the host
   * @return Input stream from the host
   * @exception IOException I/O error occurred while accessing the network
   */
  public static InputStream sendPostMessage(String url, String string) throws
      IOException
  {
    // No content type is set on this connection.
    URLConnection urlConn =
        UIFURLConnectionFactory.getURLConnection(url);
    // A null or blank string sends no body at all.
    if (string != null && !string.trim().equals("")) {
      ObjectOutputStream os =
          new ObjectOutputStream(urlConn.getOutputStream());
      // The receiver has to read this with an ObjectInputStream. The body starts with a
      // serialization header, and writeChars writes each char as two bytes.
      os.writeChars(URLEncoder.encode(string));
      os.flush();
      os.close();
    }
    return UIFURLConnectionFactory.getResponse(urlConn);
  }

  /**
   * Proxy information entry point. The given values are not applied here;
   * this method has no effect.
   * @param proxyHost Host that is open for http access
   * @param proxyPort port number
   * @param proxyLogin user name to connect to the posted host
   * @param proxyPassword password need to match the login
   * @exception IOException declared for callers, never thrown
   */
  public static void setProxyInfo(String proxyHost, String proxyPort,
                                  String proxyLogin, String proxyPassword) throws
      IOException {
  }

  /**
   * Set the session cookie that will be used to manage access of user to the application.
   * @param cookie the session cookie value
   */
  public static void setSMSessionCookie(String cookie) {
    // This value is used only while no cookie with the configured session name has been received.
    UIFURLConnectionFactory.setSMSessionCookie(cookie);
  }

  /**
   * A handy utility method thats return a proprly encoded string
   * @param params name/values parameters pairs
   * @return String that is encoded and ready for m2m transmission
   */
  public static String URLEncode(Properties params) {
    StringBuffer out = new StringBuffer();
    // Includes default properties, in no defined order. For example, {a="x y", b="1"} may give
    // "a=x+y&b=1" or "b=1&a=x+y".
    for (Enumeration enumeration = params.propertyNames(); enumeration.hasMoreElements(); ) {
      String key = (String)enumeration.nextElement();
      String value = (String)params.getProperty(key);
      out.append(URLEncoder.encode(key));
      out.append("=");
      out.append(URLEncoder.encode(value));
      // "&" is added only between pairs, never after the last one.
      if (enumeration.hasMoreElements()) out.append("&");
    }
    return out.toString();
  }

}
