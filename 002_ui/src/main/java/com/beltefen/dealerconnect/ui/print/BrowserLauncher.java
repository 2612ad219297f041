package com.beltefen.dealerconnect.ui.print;

import java.io.IOException;

/**
 * Opens a URL or a local file in the system's browser.
 */
public class BrowserLauncher
{
  /**
   * Hands the URL (http or a local file path) to the system's browser: url.dll's file protocol
   * handler on Windows, xdg-open elsewhere.
   */
  public static void openURL(String url) throws IOException
  {
    String[] command = System.getProperty("os.name").startsWith("Windows")
        ? new String[] {"rundll32", "url.dll,FileProtocolHandler", url}
        : new String[] {"xdg-open", url};
    Runtime.getRuntime().exec(command);
  }
}
