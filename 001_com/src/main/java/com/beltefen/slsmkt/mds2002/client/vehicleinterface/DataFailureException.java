package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Defines an <code>Exception</code> which represents an error condition when communication
 * with a module fails.
 */
public class DataFailureException extends Exception {

  /** Default Constructor. */
  public DataFailureException() {}

  /**
   * Construct the <code>DataFailureException</code> with a message.
   *
   * @param s - The detailed exception message.
   */
  public DataFailureException(String s) {
    // Passes the text to Exception, so getMessage() returns it.
    super(s);
  }

}
