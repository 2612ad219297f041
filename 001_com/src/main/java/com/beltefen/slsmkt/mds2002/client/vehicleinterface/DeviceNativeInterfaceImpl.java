package com.beltefen.slsmkt.mds2002.client.vehicleinterface;

import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingListData;
import com.beltefen.slsmkt.mds2002.client.recordings.RecordingSpecification;
import com.beltefen.slsmkt.mds2002.common.domain.DeidInformation;
import com.beltefen.slsmkt.mds2002.common.domain.ECPEventData;
import com.beltefen.slsmkt.mds2002.common.domain.ECPTemplateData;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

/**
 * Java side of the native device bindings. Most methods pass straight to a native method. Methods
 * with no device parameter always use the static deviceNum.
 */
public class DeviceNativeInterfaceImpl implements DeviceInterface {
    static LogWriter logWriter = LogWriter.getInstance();
    /**
     * This is the device used by restartDevice, clearSpace, getAvailableSpace, putFLUpdate,
     * updateVehicleControllerFlash, validateChecksum, enableConnectMsg and reprogramDRB. Nothing
     * in this class assigns it, so these methods all target device 0.
     */
    private static int deviceNum = 0;
    final static String flvpEnd = "FLvp  Exit";
    final static String FALSE   = "FALSE";

    final static int DRB = 1;

    /**
     * readPartID sends this fixed list with its length (10) and ignores the caller's list.
     */
    private int[] partList =  {0x217D,0x217E,0x217F,0x2180,0x2181,0x2182,0x2183,0x2184,0x21AC,0x21AD};
    /**
     * Sent in array order with its length (17) as the count. The entries are not in numeric order,
     * so keep their positions when editing.
     */
    private int[] vinList =  {0x77C,0x77D,0x77E,0x77F,0x780,0x781,0x782,0x78C,0x783,0x784,0x785,0x786,0x787,0x788,0x789,
            0x78A,0x78B};
    /**
     * readMileage sends this fixed list with its length (2).
     */
    private int[] mileageList =  {0x790,0x791};

    /**
     * Only an exact, case-sensitive "Serial" loads SerialInterface. Any other value loads
     * VehicleInterface, and null throws NullPointerException. Any UnsatisfiedLinkError is
     * logged and rethrown, so construction fails when no library could be loaded.
     */
    private static void loadLibraries(String sInterface) {
        try {
            if (sInterface.equals("Serial")) {
                logWriter.write("Attempting to load the SerialInterface libraries");
                System.loadLibrary("SerialInterface");
            } else {
                logWriter.write("Attempting to load the Vehicle(GPIB)Interface libraries");
                System.loadLibrary("VehicleInterface");
            }
        }
        catch (UnsatisfiedLinkError ule) {
            logWriter.write("Failed to load native library: " + ule.getMessage());
            throw ule;
        }
    }

    /**
     * Loads the native library, then initializes the static deviceNum (0). A failed JNIInit is
     * only logged, so the object is still returned.
     */
    DeviceNativeInterfaceImpl (String sInterface) {
        logWriter.write("inside DeviceNativeInterfaceImpl");
        loadLibraries(sInterface);

        if (!JNIInit(deviceNum)) {
            logWriter.write("Device Mount Error");
        }

    }

    /**
     * This method is used to update any device software - DRB, PROBE, HFM
     * @param deviceNum device
     * @param fileName complete path of the file name
     * @return status of the update (true/false)
     */
    @Override
    public boolean updateDeviceSoftware(int deviceNum, String fileName) {
        logWriter.write("updateDeviceSoftware" + deviceNum + "updateFileName" + fileName);
        // The third native argument is always an empty string. The deviceNum parameter shadows the
        // static field here.
        return JNIReprogramDevice(deviceNum,fileName,"");
    }

    /**
     * this method will get the port number for a given serial string
     * @param bt boolean, if true then bluetooth ports returned; else only non-bluetooth ports reported
     * @return int port number of the HFMs
     */
    @Override
    public int getComPortConfig(boolean bt) {
        return JNIGetComPortConfig(bt);
    }

    @Override
    public boolean setComPortConfig(int pn, boolean bt) {
        return JNISetComPortConfig(pn, bt);
    }

