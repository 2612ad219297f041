package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * This is the DRB device interface class for updating the DRB module. It implements the Device
 * interface.
 */
public class DRB implements Device, DRBMessageConstants, Constants {
  private DeviceContext dc;
  DeviceInterface deviceInterface;

  /**
   * An image named "boot" is handled like a critical one: after it is programmed, the update
   * program is reloaded with putUPDEXE.
   */
  static final String CRITICAL_IMAGE = "boot";
  /**
   * Name argument passed with every reprogramDevice command on the non-serial path.
   */
  static final String UPDATE_NAME = "UPDp";
  /**
   * Each command is a prefix followed by fields that each end in DELIMITER. For example, CHECK
   * with checksum "ab12", area "x" and size 4096 gives "s;ab12;x;1000;", because the size is sent
   * in hex.
   */
  static final String CHECK = "s;";
  static final String PROGRAM = "p;";
  static final String SETSCPI = "g;";
  static final String RESETSCPI = "g;base;";
  static final String DELIMITER = ";";

  /**
   * Replaced in both constructors; only this initial value lacks the OS-specific prefix.
   */
  private String fileLocation =
      MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION");
  /**
   * Must be rebuilt whenever fileLocation changes, which both constructors do.
   */
  private String TMCRDFILE = fileLocation + "tm.crd";
  int deviceNum = 0;
  /**
   * Static, so every constructor call replaces the writer shared by all instances.
   */
  static LogWriter logWriter = null;
  /**
   * Set from outside through setdownloadFailure. It is the only way, other than a terminal
   * message, to end the wait in checkDRBMessageQue.
   */
  private volatile boolean downloadFailure = false;
  /**
   * Static: the two-argument constructor changes the bus for every DRB instance. Any value other
   * than "Serial" takes the command-by-command path.
   */
  private static String interfaceBus = "GPIB";

  /** Default constructor */
  public DRB() {
    logWriter = LogWriter.getInstance();
    // Paths are built by plain concatenation, so the property must carry the separators, e.g.
    // fileLocation + "tm.crd".
    if (Domain.getOSInfo().equals("VISTA")) {
      fileLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty(
          "MDS_CLIENT_FILE_LOCATION");
      TMCRDFILE = fileLocation + "tm.crd";
    } else {
      fileLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty(
          "MDS_CLIENT_FILE_LOCATION");
      TMCRDFILE = fileLocation + "tm.crd";
    }
  }

  /**
   * Custom constructor creates the <code>DRB</code> object with the specified
   * <code>DeviceInterface</code>.
   *
   * @param di - The <code>DeviceInterface</code> used by this <code>DRB</code>.
   * @param bus - connection bus specified by the user
   */
  public DRB(DeviceInterface di, String bus) {
    // Writes the static bus field, affecting instances that already exist.
    interfaceBus = bus;
    deviceInterface = di;
    logWriter = LogWriter.getInstance();
    if (Domain.getOSInfo().equals("VISTA")) {
      fileLocation = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty(
          "MDS_CLIENT_FILE_LOCATION");
      TMCRDFILE = fileLocation + "tm.crd";
    } else {
      fileLocation = "c:\\program files" + MDSApp.getMDSproperties().getProperty(
          "MDS_CLIENT_FILE_LOCATION");
      TMCRDFILE = fileLocation + "tm.crd";
    }
  }

/**
 *   Checks the Message que for the response to the last command sent
 *   @throws DeviceDownloadFailureException
 *   @throws DeviceSoftwareUpdateFailureException
 *   @param dc - the DeviceContext reference
 */
  void checkDRBMessageQue(DeviceContext dc)throws
      DeviceDownloadFailureException,
      DeviceSoftwareUpdateFailureException {

    logWriter.write("before Check Message =dc.getCurrentDRBMessage()" +
                    dc.getCurrentDRBMessage());
    // Polls every 500 ms with no time limit. It ends only on one of the five terminal messages
    // below or when downloadFailure becomes true.
    while (!downloadFailure) {

      try {
        // An interrupt is logged and polling continues.
        Thread.sleep(500);
      } catch (InterruptedException ie) {
        logWriter.write(ie.toString());
      }
      // Any other code, such as DRB_MESSAGE_BUSY, keeps the loop waiting. DONE, CHECKSUM_ERROR and
      // CONNECT return normally, and callers read the outcome from dc.getDRBCheckSum().
      if (dc.getCurrentDRBMessage() == DRB_MESSAGE_CHECKSUM_ERROR
          || dc.getCurrentDRBMessage() == DRB_MESSAGE_DONE
          || dc.getCurrentDRBMessage() == DRB_MESSAGE_CONNECT
          || dc.getCurrentDRBMessage() == DRB_MESSAGE_INSERT_CARD
          || dc.getCurrentDRBMessage() == DRB_MESSAGE_WRITE_PROTECTED) {
        break;
      }
    }

    // An insert card response only resets the progress bar.
    if (dc.getCurrentDRBMessage() == DRB_MESSAGE_INSERT_CARD) {
      dc.notifyProgressBar(0);
    } else if (dc.getCurrentDRBMessage() == DRB_MESSAGE_WRITE_PROTECTED) {
      dc.notifyProgressBar(0);
      logWriter.write("Before throwing DeviceSoftwareDownloadFailure Exception..");
      throw new DeviceSoftwareUpdateFailureException();
    } else if (downloadFailure) {
      // The flag is cleared before throwing so the next wait does not end at once.
      downloadFailure = false;
      dc.enableCompletedMsg(true);
      throw new DeviceDownloadFailureException();
    }
  }

