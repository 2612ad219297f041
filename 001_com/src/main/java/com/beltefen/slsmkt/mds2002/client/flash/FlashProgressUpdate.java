/*
 * Runs the flash-file transfer shown in a modal progress window: it fetches flash files from a
 * server into a client directory, skipping files already there, checks them, and then hands them
 * on according to the destination string: to a device, an SRT device, a controller, a Bluetooth
 * tool, or nowhere further for "PC" and "CINON". startUpdate starts UpdateThread, which picks the
 * branch and chains checkCache, a download method, validateCheckSum and a DeviceContext call in
 * that order. HTTP wrapper downloads pass chunks through the shared DataCallback, which a worker
 * from startDownloading writes to disk; the other path streams directly with HttpURLConnection.
 * The parallel name, size and duration arrays filled along the way are sent to the server by
 * postFlashMetrics, while every step reports to the shared progress bar and status text area.
 */
package com.beltefen.slsmkt.mds2002.client.flash;

import com.beltefen.dealerconnect.ui.framework.UIFButton;
import com.beltefen.slsmkt.mds2002.MDSApp;
import com.beltefen.slsmkt.mds2002.client.framework.AppMode;
import com.beltefen.slsmkt.mds2002.client.framework.Constants;
import com.beltefen.slsmkt.mds2002.client.framework.DataCallback;
import com.beltefen.slsmkt.mds2002.client.framework.DeviceInit;
import com.beltefen.slsmkt.mds2002.client.framework.Domain;
import com.beltefen.slsmkt.mds2002.client.framework.HTTPWrapper;
import com.beltefen.slsmkt.mds2002.client.framework.Localizer;
import com.beltefen.slsmkt.mds2002.client.framework.LogWriter;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ControllerFlashUpdateFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DRBMessageConstants;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceContext;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceDownloadFailureException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceNotConnectedException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.DeviceObserver;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.Flash;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.InvalidChecksumException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.ReadPartNumBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.UpdateControllerBusyException;
import com.beltefen.slsmkt.mds2002.client.vehicleinterface.VehicleNotConnectedException;
import com.beltefen.slsmkt.mds2002.common.domain.FlashFileObject;
import com.beltefen.slsmkt.mds2002.common.domain.FlashListObject;
import com.beltefen.slsmkt.mds2002.common.util.Timer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog that is also a DeviceObserver: initialize registers it with DeviceContext through
 * addFlashObserver, and dispose removes it again unless the destination is "PC", so device
 * callbacks such as notifyErrorMsg can write into this window while a transfer runs.
 */
public class FlashProgressUpdate extends JDialog implements DeviceObserver, DRBMessageConstants, Constants
{
    /**
     * Shared between UpdateThread and SRTProgressThread; the simulated SRT progress loop runs only
     * while this is true, and UpdateThread clears it when the device call ends or fails.
     */
    boolean flashingSRT = false;
    private String directoryName = null;
    SRTProgressThread progressThread;
    /**
     * Character offset in the trimmed status text where the current percent suffix starts;
     * updateStatus(String, int) sets it on the first percent message of a download and cuts the
     * text back to it on later ones.
     */
    int sub = 0;
    int firstTen = 0;
    /**
     * When true, the next percent message appends a new percent line and recomputes sub; each
     * download resets it so every file gets its own line.
     */
    boolean firstDownloadMessage = true;
    /**
     * Number of flashes checkCache found on disk; downloadFlashesServerToClient writes its array
     * entries starting at this offset so cached files keep slots 0 to localFlashCount-1.
     */
    int localFlashCount = 0;
    /**
     * Parallel metric arrays, one slot per file in the order files were handled rather than the
     * order of flashes; postFlashMetrics walks them by index.
     */
    String[] durationArray;
    String[] fileSizeArray;
    String[] fileNameArray;
    String dealerCode = "";
    private int deviceNum = 0;
    /**
     * Flashes still to download: a copy of flashes with every cached entry removed by checkCache.
     */
    Vector modifiedFlashes;
    private DeviceContext deviceContext = null;
    JTextArea statusMessage = null;
    private JProgressBar progressBar = null;
    private JPanel dialogPanel = null;
    /**
     * Collects the names of files whose checksum failed; it starts with the message key itself,
     * not localized text, and is only written to the log.
     */
    StringBuffer corruptFlashes;
    public UIFButton okButton = null;
    private UIFButton retryButton = null;
    boolean canClose;
    boolean DRBIIIEmulatorFlag = false;
    /**
     * Defaults that the constructor always replaces with OS-specific paths.
     */
    private String bluetoothDistributionFiles = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION") + "VT0081.tar";
    private String bluetoothCommandFile = MDSApp.getMDSproperties().getProperty("MDS_CLIENT_CACHE_DIR") + "command.txt";
    private Vector flashes = null;
    private String flashHeader = null;
    private String clientFileLocation = null;
    private String destination = "";
    private UpdateThread updateThread = null;
    /**
     * Shared LogWriter instance used by every method and inner thread here.
     */
    static LogWriter logWriter = LogWriter.getInstance();
    private HTTPWrapper httpWrapper = null;
    /**
     * DataCallback of the download in progress; it is replaced before each file, and the worker
     * from startDownloading reads this field on each access, so only one wrapper download may run
     * at a time.
     */
    DataCallback callback = null;
    public FlashFileObject flashFileObj = null;
    private DeviceInit deviceInit = null;

