/*
 * Checked exception for a Copilot that is not connected, optionally with a message.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class CopilotNotConnectedException extends Exception {

  public CopilotNotConnectedException () {
    super ();
  }

  public CopilotNotConnectedException (String s) {
    super (s);
  }
}
