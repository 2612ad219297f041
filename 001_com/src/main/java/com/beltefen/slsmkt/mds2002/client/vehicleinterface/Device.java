package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.Constants;

import java.util.Vector;

/**
 * Defines the behavior required of an object to update the software of a device.
 */
public interface Device extends Constants {

  /**
   * Updates the module with the object specified.
   *
   * @param devNum the number corresponding to the device.
   * @param programUpdateImageName <code>String</code> the name of the
   *                                                   ProgramImageUpdateInfo, which is required to
   *                                                   download the image.
   * @throws DeviceBusyException if the module specified by <code>devNum</code> is busy.
   * @throws DeviceNotConnectedException indicating that a connection to the vehicle could not be
   *   made.
   * @throws DeviceSoftwareUpdateFailureException indicating that the update did not complete
   *   properly.
   * @throws UpdateControllerBusyException thrown if the update controller was busy
   * @throws DeviceDownloadFailureException thrown if the download operation did not complete
   *   properly.
   */
  boolean updateDeviceSoftware(int devNum, String programUpdateImageName) throws
      DeviceBusyException, DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException, DeviceDownloadFailureException;

  /**
   * Updates the vehicle module with the object specified.
   *
   * @param flashtype the type of flash update.
   * @param diuis A <code>Vector</code> of
   *              <code>DeviceImageUpdateInfo</code> objects.
   * @param pup   the <code>DeviceImageUpdateInfo</code> of the update program.
   * @param dc    the <code>DeviceContext</code>.
   * @throws DeviceBusyException if the device is busy.
   * @throws DeviceSoftwareUpdateFailureException indicating that the update did not complete
   *   properly.
   */
  void updateDeviceSoftware(int flashtype,
      Vector diuis, DeviceImageUpdateInfo pup, DeviceContext dc) throws DeviceBusyException,
      DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException, DeviceDownloadFailureException;

  /**
   * Updates the vehicle module with the object specified.
   *
   * @param flashtype the type of flash update.
   * @param flashcard the type of flash card.
   * @param diuis A <code>Vector</code> of
   *              <code>DeviceImageUpdateInfo</code> objects.
   * @param pup   the <code>DeviceImageUpdateInfo</code> of the update program.
   * @param dc    the <code>DeviceContext</code>.
   * @throws DeviceBusyException if the device is busy.
   * @throws DeviceSoftwareUpdateFailureException indicating that the update did not complete
   *   properly.
   */
  void updateDeviceSoftware(int flashtype,
      int flashcard,Vector diuis, DeviceImageUpdateInfo pup, DeviceContext dc) throws DeviceBusyException,
      DeviceNotConnectedException, DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException, DeviceDownloadFailureException;

}