    /**
     * Stores the parameters, chooses the Bluetooth file paths by OS, then sizes the window to two
     * thirds of the screen and places it so it is centred: on a 1200x900 screen it is 800x600 at
     * (200, 225). The window close button does nothing, so the dialog is closed only through
     * dispose from the OK button or notifyExitMessage.
     */
    public FlashProgressUpdate(Vector flashes, String flashHeader, String clientFileLocation, String destination, String dealerCode, boolean DRBIIIEmulatorFlag)
    {
        // Set class variables
        this.flashes = flashes;
        this.flashHeader = flashHeader;
        this.clientFileLocation = clientFileLocation;
        this.destination = destination;
        this.dealerCode = dealerCode;
        this.DRBIIIEmulatorFlag = DRBIIIEmulatorFlag;
        httpWrapper = HTTPWrapper.getInstance();
        deviceInit = DeviceInit.getInstance();

        setTitle(localize("MDS_FLASH_DOWNLOAD_WINDOW"));

        // On VISTA the paths start with the PC user string; elsewhere with a fixed program-files
        // directory. In both cases the prefix, the property value and the file name are joined
        // directly, with no separator added.
        if (Domain.getOSInfo().equals("VISTA"))

        {
            bluetoothDistributionFiles = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION") + "VT0081.tar";
            bluetoothCommandFile = Domain.getPCUser() + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_CACHE_DIR") + "command.txt";
        }

        else

        {
            bluetoothDistributionFiles = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_FILE_LOCATION") + "VT0081.tar";
            bluetoothCommandFile = "c:\\program files" + MDSApp.getMDSproperties().getProperty("MDS_CLIENT_CACHE_DIR") + "command.txt";
        }

        setResizable(false);

        setModal(true);
        Dimension screenSize = getToolkit().getScreenSize();
        setLocation(screenSize.width / 6, screenSize.height / 4); //center location
        setSize(screenSize.width * 2 / 3, screenSize.height * 2 / 3); // size window

        // Must run before any updateStatus or updateProgress call, because it creates the status
        // area and progress bar those methods write to without a null check.
        initialize();

        directoryName = MDSApp.getMDSproperties().getProperty("MDS_CONTENT_DIRECTORY_NAME");

        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Copies flashes into modifiedFlashes and removes each entry whose file already exists under
     * clientFileLocation, recording it with duration "0" in the next free array slot. Example:
     * with three flashes of which only the second is on disk, localFlashCount becomes 1, slot 0
     * holds the second file, and modifiedFlashes keeps the first and third for download into slots
     * 1 and 2. Returns true only when every flash was found.
     */
    public boolean checkCache()
    {
        //Check the cache first
        modifiedFlashes = new Vector(flashes);
        localFlashCount = 0;
        int flashCount = flashes.size();

        // The arrays are sized for all flashes, so the download that follows can fill the
        // remaining slots after the cached ones.
        durationArray = new String[flashes.size()];
        fileSizeArray = new String[flashes.size()];
        fileNameArray = new String[flashes.size()];

        for (int index = 0; index < flashes.size(); ++index)
        {
            Flash flash = (Flash) flashes.elementAt(index);
            String url = flash.url;
            int fileSize = flash.size;
            // The local file name is the URL text after the last '/'; a URL without '/' gives
            // lastIndexOf -1, so the whole URL is used as the name.
            String fileName = url.substring((url.lastIndexOf('/') + 1), url.length());

            if (new File(clientFileLocation + fileName).exists())
            {
                modifiedFlashes.removeElement(flash);
                durationArray[localFlashCount] = "0";
                fileSizeArray[localFlashCount] = "" + fileSize;
                fileNameArray[localFlashCount] = fileName;
                updateStatus("MDS_LOCAL_FLASH", fileName, "MDS_AVAILABLE", clientFileLocation);
                updateStatus("");
                ++localFlashCount;

                // For Bluetooth the cached file is moved onto the single distribution file path,
                // so it no longer exists under its own name afterwards.
                if (destination.equals("MDS_Bluetooth"))
                {
                    boolean RenameBT = this.renameBlueToothFiles(clientFileLocation + fileName);
                }
            }
        }

        // Metrics are posted here only when nothing needs downloading; otherwise
        // downloadFlashesServerToClient posts them, with the cached entries included, after its
        // loop.
        if (localFlashCount == flashCount)
        {
            updateStatus("MDS_AVAILABLE_LOCALLY");
            updateStatus("");
            updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
            postFlashMetrics("1", "2", durationArray, "101", fileSizeArray, fileNameArray);
            return true;
        }

        return false;
    }

    /**
     * Always returns false.
     */
    public boolean checkVersionUpdate()
    {
        return false;
    }

    //Method called when user clicks the cancel button or the close button on the window
    public void dispose()
    {
        // The flash observer is removed only for destinations other than "PC"; it relies on
        // deviceContext having been set by initialize.
        if (!destination.equals("PC"))
        {
            deviceContext.removeDeviceFlashObserver();
        }

        super.dispose();
    }

    /**
     * Downloads two files per FlashListObject, a .flbin and a .flpart, both taken from the
     * directory of the object's path plus its trimmed newPartNumber. Example: path "a/b/old.x"
     * with newPartNumber " 123 " gives "a/b/123.flbin" and "a/b/123.flpart". Any failed download
     * throws IOException, which UpdateThread reports; metrics are posted with type "102" only
     * after every object succeeds.
     */
    public void downloadCINONFlashes() throws MalformedURLException, IOException
    {
        int index = 0;
        updateStatus("MDS_DOWNLOAD_SERVER_TO_PC_STARTING");
        Timer totalTimer = new Timer();
        Timer fileTimer = new Timer();
        durationArray = new String[flashes.size()];
        fileSizeArray = new String[flashes.size()];
        fileNameArray = new String[flashes.size()];

        for (index = 0; index < flashes.size(); ++index)
        {
            String clientFileLocation = this.clientFileLocation;
            int size = 0;
            int method = 0;
            FlashListObject flashObject = (FlashListObject) flashes.elementAt(index);
            // Everything up to and including the last '/' of path is kept, so the new name
            // replaces only the last path segment.
            String url = flashObject.path.substring(0, flashObject.path.lastIndexOf('/') + 1) + flashObject.newPartNumber.trim() + ".flbin";
            logWriter.write("url==" + url);
            int filesize = flashObject.size;
            File client = new File(clientFileLocation);

            // mkdirs creates any missing parent directories as well, so a download never fails for
            // want of the target folder.
            if (!client.isDirectory())
            {
                client.mkdirs();
            }

            String file = clientFileLocation + url.substring(url.lastIndexOf('/') + 1, url.length());
            String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
            logWriter.write("file==" + file);
            fileNameArray[index] = fileName;
            fileSizeArray[index] = "" + filesize;
            // The per-file timer covers both the .flbin and the .flpart download, and its delta is
            // stored once per object.
            fileTimer.reset();
            logWriter.write("File we are trying to download" + url);
            byte[] errbuffer = new byte[50];
            callback = new DataCallback();
            callback.setFileName(file);
            firstDownloadMessage = true;
            // The worker is started before the download call so that it is ready to write the
            // chunks the wrapper delivers through callback into the local file.
            startDownloading();

            //file download fails
            if (!httpWrapper.downloadFile(url, file, filesize, Domain.getDCCookies(), callback, errbuffer))
            {
                // errbuffer holds the wrapper's error text, turned into a String for the log; the
                // IOException carries no message.
                logWriter.write("File download failed:The error code is:" + new String(errbuffer));
                throw new IOException();
            }

            updateStatus("");
            updateStatus("MDS_DOWNLOAD_OF", fileName, "MDS_COMPLETE");
            updateStatus("");
            updateProgress(0);

            //download flpart file
            String clientFileLocation1 = this.clientFileLocation;
            // The .flpart download is given the same size as the .flbin, so its percent figures
            // are measured against the .flbin size.
            int size1 = 0;
            int method1 = 0;
            String url1 = flashObject.path.substring(0, flashObject.path.lastIndexOf('/') + 1) + flashObject.newPartNumber.trim() + ".flpart";
            logWriter.write("url==" + url1);
            String file1 = clientFileLocation1 + url1.substring(url1.lastIndexOf('/') + 1, url1.length());
            String fileName1 = url1.substring(url1.lastIndexOf('/') + 1, url1.length());
            logWriter.write("file==" + file1);
            logWriter.write("File we are trying to download" + url1);
            byte[] errbuffer1 = new byte[50];
            callback = new DataCallback();
            callback.setFileName(file1);
            firstDownloadMessage = true;
            startDownloading();

            //file download fails
            if (!httpWrapper.downloadFile(url1, file1, filesize, Domain.getDCCookies(), callback, errbuffer1))
            {
                logWriter.write("File download failed:The error code is:" + new String(errbuffer1));
                throw new IOException();
            }

            updateStatus("");
            updateStatus("MDS_DOWNLOAD_OF", fileName1, "MDS_COMPLETE");
            updateStatus("");
            updateProgress(0);
            fileTimer.stop();
            logWriter.write("Elapsed time for flash " + file1 + " from server to client=" + fileTimer.delta());
            // Durations are stored at the object's own index, since this method uses no cache
            // offset.
            durationArray[index] = "" + fileTimer.delta();
        }

        updateProgress(100);
        totalTimer.stop();
        logWriter.write("Elapsed time for all flashes from server to client=" + totalTimer.delta());
        updateStatus("");
        updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
        postFlashMetrics("1", "2", durationArray, "102", fileSizeArray, fileNameArray);
        updateStatus("");
        updateStatus("MDS_DOWNLOADED_FLASH_FILE_LOCATION", clientFileLocation);
    }

    /**
     * Observer callback with no effect here; progress comes from the download methods and
     * SRTProgressThread instead.
     */
    public void notifyProgressBar(int message)
    {
    }

    /**
     * Asks the device for a Bluetooth address with parameter type 3 and acts on the result: 0
     * sends the distribution and command files to the tool, 1 and 4 offer Retry, 2 and 3 only
     * report, and 3 also sends a DEID request and waits two minutes. Any other result and any
     * exception produce no status line; exceptions are logged. OK is disabled during the call and
     * enabled again at the end in every case.
     */
    public void blueToothDownload()
    {
        int parameterType = 3;
        boolean quit = false;
        // Passed as given to measureDeidRequest in case 3, with its length as the count.
        int[] deidSnaTable =
                {

                    838860818
                };
        // Passed as given to downloadBluetoothFlashes in case 0.
        int[][] addressMask =
                {

                    {
                        8556, 11
                    }
                };
        int[] downloadAddress =
                {

                    838860818
                };

        try
        {
            // Fetched here because this method can also run from the Retry thread, where
            // initialize may not have set deviceContext.
            if (deviceContext == null)
            {
                deviceContext = DeviceContext.getInstance();
            }

            // Disabled so the dialog cannot be closed during the query; the statement after the
            // try enables it again.
            this.okButton.setEnabled(false);
            logWriter.write("before Check inquiry in Key on");
            updateStatus("MDS_SCANN_FOR_BLUETOOTH");

            int btQuery = deviceContext.queryBluetoothAddress(parameterType);
            logWriter.write("btQuery" + btQuery);

            switch (btQuery)
            {
                case 0:

                    updateStatus("MDS_BLUETOOTH_FOUND");

                    // A missing path is reported as a device download failure and no files are
                    // sent.
                    if ((this.bluetoothDistributionFiles == null) || (this.bluetoothCommandFile == null))
                    {
                        updateStatus("DOWNLOAD_TO_DEVICE_FAILURE");
                        break;
                    }

                    logWriter.write("bluetoothDistributionFiles" + this.bluetoothDistributionFiles + "bluetoothCommandFile" + this.bluetoothCommandFile);
                    updateStatus("MDS_WAITING_TO_DOWNLOAD");

                    // Downloading the bluetooth files to the tool
                    boolean bluetoothFiles = deviceContext.downloadBluetoothFlashes(parameterType, addressMask, this.bluetoothDistributionFiles, this.bluetoothCommandFile);
                    // A true result means both files reached the tool; the verify message that
                    // follows only tells the user what to do next.
                    if (bluetoothFiles == true)
                    {
                        updateStatus("MDS_BLUETOOTH_DOWNLOAD_COMPLETE");
                        updateStatus("MDS_BLUETOOTH_VERIFY_READ");
                    }
                    else // this is for when the downloading of bluetooth files to the tool fails.
                    {
                        updateStatus("DOWNLOAD_TO_DEVICE_FAILURE");
                        logWriter.write("Dowloading the device update to the tool failed");
                    }

                    break;

                // No address found: Retry is shown and OK becomes Close, so the user can repeat
                // the query or leave; Retry runs this whole method again on a new thread.
                case 1:
                    updateStatus("MDS_NO_BT_ADDR_FOUND");
                    retryButton.setVisible(true);
                    retryButton.setEnabled(true);
                    okButton.setText(localize("MDS_CLOSE"));
                    okButton.setEnabled(true);
                    break;

                case 2:
                    logWriter.write("Inquiry Successful");
                    updateStatus("MDS_UCONNECT_MODULE_NOT_FOUND");
                    break;

                case 3:

                    // if 3com not found, send a DEID request and wait two minutes
                    updateStatus("MDS_3COM_NOT_PRESENT");

                    // The request goes out before the wait; the following two minutes give the
                    // device time to answer before OK is enabled again.
                    deviceContext.measureDeidRequest(0, deidSnaTable, deidSnaTable.length);

                    try
                    {
                        // 1000 * 60 * 2 = 120000 ms, blocking the calling thread. From the Retry
                        // button that thread is a separate worker, so the dialog still repaints
                        // during the wait.
                        Thread.sleep(1000 * 60 * 2);
                    }
                    catch (InterruptedException err)
                    {
                        logWriter.write(err.toString());
                    }

                    break;

                // As in case 1, Retry is offered; as the last case it needs no break.
                case 4:
                    updateStatus("MDS_NOT_ABLE_UNLOCK_UCONNECT");
                    retryButton.setVisible(true);
                    retryButton.setEnabled(true);
                    okButton.setText(localize("MDS_CLOSE"));
                    okButton.setEnabled(true);

            }
        }
        catch (Exception e)
        {
            logWriter.write(e.toString());
        }

        // Runs after every switch case and after a caught exception, so the user can always close
        // the dialog once this method returns.
        this.okButton.setEnabled(true);
        this.okButton.requestFocus();
    }

    /**
     * Downloads one file to localFile: app mode 2 streams it directly through
     * downloadFlashFromASDP, any other mode uses the HTTP wrapper with a callback worker. A
     * failure throws IOException before any status line is written; for Bluetooth a successful
     * file is then moved onto the distribution path.
     */
    public void downloadingFlashFiles(String fileName, String localFile, int filesize, String fileurl, String fmsModuleName) throws MalformedURLException, IOException
    {
        logWriter.write("downloadingFlashFiles is called. filesize = " + filesize);
        Timer timer = new Timer();
        logWriter.write("Timer is initialised");
        timer.reset();
        logWriter.write("Timer is reset");
        logWriter.write("downloadingFlashFiles: File we are trying to download" + localFile);

        // downloading file either from ASDP or existing server download process sequentially
        if (AppMode.getAppMode() == 2)
        {
            // This method sends only mode 2 to the direct stream, while
            // downloadFlashesServerToClient sends only mode 1 to the wrapper; modes other than 1
            // and 2 therefore take different paths in the two methods.
            downloadFlashFromASDP(fileurl, localFile, filesize);
        }
        else
        {
            byte[] errbuffer = new byte[50];
            callback = new DataCallback();
            callback.setFileName(localFile);
            firstDownloadMessage = true;
            // Started before downloadFile so the worker writes the chunks it receives through
            // callback.
            startDownloading();
            logWriter.write("downloadingFlashFiles filesize callback" + callback.getFileSize());

            if (!httpWrapper.downloadFile(fileurl, localFile, filesize, Domain.getDCCookies(), callback, errbuffer))
            {
                logWriter.write("File download failed:The error code is:" + new String(errbuffer));
                throw new IOException();
            }
        }

        if (destination.equals("MDS_Bluetooth"))
        {
            boolean RenameBT = this.renameBlueToothFiles(localFile);
        }

        // The empty call ends the open percent line, which has no line break of its own, before
        // the completion message.
        updateStatus("");
        updateStatus("MDS_DOWNLOAD_OF", fileName, "MDS_COMPLETE");
        updateStatus("");
        updateProgress(0);
        timer.stop();
        logWriter.write("Elapsed time for flash " + localFile + " from server to client=" + timer.delta());
        logWriter.write("end of downloadingFlashFiles");
    }

    /**
     * Builds a base name from a flash file name: drops the first character, removes the first '.',
     * strips a trailing "99" and upper-cases the rest. Example: "p68a.bc99" becomes "68a.bc99",
     * then "68abc99", then "68abc", then "68ABC". A name with no '.' after its first character
     * throws StringIndexOutOfBoundsException, as does a result shorter than two characters.
     */
    public String format(String filename)
    {
        logWriter.write("file 1" + filename);
        String str1 = filename.substring(1, filename.length());
        logWriter.write("file 2" + str1);
        int index = str1.indexOf('.');
        String file = str1.substring(0, index) + str1.substring(str1.indexOf('.') + 1, str1.length());

        // Only a "99" at the very end is removed, and only once.
        if (file.substring(file.length() - 2, file.length()).equals("99"))
        {
            file = file.substring(0, file.length() - 2);
        }

        file = file.toUpperCase();
        logWriter.write("file 3" + file);
        return file;
    }

    /**
     * Downloads every flash left in modifiedFlashes into clientFileLocation, writing each file's
     * name, size and time at index plus localFlashCount so cached entries keep the first slots. In
     * emulator mode one flash becomes three files whose names are derived from the URL and the FMS
     * module name; otherwise the URL's own file is fetched. Any failed download throws
     * IOException, stops the loop, and skips the metrics post.
     */
    public void downloadFlashesServerToClient() throws MalformedURLException, IOException
    {
        String file = "";
        String path = "";
        String flashName = "";
        updateStatus("MDS_DOWNLOAD_SERVER_TO_PC_STARTING");
        updateStatus("");
        Timer totalTimer = new Timer();
        Timer fileTimer = new Timer();
        logWriter.write("modifiedFlashes.size()" + modifiedFlashes.size());

        for (int index = 0; index < modifiedFlashes.size(); ++index)
        {
            String clientFileLocation = this.clientFileLocation;
            int size = 0;
            int method = 0;
            // Entries are cast to Flash, so modifiedFlashes must hold Flash objects; checkCache
            // must run first because it creates modifiedFlashes and sets localFlashCount.
            Flash flash = (Flash) modifiedFlashes.elementAt(index);
            String url = flash.url;
            logWriter.write("URL NAME " + url);
            int filesize = flash.size;
            String fmsModuleName = flash.FMS_module;
            File client = new File(clientFileLocation);

            if (!client.isDirectory())
            {
                client.mkdirs();
            }

            // Unless emulator mode replaces it, the local file keeps the name of the last URL
            // segment.
            String localFile = clientFileLocation + url.substring(url.lastIndexOf('/') + 1, url.length());
            String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());

            // In emulator mode the array entries name the original URL file, while the files
            // actually fetched carry derived names; every derived file is passed the flash's size
            // for progress.
            if (this.DRBIIIEmulatorFlag == true)
            {
                this.fileNameArray[index + localFlashCount] = fileName;
                this.fileSizeArray[index + localFlashCount] = "" + filesize;
                fileTimer.reset();

                String flblinName;
                String flpartName;
                String fmsName;
                String flpartName1;
                String FULLURL1 = "";

                // For ".efd" files the order is efd, flpart, fms; for any other extension it is
                // fms, flpart, flbin.
                if (fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length()).equals("efd"))
                {
                    // Cutting at the last '.' and re-adding ".efd" leaves the name as it was, for
                    // example "abc.efd" stays "abc.efd".
                    flblinName = fileName.substring(0, fileName.lastIndexOf('.'));
                    logWriter.write("file is " + flblinName);
                    flblinName = flblinName + ".efd";
                    logWriter.write("file is " + flblinName);
                    localFile = this.clientFileLocation + flblinName;
                    logWriter.write("filename is " + localFile);
                    String url1 = url.substring(0, url.lastIndexOf('/') + 1);
                    FULLURL1 = url1 + flblinName;
                    logWriter.write("URLNAME" + FULLURL1);
                    // Each step takes the directory of the previous FULLURL1, so all three files
                    // come from the directory of the original URL.
                    this.downloadingFlashFiles(flblinName, localFile, filesize, FULLURL1, fmsModuleName);

                    //flpart started
                    flpartName = flblinName.substring(0, flblinName.lastIndexOf('.'));
                    // The flpart name is the efd base name, so "abc.efd" leads to "abc.flpart".
                    logWriter.write("file is " + flpartName);
                    flpartName = flpartName + ".flpart";
                    logWriter.write("file is " + flpartName);
                    localFile = this.clientFileLocation + flpartName;
                    logWriter.write("filename is " + localFile);
                    String url1c = FULLURL1.substring(0, FULLURL1.lastIndexOf('/') + 1);
                    FULLURL1 = url1c + flpartName;
                    logWriter.write("URLNAME" + FULLURL1);
                    this.downloadingFlashFiles(flpartName, localFile, filesize, FULLURL1, fmsModuleName);

                    //flpart finished

                    // fms started
                    fmsName = fmsModuleName;
                    // The fms file is named after the flash's FMS module name, not after the flash
                    // file.
                    logWriter.write("file is " + fmsName);
                    fmsName = fmsName + ".fms";
                    logWriter.write("file is " + fmsName);
                    localFile = this.clientFileLocation + fmsName;
                    logWriter.write("filename is " + localFile);
                    String url2 = FULLURL1.substring(0, FULLURL1.lastIndexOf('/') + 1);
                    FULLURL1 = url2 + fmsName;
                    logWriter.write("URLNAME" + FULLURL1);
                    this.downloadingFlashFiles(fmsName, localFile, filesize, FULLURL1, fmsModuleName);

                    //fms finished
                }
                else
                {
                    //fms
                    flpartName1 = fmsModuleName;
                    // For non-efd flashes the fms file comes first, followed by the flpart and
                    // flbin files named through format.
                    logWriter.write("file is " + flpartName1);
                    flpartName1 = flpartName1 + ".fms";
                    logWriter.write("file is " + flpartName1);
                    localFile = this.clientFileLocation + flpartName1;
                    logWriter.write("filename is " + localFile);
                    String url1 = url.substring(0, url.lastIndexOf('/') + 1);
                    FULLURL1 = url1 + flpartName1;
                    logWriter.write("URLNAME" + FULLURL1);
                    this.downloadingFlashFiles(flpartName1, localFile, filesize, FULLURL1, fmsModuleName);
                    //fms

                    // flpart started
                    flpartName1 = format(fileName);
                    // format throws on names without a '.' after their first character, and such a
                    // RuntimeException is not caught by UpdateThread.
                    logWriter.write("file is " + flpartName1);
                    flpartName1 = flpartName1 + ".flpart";
                    logWriter.write("file is " + flpartName1);
                    localFile = this.clientFileLocation + flpartName1;
                    logWriter.write("filename is " + localFile);
                    String url1b = FULLURL1.substring(0, FULLURL1.lastIndexOf('/') + 1);
                    FULLURL1 = url1b + flpartName1;
                    logWriter.write("URLNAME" + FULLURL1);
                    this.downloadingFlashFiles(flpartName1, localFile, filesize, FULLURL1, fmsModuleName);
                    //flpart finished

                    // flbin
                    flpartName1 = format(fileName);
                    // Same base as the flpart file, so for "p68a.bc99" the three files are the fms
                    // file, "68ABC.flpart" and "68ABC.flbin".
                    logWriter.write("file is " + flpartName1);
                    flpartName1 = flpartName1 + ".flbin";
                    logWriter.write("file is " + flpartName1);
                    localFile = this.clientFileLocation + flpartName1;
                    logWriter.write("filename is " + localFile);
                    String url1c = FULLURL1.substring(0, FULLURL1.lastIndexOf('/') + 1);
                    FULLURL1 = url1c + flpartName1;

                    logWriter.write("URLNAME" + FULLURL1);

                    this.downloadingFlashFiles(flpartName1, localFile, filesize, FULLURL1, fmsModuleName);

                }

                // One duration covers all three files of the flash.
                fileTimer.stop();
                this.durationArray[index + localFlashCount] = "" + fileTimer.delta();
            }
            else //This else is for when it is not a DRBIIIEmulator
            {
                // Slot example: with localFlashCount 2, the first downloaded flash fills slot 2.
                this.fileNameArray[index + localFlashCount] = fileName;
                this.fileSizeArray[index + localFlashCount] = "" + filesize;
                fileTimer.reset();
                logWriter.write("File we are trying to download" + url);

                // Downloading the file either from ASDP or existing server download process sequentially
                logWriter.write("The appMode:" + AppMode.getAppMode());

                // Mode 1 uses the HTTP wrapper with a callback worker; every other mode streams
                // directly through downloadFlashFromASDP.
                if (AppMode.getAppMode() == 1)
                {
                    byte[] errbuffer = new byte[50];
                    callback = new DataCallback();
                    callback.setFileName(localFile);       // setting the file Name
                    firstDownloadMessage = true;
                    // Started before downloadFile so the worker is already reading the callback
                    // when data arrives.
                    startDownloading();

                    if (!httpWrapper.downloadFile(url, localFile, filesize, Domain.getDCCookies(), callback, errbuffer))
                    {
                        logWriter.write("File download failed:The error code is:" + new String(errbuffer));
                        throw new IOException();
                    }
                }
                else
                {
                    // Throws IOException on any failure, which ends the loop like a wrapper
                    // failure.
                    downloadFlashFromASDP(url, localFile, filesize);
                }

                // Each Bluetooth file is moved onto the same distribution path, so after several
                // flashes only the last one is left there.
                if (destination.equals("MDS_Bluetooth"))
                {
                    boolean RenameBT = this.renameBlueToothFiles(localFile);
                }

                updateStatus("");
                updateStatus("MDS_DOWNLOAD_OF", fileName, "MDS_COMPLETE");
                updateStatus("");
                // The bar drops back to 0 for the next file; the 100 set after the loop marks the
                // end of the whole batch.
                updateProgress(0);
                fileTimer.stop();
                logWriter.write("Elapsed time for flash " + localFile + " from server to client=" + fileTimer.delta());
                this.durationArray[index + localFlashCount] = "" + fileTimer.delta();
            } //else ends

        } //for ends

