package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

/**
 * In DRBNativeInterfaceImpl, clearDRBSpace, downloadFlashToDRB and drbCheckSumValidation either
 * return true or throw Exception.
 */
public interface DRBInterface {

  /**
   * method to clear the space on the DRB
   * 
   * @throws Exception 
   */
public boolean clearDRBSpace() throws Exception;

/**
 * method to get the space available on the DRB
 */
public int getDRBSpace();

/**
 * method to download a flash file to the DRB
 * 
 * @param filePath
 * @param fileName
 */
public boolean downloadFlashToDRB(String filePath,String fileName) throws Exception;

/**
 * method to get the download status of the flash file
 */
public int getDRBDownloadStatus();

/**
 * method to validate the checksum of the downloaded file
 * 
 * @throws Exception 
 */
public boolean drbCheckSumValidation() throws Exception;

/**
 * method to check the connection on the DRB
 */
public boolean checkDRBConnection();

}
