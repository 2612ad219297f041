/*
 * Checked exception for a failed DLL load, optionally carrying a message.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class DLLLoadFailureException extends Exception {

  public DLLLoadFailureException () {
    super ();
  }

  public DLLLoadFailureException (String s) {
    super (s);
  }
}