    /**
     * This method is used to get the comports that will be used by the Configurator to pick the correct port.
     * @return int array  - of comports
     * @throw DeviceNotConnectedException device not connected
     * @throw DeviceNotActiveException device not active
     * @throw LiveDisplayNotActiveException, live display not active
     * @throw DeviceBusyException device is busy
     * @throw ReadPartNumBusyException read part number busy
     * @throw UpdateControllerBusyException update controller busy
     */
    @Override
    public int[] getAvailableCOMPorts() throws DeviceNotConnectedException, LiveDisplayNotActiveException,
            DeviceNotActiveException, DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
        return JNIGetAvailableCOMPorts();
    }

    @Override
    public ECPEventData uploadEventData(int deviceNum, String source, String destination, RecordingSpecification rec, DeidInformation[] deid, int bootSequence) {
        logWriter.write("JNIUpload deviceNum" + deviceNum  + " source " + source + " destination " + destination);
        return JNIUploadEventData(deviceNum,  source, destination, rec, deid, bootSequence);
    }

    /*
     * Restart the device and get out of the current task
     * @param None
     * @return status of the restart (true/false)
     */
    @Override
    public boolean restartDevice() {
        return JNIRestartDevice(deviceNum);
    }

    /* For a given Promon no, this method checks whether the PASS device is communicating to PASS
     * @param promonNum device number to check
     * @return status of the connection
     */
    @Override
    public boolean checkConnection(int promonNum) {
        // The promon number is passed through as the native device number.
        return JNICheckConnectionStatus(promonNum);
    }

    /* This method will ask the device to get the current recording specification info
     * @param deviceNum device to ask
     * @return RecordingSpecification object
     */
    @Override
    public RecordingSpecification uploadRecSpec(int deviceNum) {
        logWriter.write("Upload RecSpec is called");
        return JNIUploadRecSpec(deviceNum);
    }

    /* This method downloads the recording specification to the device
     * @param deviceNum int which indicates what DRB has to read the information
     * @param rec RecordingSpecification object that contains the record information
     * @param eventReportTemplateData ECPTemplateData information needed for event report template
     * @return status of download (true/false)
     */
    @Override
    public boolean downloadRecSpec(int deviceNum, RecordingSpecification rec, ECPTemplateData eventReportTemplateData) {
        return JNIDownloadRecSpec(deviceNum, rec, eventReportTemplateData);
    }

    @Override
    public void clearSpace() {
        // Failure is only logged. Callers get no signal.
        if (!JNIClearSpace(deviceNum)) {
            logWriter.write("Clear Space Error");
        }
    }

    /**
     * Throws an Exception carrying the given message.
     * @param message the error message
     * @exception Exception always
     */
    private void parseErrorMessages(String message) throws Exception {
        throw new Exception(message);
    }


    /**
     * This method is for download
     * @param deviceNum  -device number of DRB/HFM
     * @param source  - current filename
     * @param destination  - destination path
     * @return boolean - always false; a failed download throws instead
     * @throw DeviceDownloadFailureException DeviceDownloadFailure
     */
    @Override
    public boolean downloadDeviceUpdate(int deviceNum, String source, String destination) throws DeviceDownloadFailureException {
        // Elapsed time is logged only on success, because failure throws before t.stop().
        Timer t = new Timer();
        boolean downloadStatus = false;

        if (!JNIDownloadDeviceUpdate(deviceNum,source,destination)) {

            int errorCode = 1;
            logWriter.write("Download Error");
            throw new DeviceDownloadFailureException("EXCEPTION");
        }
        t.stop();
        logWriter.write("Time taken to downloadFile in nativecode=" + t.elapsed());

        return downloadStatus;
    }


    /**
     * Success returns false, just as in downloadDeviceUpdate. Callers must treat a missing
     * exception as success, not test the result.
     */
    @Override
    public boolean downloadFile(int device, String source, String destination) throws DeviceDownloadFailureException {
        Timer t = new Timer();
        boolean downloadStatus = false;

        if (!JNIDownloadFile(device,source,destination)) {

            int errorCode = 1;
            logWriter.write("Download Error");
            throw new DeviceDownloadFailureException("EXCEPTION");
        }
        t.stop();
        logWriter.write("Time taken to downloadFile in nativecode=" + t.elapsed());

        return downloadStatus;
    }



    @Override
    public boolean getMeasureKeyOn(int promonnum) {
        return JNIMeasureKeyOn(promonnum);
    }

    @Override
    public int getAvailableSpace() {
        int availableBytes = 0;

        // A negative native result counts as an error and is reported as 0. Callers therefore see
        // 0 both for an error and for no free space. The result range is 0 to Integer.MAX_VALUE
        // bytes.
        if ((availableBytes = JNIGetAvailableSpace(deviceNum)) < 0) {
            logWriter.write("GetAvailable Space Error");
            return 0;
        }
        return availableBytes;
    }

    /**
     * This method is used to delete any file on the device side - DRB, PROBE, HFM
     * @param deviceNum device
     * @param fileName complete path of the file name
     * @return status of the delete (true/false)
     */

    @Override
    public boolean deleteFile(int deviceNum, String fileName, String destination) {
        logWriter.write("deviceNum" + deviceNum + "fileName" + fileName);
        // The destination parameter is ignored. An empty string is sent instead.
        return JNIDeleteFile(deviceNum,fileName,"");
    }


    @Override
    public boolean mountVolume(int deviceNum, String volume) {
        return JNIMountVolume(deviceNum, volume);
    }

    @Override
    public int getFileDownloadProgress() {
        // Always 0. Download progress is not tracked here.
        return 0;
    }

    @Override
    public boolean loadDRBUpdateProgram(String fileName) {
        // The log text is fixed; fileName itself is not logged.
        logWriter.write("Loading DRBUpdate Program sd.mot");
        return JNILoadDRBUpdateProgram(fileName);
    }

    @Override
    public boolean executeDRBUpdateProgram(int deviceID, String updateLogFileName, String flashCardVolume, int flashCardSize) {
        logWriter.write("Executing Update program on " + flashCardVolume);
        return JNIExecuteDRBUpdateProgram(deviceID,updateLogFileName, flashCardVolume, flashCardSize);
    }

    @Override
    public boolean loadBiosUpdateProgram(String fileName) {
        return JNILoadBiosUpdateProgram(fileName);
    }

    @Override
    public boolean updateFlashCard(String szVolName, String szCurFile, int updSize) {
        return JNIUpdateFlashCard(szVolName,szCurFile,updSize);
    }

    /* this method send a "Done" message to the Modcomm Device Updater */
    @Override
    public boolean sendDoneCommand() {
        return JNISendDoneCommand();
    }

    native boolean JNILoadDRBUpdateProgram(String fileName);
    native boolean JNILoadBiosUpdateProgram(String fileName);
    native boolean JNIExecuteDRBUpdateProgram(int deviceID, String updateLogFileName,String flashCardVolume,int flashCardSize);
    native boolean JNIUpdateFlashCard(String szVolName, String szCurFile,int updSize);
    native boolean JNISendDoneCommand();

    native int JNIGetComPortConfig(boolean bt);
    native boolean JNISetComPortConfig(int pn, boolean bt);
    native int[] JNIGetAvailableCOMPorts();

    public native RecordingSpecification JNIUploadRecSpec(int deviceNum);

    /* measureDeidRequest - sends a measure deid request for the given segment IDs
     * @param segmentIDs int[] of segmentIDs
     * @return String result of the request
     */
    native String JNIMeasureDeidRequest(int promonnum, int[] segmentIDs, int deviceNum);

    native boolean JNIHfmSetDiscovery(int deviceNum, int[][] idMap);


    /* JNIUploadEventData will allow uploading of the event Data from PASS into probe storage
     */
    native ECPEventData JNIUploadEventData(int deviceNum, String deviceType, String deviceName,
                                         RecordingSpecification rec, DeidInformation[] deid, int bootSequence);

    /* JNIReprogramDRB is not being used
     */
    native boolean JNIReprogramDRB(int deviceNum, String szVolName, String szCurFile);

    /* JNIRestartDevice will restart the device
     */
    native boolean JNIRestartDevice(int deviceNum);

    /* JNIReadPartID gives the part number for a given recording operator
     */
    native String JNIReadPartID(int deviceNum, int[] segmentID, int offset);

    native byte JNIReadHFMStatus(int deviceNum, int[] segmentID, int offset);

    /* JNIReadMultiPartID gives the part number for multiple recording operators
     */
    native boolean JNIReadMultiPartID(int deviceNum);


    /* JNICheckConnectionStatus gives the status of the device connection
     */
    native boolean JNICheckConnectionStatus(int deviceNum);


    /* JNIClearSpace clears the local DAT files
     */
    native boolean JNIClearSpace(int deviceNum);

    /* JNIDownloadFile is used to download a file from the PC to the DRB
     */
    native boolean JNIDownloadFile(int deviceNum,String source,String destination);

    /* JNIDownloadDeviceUpdate is used to download any updates to the DRB
     */
    native boolean JNIDownloadDeviceUpdate(int deviceNum,String source,String destination);

    native boolean JNIMeasureKeyOn(int deviceNum);

    native int JNIGetAvailableSpace(int deviceNum);


    native boolean JNIInit(int deviceNum);

    native long JNIEraseDTCDeids(int deviceNum, long deid_mask);

    /**
     * Loads no library. JNIInit throws UnsatisfiedLinkError unless a library providing it is
     * already loaded in this JVM, for example by the String constructor. The parameter is used
     * only for init; methods without a device parameter still use static deviceNum.
     */
    public DeviceNativeInterfaceImpl(int deviceNum) {
        logWriter.write("inside DeviceNativeInterfaceImpl-int");

        if (!JNIInit(deviceNum)) {
            logWriter.write("JNI Init Error");
        }

    }

    private native boolean JNIDeleteFile(int deviceNum,String source, String destination);
    private native boolean JNIMountVolume(int deviceNum, String volume);

    /**
     * Use this method to update the software in the current FLASH device
     */
    public native boolean JNIPutFLUpdate(int deviceNum, String updateFileName);


    /**
     * this method updates the flash controller in the vehicle
     *
     */
    public native boolean JNIUpdateControllerFlash(int deviceNum);

    public native boolean JNIValidateChecksum(int deviceNum);

    public native String JNIGetStatusMessage(int deviceNum);


    @Override
    public void putFLUpdate(String updateFileName) throws DeviceDownloadFailureException {
        if (!JNIPutFLUpdate(deviceNum, updateFileName)) {
            throw new DeviceDownloadFailureException("failure in sending FLUPDATE");
        }

    }

    /**
     * Initializes device 0 and reads its version, but discards the result. Only Exception is
     * caught, so an UnsatisfiedLinkError from the int constructor, which loads no library, ends
     * the program.
     */
    public static void main(String[] s) {

        try {
            DeviceNativeInterfaceImpl dni = new DeviceNativeInterfaceImpl(deviceNum);
            DeviceVersionInfo dvi =  new DeviceVersionInfo();
            dni.JNIGetVersion(deviceNum,dvi);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /* This method reads the HFM status for the given segment IDs
     * @param deviceNum int corresponds to device number defined
     * @return byte return the status of the HFM
     */
    @Override
    public byte measureDeidRequest(int deviceNum, int[] segID, int numFlashes) throws  DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException,
            DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException  {
        // segID.length goes into the native offset argument. numFlashes is ignored. A null segID
        // throws NullPointerException before the native call.
        return JNIReadHFMStatus(deviceNum, segID, segID.length);
    }

    /**
     * this method downloads the flash file from source to dest; idMap is not used
     * @param deviceNum device number
     * @param idMap not being used
     * @param source source file
     * @param dest destination path
     * @return status of the download
     */
    @Override
    public boolean downloadBluetoothFlashes(int deviceNum, int[][] idMap, String source, String dest) throws
        DeviceNotConnectedException, LiveDisplayNotActiveException, DeviceNotActiveException,
        DeviceBusyException, ReadPartNumBusyException, UpdateControllerBusyException {
        // idMap is ignored. This uses the same native call as downloadFile but returns its result
        // instead of throwing on false.
        return JNIDownloadFile(deviceNum, source, dest);
    }

    /**
     * this method will update the flash controller in the vehicle
     * @throws ControllerFlashUpdateFailureException failed to update the flash controller
     */
    @Override
    public void updateVehicleControllerFlash() throws ControllerFlashUpdateFailureException {
        if (!JNIUpdateControllerFlash(deviceNum)) {
            throw new ControllerFlashUpdateFailureException();
        }
    }


    /**
     * public method to validate the checksum of the file downloaded to vehicle
     * @throws InvalidChecksumException
     */
    @Override
    public void validateChecksum() throws InvalidChecksumException {

        Timer t = new Timer();
        logWriter.write("Before native Validate checksum");
        // Elapsed time is logged only when the checksum is valid.
        if (!JNIValidateChecksum(deviceNum))
            throw new InvalidChecksumException();
        t.stop();
        logWriter.write("time taken to validateCheckSum in nativecode=" + t.elapsed());
    }

    /**
     * this method gets the device version information related to a particular device
     * @param deviceNum int device number
     * @return DeviceVersion device related device information, or null if unavailable.
     */
    @Override
    public DeviceVersionInfo getDeviceVersionInfo(int deviceNum) throws InvalidDeviceVersionException {
        DeviceVersionInfo dvi = new DeviceVersionInfo();

        // On failure this returns null instead of throwing the declared exception. Only the
        // exception's class name is logged, so callers must check for null.
        if (JNIGetVersion(deviceNum,dvi)) {
            logWriter.write("Get Version is true");
            return dvi;
        } else {
            logWriter.write("com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidDeviceVersionException");
            return null;
        }
    }

       public native boolean JNIGetVersion(int promonNum, DeviceVersionInfo dvi);

    /* this method sends a message to the DRB to enable connect messages
    * */
    @Override
    public void enableConnectMsg(boolean enable) {
            // The native method returns nothing, so failure is not visible here.
            JNIEnableConnectMsg(deviceNum, enable);
    }

   public native void JNIEnableConnectMsg(int promonNum, boolean enable);

   //Get filelocation is source path, and file name is the destination path
   @Override
   public boolean getFile(int promonNum, String fileLocation, String fileName) {
       logWriter.write("JNI Get FilefileLocation" + fileLocation + "fileName"+fileName);
       return JNIGetFile(promonNum, fileLocation, fileName);
   }

   /* This method queries the bluetooth address
    * @param deviceNum int points to the DRB for which this method has to query information
    * @return int returns the address
     */
    @Override
    public int queryBluetoothAddress(int deviceNum) {
            return JNIQueryBluetoothaddr(deviceNum);
    }

    /* This method gets the list of binary recording files
    * @param deviceNum int points to the DRB for which this method has to query information
    * @return RecordingListData returns the list of binary recording files
     */
    @Override
    public RecordingListData getlistofRecordingFiles(int deviceNum){

     return JNIGetListofRecordingFiles(deviceNum);

    }

   @Override
   public float calibrateFrame(int promonNum) {
       return JNICalibrateFrame(promonNum);
   }

   /* This method downloads the logical deids to the HFM
    * @param deviceNum int points to the DRB for which this method has to download information
    * @param deid_param_array int second parameter passed to the device
    * @param numberOfDeids int[][] the logical deid information
    * @param num_deids int number of logical deids sent to HFM
    * @return int returns the reference deid result
    */
    @Override
    public int[] downloadAndValidateLogicalDEIDs(int deviceNum,  int deid_param_array ,int[][] numberOfDeids, int num_deids) {
         return JNIDownloadAndValidateDEIDs(deviceNum, deid_param_array, numberOfDeids, num_deids);

    }

    /* This method erases the DTC deids
    * @param deviceNum int points to the DRB for which this method has to download information
    * @param deid_mask long this parameter tells which deids have to be erased
    * @return long Reference deid number (0/1)
    */
    @Override
    public long eraseDTCDeids(int deviceNum,  long deid_mask) {
        return JNIEraseDTCDeids(deviceNum, deid_mask);
    }

    /* This method is used to freeze the live display
     * @param deviceNum int DRB which needs to get the information
     */
    public void freezeLiveDisplay(int deviceNum) {
        // The native boolean result is discarded.
        JNIFreezeDisplay(deviceNum);
    }

	public native int JNIQueryBluetoothaddr(int promonNum);

    public native float JNICalibrateFrame(int promonNum);

    public native String JNIReadVIN(int promonNum, int[] vinList, int size);

    public native String JNIReadMileage(int promonNum, int[] vinList, int size);

    public native int[] JNIDownloadAndValidateDEIDs(int promonNum, int deid_param_array ,int[][] numberOfDeids, int num_deids);

    public native boolean JNIDownloadRecSpec(int deviceNum, RecordingSpecification rec, ECPTemplateData eventReportTemplateData);

    public native boolean JNIGetFile(int promonNum, String fileLocation, String fileName);

    public native RecordingListData JNIGetListofRecordingFiles(int deviceNum);

    public native boolean JNIFreezeDisplay(int deviceNum);

    public native boolean JNIReprogramDevice(int deviceNum,String szVolName, String szCurFile);

    public native boolean JNIStartLiveDisplay(int promonNum, JNIObserver jniObserver, Object data);

    public native boolean JNIStartDRBMessages(int promonNum, JNIDRBMessageObserver jniDRBMessageObserver, Object data);

    public native boolean JNIStopDisplay(int promonNum);

    /**
     * Use this method to update the software in the DRB on the default device
     * @param szVolName source path with filename of the updater file
     * @param szCurFile destination path with filename of the update file
     */
    @Override
    public void reprogramDRB(String szVolName, String szCurFile) throws DeviceSoftwareUpdateFailureException {
        // Targets the static device 0. reprogramDevice takes the device as a parameter instead.
        if (!JNIReprogramDevice(deviceNum, szVolName, szCurFile)) {
            throw new DeviceSoftwareUpdateFailureException();
        }
    }

    /**
     * This method is used to arm the DRB with update information
     * @param deviceID int promon Key
     * @param szVolName source path with filename of the updater file
     * @param szCurFile destination path with filename of the update file
     */
    @Override
    public void reprogramDevice(int deviceID, String szVolName, String szCurFile) throws DeviceSoftwareUpdateFailureException {
        if (!JNIReprogramDevice(deviceID, szVolName, szCurFile)) {
            throw new DeviceSoftwareUpdateFailureException();
        }
    }

    /**
     * This method starts a listener thread, and passes DRB messages to the observer.
     * @param jniDRBMessageObserver Observer class to receive messages
     */
    @Override
    public void startDRBMessages(int deviceID, JNIDRBMessageObserver jniDRBMessageObserver, Object data) {
        // Only Exception subclasses are swallowed. An Error such as UnsatisfiedLinkError still
        // propagates, and the native boolean result is discarded.
        try {
            JNIStartDRBMessages(deviceID, jniDRBMessageObserver, data);
        } catch(Exception ex) {
            // errors while starting the listener are ignored
        }
    }


    /**
     * Reads the part IDs of the default part list.
     * @param deviceID DRB promon number
     * @param idList not being used
     * @param n not being used
     */
    @Override
    public String readPartID(int deviceID, int[] idList,int n) {
      // The idList and n parameters are ignored. The fixed partList and its length are always
      // sent.
      return JNIReadPartID(deviceID, partList, partList.length);
    }

    /**
    *  This method reads the part ids for all the HFMs at one time.
    * @param device DRB promon number
    * @return boolean
     */
    @Override
    public boolean readMultiPartID(int device) {
         return JNIReadMultiPartID(device);
     }

    /**
     * This method reads the VIN numbers.
     * @param deviceID DRB promon number
     * @param idList  not being used
     * @param n not being used
     */
    @Override
    public String readVIN(int deviceID, int[] idList,int n) {
         // The idList and n parameters are ignored. The fixed vinList and its length are always
         // sent.
         return JNIReadVIN(deviceID, vinList, vinList.length);
    }

    /**
     * This method reads the mileage.
     * @param deviceID DRB promon number
     * @param idList  not being used
     * @param n not being used
     */
    @Override
    public String readMileage(int deviceID, int[] idList,int n) {
        // Sends mileageList even though the native parameter is named vinList.
        return JNIReadMileage(deviceID, mileageList, mileageList.length);
    }

    @Override
    public void startLiveDisplay(int promonNum, JNIObserver obs, Object map) {
        // The native boolean result is discarded.
        JNIStartLiveDisplay(promonNum, obs, map);
    }

    @Override
    public void stopDataFrames(int deviceID) {
        // The native boolean result is discarded.
        JNIStopDisplay(deviceID);
    }


}
