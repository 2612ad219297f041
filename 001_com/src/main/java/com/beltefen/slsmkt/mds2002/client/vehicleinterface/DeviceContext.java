package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.flash.WinFlash;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.client.tools.ToolsProgressUpdate;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.util.Observable;
import java.util.Vector;

/*******************************************************************************
* <b> <PRE>
* Class Name: DeviceContext
*
* DeviceContext is a context object that maintains the device state
* information and delegates all device interface operations to device state to
* perform the operations significant for that state
*******************************************************************************
</PRE></b>
*/
public class DeviceContext extends Observable implements JNIObserver,
    DRBMessageConstants {
  // variables declared
  private String ymeContext = "";
  /**
   * The current state. Every device operation is delegated to it, and the change... methods
   * replace it with a shared state singleton.
   */
  DeviceState state;
  private DeviceState prevstate;

  private String deviceName;
  private String version;
  private Timer timer = new Timer();
  private boolean reprogramdrbstatus = false;
  private String drbVersionString = "";
  private String previousVin = "";
  private String mileage = "";
  /**
   * Available space in KB, as computed by checkdeviceSpace. It stays 0 until that method succeeds.
   */
  private int deviceSpace = 0;
  static LogWriter logWriter = null;

  private static DeviceContext instance = null;

  private DeviceObserver deviceObserver;

  private boolean hasDeviceObserver;

  private boolean startup = true;

  private int deviceNum = 0;
  private static WinFlash winFlash = null;
  private static String interfaceBus = "GPIB";

  private DeviceContext() throws DLLLoadFailureException {

    logWriter = LogWriter.getInstance();
    // The starting state depends on interfaceBus, so getDeviceInstance must set the bus before
    // this runs.
    state = DisconnectedState.getDeviceInstance(interfaceBus);

    changeState(state);
  }

  /**
   *This method changes the device state
   * */
  public void setDeviceState(DeviceState state) {
    this.state = state;
  }

  public static synchronized WinFlash getWinFlashInstance() {
    // Lazily creates one shared WinFlash. The method is synchronized, so concurrent first calls
    // still create only one.
    if (winFlash == null) {
      winFlash = new WinFlash();
    }
    return winFlash;
  }

  /**
   * This method sets the device number.
   * @param   devicenum
   */
  public void setDevice(int devicenum) {
    deviceNum = devicenum;
  }

  /**
   * This method gets the device number.
   */
  public int getDevice() {
    return deviceNum;
  }

  public boolean getStartFlag() {
    return startup;
  }

  /**************************************************************************************
  This method returns the current COM port configuration status.
  *************************************************************************************/
  public int getComPortConfig(boolean startFlag) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {

    return state.getComPortConfig(startFlag);
  }

  
  /**
  **********************************************************************************************
   * This method is used to set the communication port configuration of the specified port. The
  * port number and configuration mode will be passed as paramters.
  *
  *  @param   int port
  *  @param   boolean configMode
  */
  public boolean setComPortConfig(int port, boolean configMode) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {
    return state.setComPortConfig(port, configMode);
  }

  /**
  **********************************************************************************************
  * This method is used to query the bluetooth address of the device.
   * @throws DeviceNotActiveException
   * @throws LiveDisplayNotActiveException
   * @throws DeviceNotConnectedException
  */
  public int queryBluetoothAddress(int deviceId) throws
  DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {
    return state.queryBluetoothAddress(deviceId);
  }

  
  /**
  *****************************************************************************************************
   *This method is used to delete a file.
   * @param mount
   * @param directory
   * @param fileName
  * @throws UpdateControllerBusyException
   */
  public boolean deleteFileOnDevice(int mount, String directory, String fileName) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, DeviceDownloadFailureException,
      UpdateControllerBusyException {
    return state.deleteFileOnDevice(mount, directory, fileName);
  }

  
  /***************************************************************************
   * This method sends a measure DEID request to the device.
   * @param mount
   * @param deidIds
   * @param mode
   * @return resp response of the device.
   * @throws DeviceBusyException
   * @throws ReadPartNumBusyException
  * @throws LiveDisplayNotActiveException
  **************************************************************************/
  public byte measureDeidRequest(int mount, int[] deidIds, int mode) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {
    return state.measureDeidRequest(mount, deidIds, mode);
  }

  
  /**
  ****************************************************************************************************
   * This method is used to download a file to the DRB III.
   * @param mount
   * @param directory
   * @param fileName
   * @throws   DeviceNotConnectedException
   * @throws   LiveDisplayNotActiveException
   * @throws   DeviceNotActiveException
   * @throws   DeviceBusyException
   * @throws   ReadPartNumBusyException
   * @throws   DeviceDownloadFailureException
   * @throws   UpdateControllerBusyException
   */
  public boolean downloadFiletoDRB(int mount, String directory, String fileName) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, DeviceDownloadFailureException,
      UpdateControllerBusyException {

    logWriter.write("Attempting to download Template.zip file to the DRB III");
    return state.downloadFiletoDRB(mount, directory, fileName);

  }

  /**
   * This method sets the state to ConnectedToCopilotState
   * */
  public void changeToCopilotConnectedState() {
    logWriter.write("changeToCopilotConnected state is called");
    state = ConnectedToCopilotState.getInstance();
  }

  /**
  ******************************************************************************
   * This method erases the DTC DEIDs through the current state.
   * @param mount
   * @param state1
   * @throws ReadPartNumBusyException
  * @throws UpdateControllerBusyException
   */
  public long readEraseDTCDeids(int mount, long state1) 
      throws DeviceNotConnectedException, LiveDisplayBusyException,
      UpdateControllerBusyException, ReadPartNumBusyException,
      DeviceNotActiveException {
    return state.eraseDTCDeids(mount, state1);
  }

  /**
  ****************************************************************************************************
   * This method uploads the event data previously recorded.
   *
   * @param   directory Current Directory.
   * @param   recordingID Recording ID.
   * @param   specification is required to unmask the ECP values
   * @return ECPEventData
   */
  public ECPEventData uploadEventData(int mount, String directory,
            String recordingID, RecordingSpecification specification,
            DeidInformation[] poccSelComboDIDs, int isPartialSave) {
    logWriter.write("upload state" + state);
    return state.uploadEventData(mount, directory, recordingID, specification,
        poccSelComboDIDs, isPartialSave);
  }

  /**
  * Method to retrieve the file from the target directory
   * @param mount
   * @param directory
   * @param fileName
   * @throws DeviceNotConnectedException
   * @throws LiveDisplayNotActiveException
   * @throws DeviceNotActiveException
   * @throws DeviceBusyException
   * @throws ReadPartNumBusyException
   * @throws DeviceDownloadFailureException
  * @throws UpdateControllerBusyException

  */
  public boolean getFile(int mount, String directory, String fileName) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, DeviceDownloadFailureException,
      UpdateControllerBusyException {
    return state.getFile(mount, directory, fileName);
  }

  /**
  *Method to retrieve the list of recording files from the sdcard
   * @param mount
   * @throws DeviceNotConnectedException
   * @throws LiveDisplayNotActiveException
   * @throws DeviceNotActiveException
   * @throws DeviceBusyException
   * @throws ReadPartNumBusyException
   * @throws DeviceDownloadFailureException
  * @throws UpdateControllerBusyException
   */
  public RecordingListData getlistofRecordingFiles(int mount) throws DeviceNotConnectedException,
      LiveDisplayNotActiveException, DeviceNotActiveException,
      DeviceBusyException, ReadPartNumBusyException,
      DeviceDownloadFailureException, UpdateControllerBusyException {
    logWriter.write("getlistofRecordingFiles" + state);
    return state.getlistofRecordingFiles(mount);
  }

  /**
   * sets the boolean startup flag.
   * */
  public void setStartFlag(boolean startFlag) {
    startup = startFlag;
  }

  /**
   * Method is used to obtain the observer object which is responsible for
   * reporting the DRB II software update progress/status.
   *@param flashObserver flashObserver object which will update the information
   *            on the DRB II software update.
   */
  private DeviceObserver flashObserver;

  public void addFlashObserver(DeviceObserver flashObserver) {
    // Only the first flash observer is kept until removeDeviceFlashObserver clears it.
    if (this.flashObserver == null) {
      this.flashObserver = flashObserver;
    }
  }

  /**
   * Method is used to obtain the observer object which is responsible for
   * reporting the Controller software update progress/status.
   *@param deviceObserver deviceObserver object which will update the information
   *            on the Controller software update.
   */
  public void addObserver(DeviceObserver deviceObserver) {
    // Only the first observer is kept, and a later one is ignored until removeObserver clears the
    // slot. The flag is still set to true on every call.
    if (this.deviceObserver == null) {
      this.deviceObserver = deviceObserver;
    }
    hasDeviceObserver = true;
  }

  /**
   * Method is used to obtain the observer object which is responsible for
   * reporting the Controller Flash Card software update progress/status.
   *@param flashCardObserver flashCardObserver object which will update the
   *            information on the Controller Flash Card software update.
   */
  private DeviceObserver flashCardObserver;

  public void addFlashCardObserver(DeviceObserver flashCardObserver) {
    // Only the first flash card observer is kept until removeFlashCardObserver clears it.
    if (this.flashCardObserver == null) {
      this.flashCardObserver = flashCardObserver;
    }
  }

  /**
   * Method is used to set the mileage of the vehicle.
   *
   * @param   mileage The Mileage of the vehicle.
   */
  private void setMileage(String mileage) {
    this.mileage = mileage;
  }

  /**
   * Method is used to set the VIN of the vehicle.
   *
   * @param   vin The VIN of the vehicle.
   */
  public void setVIN(String vin) {
    this.vin = vin;
  }

  public void addRetrytoUpdate() {
    // Requires setUpdatePanel to have been called first.
    updatePanel.setRetryVisible(true);
  }

  /**
  ****************************************************************************************************
   * This method is used to calibrate the frame between the device and the
   * Controller
   *
   * @param   mount Device on which the frame has to be calibrated.
   *
   * @return  returnType round trip time of the frame
   *
   * @throws  DeviceNotConnectedException Exception thrown if the device is not ready.
  * @throws DeviceNotActiveException 
  * @throws LiveDisplayBusyException 
   */
  public float calibrateFrame(int mount) 
      throws DeviceNotConnectedException, LiveDisplayBusyException,
      DeviceNotActiveException {
    return state.calibrateFrame(mount);
  }

  /*******************************************************************************
   * This method is used to change the current state.
   *
   * @param state State to be changed to
   ******************************************************************************/
  public void changeState(DeviceState state) {
    this.state = state;
  }

  public boolean isCopilotConnectedState() {
    // States are singletons, so this and the other is...State checks compare by identity.
    if (state == ConnectedToCopilotState.getInstance()) {
      return true;
    }
    return false;
  }

  /**
  ****************************************************************************************************
   * This method is used to download the Bluetooth Flashes to the device.
  * @param mount
   * @param flashId
   * @param directory Source directory from which the image has to be read from.
   * @param fileName name of the file.
  * @throws UpdateControllerBusyException
  * @throws ReadPartNumBusyException 
  * @throws DeviceBusyException 
  * @throws DeviceNotActiveException 
  * @throws LiveDisplayNotActiveException 
  * @throws DeviceNotConnectedException 
   */
  public boolean downloadBluetoothFlashes(int mount, int[][] flashId, String directory, String fileName)throws DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException, DeviceBusyException,ReadPartNumBusyException, UpdateControllerBusyException  {
    logWriter.write("download bluetooth state");
    return state.downloadBluetoothFlashes(mount, flashId, directory, fileName);
  }
  
  /**
  ****************************************************************************************************
   * This method is used to download the Recording Specification to the device.
   *
   * @param   mount mount value.
   * @param   rspec RecordingSpecification object.
   * @param   updateInfo data object
   *
   * @return  returnType true means success; false otherwise.
   *
   * @throws  DeviceNotConnectedException Exception is thrown if the device is not in connected state
  * @throws UpdateControllerBusyException 
  * @throws ReadPartNumBusyException 
  * @throws LiveDisplayNotActiveException 
  * @throws DeviceNotActiveException 
  * @throws DeviceBusyException 
   */
  public boolean downloadRecSpec(int mount, RecordingSpecification rspec,
      ECPTemplateData updateInfo) 
          throws DeviceNotConnectedException, LiveDisplayNotActiveException,
          DeviceNotActiveException, DeviceBusyException,
          ReadPartNumBusyException, UpdateControllerBusyException {
    return state.downloadRecSpec(mount, rspec, updateInfo);
  }

  /*******************************************************************************
   * This method is used to change the current state.
   ******************************************************************************/
  public void changeToSRTConnectedState() {
    state = SRTConnectedState.getInstance();
  }

  /*******************************************************************************
   * This method is used to change the current state.
   ******************************************************************************/
  public void changeToDisConnectedState() {
    state = DisconnectedState.getInstance();
  }

  /*******************************************************************************
   * This method is used to change the current state.
   ******************************************************************************/
  public void changeToConnectedState() {
    // Only the listed connected or busy states move to ConnectedToVehicle. DisconnectedState,
    // DisconnectedFromVehicle, ConnectedToCopilotState and any other state are left as they are.
    if (state == ReadPartNumState.getInstance()
        || state == ConnectedState.getInstance()
        || state == LiveDisplayFrameState.getInstance()
        || state == ConnectedToVehicle.getInstance()
        || state == UpdateControllerState.getInstance()
        || state == BusyState.getInstance()
        || state == UpdateDeviceState.getInstance()
        || state == SRTConnectedState.getInstance()) {
      state = ConnectedToVehicle.getInstance();
    }
    return;
  }

  /**
   * The field starts at 101, which counts as a finished message for checkDRBMessageQue. This is
   * why the waits reset it first.
   */
  private int currentDRBMessage = 101;
  private Timer drbDownloadTimer = null;
  // sent to set the DRB download to Pass/Fail
  private boolean DRBcheckSum = false;
  private boolean updateCompletedMsg = true;
  private Timer drbUpdateTimer = null;
  private Vector downloadTimes = new Vector();

  private ToolsProgressUpdate updatePanel = null;

  /***
   * This is used after selecting the cal or flash Cal file to download , It
   * checks the message que every 350ms until message 101, 109 or 114 is
   * notified from DLL
   */
  public void checkDRBMessageQue() {
    // The code is reset to 115 before waiting because the field starts at 101, one of the codes
    // that ends the wait. Without the reset, a stale 101 from an earlier run (or the initial
    // value) would end the loop at once. Storing 115 leaves the checksum flag unchanged, since
    // only 108 and 116 change it.
    setCurrentDRBMessage(115);
    // Polls every 350 ms and has no time limit: if none of 101, 109 or 114 ever arrives, the
    // calling thread stays here. An interrupt is only logged and the polling goes on.
    do {
      try {
        Thread.sleep(350);
      } catch (InterruptedException e) {
        logWriter.write(e.toString());
      }
    } while (getCurrentDRBMessage() != 101
        && getCurrentDRBMessage() != 109
        && getCurrentDRBMessage() != 114);
  }

  /***
   * This method is used to checkfor the connected to vehicle state
   */

  public synchronized boolean checkforConnectedToVehicleState(int mount) 
      throws DeviceNotConnectedException,
            LiveDisplayBusyException,
            DeviceNotActiveException, ReadPartNumBusyException,
            UpdateControllerBusyException {

    boolean measurekey = false;
    logWriter.write("checkforConnectedToVehicleState");
    // The state is forced to ConnectedState before any measurement. This holds even when
    // reprogramming is in progress and nothing else is done.
    state = ConnectedState.getInstance();

    // The method returns true whenever the key-on check was attempted, even if both attempts
    // failed. It returns false only when reprogramming is in progress. Callers must test
    // isDisConnectedFromVehicle() to learn the outcome.
    if (!getReProgramDRBstatus()) {
      measurekey = true;
      // Makes at most two attempts, each after a 3000 ms pause, so a vehicle that never reports
      // key-on blocks the caller for about 6 s. After a failed first attempt, the second one runs
      // through DisconnectedFromVehicle.
      for (int i = 0; i < 2; i++) {
        try {
          Thread.sleep(3000);
        } catch (Exception e) {
        }
        if (getMeasureKeyOn(mount)) {
          logWriter.write("measure True");
          readVehicleInfo(mount);
          break;
        } else {
          logWriter.write("measure false");
          state = DisconnectedFromVehicle.getInstance();
        }
      }

    }
    return measurekey;
  }

  /**
   * This method is used to read the Vin and Milege
   * */
  // to read a Vin and mileage
  public void readVehicleInfo(int mount) 
      throws DeviceNotConnectedException, LiveDisplayBusyException,
            DeviceNotActiveException, ReadPartNumBusyException, UpdateControllerBusyException { 

    logWriter.write("state" + state);
    // The field takes the reply directly, so a null VIN or mileage still replaces the previous
    // value. The null checks only skip the setters.
    vin = state.readVIN(mount, null, 0);
    if (vin != null) {
      setVIN(vin);
    }
    logWriter.write("vin" + vin);
    mileage = state.readMileage(mount, null, 0);
    if (mileage != null) {
      setMileage(mileage);
    }
    logWriter.write("mileage" + mileage);
  }

  /**
   * clears the device space and stores the available space in KB
   * */

  public void checkdeviceSpace() {
    try {
      clearSpace();
      // getAvailableSpace returns an int, so the division by 1024 truncates before Math.round sees
      // it. For example, 2047 bytes gives 1 KB. If clearSpace or the query throws, the error is
      // logged and deviceSpace keeps its previous value.
      deviceSpace = (int) Math.round(getAvailableSpace() / 1024);

    } catch (Exception e) {
      logWriter.write("ex" + e.toString());
    }

  }

  /**
   * method to get the total device space
   * */
  public int getDeviceSpace() {
    return deviceSpace;
  }

  /**
   * This method asks the device observer whether a version update is
   * required; returns false when there is no device observer
   **/
  public boolean checkforVersionUpdate(int handle) throws FatalErrorException {
    if (deviceObserver != null) {
      return deviceObserver.checkVersionUpdate();
    }

    return false;

  }

  /**
   * Calls notifyDisconnected method of observer
   * */
  public void notifyDisconnectedState() {
    // Requires a device observer to be registered. Unlike the other notify methods, this one has
    // no null check.
    deviceObserver.notifyDisconnectedState();
  }

  /**
   * Set the previous device state to temporarily save the state
   **/

  public void setPreviousSate(DeviceState deviceState) {

    prevstate = deviceState;

  }

  /**
   * Call check for sate to check if the previous state was livedisplay when
   * switch between panels
   **/

  public DeviceState getPreviousSate() {

    return prevstate;
  }

  /* checks if the device requires restart based on the previous state */
  private void checkRestartDevice(int mount) {
    logWriter.write("called restart Device" + prevstate);
    // A restart is done only when the saved state is LiveDisplayFrameState. Any failure of the
    // restart is ignored, and the current state is left unchanged.
    if (prevstate == LiveDisplayFrameState.getInstance()) {
      try {
        logWriter.write("restart Device");
        restartDevice(mount);
      } catch (DeviceNotConnectedException | LiveDisplayNotActiveException
                | DeviceNotActiveException | DeviceBusyException
                | ReadPartNumBusyException | UpdateControllerBusyException e) {

      }
    }
  }

  // the ymedata context
  public String getYMEContext() {
    return ymeContext;
  }

  public void setYMEContext(String context) {
    ymeContext = context;
  }

  /**
   * clears the previously downloaded files from the device
   * */
  public void clearSpace() 
      throws DeviceBusyException, DeviceNotConnectedException,
            UpdateControllerBusyException {
    state.clearSpace();

  }

  /**
   * Method is used to download DEIDs with validation. DEID Ids list will be
   * passed as arguments to this function. After the download the state is
   * changed to connected to vehicle.
   * @param mount
   * @param dataStreamSetId
   * @param dataStreamDeids
   * @param count
  * @throws LiveDisplayBusyException
  * @throws DeviceNotConnectedException 
  * @throws UpdateControllerBusyException 
  * @throws ReadPartNumBusyException
     * @throws DeviceNotActiveException
   *
   */
  public int[] downloadAndValidateDEIDs(int mount, int dataStreamSetId,
      int[][] dataStreamDeids, int count) 
          throws DeviceNotConnectedException,
                LiveDisplayBusyException,
                DeviceNotActiveException, UpdateControllerBusyException,
                ReadPartNumBusyException {

    // The state switches to ConnectedToVehicle only when the download returns normally. If it
    // throws, the previous state stays.
    int[] returnType = state.downloadAndValidateDEIDs(mount, dataStreamSetId,
        dataStreamDeids, count, this);
    // Callers can rely on ConnectedToVehicle after a normal return, whatever state the download
    // ran in.
    changeState(ConnectedToVehicle.getInstance());

    return returnType;

  }

  /**
  ****************************************************************************************************
   * This method is used to download the flash with Check Sum validation.
   *
   * @param   mount Device to which the flash has to be downloaded to.
   * @param   dataStreamSetId Source folder from which the download has to be performed.
   * @param   imagesToDownload Vector of images which needs to be downloaded.
   * @param   fileName name of the file.
   *
   * @throws  DeviceDownloadFailureException Thrown when the download failed.
   * @throws  DeviceBusyException Thrown when the download cannot be performed since another operation is in progress.
   * @throws  DeviceNotConnectedException Thrown when the operation cannot be performed since the device is not in ready state.
   * @throws  InvalidChecksumException Thrown when checksum validation failed during the download.
   */

  public void downloadFlashesAndValidateChecksum(int mount, String dataStreamSetId,
      Vector imagesToDownload, String fileName) 
          throws DeviceNotConnectedException, DeviceBusyException,
                InvalidChecksumException, DeviceDownloadFailureException {

    state.downloadFlashesAndValidateChecksum(mount, dataStreamSetId,
        imagesToDownload, this, fileName);

  }

  /**
   * Set the boolean flag to update OK pop Up in the observer after DRB
   * update is completed
   * */
  public void enableCompletedMsg(boolean mode) {

    updateCompletedMsg = mode;
  }

  /**
   * This method shows the given progress and status on the update panel,
   * makes retry visible and stops the progress.
   *
   * */
  public void fatalErrorProgressStatus(int progress, String status) {
    // This method and the other update panel methods require setUpdatePanel to have been called
    // first, because updatePanel starts out null.
    updatePanel.updateProgress(progress);
    updatePanel.updateStatus(status);
    updatePanel.setRetryVisible(true);
    updatePanel.stopProgress();
  }
  /**
  ****************************************************************************************************
   * MDS2002 method to get the available space on the device.
   *
   * @return int
   *
   * @throws  DeviceBusyException Thrown when the operation cannot be performed since another operation is in progress.
  * @throws DeviceNotConnectedException 
   *
   */
  public int getAvailableSpace() 
      throws DeviceBusyException, DeviceNotConnectedException {
    return state.getAvailableSpace();

  }

  public int getCurrentDRBMessage() {
    return currentDRBMessage;
  }

  /*
   * This method returns the current state of the Device
   *
   *  @return returnType retusn the current device state
   */
  public DeviceState getDeviceState() {
    return state;
  }

  /*
   * This method checks whether the current state is disconnected from
   * vehicle.
   */
  public boolean isDisConnectedFromVehicle() {
    if (state == DisconnectedFromVehicle.getInstance()) {
      return true;
    }
    return false;
  }

  /**
   * This method is used to get the version information of the device.
   * @param handle 

   */
  public DeviceVersionInfo getDeviceVersionInfo(int handle) 
      throws DeviceNotConnectedException, InvalidDeviceVersionException {
    logWriter.write("getDeviceVersionInfo" + state);
    return state.getDeviceVersionInfo(handle);
  }

  public Vector getDownloadTimes() {
    return downloadTimes;
  }

  // method to get the DRB download timer
  public Timer getDownloadtoControllerTime() {

    return drbDownloadTimer;
  }

  // method to get the DRBChecksum status
  public boolean getDRBCheckSum() {
    return DRBcheckSum;

  }

  public String getDRBVersion() {
    return drbVersionString;

  }

  public void setDRBVersion(String version) {
    drbVersionString = version;

  }

  // method to get the DRB update timer

  public Timer getDRBUpdateTime() {
    return drbUpdateTimer;
  }

  public static synchronized DeviceContext getInstance() {
    if (instance == null) {
      try {
        // A failed library load is logged here, and this returns null while construction keeps
        // failing. The next call tries again.
        instance = new DeviceContext();
      } catch (DLLLoadFailureException e) {
        LogWriter.getInstance().write("DeviceContext creation failed: " + e.toString());
      }
    }
    return instance;
  }

  public static synchronized DeviceContext getDeviceInstance(String interfaceBusName)
      throws DLLLoadFailureException {
    // The bus name is stored even when the instance already exists. Only the first construction
    // passes it to DisconnectedState, but getInterfaceBus reports the latest value. It must be set
    // before the constructor runs.
    interfaceBus = interfaceBusName;
    if (instance == null) {
      instance = new DeviceContext();
    }
    return instance;
  }

  /**
  ****************************************************************************************************
   * This method is used to measure the key-on status of the vehicle.
   *
   * @param   handle Device on which the call has to be performed.
   *
  * @throws UpdateControllerBusyException 
  * @throws ReadPartNumBusyException 
  * @throws LiveDisplayBusyException 
  * @throws DeviceNotConnectedException 
   */
  public boolean getMeasureKeyOn(int handle) 
      throws DeviceNotConnectedException, LiveDisplayBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {

    return state.getMeasureKeyOn(handle, this);
  }

  /**
  ****************************************************************************************************
   * This method is used to get the Mileage of the vehicle.
   *
   * @return mileage The Mileage of the vehicle.
   */
  public String getMileage() {
    return mileage;
  }

  /**
  ****************************************************************************************************
   * This method is used to get the Part Number.
   *
   * @return partNum Part Number.
   */
  private String partNum = "";

  public String getPartNum() {
    return partNum;
  }

  /**
   * method to get the reprogrammed status
   * */
  public boolean getReProgramDRBstatus() {
    return reprogramdrbstatus;
  }

  /**
   * Method to retrieve information and updates the observers.
   * @param obj
   */
  @Override
  public void getToolsFrame(Object obj) {
    // Observable notifies only after setChanged, so without this call notifyObservers would do
    // nothing.
    setChanged();
    notifyObservers(obj);
  }

  public String getOldVin() {
    return previousVin;
  }

  public void setNewVin(String vin) {
    this.previousVin = vin;
  }

  /**
  ****************************************************************************************************
   * This method is used to get the VIN of the vehicle.
   *
   * @return vin The VIN of the vehicle.
   */
  private String vin = "";

  public String getVin() {
    return vin;
  }

  public boolean hasDeviceObserver() {
    return hasDeviceObserver;
  }

  /*******************************************************************************
   * This method checks whether the current state is the connected state.
   ******************************************************************************/
  public boolean isConnectedState() {
    if (state == ConnectedState.getInstance()) {
      return true;
    }
    return false;
  }

  public boolean isConnectedToVehicleState() {
    if (state == ConnectedToVehicle.getInstance()) {
      return true;
    }
    return false;
  }

  /*******************************************************************************
   * This method checks whether the current state is the disconnected state.
   ******************************************************************************/
  public boolean isDisConnectedFromState() {
    if (state == DisconnectedState.getInstance()) {
      return true;
    }
    return false;
  }

  /*
   *This method returns whether the DRB update completed message is enabled
   */
  public boolean isDRBUpdateCompleted() {
    return updateCompletedMsg;
  }

  /**
  ****************************************************************************************************
   * This method is used to mount a volume on the device.
   * @param mount
   * @param fileName
   * @throws DeviceNotConnectedException
   * @throws LiveDisplayNotActiveException
   * @throws DeviceNotActiveException
   * @throws DeviceBusyException
   * @throws ReadPartNumBusyException
   * @throws DeviceDownloadFailureException
  * @throws UpdateControllerBusyException

  */
  public boolean mountVolume(int mount, String fileName) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, DeviceDownloadFailureException,
      UpdateControllerBusyException {
    return state.mountVolume(mount, fileName);
  }

  /**
   * This method is used to notify the error message to the observer
   * */
  public void notifyErrorMsg(String info) {
    if (flashObserver != null) {
      flashObserver.notifyErrorMsg(info);
    }
    if (deviceObserver != null) {
      deviceObserver.notifyErrorMsg(info);
    }
    if (flashCardObserver != null) {
      flashCardObserver.notifyErrorMsg(info);
    }

    // The state change runs after every observer has been told, so observers still see the state
    // in which the error occurred.
    changeToConnectedState();

  }

  void notifyExitMessage(String info) {
    if (flashObserver != null) {
      flashObserver.notifyExitMessage(info);
    }
    if (deviceObserver != null) {
      deviceObserver.notifyExitMessage(info);
    }
    if (flashCardObserver != null) {
      flashCardObserver.notifyExitMessage(info);
    }
    changeToConnectedState();

  }

  /**
  ****************************************************************************************************
   * This method is used to notify the progress of the download operation to the
   * observer.
  		 *
   * @param   progress Progress percentage.
   */

  public void notifyProgressBar(int progress) {
    // The flash observer gets no progress bar updates; only the device and flash card observers
    // are told. notifupdateStatus follows the same rule.
    if (deviceObserver != null) {
      deviceObserver.notifyProgressBar(progress);
    }

    if (flashCardObserver != null) {
      flashCardObserver.notifyProgressBar(progress);
    }
  }

  /**
   * This method is used to modify the progress bar during the file download
   * */
  public void notifyFileDownloadProgress(int progress) {
    // File download progress goes to every registered observer, including the flash observer.
    if (flashObserver != null) {
      flashObserver.updateProgress(progress);
    }
    if (deviceObserver != null) {
      deviceObserver.updateProgress(progress);
    }
    if (flashCardObserver != null) {
      flashCardObserver.updateProgress(progress);
    }

  }

  /**
   * This method is used to modify the status of the observer
   */

  public void notifupdateStatus(String info, int status) {
    if (deviceObserver != null) {
      deviceObserver.updateStatus(info, status);
    }

    if (flashCardObserver != null) {
      flashCardObserver.updateStatus(info, status);
    }
  }

  public void notifyStatusMsg(String info) {
    if (flashObserver != null) {
      flashObserver.updateStatus(info);
    }
    if (deviceObserver != null) {
      deviceObserver.updateStatus(info);
    }
    if (flashCardObserver != null) {
      flashCardObserver.updateStatus(info);
    }
  }

  /**
  ****************************************************************************************************
   * MDS2002 method to read the part ID of the device through the current
   * state.
   *
   * @return String always "Ok"
   * @throws DeviceNotActiveException

   */

  public String readPartID(int handle, int flag) 
      throws LiveDisplayBusyException, DeviceNotConnectedException,
      DeviceNotActiveException, ReadPartNumBusyException,
      UpdateControllerBusyException {

    // The state's reply is discarded and "Ok" is returned whenever no exception is thrown.
    // Failures show up only as exceptions.
    state.readPartID(handle, flag, this, null, 0);

    return "Ok";
  }

  /**
   * Method is used to remove the observer object of DRB II software update.
   */
  public void removeDeviceFlashObserver() {
    flashObserver = null;
  }

  /**
   * Method is used to remove the observer object of Controller software update.
   */
  public void removeObserver() {
    // The flag and the observer are cleared together, so hasDeviceObserver() is false again after
    // removal.
    hasDeviceObserver = false;
    deviceObserver = null;
  }

  /**
   * Method is used to remove the observer object of Controller Flash Card
   * software update.
   */
  public void removeFlashCardObserver() {
    flashCardObserver = null;
  }

  /**
  ****************************************************************************************************
   * This method is used to cause the self-initialization of the selected
   * device. This method will result in the device re-starting; it waits until
   * message 114 or 109 is received.
   *
   * @param   mount Destination device on which the operation need to be performed.
   *
   * @throws  DeviceBusyException Exception will be thrown if the device is busy.
   * @throws  DeviceNotConnectedException Exception will be thrown if the device is not ready.
  * @throws DeviceNotActiveException 
  * @throws LiveDisplayNotActiveException 
  * @throws ReadPartNumBusyException 
  * @throws UpdateControllerBusyException 
   */
  public void restartDevice(int mount) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {

    new Timer();

    // The code is reset before the restart request is sent, so a 114 or 109 that arrives while
    // state.restartDevice runs is not overwritten and still ends the wait.
    setCurrentDRBMessage(115);
    state.restartDevice(mount);

    // Unlike checkDRBMessageQue, a 101 does not end this wait; only 114 or 109 do. There is no
    // time limit, and an interrupt is only logged.
    do {

      try {
        Thread.sleep(350);
      } catch (InterruptedException e) {
        logWriter.write(e.toString());
      }

    } while (getCurrentDRBMessage() != 114
        && getCurrentDRBMessage() != 109);
    logWriter.write("getCurrentDRBMessage()" + getCurrentDRBMessage());
    // Once the restart has completed, the previous state is no longer LiveDisplayFrameState, so
    // checkRestartDevice will not restart the device again.
    prevstate = ConnectedToVehicle.getInstance();

  }

  public void setCurrentDRBMessage(int value) {

    // The checksum flag is updated from every incoming code before the code is stored. 108 sets
    // it, 116 clears it, and any other value leaves it as it was.
    setDRBCheckSum(value);
    currentDRBMessage = value;

  }

  public void setDownloadTimes(Vector v) {
    // The contents are copied into the existing vector, so references already handed out by
    // getDownloadTimes see the new times. Passing that same vector back in leaves it empty,
    // because it is cleared before the copy.
    downloadTimes.removeAllElements();
    downloadTimes.addAll(v);
  }

  public void setDownloadtoControllerTime(Timer t) {

    drbDownloadTimer = t;

  }

  // method to set the DRBDownload Status: 108 sets it, 116 clears it
  public void setDRBCheckSum(int drbChecksum) {
    // Other codes leave the flag as it was, so it keeps the last 108 or 116 seen.
    if (drbChecksum == 108) {
      DRBcheckSum = true;
    } else if (drbChecksum == 116) {
      DRBcheckSum = false;
    }
  }

  // method to set the DRB update timer
  public void setDRBUpdateTime(Timer t) {

    drbUpdateTimer = t;
  }

  // method to set the PartNumber
  public void setPartNum(String partNum) {
    this.partNum = partNum;
  }

  public void setProgressStatus(int progress) {
    updatePanel.updateProgress(progress);

  }

  /*
   * method to set repgrammed status
   * */

  public void setReProgramDRBstatus(boolean reprogram) {
    reprogramdrbstatus = reprogram;

  }

  public void setUpdatePanel(ToolsProgressUpdate indicatebar) {
    updatePanel = indicatebar;
  }

  public void setUpdateStatus(String status) {
    updatePanel.updateStatus(status);

  }

  /**
  ****************************************************************************************************
   * This method is used to start the operation that results in the messages from
   * device to be received in a callback function.
   *
   * @param   mount device handle on which the operation needs to be performed.
   * @param   observer JNI Observer which will receive the callbacks.
   * @param   obj Generic object which will be passed as an argument in the
   *          callback function on.
     * @throws DeviceNotActiveException 
   */

  public void startDRBMessages(int mount, JNIDRBMessageObserver observer,
      Object obj) 
          throws DeviceBusyException, DeviceNotConnectedException,
                DeviceNotActiveException {

    state.startDRBMessages(mount, observer, obj);
  }

  /**
  ****************************************************************************************************
   * This method is used to start the live display of the data.
   *
   * @param   mount Device for which the live display has to be started.
   * @param   timeDomain object which will act as receiver for returned.
     * @throws DeviceNotActiveException 
   */
  public void startLiveDisplay(int mount, Object timeDomain) 
      throws DeviceNotConnectedException, DeviceNotActiveException,
      LiveDisplayBusyException, ReadPartNumBusyException,
      UpdateControllerBusyException {
    logWriter.write("livestate" + state);
    // The state from before the live display is saved so that checkRestartDevice can later see
    // whether a restart is needed.
    setPreviousSate(state);
    state.startLiveFrames(mount, this, timeDomain);
  }

  /**
  ****************************************************************************************************
   * This method is used to stop the live display of the data.
   *
   * @param   mount Device for which the live display has to be stopped.
   *
   * @throws  DeviceNotConnectedException Exception will be thrown if the device is nt ready.
  * @throws DeviceNotActiveException 
  * @throws LiveDisplayNotActiveException 
  * @throws ReadPartNumBusyException 
  * @throws UpdateControllerBusyException 
   */
  public void stopLiveDisplay(int mount) 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, ReadPartNumBusyException, UpdateControllerBusyException {
    logWriter.write("stop State" + state);
    state.stopLiveDisplay(mount, this);
  }

  /**
   *This method is used to stop the progress and sets to the required level
   * */
  public void stopProgressStatus(int progress) {
    updatePanel.updateProgress(progress);
    updatePanel.stopProgress();
  }

  /**
  ****************************************************************************************************
   * This method is used to update the Controller Flash.
   *
   * @param   flash Flash to be updated.
   * @param   directory Source location.
   * @throws  DeviceNotConnectedException
   * @throws  UpdateControllerBusyException
   * @throws  DeviceBusyException
   * @throws  ControllerFlashUpdateFailureException
   * @throws  InvalidChecksumException
   * @throws  VehicleNotConnectedException
   * @throws  DeviceDownloadFailureException
  * @throws ReadPartNumBusyException 
   *
   */
  public void updateController(Flash flash, String directory, String flashError)
      throws DeviceNotConnectedException, DeviceBusyException,
      InvalidChecksumException, DeviceDownloadFailureException,
      VehicleNotConnectedException, ControllerFlashUpdateFailureException,
      UpdateControllerBusyException, ReadPartNumBusyException {
    state.updateController(
        flash, directory, this, flashError);
  }

  /**
  ****************************************************************************************************
   * This method is used to update the Copilot software
   *
   * @param   mount Device to which the Copilot software update has to be
   *          performed.
   * @param   imageFileName Name of the image to be used for the update.
   *
   * @return true if the update is successful; otherwise false.
   *
   * @throws  DeviceBusyException
   * @throws  DeviceNotConnectedException
   * @throws  DeviceSoftwareUpdateFailureException
   * @throws  DeviceDownloadFailureException
  * @throws UpdateControllerBusyException 
   *
   */
  public boolean updateCopilotSoftware
      (int mount, String imageFileName) 
          throws DeviceBusyException, DeviceNotConnectedException,
    DeviceSoftwareUpdateFailureException, DeviceDownloadFailureException,
    UpdateControllerBusyException {

    return state.updateCopilotSoftware(mount, imageFileName);

  }

  /**
  ****************************************************************************************************
   * This method is used to update the device software.
   *
   * @param   mount Device to which the software update has to be performed.
   * @param   dataType type of image to be downloaded.
   * @param   imagesToDownload List of image names to be downloaded.
   * @param   imageInfo DeviceImageUpdateInfo object containing the default values to be used for the update.
   * @param   appContext DeviceContext object.
   *
   * @throws  DeviceBusyException
   * @throws  DeviceNotConnectedException
   * @throws  DeviceSoftwareUpdateFailureException
   * @throws  DeviceDownloadFailureException
  * @throws UpdateControllerBusyException 
   *
   */
  public void updateDeviceSoftware(int mount, int dataType,
      Vector imagesToDownload, DeviceImageUpdateInfo imageInfo,
      DeviceContext appContext) 
          throws DeviceBusyException, DeviceNotConnectedException,
                DeviceSoftwareUpdateFailureException,
                DeviceDownloadFailureException,
                UpdateControllerBusyException {
    state.updateDeviceSoftware(mount, dataType, imagesToDownload, imageInfo,
        appContext);
  }

  /**
  ****************************************************************************************************
   * This method is used to upload the recording spec from teh device.
   *
   * @param   mount 
   *
   * @return RecordingSpecification RecordingSpecification object.
   *
   * @throws  DeviceNotConnectedException
   */
  public RecordingSpecification uploadRecSpec(int mount) 
      throws DeviceNotConnectedException {

    logWriter.write("uploadRecSpec of DeviceContext is called");
    return state.uploadRecSpec(mount);
  }

  // checks that the connection to copilot is proper or not
  public boolean checkConnection(int deviceNum) 
      throws CopilotNotConnectedException {
    // Method of intreaface to verify the connection
    logWriter.write("checkConnection method of DeviceContext is called");
    return state.checkConnection(deviceNum);

  }

  public int[] getAvailableCOMPorts() 
      throws DeviceNotConnectedException, LiveDisplayNotActiveException,
      DeviceNotActiveException, DeviceBusyException,
      ReadPartNumBusyException, UpdateControllerBusyException {
    return state.getAvailableCOMPorts();

  }

  public String getInterfaceBus() {

    return interfaceBus;
  }
}