  /**
   * Download the DRB specific update program.
   *
   * @param dui the update info of the DRB update program.
   * @param dc DeviceContext class.
   */
  public void putUPDEXE(DeviceImageUpdateInfo dui, DeviceContext dc) throws
      DeviceDownloadFailureException,
      DeviceSoftwareUpdateFailureException {
    //sending SETSCI
    logWriter.write("SETSCI Cmd=" + UPDATE_NAME + " , " + SETSCPI + dui.areaName +
                    DELIMITER);
    // Order is SETSCI, download, checksum, reset. Each step waits for the module's response before
    // the next is sent.
    logWriter.write("The deviceNumber is:"+deviceNum);
    deviceInterface.reprogramDevice(deviceNum, UPDATE_NAME,
                                    SETSCPI + dui.areaName + DELIMITER);

    //waiting for the SETSCI response to be loaded on the Queue
    checkDRBMessageQue(dc);

    //download DRB specific exe file
    logWriter.write("Download file");
    // The local name is the url text after the last "/", e.g. "a/b/upd.exe" gives "upd.exe". A url
    // with no "/" is used whole, since lastIndexOf returns -1.
    String localFile = dui.flash.url.substring(dui.flash.url.lastIndexOf("/") + 1,
                                               dui.flash.url.length());
    dc.notifyStatusMsg(Localizer.localizeString("MDS_DOWNLOADING") + localFile + " " +
                       Localizer.localizeString("MDS_TO_DEVICE"));
    dc.notifupdateStatus(Localizer.localizeString("MDS_PERCENTAGE") +
                         "     \n", 0);
    //download the DRB specific Update EXE
    deviceInterface.downloadDeviceUpdate(deviceNum, fileLocation+localFile, localFile);

    // The checksum must not be sent until the download response has arrived.
    checkDRBMessageQue(dc);
    logWriter.write("checksum Cmd= " + UPDATE_NAME + " , " + CHECK + dui.areaChecksum +
                    DELIMITER + dui.areaName + DELIMITER +
                    Integer.toHexString(dui.size) + DELIMITER);
    dc.notifyStatusMsg("MDS_DRB_DOWNLOAD_COMPLETE_MSG");
    //sending the checksum
    deviceInterface.reprogramDevice(deviceNum, UPDATE_NAME, CHECK + dui.areaChecksum +
                                    DELIMITER + dui.areaName + DELIMITER +
                                    Integer.toHexString(dui.size) + DELIMITER);
    //waiting for the checksum response to be loaded to the Message Que
    checkDRBMessageQue(dc);

    //resetting SCI
    logWriter.write("reset Cmd= " + UPDATE_NAME + " ,  " + RESETSCPI);
    dc.notifyStatusMsg("VALIDATING_CHECKSUM_MSG");
    // RESETSCPI sends "g;base;" with no area name.
    deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME,RESETSCPI);
    //waiting for the reset response to be loaded to the Message Que
    checkDRBMessageQue(dc);

  }

  //loads the Sd.mot update program onto the DRB
  private void loadSDMOTProgram(DeviceContext dc) throws DeviceDownloadFailureException,
      DeviceSoftwareUpdateFailureException {
    // The serial path loads Sd.mot through the device interface instead of sending the update
    // program with putUPDEXE.
    dc.notifyStatusMsg(Localizer.localizeString("MDS_DOWNLOADING") + "Sd.mot " +
                       Localizer.localizeString("MDS_TO_DEVICE"));
    dc.notifupdateStatus(Localizer.localizeString("MDS_PERCENTAGE") +
                         "     \n", 0);
    deviceInterface.loadDRBUpdateProgram("Sd.mot");
    dc.notifyStatusMsg("MDS_DRB_DOWNLOAD_COMPLETE_MSG");
    dc.notifyProgressBar(10);
  }

  /**
   * Downloads the tm.crd file to the flash card of the DRB.
   *
   * @return false if the flash card update failed.
   */

  private boolean updateFlashCard(DeviceContext dc,int flashCardType) throws
      DeviceDownloadFailureException,
      DeviceSoftwareUpdateFailureException {
    dc.notifyStatusMsg(Localizer.localizeString("MDS_DOWNLOADING") + " tm.crd " +
                       Localizer.localizeString("MDS_TO_DEVICE"));
    dc.notifupdateStatus(Localizer.localizeString("MDS_PERCENTAGE") +
                         "     \n", 0);
    // On failure, returns false without setting the completion message or progress.
    if(!deviceInterface.updateFlashCard(TMCRDFILE,"tm.crd",flashCardType)){
      return false;
    }
    dc.notifyStatusMsg("MDS_DRB_DOWNLOAD_COMPLETE_MSG");
    dc.notifyProgressBar(100);
    return true;
  }



  /**
   * This method overrides the updateDeviceSoftware in the Device interface. This method will
   * update the DeviceImageUpdateInfo objects specified by the Vector
   */
  @Override
  public void updateDeviceSoftware(int flashtype,Vector diuis, DeviceImageUpdateInfo pup,
                                   DeviceContext dc) throws
      DeviceBusyException,
      DeviceNotConnectedException,
      DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException,
      DeviceDownloadFailureException {
    // All notifications below go to DeviceContext.getInstance(), not to the dc argument.
    logWriter.write("updateDeviceSoftware with two parameters called");
    // One share is reserved for the loader step. For example, 3 images give 100/4 = 25, and
    // progress is set to 25 and 50 before the second and third. An empty vector gives 100.
    int percentComplete = 100 / (diuis.size() + 1);

    DeviceContext dr = DeviceContext.getInstance();
    // Connect and completed messages stay off during the update. Each normal return turns them
    // back on.
    deviceInterface.enableConnectMsg(false);
    dr.enableCompletedMsg(false);
    // Serial with flashtype 0 loads Sd.mot. Serial with any other flashtype skips the loader and
    // writes the flash card. Any other bus runs putUPDEXE.
    if (interfaceBus.equals("Serial")) {
      if (flashtype==0) {// load the sd.mot program
        logWriter.write("Loading SD.mot program");
        loadSDMOTProgram(dr);
      }
    } else {
      putUPDEXE(pup, dr);

    }
    dr.notifyProgressBar(10);
    logWriter.write("diuis.size()" + diuis.size());
    // Flash card type is fixed at 4 in this overload.
    if(interfaceBus.equals("Serial") && flashtype!=0){
      try{
        dr.notifyStatusMsg("Creating tm.crd file ...");
        createTMCRDFile(diuis);
        if(updateFlashCard(dr,4)){
          dr.enableCompletedMsg(true);
          deviceInterface.enableConnectMsg(true);
          dr.notifyExitMessage("PROGRAMMING_COMPLETED");
          return;
        }
      }catch(Exception e){
        logWriter.write("Exception occurred when updating the flash card:"+e.toString());
      }
      // A card that was not written, or whose tm.crd could not be built, ends the update here.
      dr.enableCompletedMsg(true);
      deviceInterface.enableConnectMsg(true);
      dr.notifyExitMessage("Failure occurred when updating flash card");
      return;
    }

    for (int i = 0; i < diuis.size(); i++) {

      // On the first pass the percent complete is zero. So do not bother to update.
      // Otherwise notify the user that the percent complete has changed.
      if (i > 0) {
        dr.notifyProgressBar( (percentComplete * i));
      }

      updatePart( (DeviceImageUpdateInfo) diuis.elementAt(i), pup, dr);

      logWriter.write("percentComplete" + percentComplete);

    }

    dr.enableCompletedMsg(true);
    deviceInterface.enableConnectMsg(true);
    dr.notifyExitMessage("PROGRAMMING_COMPLETED");

  }

  /**
   * This method overrides the updateDeviceSoftware in the Device interface. This method will
   * update the DeviceImageUpdateInfo objects specified by the Vector
   */
  @Override
  public void updateDeviceSoftware(int flashtype,int flashcardType,Vector diuis, DeviceImageUpdateInfo pup,
                                   DeviceContext dc) throws
      DeviceBusyException,
      DeviceNotConnectedException,
      DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException,
      DeviceDownloadFailureException {
    // Same flow as the four-argument overload, except that the flash card type comes from the
    // caller and serial updates end with sendDoneCommand.
    int percentComplete = 100 / (diuis.size() + 1);

    logWriter.write("updateDeviceSoftware with three parameters called");
    DeviceContext dr = DeviceContext.getInstance();
    deviceInterface.enableConnectMsg(false);
    dr.enableCompletedMsg(false);
    if (interfaceBus.equals("Serial")) {
      if (flashtype==0) {// load the sd.mot program
        logWriter.write("Loading SD.mot program");
        loadSDMOTProgram(dr);
      }
      }else {
        putUPDEXE(pup, dr);
      }
    dr.notifyProgressBar(10);
    logWriter.write("diuis.size()" + diuis.size());
    if(interfaceBus.equals("Serial") && flashtype!=0){
      try{
        dr.notifyStatusMsg("Creating tm.crd file ...");
        createTMCRDFile(diuis);
        // Uses the caller's card type instead of the fixed 4.
        if(updateFlashCard(dr,flashcardType)){
          dr.enableCompletedMsg(true);
          deviceInterface.enableConnectMsg(true);
          dr.notifyExitMessage("Flash Card has been successfully updated");
          return;
        }
      }catch(Exception e){
        logWriter.write("Exception occurred when updating the flash card:"+e.toString());
      }
      // A card that was not written, or whose tm.crd could not be built, ends the update here.
      dr.enableCompletedMsg(true);
      deviceInterface.enableConnectMsg(true);
      dr.notifyExitMessage("Failure occurred when updating flash card");
      return;
    }

    for (int i = 0; i < diuis.size(); i++) {

      // On the first pass the percent complete is zero. So do not bother to update.
      // Otherwise notify the user that the percent complete has changed.
      if (i > 0) {
        dr.notifyProgressBar(percentComplete * i);
      }

      updatePart( (DeviceImageUpdateInfo) diuis.elementAt(i), pup, dr);

      logWriter.write("percentComplete" + percentComplete);

    }
    // Sent only on serial, after every image has been handled.
    if(interfaceBus.equals("Serial")){
      sendDoneCommand();
    }

    dr.enableCompletedMsg(true);
    deviceInterface.enableConnectMsg(true);
    dr.notifyExitMessage("PROGRAMMING_COMPLETED");

  }

  private void sendDoneCommand(){
    deviceInterface.sendDoneCommand();
  }

 // concatenates the downloaded image files into the tm.crd file
 private void createTMCRDFile(Vector currentDIUI)throws IOException{
    // Builds tm.crd by concatenating each image file in vector order. Every file must already
    // exist under fileLocation.
    BufferedOutputStream outputFile = null;
    BufferedInputStream inputFile = null;
    File f = new File(TMCRDFILE);
    // A stale tm.crd is removed so the output starts empty.
    if(f.exists()){
      f.delete();
    }
    outputFile = new BufferedOutputStream(
        new FileOutputStream(TMCRDFILE));
    int data = 0;
    try{
    for(int i=0;i<currentDIUI.size();i++){
      DeviceImageUpdateInfo dui = (DeviceImageUpdateInfo)currentDIUI.elementAt(i);
      String localFile = dui.flash.url.substring(dui.flash.url.lastIndexOf("/") +
                                                 1,
                                                 dui.flash.url.length());
      inputFile = new BufferedInputStream(new FileInputStream(fileLocation+localFile));
      // Copies one byte at a time; the buffered streams keep this from touching the disk per byte.
      while((data=inputFile.read())!=-1){
        outputFile.write(data);
      }
      inputFile.close();
      inputFile = null;
    }
    }finally{
      try{
        if(inputFile!=null){
          inputFile.close();
        }
      }finally{
        outputFile.close();
      }
    }
  }
  /**
   * This method overrides the updateDeviceSoftware in the Device interface. This method will not
   * be implemented for it is undefined.
   */
  @Override
  public boolean updateDeviceSoftware(int devNum, String
                                      programUpdateImageName) throws
      DeviceBusyException,
      DeviceNotConnectedException,
      DeviceSoftwareUpdateFailureException,
      UpdateControllerBusyException,
      DeviceDownloadFailureException {
    // Always returns false and does nothing.
    return false;
  }

  /**
   Sets the downloadFailure flag
  */
   void setdownloadFailure(boolean downloadFailureValue){
    downloadFailure = downloadFailureValue;
  }

  /*This part updates the DRB modules. This Method will be called for each module inside the
   Update Card that needs to be updated. In this method we need to send SETSCI,Verify,Download,
   Checksum,Program,Conform and Reset commands to the DRB module.
  */

  /**
   * This method implements the particular functionality of updating a drb module.
   */
  public void updatePart(DeviceImageUpdateInfo dui,
                         DeviceImageUpdateInfo drbExe,
                         DeviceContext dc) throws
      DeviceDownloadFailureException,
      DeviceSoftwareUpdateFailureException {
      // The local file name is taken the same way as in putUPDEXE.
      String localFile = dui.flash.url.substring(1+dui.flash.url.lastIndexOf("/"),dui.flash.url.length());
      int filesize = dui.size;
      // On serial, the whole sequence for one image is handed to executeDRBUpdateProgram.
      if (interfaceBus.equals("Serial")) { //for serial communication
      logWriter.write("The filename and filesize are" + localFile + " " + filesize);
      dc.notifyStatusMsg(Localizer.localizeString("MDS_DOWNLOADING") +
                         " and Programming " + localFile + " module ...");
      deviceInterface.enableConnectMsg(true);
      dc.notifupdateStatus(Localizer.localizeString("MDS_PERCENTAGE") +
                           "     \n", 0);
      deviceInterface.executeDRBUpdateProgram(deviceNum,fileLocation+localFile,localFile,filesize);
    }
    else{
      //send the verify command to check the checksum
      dc.setDRBCheckSum(DRB_MESSAGE_CHECKSUM);
      // Verify and conform send dui.name, while the SETSCI and checksum commands send
      // dui.areaName.
      logWriter.write("Verify Cmd=" + UPDATE_NAME + " , " + CHECK + dui.areaChecksum +
                    DELIMITER + dui.name + DELIMITER + Integer.toHexString(dui.size) +
                    DELIMITER);
      deviceInterface.reprogramDevice(deviceNum, UPDATE_NAME, CHECK + dui.areaChecksum + DELIMITER +
                              dui.name + DELIMITER + Integer.toHexString(dui.size) +
                              DELIMITER);
      //await for the verify Response
      checkDRBMessageQue(dc);
      logWriter.write("Out of Verificaton");
      // The module is programmed only when getDRBCheckSum() is true after verify. Otherwise the
      // image is skipped without a message.
      if (dc.getDRBCheckSum()) {
        //send SETSCI command
        logWriter.write("SETSCI Cmd=" + UPDATE_NAME + " , " + SETSCPI + dui.areaName +
                      DELIMITER);
        deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME, SETSCPI + dui.areaName + DELIMITER);
        //wait for the SETSCI response
        checkDRBMessageQue(dc);
        logWriter.write("Download Cmd=" + fileLocation+localFile + "," + localFile);
        dc.notifyStatusMsg(Localizer.localizeString("MDS_DOWNLOADING") +
                         " " + localFile + " " +
                         Localizer.localizeString("MDS_TO_DEVICE"));
        deviceInterface.enableConnectMsg(true);
        dc.notifupdateStatus(Localizer.localizeString("MDS_PERCENTAGE") +
                           "     \n", 0);
        //downloads the file to the DRB using the DeviceInterface
        deviceInterface.downloadDeviceUpdate(deviceNum, fileLocation+localFile, localFile);
        checkDRBMessageQue(dc);
        dc.notifyStatusMsg("MDS_DRB_DOWNLOAD_COMPLETE_MSG");
        //send command with checksum for validating checksum
        logWriter.write("checksum Cmd=" + UPDATE_NAME + " , " + CHECK + dui.areaChecksum +
                      DELIMITER + dui.areaName + DELIMITER +
                      Integer.toHexString(dui.size) + DELIMITER);
        dc.notifyStatusMsg("VALIDATING_CHECKSUM_MSG");
        dc.setDRBCheckSum(DRB_MESSAGE_CHECKSUM);
        deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME, CHECK + dui.areaChecksum + DELIMITER +
                                dui.areaName + DELIMITER +
                                Integer.toHexString(dui.size) + DELIMITER);
        //wait for the checksum Response
        checkDRBMessageQue(dc);
        if (dc.getDRBCheckSum()) {
          dc.notifyErrorMsg("MDS_CHECK_SUM_FAILED");
          throw new DeviceSoftwareUpdateFailureException();
        }
        //send program command
        logWriter.write("program Cmd=" + UPDATE_NAME + " , " + PROGRAM + dui.areaName +
                            DELIMITER + dui.name + DELIMITER +
                            Integer.toHexString(dui.size) + DELIMITER);
        dc.notifyStatusMsg("MDS_REPROGRAM_DRB");
        deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME, PROGRAM + dui.areaName + DELIMITER +
                            dui.name + DELIMITER + Integer.toHexString(dui.size) +
                            DELIMITER);
        checkDRBMessageQue(dc);
        // The connect message is turned off before a possible reload of the update program.
        deviceInterface.enableConnectMsg(false);
        // After a critical or "boot" image, the update program is sent again before conform.
        if (dui.critical || dui.name.equals(CRITICAL_IMAGE)) {
          //reload the DRB update program after a critical image
          putUPDEXE(drbExe, dc);
        }
        //send the conform command
        logWriter.write("conform Cmd=" + UPDATE_NAME + " , " + CHECK + dui.areaChecksum +
                      DELIMITER + dui.name + DELIMITER +
                      Integer.toHexString(dui.size) + DELIMITER);
        dc.notifyStatusMsg("VERIFYING_FILES_ON_DRB");
        // Reset again so the conform result is not left over from verify.
        dc.setDRBCheckSum(DRB_MESSAGE_CHECKSUM);
        //give the PEP0 module time to program before the conform command
        if(dui.name.equalsIgnoreCase("pep0")){
          logWriter.write("Sleeping the thread for a while (22000 millisecons) before running the Conform Command for PEP0");
          try{
            // Fixed 22 s wait before conform for pep0; any exception, including an interrupt, is
            // ignored.
            Thread.sleep(22000);
          }catch (Exception e){
          }
        }
        deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME, CHECK + dui.areaChecksum + DELIMITER +
                                dui.name + DELIMITER + Integer.toHexString(dui.size) +
                                DELIMITER);
        //wait for the checksum Response
        checkDRBMessageQue(dc);
        // True after conform is reported as a checksum failure, but the reset is still sent.
        if (dc.getDRBCheckSum()) {
          dc.notifyErrorMsg("MDS_CHECK_SUM_FAILED");
        }
        //send command to reset SCI
        logWriter.write("RESETSCI Cmd=" + UPDATE_NAME + " , " + RESETSCPI);
        //give the PEP0 module time before the reset command
        if(dui.name.equalsIgnoreCase("pep0")){
          logWriter.write("Sleeping the thread for a while (10,000) before running the RESETSCI Command for PEP0");
          try{
            // Fixed 10 s wait before the reset for pep0; any exception is ignored.
            Thread.sleep(10000);
          }catch (Exception e){
          }
        }

        deviceInterface.reprogramDevice(deviceNum,UPDATE_NAME, RESETSCPI);
        checkDRBMessageQue(dc);
      }
    }
  }

}
