/*
 * Checked exception for a failed controller flash update, with or without a message.
 */
package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

public class ControllerFlashUpdateFailureException extends Exception {

  public ControllerFlashUpdateFailureException () {
    super ();
  }

  public ControllerFlashUpdateFailureException (String s) {
    super (s);
  }
}
