package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;

/**
 * JNI(Java Native Interface)to provide native interface for the several manipulation of the DRB
 * module.
 */

public class DRBNativeInterfaceImpl implements DRBInterface {

  // load the native library
  static {
    // Runs once, when the class is initialized. A missing library raises UnsatisfiedLinkError, and
    // the class cannot then be used.
    System.loadLibrary("DRBInterface");
  }

  /**
   * Validates the checksum of the file downloaded to the DRB.
   *
   * @return true if the checksum is valid else false.
   */
  public native boolean checkSumValidation();

  /**
   * Checks the overall Downloading of the file to the DRB.
   *
   * @return int it returns the key to the message displayed to the client.
   */
  public native int getDownloadStatus();

  /**
   * Gets the connection status to the DRB.
   *
   * @return true if connected to the DRB else false
   */
  public native boolean checkConnectionStatus();

  /**
   * downloads the Recording Specification to the DRB.
   *
   * @return true if downloaded specs successfully else false.
   */
  public native boolean downloadRecSpec(RecordingSpecification spec);

  /**
   * clears the space on the DRB.
   *
   * @return true: if cleared the DRB space successfully else false.
   */
  public native boolean clearSpace();

  /**
   * gets the amount of space on the DRB.
   *
   * @return int space on the DRB that can be used.
   */
  public native int getSpace();

  /**
   * downloads a flash file to the DRB.
   *
   * @param updateFilePath the path of the update file
   * @param updateFileName the name of the update file
   * @return true: if downloaded the file successfully else false.
   */
  public native boolean downloadFlash(String updateFilePath, String updateFileName);

  /**
   * Returns 0 without calling the native getSpace.
   */
  @Override
  public int getDRBSpace(){
      return 0;
  }

    /**
     * Always returns false; checkConnectionStatus is not called.
     */
    @Override
    public boolean checkDRBConnection() {
        return false;
    }

    /** Clear the space on the DRB. */
  @Override
  public boolean clearDRBSpace() throws Exception {

    // Turns the native false into an Exception with no message, so callers never see false.
    if (clearSpace()) {
      return true;
    } else {
      throw new Exception();
    }
  }

  /**
   * gets the status of the Downloading to the DRB.
   *
   * @return int - Key mapped to the Message displayed.
   */
  @Override
  public int getDRBDownloadStatus() {

    // Always 0; the native getDownloadStatus is not called.
    return 0;
  }

  /**
   * downloads the flash file to the DRB
   *
   * @return boolean true when downloaded, otherwise an exception is thrown.
   */
  @Override
  public boolean downloadFlashToDRB(String fileSourcePath, String fileName) throws Exception {

    // Returns true, or throws an Exception with no message when the native download reports false.
    if (downloadFlash(fileSourcePath, fileName)) {
      return true;
    } else {
      throw new Exception();
    }

  }

  /**
   * Performs a checksum validation.
   *
   * @return boolean true when validates, otherwise an exception is thrown.
   */
  @Override
  public boolean drbCheckSumValidation() throws Exception {

    // Returns true, or throws an Exception with no message when the native validation reports
    // false.
    if (checkSumValidation()) {
      return true;
    } else {
      throw new Exception();
    }

  }

}
