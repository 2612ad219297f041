package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Holder pairing display text with its numeric code. Both start unset, as null and 0.
 */
public class DRBMessages {

  /** Member variables */
  private String drbMessage = null; //drb Message to be displayed
  private int drbMessageContant = 0; //unique drb message identifier

  /** Default constructor */
  public DRBMessages() {
    //default constructor will not do anything
  }

  /* Getter and Setter methods  */
  public String getDrbMessage() {
    return drbMessage;
  }

  public int getDrbMessageInt() {
    return drbMessageContant;
  }

  public void setDrbMessage(String drbMessagePassed) {
    drbMessage = drbMessagePassed;
  }

  public void setDrbMessageInt(int messageContantPassed) {
    drbMessageContant = messageContantPassed;
  }

}
