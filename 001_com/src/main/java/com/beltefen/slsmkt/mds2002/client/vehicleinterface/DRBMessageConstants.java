package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * Constants used by the <code>DRB</code>class.
 */

public interface DRBMessageConstants {

  /**
   * Codes compared by DRB against DeviceContext.getCurrentDRBMessage(), so values must stay
   * distinct. Only DONE, CHECKSUM_ERROR, CONNECT, INSERT_CARD and WRITE_PROTECTED end a wait in
   * checkDRBMessageQue.
   */
  int DRB_MESSAGE_DONE = 101;    // Device is done
  int DRB_MESSAGE_CHECK_ON_SCREEN = 102; // Check the readout on the screen
  int DRB_MESSAGE_VOLTAGE = 103; // Voltage
  int DRB_MESSAGE_TURN_KEY_OFF = 104; // Turn the ignition key off
  int DRB_MESSAGE_TURN_KEY_ON = 105; // Turn the ignition key on
  int DRB_MESSAGE_ERASE_CLEAR = 106; // Erase clear
  int DRB_MESSAGE_START_PROG = 107; // Start programming
  int DRB_MESSAGE_CHECKSUM_ERROR = 108; // Checksum error
  int DRB_MESSAGE_CONNECT = 109; // Read connect
  int DRB_MESSAGE_DISCONNECT = 110; // Read disconnect
  int DRB_MESSAGE_VERIFY_PARTNUM = 111; // Verify partnum
  int DRB_MESSAGE_KEY_ON_NOTSEEN = 112; // Key on not seen
  int DRB_MESSAGE_PART_NUM_READ = 113; // Part number read
  int DRB_MESSAGE_RESTART = 114; // Restart
  int DRB_MESSAGE_BUSY = 115; // Device busy
  /**
   * DRB passes this to setDRBCheckSum before each verify and conform.
   */
  int DRB_MESSAGE_CHECKSUM = 116; // checksum verification required
  int DRB_MESSAGE_FLASH_COMPLETE = 117; // flash complete
  int DRB_MESSAGE_DRB_UPDATE_FAILURE = 118; // drb update failed
  int DRB_MESSAGE_DOWNLOAD_COMPLETE = 119; // download successfully completed
  int DRB_MESSAGE_DRB_DIE = 120; // DRB software failure
  int DRB_MESSAGE_INSERT_CARD = 121; // Insert card
  int DRB_MESSAGE_WRITE_PROTECTED = 122; // Card write protected
};