        updateProgress(100);
        totalTimer.stop();
        logWriter.write("Elapsed time for all flashes from server to client=" + totalTimer.elapsed());
        updateStatus("");
        updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
        // Sends every slot, the cached entries with duration "0" included; metrics type "101" is
        // the same as for a fully cached batch.
        postFlashMetrics("1", "2", durationArray, "101", fileSizeArray, fileNameArray);
        updateStatus("");
        updateStatus("MDS_DOWNLOADED_FLASH_FILE_LOCATION", clientFileLocation);
    }

    //Start the file download process
    private void startDownloading()
    {
        // The worker drains the current callback into the file named in it: it creates the file,
        // then writes each chunk from getDataArray until that returns null, and deletes the file
        // when the connection status drops or any exception occurs. callback.status is false while
        // it works and true when it ends, except after the early return on a failed connection,
        // which leaves it false.
        SwingWorker worker = new SwingWorker()
        {
            public Object construct()
            {
                int lastPercent = 0;
                int totalLength = 0;
                int fileSize = 0;
                byte byteStream[] = null;
                // Cleared first, so a reader of the callback sees false from here until the worker
                // ends.
                callback.status = false;
                logWriter.write("FlashFileName at Callback:" + callback.getFileName());
                BufferedOutputStream out = null;

                try
                {
                // The output file is created or truncated before the connection check, which is
                // why the failure path below deletes it again.
                out = new BufferedOutputStream(new FileOutputStream(callback.getFileName()));
                    //if connection failed
                    if (!callback.connectionStatus)
                    {
                        // The stream is closed before delete, since the file is still open at this
                        // point.
                        out.close();
                        (new File(callback.getFileName())).delete();
                        return null;
                    }

                    // Ends only through one of the breaks: a lost connection or a null chunk.
                    while (true)
                    {
                        // A connection lost part way through removes the partial file rather than
                        // leaving a short one that checkCache would later count as present.
                        if (!callback.connectionStatus)
                        {
                            (new File(callback.getFileName())).delete();
                            break;
                        }
                        else
                        {
                            byteStream = callback.getDataArray();

                            // A null chunk is taken as the end of the data.
                            if (byteStream != null)
                            {
                                // The file size is read from the callback on each chunk, not from
                                // the caller's size argument.
                                fileSize = callback.getFileSize();
                                logWriter.write(" start downloading The fileSize is" + fileSize);
                                out.write(byteStream, 0, byteStream.length);
                                totalLength += byteStream.length;
                                int percent = 0;
                                // Integer percent of the bytes written so far. Example: fileSize
                                // 2000 after 500 bytes gives 25. The product is computed in int,
                                // so it is exact only while totalLength is at most 21,474,836
                                // bytes; a fileSize of 0 throws ArithmeticException, which the
                                // catch below handles by deleting the file.
                                percent = totalLength * 100 / fileSize;

                                // Clamped, since the data can exceed the announced size.
                                if (percent >= 100)
                                {
                                    percent = 100;
                                }

                                // The bar is updated for every chunk, while the status line below
                                // changes only when the whole percent number changes, so the text
                                // area is not rewritten for each chunk.
                                updateProgress(percent);

                                if (lastPercent != percent)
                                {
                                    updateStatus("MDS_PERCENT_COMPLETE", percent);
                                    lastPercent = percent;
                                }
                            }
                            else
                            {
                                break;
                            }
                        }
                    }

                    out.close();
                }
                catch (Exception e)
                {
                    // Any failure, including division by zero, lands here; the file is closed and
                    // deleted so no partial file stays on disk.
                    logWriter.write("Exception occured when downloading the file" + e.toString());

                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (IOException ce)
                        {
                        }
                    }

                    (new File(callback.getFileName())).delete();
                }

                // Set on both the normal and the exception path; only the early connection-failure
                // return skips it.
                callback.status = true;
                return null;
            }
        };
        // Runs construct; everything the worker uses is taken from the callback field at the
        // moment it reads it.
        worker.start();
    }

    /**
     * Errors are logged and thrown as IOException, as a failed HTTP wrapper download is. A
     * non-200 response writes no file. For 4xx and 5xx replies, HttpURLConnection.getInputStream
     * throws before the response code is read, which lands in the same catch. A fileSize of 0
     * throws ArithmeticException on the first byte.
     */
    private void downloadFlashFromASDP(String downloadURL, String localFile, int fileSize) throws IOException
    {
        // count holds the last byte read, totalBytes the running total used for the percent.
        int count = 0;
        int lastPercent = 0;
        int totalBytes = 0;

        try
        {
            OutputStream out = null;
            BufferedOutputStream bufferOut = null;
            BufferedInputStream bufferIn = null;
            InputStream in = null;

            // The JWT header value is the cookie string without its first ten characters; a cookie
            // string shorter than that throws, which the catch turns into IOException.
            String token = Domain.getDCCookies().substring(10);
            logWriter.write("flasdownloadURL:" + downloadURL.toString());

            // The API key comes from the MDS properties and is sent along with the source name and
            // the token as request headers.
            String apiKey = MDSApp.getMDSproperties().getProperty("MDS_ASDP_PROD_API_KEY");

            // A plain connection to downloadURL; no request body is written before the response is
            // read.
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadURL).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/binary");
            connection.setRequestProperty("X-asdp-source-name", "TECHTOOLS");
            connection.setRequestProperty("X-Api-Key", apiKey);
            connection.setRequestProperty("X-App-Jwt", token);

            // getInputStream sends the request; the response code is read only after it, so an
            // error status fails here rather than reaching the else branch below.
            bufferIn = new BufferedInputStream(connection.getInputStream());
            int responseCode = connection.getResponseCode();
            logWriter.write("downloadFlashFromASDP: The responseCode" + responseCode);

            // The local file is created only for a 200 reply, so a failed request leaves no empty
            // file behind.
            if (responseCode == 200)
            {
                bufferOut = new BufferedOutputStream(new FileOutputStream(localFile));

                // Reads one byte at a time through the buffered stream and updates the progress
                // after every byte.
                while ((count = bufferIn.read()) > -1)
                {
                    bufferOut.write(count);
                    ++totalBytes;
                    // Computed in long, so large files do not overflow. Example: fileSize 4000
                    // after 1000 bytes gives 25; more bytes than announced are clamped to 100
                    // below.
                    int percent = (int) (((long) totalBytes * 100) / fileSize);

                    if (percent >= 100)
                    {
                        percent = 100;
                    }

                    updateProgress(percent);

                    if (lastPercent != percent)
                    {
                        updateStatus("MDS_PERCENT_COMPLETE", percent);
                        lastPercent = percent;
                    }
                }

                // Flushed and closed only on success; the exception path leaves closing the
                // streams to garbage collection.
                bufferOut.flush();
                bufferOut.close();
                bufferIn.close();
            }
            else
            {
                // Caught by the catch below and thrown again as a new IOException with this text.
                throw new IOException("HTTP " + responseCode);
            }
        }
        catch (Exception e)
        {
            // Every failure is logged and then thrown again as IOException, the type the
            // UpdateThread branches report as a download failure.
            logWriter.write("Exception occured when downloading the file" + e.toString());
            throw new IOException(e.toString());
        }

    }

    /**
     * Renames the downloaded file to the Bluetooth distribution file.
     */
    private boolean renameBlueToothFiles(String fileName)
    {
        // Returns whether renameTo succeeded.
        boolean flashDeleted = false;
        File jpgFile = new File(fileName);
        File bluToothFileName = new File(this.bluetoothDistributionFiles);
        // The existing target is deleted first, because File.renameTo can fail on some platforms
        // when the target already exists.
        bluToothFileName.delete();
        // Moves the file: the downloaded name no longer exists afterwards, and each call replaces
        // the previous distribution file.
        flashDeleted = jpgFile.renameTo(bluToothFileName);
        return flashDeleted;
    }

    /**
     * Copies in chunks until read returns -1, then closes both streams; the caller must not use
     * either stream afterwards.
     */
    private void copyInputStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[10024];
        int length;

        while ((length = in.read(buffer)) >= 0)
        {
            out.write(buffer, 0, length);
        }

        in.close();
        out.close();
    }

    /**
     * Builds the dialog layout: progress bar at the top, the scrolling status area in the centre,
     * and Retry and OK at the bottom; OK starts disabled and is enabled when a transfer branch
     * ends.
     */
    private JPanel getJDialogContentPane()
    {
        dialogPanel = new JPanel();
        dialogPanel.setLayout(new BorderLayout());
        dialogPanel.setBorder(new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.gray));

        JPanel progressPanel = new JPanel();
        FlowLayout progressFlowLayout = new FlowLayout();
        progressFlowLayout.setVgap(25);
        progressPanel.setLayout(progressFlowLayout);
        progressPanel.add(getprogressBar());
        dialogPanel.add(progressPanel, BorderLayout.NORTH);

        JPanel textPanel = new JPanel();
        // Horizontal scrolling is off, so long status lines wrap through the text area's word
        // wrapping.
        dialogPanel.add(new JScrollPane(getStatusArea(),
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        // Retry stays hidden and disabled until blueToothDownload shows it for results 1 and 4.
        retryButton = new UIFButton();
        retryButton.setText(localize("MDS_RETRY"));
        retryButton.setEnabled(false);
        retryButton.setVisible(false);
        retryButton.addActionListener(new retryButtonListener());
        // OK only calls dispose; it is enabled at the end of each transfer branch or after a
        // failure.
        okButton = new UIFButton();
        okButton.setText(localize("MDS_CLOSE"));
        okButton.setMnemonic('C');
        okButton.setEnabled(false);
        okButton.addActionListener(new okButtonListener());
        buttonPanel.add(retryButton);
        buttonPanel.add(okButton);
        dialogPanel.add(buttonPanel, BorderLayout.SOUTH);
        return dialogPanel;
    }

    /**
     * Created once; the 0 to 100 range matches the percent values every caller passes.
     */
    private JProgressBar getprogressBar()
    {
        if (progressBar == null)
        {
            try
            {
                // A failure here is only logged, and progressBar stays null, so a later
                // updateProgress would throw.
                progressBar = new JProgressBar(0, 100);
                progressBar.setForeground(SystemColor.activeCaption); //new color shade
            }
            catch (Throwable t)
            {
                handleException(t.toString());
            }
        }

        return progressBar;
    }

    /**
     * Created once and reused; getJDialogContentPane calls it while building the layout.
     */
    public JTextArea getStatusArea()
    {
        if (statusMessage == null)
        {
            try
            {
                // 20 rows and 60 columns set the preferred size; read-only text with word
                // wrapping.
                statusMessage = new JTextArea("", 20, 60);
                statusMessage.setFont(new Font("dialog", Font.BOLD, 14));
                statusMessage.setEditable(false);
                statusMessage.setLineWrap(true);
                statusMessage.setWrapStyleWord(true);
            }
            catch (Throwable t)
            {
                handleException(t.toString());
            }
        }

        return statusMessage;
    }

    private void handleException(String message)
    {
        logWriter.write(message);
    }

    /**
     * Builds the UI and registers the observer; any throwable is only logged, so the dialog can
     * still open with deviceContext null if DeviceContext.getInstance failed.
     */
    private void initialize()
    {
        try
        {
            getContentPane().add(getJDialogContentPane());
            // The observer is registered here and removed again in dispose.
            deviceContext = DeviceContext.getInstance();
            deviceContext.addFlashObserver(this);
        }
        catch (Throwable t)
        {
            handleException(t.toString());
        }
    }

    public String localize(String str)
    {
        // Localizer.localizeString returns an Object, which is cast to String here.
        String localString = (String) Localizer.localizeString(str);
        return localString;
    }

    /**
     * Observer callback: a blank line and then the localized message key.
     */
    public void notifyErrorMsg(String msgKey)
    {
        updateStatus("");
        updateStatus(msgKey);
    }

    public void notifyExitMessage(String msgKey)
    {
        // Closes the window through dispose, which also removes the flash observer for
        // destinations other than "PC".
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        dispose();
    }

    /**
     * Builds one GET request with the dealer, source, destination and type, followed by a
     * duration, fileSize and fileName parameter set for each entry of duration, and sends it up to
     * twice. The length of duration drives the loop, so fileSize and fileName must be at least as
     * long. Any failure is only logged and enables OK, so the transfer itself never fails because
     * of metrics.
     */
    public void postFlashMetrics(String source, String destination, String[] duration, String method, String[] fileSize, String[] fileName)
    {
        Object dataFromServer = null;
        String writeFlashMetricsURL = "";
        Object obj = null;
        writeFlashMetricsURL = Domain.getDomain() + MDSApp.getMDSproperties().getProperty("MDS_FLASH_ROOT_URL") + "SERVICE=" + "postFlashMetrics" + "&TABID=" + "FlashApp";
        writeFlashMetricsURL += "&dealerCode=" + dealerCode + "&sourceId=" + source + "&destinationId=" + destination + "&type=" + method;

        // Example: two entries add
        // "&duration=0&fileSize=10&fileName=a&duration=5&fileSize=20&fileName=b"; values are
        // appended as they are.
        for (int i = 0; i < duration.length; ++i)
        {
            writeFlashMetricsURL += "&duration=" + duration[i] + "&fileSize=" + fileSize[i] + "&fileName=" + fileName[i];
        }

        logWriter.write("postFlashMetricsURL=" + writeFlashMetricsURL);

        // up to two attempts; a successful post ends the loop
        for (int attempt = 0; attempt < 2; attempt++)
        {
            // A successful read sets attempt to 2, which ends the loop; an exception leaves
            // attempt unchanged, so one more try follows.
            try
            {
                Timer timer = new Timer();
                byte[] err3 = new byte[25];

                // A null reply is turned into an exception carrying the wrapper's error text,
                // which the generic catch below logs.
                if ((dataFromServer = httpWrapper.getDataFromServer(writeFlashMetricsURL, Domain.getDCCookies(), err3)) == null)
                {
                    throw (new Exception(new String(err3)));
                }

                // The reply is read as a serialized object; resolveClass accepts only
                // java.lang.String, so any other class in the stream throws InvalidClassException
                // and is handled as a failed attempt.
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) dataFromServer, 0, ((byte[]) dataFromServer).length))
                {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        if (!String.class.getName().equals(desc.getName()))
                        {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in flash metrics response");
                        }

                        return super.resolveClass(desc);
                    }
                };
                // The reply must be a single String; a different object type fails in the cast and
                // counts as a failed attempt.
                String s = (String) in.readObject();
                in.close();
                timer.stop();
                attempt = 2;
                logWriter.write("Posting Flash metrics took " + timer.elapsed());
            }
            catch (StreamCorruptedException e)
            {
                // Both catches act the same: log the error, enable OK, and let the loop try again.
                logWriter.write("StreamCorruptedException in postFlashMetrics==" + e.toString());
                this.okButton.setEnabled(true);
                this.okButton.requestFocus();
            }
            catch (Exception e)
            {
                logWriter.write("Exception in postFlashMetrics==" + e.toString());
                this.okButton.setEnabled(true);
                this.okButton.requestFocus();
            }
        }
    }

    /**
     * The thread is started before show, because show on a modal dialog does not return until the
     * dialog is disposed.
     */
    public void startUpdate()
    {
        // A new thread is made on each call, and all of its work runs off the event thread.
        updateThread = new UpdateThread();
        updateThread.start();
        this.show();
    }

    /**
     * Called directly from the worker threads; the bar must already exist.
     */
    public void updateProgress(int percent)
    {
        progressBar.setValue(percent);
    }

    /**
     * An empty key appends only a line break, which also ends an open percent or file-name line;
     * any other key is localized and then ended with a line break.
     */
    public void updateStatus(String msgKey)
    {
        String newMsg = "";

        if (msgKey == null || msgKey.equals(""))
        {
            newMsg = msgKey;
        }
        else
        {
            newMsg = localize(msgKey);
        }

        statusMessage.append(newMsg + "\n");
        // Moves the caret to the last character so the scroll pane follows the newest text.
        statusMessage.setCaretPosition(statusMessage.getText().length() - 1);
    }

    /**
     * Keeps one percent line that is rewritten in place. The first call appends "message N%"
     * without a line break and records sub; later calls keep the trimmed text up to sub and add
     * the new value. Example: on "Done 5%" sub is 4, and a later 30 gives "Done 30%".
     */
    public void updateStatus(String msgKey, int percent)
    {
        String newMsg = "";
        newMsg = localize(msgKey);

        if (firstDownloadMessage)
        {
            statusMessage.append(newMsg + " " + percent + "%");
            firstDownloadMessage = false;
            // sub excludes the last three characters, the space, one digit and the percent sign of
            // the first value.
            sub = statusMessage.getText().trim().length() - 3;
        }
        else
        {
            // Rebuilds the whole text from the trimmed text, so anything appended after the
            // percent line is dropped, and the text area's trailing line break is removed.
            statusMessage.setText(statusMessage.getText().trim().substring(0, sub) + " " + percent + "%");
        }

        statusMessage.setCaretPosition(statusMessage.getText().length() - 1);
    }

    /**
     * No line break is added; callers follow with updateStatus("") to end the line.
     */
    public void updateStatus(String msgKey, String fileName)
    {
        String newMsg = "";
        newMsg = localize(msgKey);
        // The file name is shown as passed, without localization.
        statusMessage.append(newMsg + " " + fileName);
        statusMessage.setCaretPosition(statusMessage.getText().length() - 1);
    }

    /**
     * Both keys are localized around the file name, for example "download of <name> complete",
     * again without a line break.
     */
    public void updateStatus(String msgKey, String fileName, String statusKey)
    {
        String newMsg1 = "";
        String newMsg2 = "";
        newMsg1 = localize(msgKey);
        newMsg2 = localize(statusKey);
        statusMessage.append(newMsg1 + " " + fileName + " " + newMsg2);
        statusMessage.setCaretPosition(statusMessage.getText().length() - 1);
    }

    /**
     * As the three-argument form, with the location appended at the end.
     */
    public void updateStatus(String msgKey, String fileName, String statusKey, String location)
    {
        String newMsg1 = "";
        String newMsg2 = "";
        newMsg1 = localize(msgKey);
        newMsg2 = localize(statusKey);
        statusMessage.append(newMsg1 + " " + fileName + " " + newMsg2 + " " + location);
        statusMessage.setCaretPosition(statusMessage.getText().length() - 1);
    }

    /**
     * Returns the local path the emulator download stores a flash under, so validateCheckSum can
     * read that file. An ".efd" URL maps to its upper-cased base name plus ".efd"; any other name
     * goes through the same steps as format plus ".flbin". Example: ".../p68a.bc99" gives
     * FileLocation + "68ABC.flbin".
     */
    public String CheckSumForTARequest(String inputFile, String FileLocation)
    {
        String file = "";
        String file1 = "";

        /* EFD files are not reformatted; only the base name is upper-cased
         * and the ".efd" extension kept.
         */
        file = inputFile.substring(inputFile.lastIndexOf('/') + 1, inputFile.length());

        // The extension is compared in lower case only, so ".EFD" takes the flbin path.
        if (file.substring(file.lastIndexOf('.') + 1, file.length()).equals("efd")) //if EFD download
        {
            file = file.substring(0, file.lastIndexOf('.'));
            logWriter.write("file is " + file);
            file = file.toUpperCase();
            file = file + ".efd";
            logWriter.write("file is " + file);
            file1 = FileLocation + file;
            logWriter.write("filename is " + file1);
            return file1;
        }

        String str1 = "";
        logWriter.write("file 1" + file);
        // From here on the steps are those of format; a name without a '.' after its first
        // character throws StringIndexOutOfBoundsException.
        str1 = file.substring(1, file.length());
        logWriter.write("file 2" + str1);
        int idx = str1.indexOf('.');
        String file2 = str1.substring(0, idx) + str1.substring(str1.indexOf('.') + 1, str1.length());

        // A trailing "99" is removed once, before upper-casing.
        if (file2.substring(file2.length() - 2, file2.length()).equals("99"))
        {
            file2 = file2.substring(0, file2.length() - 2);
        }

        file2 = file2.toUpperCase();
        file2 = file2 + ".flbin";
        logWriter.write("file is " + file2);
        file1 = FileLocation + file2;
        logWriter.write("filename is " + file1);
        return file1;
    }

    /**
     * Sums every byte of each file, takes the sum modulo 65536, and compares it with the flash's
     * checksum. All flashes are checked, the cached ones included; each mismatching file is
     * deleted so the next run downloads it again, and one InvalidChecksumException is thrown after
     * the loop if any file failed.
     */
    public void validateCheckSum() throws InvalidChecksumException, IOException
    {
        Timer timer = new Timer();
        updateStatus("");
        updateStatus("MDS_CHECKSUM_VALIDATION_ON_CLIENT");
        boolean doCheckSum = false;
        int flashCount = flashes.size();
        corruptFlashes = new StringBuffer("MDS_CHECKSUM_FAILED_FOR_FOLLOWING");

        // Every file is checked before the exception is thrown, so all bad files are deleted and
        // logged in one pass.
        for (int index = 0; index < flashCount; ++index)
        {
            String clientFileLocation = this.clientFileLocation;
            long calculatedCheckSum = 0;
            long calculatedCheckSumModValue = 0;
            Flash flash = (Flash) flashes.elementAt(index);
            String url = flash.url;
            int databaseCheckSum = flash.checksum;
            String fileName = clientFileLocation + url.substring(url.lastIndexOf('/') + 1, url.length());
            logWriter.write("fileName=" + fileName);

            // In emulator mode the file checked is the derived .flbin or .efd name, not the URL's
            // own file name.
            if (this.DRBIIIEmulatorFlag == true)
            {
                String inputFile = url;
                String clientFileLocation1 = this.clientFileLocation;
                fileName = this.CheckSumForTARequest(inputFile, clientFileLocation1);
                logWriter.write("fileName=" + fileName);
            }

            // A missing file throws FileNotFoundException, which UpdateThread reports as a file
            // that could not be downloaded.
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(fileName)));
            int val;

            // read returns bytes as 0 to 255, so the sum treats them as unsigned; a long holds the
            // total for any realistic file size.
            while ((val = in.read()) != -1)
            {
                calculatedCheckSum += val;
            }

            in.close();
            // Example: bytes 0xFF and 0x01 sum to 256, which is 256 modulo 65536; a total of 65536
            // gives 0.
            calculatedCheckSumModValue = calculatedCheckSum % 65536;
            logWriter.write("calculatedCheckSum=" + calculatedCheckSumModValue);
            logWriter.write("databaseCheckSum=" + databaseCheckSum);

            if (databaseCheckSum != calculatedCheckSumModValue)
            {
                // Each failed file is added on its own line.
                corruptFlashes.append("\n");
                corruptFlashes.append(" " + fileName);
                (new File(fileName)).delete();
                // Marks a failure but continues, so the remaining files are still checked.
                doCheckSum = true;
            }
        }

        // The success message is written only when every file matched.
        if (doCheckSum == true)
        {
            corruptFlashes.append("\n");
            logWriter.write(corruptFlashes.toString());
            throw new InvalidChecksumException();
        }
        else
        {
            updateStatus("");
            updateStatus("MDS_CHECKSUM_VALIDATION_ON_CLIENT_DONE");
            timer.stop();
            logWriter.write("Elapsed time for CheckSumValidation=" + timer.elapsed());
        }
    }

    /**
     * Observer callback with no effect in this dialog.
     */
    public void notifyDisconnectedState()
    {
    }

    /**
     * Closes the window through the overridden dispose.
     */
    class okButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            dispose();
        }
    }

    /**
     * Shows an estimated progress for SRT transfers, whose real progress is not reported here: it
     * steps from 0 to 100 with a fixed sleep per step worked out from the first flash's size.
     */
    class SRTProgressThread extends Thread
    {
        int size;

        SRTProgressThread(int size)
        {
            this.size = size;
        }

        public void run()
        {
            int speed = 1100;
            // Milliseconds per step. Example: size 1,048,576 gives 1100 * 1024 / 576 = 1955 ms, so
            // the 101 steps take about 197 seconds; sizes under 1024 bytes give 0 and the steps
            // run without pause.
            int acquisitionTime = speed * (size / 1024) / 576;

            // Ends early once flashingSRT is cleared; interrupt only shortens the current sleep.
            for (int i = 0; i < 101 && flashingSRT; ++i)
            {
                try
                {
                    sleep(acquisitionTime);
                }
                catch (Exception e)
                {
                }

                // Checked again after the sleep, so no percent is written once the real transfer
                // has ended.
                if (flashingSRT)
                {
                    updateProgress(i);
                    updateStatus("MDS_PERCENT_COMPLETE", i);
                }
            }

            // Ends the open percent line, whether the loop finished or was stopped.
            updateStatus("");
        }
    }

    /**
     * Does the whole transfer for the chosen destination off the event thread. Every branch apart
     * from "CINON" first runs checkCache and downloads what is missing; "SRT", "Controller", "PC"
     * and "Device" then check checksums before any device step. Known failures become status
     * messages with OK enabled; an unknown destination does nothing but enable OK.
     */
    class UpdateThread extends Thread
    {
        public void run()
        {
            try
            {
                // The Bluetooth branch checks no checksums; after the download the files are
                // already moved onto the distribution path.
                if (destination.equals("MDS_Bluetooth"))
                {
                    logWriter.write("download Bluetooth");

                    // checkCache must run before downloadFlashesServerToClient, which needs
                    // modifiedFlashes and localFlashCount.
                    if (!checkCache())
                    {
                        downloadFlashesServerToClient();
                    }

                    // Runs even when every file came from the cache.
                    blueToothDownload();
                }
                else if (destination.equals("SRT"))
                {
                    boolean flashesInCache = checkCache();

                    if (!flashesInCache)
                    {
                        downloadFlashesServerToClient();
                    }

                    validateCheckSum();
                    updateProgress(0);
                    // Only the first flash's size drives the estimated progress.
                    int size = ((Flash) flashes.elementAt(0)).size;

                    // Set before the progress thread starts, since its loop checks the flag at
                    // once.
                    flashingSRT = true;
                    progressThread = new SRTProgressThread(size);
                    Timer timer = new Timer();
                    firstDownloadMessage = true;
                    progressThread.start();
                    // The device transfer and checksum step; it runs while SRTProgressThread moves
                    // the bar.
                    deviceContext.downloadFlashesAndValidateChecksum(1, flashHeader, flashes, clientFileLocation);
                    timer.stop();
                    logWriter.write("Elapsed time for downloading Flash from Client to Device=" + timer.elapsed());
                    // Replaced with a single entry for the whole transfer, so postFlashMetrics
                    // sends only the first name and size.
                    durationArray = new String[1];
                    durationArray[0] = "" + timer.delta();
                    // Cleared right after the transfer, so the estimate stops before the real
                    // completion is shown.
                    flashingSRT = false;

                    // The thread is interrupted only if it is still alive; the finally block below
                    // does the same again.
                    if (progressThread != null)
                    {
                        if (progressThread.isAlive())
                        {
                            try
                            {
                                progressThread.interrupt();
                                progressThread = null;
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }

                    // Shows completion in full, whatever the estimate had reached.
                    updateProgress(100);
                    updateStatus("MDS_PERCENT_COMPLETE", 100);
                    updateStatus("");
                    updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
                    // Source "2" and destination "3" mark the transfer from PC to device, unlike
                    // "1" and "2" for the server download.
                    postFlashMetrics("2", "3", durationArray, "101", fileSizeArray, fileNameArray);
                    updateStatus("");
                    updateStatus("MDS_DOWNLOAD_TO_DEVICE_DONE");
                    updateStatus("");
                    updateStatus("MDS_CLOSE_WINDOW_MSG");
                    updateStatus("");
                    okButton.setEnabled(true);
                    okButton.requestFocus();
                }
                else if (destination.equals("Controller"))
                {
                    // The controller branch ends after updateController and does not enable OK
                    // itself; the finally block also leaves OK alone for "Controller".
                    boolean flashesInCache = checkCache();

                    if (!flashesInCache)
                    {
                        downloadFlashesServerToClient();
                    }

                    validateCheckSum();
                    firstDownloadMessage = true;
                    // Only the first flash is sent to the controller.
                    deviceContext.updateController((Flash) flashes.elementAt(0), flashHeader, clientFileLocation);
                }
                else if (destination.equals("PC"))
                {
                    // "PC" stops after the checksum check; the files stay in clientFileLocation.
                    boolean flashesInCache = checkCache();

                    if (!flashesInCache)
                    {
                        downloadFlashesServerToClient();
                    }

                    validateCheckSum();
                    updateStatus("");
                    updateStatus("");
                    updateStatus("MDS_DOWNLOAD_TO_PC_DONE");
                    updateStatus("");
                    updateStatus("MDS_CLOSE_WINDOW_MSG");
                    updateStatus("");
                    updateProgress(100);
                    okButton.setEnabled(true);
                    okButton.requestFocus();
                }
                else if (destination.equals("CINON"))
                {
                    // "CINON" skips the cache and the checksum check, and downloads the .flbin and
                    // .flpart pair for every object.
                    downloadCINONFlashes();
                    updateStatus("");
                    updateStatus("");
                    updateStatus("MDS_DOWNLOAD_TO_PC_DONE");
                    updateStatus("");
                    updateStatus("MDS_CLOSE_WINDOW_MSG");
                    updateStatus("");
                    updateProgress(100);
                    okButton.setEnabled(true);
                    okButton.requestFocus();
                }
                else if (destination.equals("Device"))
                {
                    // "Device" sends all flashes with mode 0, while "SRT" uses 1 for a single
                    // transfer.
                    boolean flashesInCache = checkCache();

                    if (!flashesInCache)
                    {
                        downloadFlashesServerToClient();
                    }

                    validateCheckSum();

                    Timer timer =
                            new Timer();

                    firstDownloadMessage = true;
                    // Blocks until the device transfer and its checksum step finish.
                    deviceContext.downloadFlashesAndValidateChecksum(0, flashHeader, flashes, clientFileLocation);
                    timer.stop();
                    logWriter.write("Elapsed time for downloading all Flashes Client to Device=" + timer.elapsed());

                    updateProgress(100);

                    // Per-file times reported by the device context replace the server download
                    // times.
                    Vector downloadTimes = deviceContext.getDownloadTimes();

                    // Sized by the device's list; postFlashMetrics indexes fileSizeArray and
                    // fileNameArray by the same index, so the list must not have more entries than
                    // flashes.
                    durationArray = new String[downloadTimes.size()];

                    for (int i = 0; i < downloadTimes.size(); ++i)
                    {
                        logWriter.write("downloadTimes==" + downloadTimes.elementAt(i));
                        durationArray[i] = (String) downloadTimes.elementAt(i);
                    }

                    updateStatus("");
                    updateStatus("MDS_UPDATE_DATABASE_FLASH_METRICS");
                    // Sends the device times together with the names and sizes recorded earlier.
                    postFlashMetrics("2", "3", durationArray, "101", fileSizeArray, fileNameArray);
                    updateStatus("");
                    updateStatus("MDS_DOWNLOAD_TO_DEVICE_DONE");
                    updateStatus("");
                    updateStatus("MDS_CLOSE_WINDOW_MSG");
                    updateStatus("");
                    okButton.setEnabled(true);
                    okButton.requestFocus();
                }
            }
            catch (InvalidChecksumException e)
            {
                // A failed checksum ends the branch; the bad files were already deleted by
                // validateCheckSum.
                updateStatus("");
                updateStatus("BAD_FLASH_CHECKSUM");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (DeviceDownloadFailureException ex)
            {
                // Clears the flag so an SRT estimate stops advancing as soon as the device step
                // fails.
                flashingSRT = false;
                updateStatus("");
                updateStatus("DOWNLOAD_TO_DEVICE_FAILURE");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (DeviceNotConnectedException enex)
            {
                updateStatus("");
                updateStatus("DEVICE_NOT_CONNECTED_EXCEPTION");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (DeviceBusyException enx)
            {
                flashingSRT = false;
                updateStatus("");
                updateStatus("DEVICE_BUSY_EXCEPTION");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (VehicleNotConnectedException vnce)
            {
                updateStatus("");
                updateStatus("DOWNLOAD_TO_DEVICE_FAILURE");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (ControllerFlashUpdateFailureException cfufe)
            {
                updateStatus("");
                updateStatus("DOWNLOAD_TO_DEVICE_FAILURE");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (ReadPartNumBusyException rce)
            {
                updateStatus("");
                updateStatus("MDS_DEVICE_READ_PART_EXCEPTION");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            catch (UpdateControllerBusyException ucbe)
            {
                updateStatus("");
                updateStatus("MDS_UDATE_BUSY_EXCEPTION");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            // files that cannot be downloaded are reported in the window
            catch (IOException e)
            {
                // Covers failed downloads, missing files for the checksum check, and the
                // IOExceptions from downloadFlashFromASDP.
                flashingSRT = false;
                updateStatus("");
                updateStatus("MDS_NOT_DOWLOAD_FILE");
                okButton.setEnabled(true);
                okButton.requestFocus();
            }
            finally
            {
                // Runs after success, after every caught exception and after an uncaught
                // RuntimeException, so the estimate always stops.
                flashingSRT = false;

                // Only the SRT branch starts a progress thread; it is interrupted so a long sleep
                // ends early.
                if (destination.equals("SRT"))
                {
                    if (progressThread != null)
                    {
                        if (progressThread.isAlive())
                        {
                            try
                            {
                                progressThread.interrupt();
                                progressThread = null;
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }

                // For every destination except "Controller" this makes sure OK is enabled, even
                // after an unchecked exception.
                if (!destination.equals("Controller"))
                {
                    okButton.setEnabled(true);
                    okButton.requestFocus();
                }
            }
        }
    }

    /**
     * Hides Retry and disables OK before running blueToothDownload again, so the query cannot be
     * started twice at once.
     */
    class retryButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            retryButton.setVisible(false);
            retryButton.setEnabled(false);
            okButton.setEnabled(false);
            // Runs on a new thread, so the listener returns at once and the event thread stays
            // free during the query.
            new Thread()
            {
                public void run()
                {
                    blueToothDownload();
                }
            }.start();
        }
    }

    /**
     * Stores the FlashFileObject in the public field.
     */
    public void setFileObject(FlashFileObject paramObj)
    {
        this.flashFileObj = paramObj;
    }
}
