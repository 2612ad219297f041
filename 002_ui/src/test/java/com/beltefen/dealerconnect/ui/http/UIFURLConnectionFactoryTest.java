/*
 * Starts a local HTTP server on a free port, names that same server as the proxy with user "u" and
 * password "p", fetches a page through the factory, and checks the server saw Basic authorization
 * carrying the Base64 of "u:p".
 */
package com.beltefen.dealerconnect.ui.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLConnection;

import org.junit.Test;

public class UIFURLConnectionFactoryTest {

  @Test
  public void proxyCredentialsGoOutAsBasicAuthorization() throws Exception {
    final String[] seen = new String[1];
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      seen[0] = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
    try {
      UIFURLConnectionFactory.setProxyInfo("127.0.0.1", String.valueOf(server.getAddress().getPort()), "u", "p");
      URLConnection connection = UIFURLConnectionFactory.getURLConnection(
          "http://127.0.0.1:" + server.getAddress().getPort() + "/page");
      // Opening the stream sends the request; the handler records the header before the response
      // comes back, so seen[0] is set by the time the assert runs.
      connection.getInputStream().close();
      assertEquals("Basic dTpw", seen[0]);
    } finally {
      server.stop(0);
    }
  }
}
