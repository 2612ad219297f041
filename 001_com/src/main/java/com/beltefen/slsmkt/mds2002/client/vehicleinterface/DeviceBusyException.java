package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 *  Thrown when the <code>Device</code> is busy.
 */
public class DeviceBusyException extends Exception {

  /** Default Constructor */
  public DeviceBusyException() {}

  /**
   * Construct the <code>DeviceBusyException</code> with a message.
   *
   * @param s - Detail message indicating the cause of the <code>DeviceBusyException</code>.
   */
  public DeviceBusyException(String s) {
    // Passes the text to Exception, so getMessage() returns it.
    super(s);
  }

}
